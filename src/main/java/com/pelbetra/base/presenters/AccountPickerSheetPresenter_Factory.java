/*
 * Builds AccountPickerSheetPresenter instances from four providers: three feed the constructor and
 * the fourth supplies the analytics service afterwards. get() forwards the stored providers to
 * provideInstance, which constructs through newAccountPickerSheetPresenter and then injects
 * analytics through BasePresenter_MembersInjector. create wraps the providers in a factory, and
 * the static methods can be used without one.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPickerSheetPresenter_Factory
    implements Factory<AccountPickerSheetPresenter> {
  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AccountPickerSheetPresenter_Factory(
      Provider<AccountsService> accountsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.accountsServiceProvider = accountsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AccountPickerSheetPresenter get() {
    return provideInstance(
        accountsServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  public static AccountPickerSheetPresenter provideInstance(
      Provider<AccountsService> accountsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The constructor arguments keep the order accounts, communities, users; swapping two
    // providers of different types would not compile, but adding a dependency means changing this
    // call, create and the constructor together.
    AccountPickerSheetPresenter instance =
        newAccountPickerSheetPresenter(
            accountsServiceProvider.get(),
            communitiesServiceProvider.get(),
            usersServiceProvider.get());
    // Runs after construction, so the analytics service is set only once the constructor has
    // finished; a provider that fails here leaves no presenter returned.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static AccountPickerSheetPresenter_Factory create(
      Provider<AccountsService> accountsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AccountPickerSheetPresenter_Factory(
        accountsServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Constructs without member injection, so the analytics service stays unset unless a members
   * injector runs afterwards.
   */
  public static AccountPickerSheetPresenter newAccountPickerSheetPresenter(
      AccountsService accountsService,
      CommunitiesService communitiesService,
      UsersService usersService) {
    return new AccountPickerSheetPresenter(
        accountsService, communitiesService, usersService);
  }
}
