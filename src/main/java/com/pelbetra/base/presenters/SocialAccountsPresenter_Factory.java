/*
 * Builds SocialAccountsPresenter objects for Dagger from a users provider and an analytics
 * provider. provideInstance constructs the presenter with one instance from each provider, then
 * passes the analytics service again through the base-class member injection.
 * newSocialAccountsPresenter takes ready instances and only calls the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialAccountsPresenter_Factory implements Factory<SocialAccountsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SocialAccountsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SocialAccountsPresenter get() {
    return provideInstance(usersServiceProvider, analyticsServiceProvider);
  }

  public static SocialAccountsPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The constructor already receives an analytics service, and the next line asks the provider
    // again for the base-class injection.
    SocialAccountsPresenter instance = new SocialAccountsPresenter(
        usersServiceProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SocialAccountsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SocialAccountsPresenter_Factory(usersServiceProvider, analyticsServiceProvider);
  }

  public static SocialAccountsPresenter newSocialAccountsPresenter(
      UsersService usersService, AnalyticsService analyticsService) {
    // The member-injection step that provideInstance performs is skipped here.
    return new SocialAccountsPresenter(usersService, analyticsService);
  }
}
