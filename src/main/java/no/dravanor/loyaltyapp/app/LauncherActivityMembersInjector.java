/*
 * Dagger members injector that writes the launcher activity's analytics, session provider and
 * session store fields, each taken from its own provider.
 */
package no.dravanor.loyaltyapp.app;

import javax.inject.Provider;

import dagger.MembersInjector;

import no.dravanor.loyaltyapp.components.identity.SessionStore;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;

/**
 * Holds only the three providers and keeps no reference to any activity it fills.
 */
public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<AppAnalytics> analyticsProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<SessionStore> sessionStoreProvider;

  /**
   * Provider.get() runs on every injection.
   */
  public LauncherActivityMembersInjector(Provider<AppAnalytics> analyticsProvider, Provider<SessionProvider> sessionProvider, Provider<SessionStore> sessionStoreProvider) {  
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor, for callers that need a
   * MembersInjector<LauncherActivity>.
   */
  public static MembersInjector<LauncherActivity> create(Provider<AppAnalytics> analyticsProvider, Provider<SessionProvider> sessionProvider, Provider<SessionStore> sessionStoreProvider) {  
      return new LauncherActivityMembersInjector(analyticsProvider, sessionProvider, sessionStoreProvider);
  }

  /**
   * Rejects a null activity with NullPointerException before any provider is touched; otherwise
   * the three fields are assigned in order, so a provider that throws leaves the later fields
   * unset.
   */
  @Override
  public void injectMembers(LauncherActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    instance.sessionProvider = sessionProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
  }
}
