/*
 * Builds LikesPresenter instances for Dagger. The four providers are stored at construction. Each
 * get() call goes through provideInstance, which builds the presenter from the users, communities
 * and likes services and then sets the analytics service through the base-presenter member
 * injector. The static create builds the factory, and newLikesPresenter builds a presenter without
 * member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikesPresenter_Factory implements Factory<LikesPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LikesPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LikesPresenter get() {
    // Nothing is cached here: each call builds a new presenter and asks each provider once.
    return provideInstance(
        usersServiceProvider,
        communitiesServiceProvider,
        likesServiceProvider,
        analyticsServiceProvider);
  }

  public static LikesPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The constructor takes only three services and analytics is not one of them, so that service
    // has to be injected after the object exists.
    LikesPresenter instance = new LikesPresenter(
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        likesServiceProvider.get());
    // This step must come after construction, because member injection needs an instance to write
    // into.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static LikesPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LikesPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        likesServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * A presenter made here gets no analytics service from this method; a caller has to inject it,
   * for example with LikesPresenter_MembersInjector.
   */
  public static LikesPresenter newLikesPresenter(
      UsersService usersService,
      CommunitiesService communitiesService,
      LikesService likesService) {
    return new LikesPresenter(usersService, communitiesService, likesService);
  }
}
