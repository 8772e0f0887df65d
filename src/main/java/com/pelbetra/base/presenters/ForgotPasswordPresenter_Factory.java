/*
 * Builds ForgotPasswordPresenter objects for Dagger from one Provider per dependency. get() hands
 * the stored providers to provideInstance, which reads each provider once, passes four services to
 * the constructor, and then sets the analytics service through BasePresenter_MembersInjector. The
 * analytics service is not a constructor argument, so it is set only by that second step.
 * newForgotPasswordPresenter skips that step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() call builds a new presenter; nothing here caches the result.
 */
public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the providers without calling them, so no service is resolved until get() runs.
   */
  public ForgotPasswordPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return provideInstance(communitiesServiceProvider, usersServiceProvider, tokenServiceProvider, authServiceProvider, analyticsServiceProvider);
  }

  public static ForgotPasswordPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Services are read in constructor order: communities, users, token, auth. The analytics
    // provider is left for the next step.
    ForgotPasswordPresenter instance = new ForgotPasswordPresenter(communitiesServiceProvider.get(), usersServiceProvider.get(), tokenServiceProvider.get(), authServiceProvider.get());
    // Must come after construction, because the analytics service is set on the finished instance
    // rather than passed to the constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the given providers in a factory, the same as calling the
   * constructor.
   */
  public static ForgotPasswordPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ForgotPasswordPresenter_Factory(communitiesServiceProvider, usersServiceProvider, tokenServiceProvider, authServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds a presenter from ready service instances with no member injection, so this method does
   * not set its analytics service.
   */
  public static ForgotPasswordPresenter newForgotPasswordPresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      TokenService tokenService,
      AuthService authService) {
    return new ForgotPasswordPresenter(communitiesService, usersService, tokenService, authService);
  }
}
