/*
 * Builds SlugPresenter objects for Dagger from four providers. get() delegates to the static
 * provideInstance, which takes one instance from each provider, passes them to the constructor and
 * then runs the analytics member-injection step on the new presenter. create wraps the providers
 * in a new factory. newSlugPresenter constructs directly from ready instances and skips the
 * member-injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlugPresenter_Factory implements Factory<SlugPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SlugPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SlugPresenter get() {
    // Every call asks each provider again, so whether presenters share services depends on how
    // those providers are scoped.
    return provideInstance(
        communitiesServiceProvider, tokenServiceProvider, authServiceProvider, analyticsServiceProvider);
  }

  public static SlugPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Constructor injection has to come first because the member injection below writes into an
    // instance that already exists.
    SlugPresenter instance = new SlugPresenter(
        communitiesServiceProvider.get(),
        tokenServiceProvider.get(),
        authServiceProvider.get(),
        analyticsServiceProvider.get());
    // The analytics provider is asked a second time rather than reusing the constructor argument,
    // so the base-class injection receives whatever this second get() returns.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SlugPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SlugPresenter_Factory(communitiesServiceProvider, tokenServiceProvider, authServiceProvider, analyticsServiceProvider);
  }

  public static SlugPresenter newSlugPresenter(
      CommunitiesService communitiesService,
      TokenService tokenService,
      AuthService authService,
      AnalyticsService analyticsService) {
    // Only the constructor runs here; the injectAnalyticsService step that provideInstance adds is
    // not applied.
    return new SlugPresenter(communitiesService, tokenService, authService, analyticsService);
  }
}
