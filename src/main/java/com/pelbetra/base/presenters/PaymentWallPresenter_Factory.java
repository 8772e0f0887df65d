/*
 * Dagger factory that builds a PaymentWallPresenter from five providers. get() calls
 * provideInstance, which asks each provider once for the constructor arguments and then asks the
 * analytics provider again to run BasePresenter's member injection on the new object. create wraps
 * the providers in a factory, while newPaymentWallPresenter calls the constructor alone and skips
 * the member-injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentWallPresenter_Factory implements Factory<PaymentWallPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<ShortLivedTokensService> shortLivedTokensServiceProvider;

  private final Provider<BillingService> billingServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PaymentWallPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.shortLivedTokensServiceProvider = shortLivedTokensServiceProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Builds a new presenter on every call; no instance is cached here.
   */
  @Override
  public PaymentWallPresenter get() {
    return provideInstance(
        communitiesServiceProvider,
        usersServiceProvider,
        shortLivedTokensServiceProvider,
        billingServiceProvider,
        analyticsServiceProvider);
  }

  public static PaymentWallPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    PaymentWallPresenter instance =
        new PaymentWallPresenter(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            shortLivedTokensServiceProvider.get(),
            billingServiceProvider.get(),
            analyticsServiceProvider.get());
    // The analytics provider is read a second time here, after construction, and its result is
    // passed to the base-class injector on top of the value already given to the constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is read until get() is called.
   */
  public static PaymentWallPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PaymentWallPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        shortLivedTokensServiceProvider,
        billingServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Takes ready service instances and skips member injection, so only the constructor receives the
   * analytics service.
   */
  public static PaymentWallPresenter newPaymentWallPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      ShortLivedTokensService shortLivedTokensService,
      BillingService billingService,
      AnalyticsService analyticsService) {
    return new PaymentWallPresenter(
        communitiesService,
        usersService,
        shortLivedTokensService,
        billingService,
        analyticsService);
  }
}
