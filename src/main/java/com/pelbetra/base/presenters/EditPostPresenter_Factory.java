/*
 * Creates EditPostPresenter instances from three Providers. The posts and communities providers
 * feed the two-argument constructor, and the analytics provider is used only afterwards, through
 * BasePresenter_MembersInjector.injectAnalyticsService. get defers to the static provideInstance
 * with the stored providers. create builds the factory, and newEditPostPresenter calls the
 * constructor directly.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPostPresenter_Factory implements Factory<EditPostPresenter> {
  private final Provider<PostsService> postsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  /**
   * This provider is kept even though the constructor takes no analytics service, because
   * provideInstance supplies one after construction.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public EditPostPresenter_Factory(
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.postsServiceProvider = postsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public EditPostPresenter get() {
    return provideInstance(
        postsServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  public static EditPostPresenter provideInstance(
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    EditPostPresenter instance =
        new EditPostPresenter(postsServiceProvider.get(), communitiesServiceProvider.get());
    // On the provider path, this is the only place an analytics service reaches the presenter.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static EditPostPresenter_Factory create(
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new EditPostPresenter_Factory(
        postsServiceProvider, communitiesServiceProvider, analyticsServiceProvider);
  }

  /**
   * Presenters built here get no analytics service from this class. Run
   * EditPostPresenter_MembersInjector on them if one is needed.
   */
  public static EditPostPresenter newEditPostPresenter(
      PostsService postsService, CommunitiesService communitiesService) {
    return new EditPostPresenter(postsService, communitiesService);
  }
}
