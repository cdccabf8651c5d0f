package no.dravanor.loyaltyapp.app;

import javax.inject.Provider;

import dagger.MembersInjector;

import no.dravanor.loyaltyapp.components.identity.SessionStore;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;

public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<AppAnalytics> analyticsProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<SessionStore> authProvider;

  /**
   * authProvider supplies the sessionStore field, not an auth object. Provider.get() runs on every
   * injection.
   */
  public LauncherActivityMembersInjector(Provider<AppAnalytics> analyticsProvider, Provider<SessionProvider> sessionProvider, Provider<SessionStore> authProvider) {  
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
  }

  public static MembersInjector<LauncherActivity> create(Provider<AppAnalytics> analyticsProvider, Provider<SessionProvider> sessionProvider, Provider<SessionStore> authProvider) {  
      return new LauncherActivityMembersInjector(analyticsProvider, sessionProvider, authProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {  
    // A null target throws before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    instance.sessionProvider = sessionProvider.get();
    // Injected from authProvider, despite the differing name.
    instance.sessionStore = authProvider.get();
  }
}
