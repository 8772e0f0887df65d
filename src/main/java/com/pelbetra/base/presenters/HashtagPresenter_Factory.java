/*
 * Builds HashtagPresenter instances for Dagger's Factory contract from seven providers. get()
 * delegates to provideInstance, which takes one value from each provider in constructor order and
 * builds the presenter. It then sets the inherited analytics field through
 * BasePresenter_MembersInjector with another get() on the analytics provider. create and
 * newHashtagPresenter are static routes: the first wraps providers in a factory, and the second
 * builds a presenter straight from ready services without the field step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HashtagPresenter_Factory implements Factory<HashtagPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<HashtagsService> hashtagsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public HashtagPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.hashtagsServiceProvider = hashtagsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public HashtagPresenter get() {
    // Each call yields a fresh presenter, and with it fresh paging state; the factory caches
    // nothing.
    return provideInstance(
        usersServiceProvider,
        communitiesServiceProvider,
        likesServiceProvider,
        postsServiceProvider,
        flagsServiceProvider,
        hashtagsServiceProvider,
        analyticsServiceProvider);
  }

  public static HashtagPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // All seven get() calls run on every provideInstance call, so each provider's own scoping
    // decides whether presenters share a service.
    HashtagPresenter instance =
        new HashtagPresenter(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            likesServiceProvider.get(),
            postsServiceProvider.get(),
            flagsServiceProvider.get(),
            hashtagsServiceProvider.get(),
            analyticsServiceProvider.get());
    // Field injection must follow construction. The analytics provider is queried a second time,
    // so an unscoped provider could supply a different object than the constructor received.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static HashtagPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Only stores the providers; no service is requested until get() runs.
    return new HashtagPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        likesServiceProvider,
        postsServiceProvider,
        flagsServiceProvider,
        hashtagsServiceProvider,
        analyticsServiceProvider);
  }

  public static HashtagPresenter newHashtagPresenter(
      UsersService usersService,
      CommunitiesService communitiesService,
      LikesService likesService,
      PostsService postsService,
      FlagsService flagsService,
      HashtagsService hashtagsService,
      AnalyticsService analyticsService) {
    // No member injection happens on this path, so the inherited analytics field is left as the
    // constructor set it.
    return new HashtagPresenter(
        usersService,
        communitiesService,
        likesService,
        postsService,
        flagsService,
        hashtagsService,
        analyticsService);
  }
}
