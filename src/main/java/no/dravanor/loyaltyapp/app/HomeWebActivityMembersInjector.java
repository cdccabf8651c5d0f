/*
 * Dagger members injector that assigns a HomeWebActivity's dataProvider and analytics fields from
 * two providers supplied at construction.
 */
package no.dravanor.loyaltyapp.app;

import javax.inject.Provider;

import dagger.MembersInjector;

import loyalty.core.lib.modules.data.provider.DataProvider;

public final class HomeWebActivityMembersInjector implements MembersInjector<HomeWebActivity> {
  private final Provider<DataProvider> dataProvider;
  private final Provider<AppAnalytics> analyticsProvider;

  public HomeWebActivityMembersInjector(Provider<DataProvider> dataProvider, Provider<AppAnalytics> analyticsProvider) {  
    this.dataProvider = dataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HomeWebActivity> create(Provider<DataProvider> dataProvider, Provider<AppAnalytics> analyticsProvider) {  
      return new HomeWebActivityMembersInjector(dataProvider, analyticsProvider);
  }

  /**
   * Fails fast with NullPointerException on a null activity; for any other activity it asks each
   * provider again on every call, so what is shared between activities depends on how those
   * providers are bound.
   */
  @Override
  public void injectMembers(HomeWebActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataProvider = dataProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
