/*
 * Builds SearchUserPresenter instances for Dagger from five providers. The constructor takes the
 * users, follows, search and communities services, in that order. The analytics service is
 * injected afterwards through BasePresenter_MembersInjector. newSearchUserPresenter skips that
 * injection, and create only stores the providers until get() is called.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUserPresenter_Factory implements Factory<SearchUserPresenter> {
  /**
   * Providers stay unresolved until a presenter is built; each is asked once per presenter.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchUserPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Builds a new presenter on every call. Whether the services are shared depends on provider
   * scoping.
   */
  @Override
  public SearchUserPresenter get() {
    return provideInstance(
        usersServiceProvider,
        followsServiceProvider,
        searchServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  public static SearchUserPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The argument order users, follows, search, communities must match the presenter constructor,
    // which differs from the tag presenter's order.
    SearchUserPresenter instance =
        new SearchUserPresenter(
            usersServiceProvider.get(),
            followsServiceProvider.get(),
            searchServiceProvider.get(),
            communitiesServiceProvider.get());
    // Runs after construction because analytics is a base presenter member, not a constructor
    // parameter.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling any of them.
   */
  public static SearchUserPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchUserPresenter_Factory(
        usersServiceProvider,
        followsServiceProvider,
        searchServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Builds the presenter without setting the analytics service; inject it separately if it is
   * needed.
   */
  public static SearchUserPresenter newSearchUserPresenter(
      UsersService usersService,
      FollowsService followsService,
      SearchService searchService,
      CommunitiesService communitiesService) {
    return new SearchUserPresenter(
        usersService, followsService, searchService, communitiesService);
  }
}
