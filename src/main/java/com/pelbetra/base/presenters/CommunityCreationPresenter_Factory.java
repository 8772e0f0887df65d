/*
 * Builds CommunityCreationPresenter objects for Dagger. The factory keeps one Provider per
 * dependency, and each get() call asks every provider for a value, passes the values to the
 * presenter constructor, and then injects the analytics service into the BasePresenter member.
 * provideInstance runs that same sequence for callers that hold only providers. create wraps
 * providers in a new factory, and newCommunityCreationPresenter builds a presenter from values
 * that are already resolved. The provider fields are final, so a factory always draws from the
 * sources it was built with.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityCreationPresenter_Factory implements Factory<CommunityCreationPresenter> {
  /**
   * One provider per constructor argument, stored in the same order the constructor takes them.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PrecommunitiesService> precommunitiesServiceProvider;

  private final Provider<PreusersService> preusersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<S3> s3Provider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get() runs.
   */
  public CommunityCreationPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<S3> s3Provider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.precommunitiesServiceProvider = precommunitiesServiceProvider;
    this.preusersServiceProvider = preusersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.s3Provider = s3Provider;
  }

  @Override
  public CommunityCreationPresenter get() {
    // Delegates to the static provideInstance, so the factory and callers that hold only providers
    // share one build path.
    return provideInstance(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        tokenServiceProvider,
        analyticsServiceProvider,
        preferencesProvider,
        s3Provider);
  }

  public static CommunityCreationPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<S3> s3Provider) {
    // The argument order must match the presenter constructor: communities, precommunities,
    // preusers, token, analytics, preferences, then the S3 value. Swapping two arguments of the
    // same type would compile but wire the wrong service.
    CommunityCreationPresenter instance =
        new CommunityCreationPresenter(
            communitiesServiceProvider.get(),
            precommunitiesServiceProvider.get(),
            preusersServiceProvider.get(),
            tokenServiceProvider.get(),
            analyticsServiceProvider.get(),
            preferencesProvider.get(),
            s3Provider.get());
    // The analytics provider is queried a second time here, for the BasePresenter member. The
    // constructor already received one value from it, and an unscoped provider can hand back two
    // distinct objects.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the given providers without resolving them.
   */
  public static CommunityCreationPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<S3> s3Provider) {
    return new CommunityCreationPresenter_Factory(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        tokenServiceProvider,
        analyticsServiceProvider,
        preferencesProvider,
        s3Provider);
  }

  /**
   * Builds a presenter from ready values. Unlike provideInstance, it does not run the
   * BasePresenter_MembersInjector analytics step.
   */
  public static CommunityCreationPresenter newCommunityCreationPresenter(
      CommunitiesService communitiesService,
      PrecommunitiesService precommunitiesService,
      PreusersService preusersService,
      TokenService tokenService,
      AnalyticsService analyticsService,
      Preferences preferences,
      S3 s3) {
    return new CommunityCreationPresenter(
        communitiesService,
        precommunitiesService,
        preusersService,
        tokenService,
        analyticsService,
        preferences,
        s3);
  }
}
