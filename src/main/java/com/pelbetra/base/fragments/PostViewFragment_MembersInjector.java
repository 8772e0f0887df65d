/*
 * Fills a PostViewFragment's injected fields from four providers. injectMembers sets the presenter
 * through the InjectedFragment injector, the config, upload manager and search service through the
 * InjectedChildrenViewFragment injector, and then sets the presenter once more through its own
 * injectPresenter. presenterProvider.get() is called twice per injection, and the fragment keeps
 * whatever the second call returns.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.SearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies the presenter, config, upload manager and search service to a PostViewFragment; the
 * presenter is set last, so it replaces the one the base class injector gave.
 */
public final class PostViewFragment_MembersInjector implements MembersInjector<PostViewFragment> {
  /**
   * Held for the injector's lifetime; each injectMembers call asks every provider for a value.
   */
  private final Provider<PostViewContract.Presenter> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<UploadPostManager> uploadManagerProvider;

  private final Provider<SearchService> searchServiceProvider;

  public PostViewFragment_MembersInjector(
      Provider<PostViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<PostViewFragment> create(
      Provider<PostViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<UploadPostManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    return new PostViewFragment_MembersInjector(
        presenterProvider, configProvider, uploadManagerProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(PostViewFragment instance) {
    // The base injectors write the fields declared in the superclasses.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, configProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectUploadManager(instance, uploadManagerProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectSearchService(instance, searchServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because this class is in the fragment's package.
   */
  public static void injectPresenter(PostViewFragment instance, PostViewContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
