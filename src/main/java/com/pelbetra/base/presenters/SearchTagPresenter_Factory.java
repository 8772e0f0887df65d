/*
 * Builds SearchTagPresenter instances for Dagger from five providers. The presenter constructor
 * takes only the users, communities, search and hashtags services. The analytics service is set
 * afterwards through BasePresenter_MembersInjector, so presenters from get() or provideInstance
 * carry it. A presenter from newSearchTagPresenter gets no analytics service from this code.
 * create only wraps the providers; nothing is resolved until get() runs.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTagPresenter_Factory implements Factory<SearchTagPresenter> {
  /**
   * Providers are held unresolved. Each new presenter asks every provider once.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<HashtagsService> hashtagServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchTagPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HashtagsService> hashtagServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.hashtagServiceProvider = hashtagServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Returns a new presenter on every call. Whether the services inside are shared between
   * presenters depends on how the providers are scoped.
   */
  @Override
  public SearchTagPresenter get() {
    return provideInstance(
        usersServiceProvider,
        communitiesServiceProvider,
        searchServiceProvider,
        hashtagServiceProvider,
        analyticsServiceProvider);
  }

  public static SearchTagPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HashtagsService> hashtagServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The four services are passed in the order users, communities, search, hashtags, matching the
    // presenter's parameter list.
    SearchTagPresenter instance =
        new SearchTagPresenter(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            searchServiceProvider.get(),
            hashtagServiceProvider.get());
    // Must come after construction, because the analytics service is a member of the base
    // presenter and not a constructor argument.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static SearchTagPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HashtagsService> hashtagServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchTagPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        searchServiceProvider,
        hashtagServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Constructs the presenter without setting analytics. A caller that needs it must inject it
   * separately, for example with SearchTagPresenter_MembersInjector.
   */
  public static SearchTagPresenter newSearchTagPresenter(
      UsersService usersService,
      CommunitiesService communitiesService,
      SearchService searchService,
      HashtagsService hashtagsService) {
    return new SearchTagPresenter(
        usersService, communitiesService, searchService, hashtagsService);
  }
}
