/*
 * Builds UploadPostManager by resolving PostsService, AnalyticsService, S3, Preferences and
 * ExecutorService from their Providers and passing them to AppModule.provideUploadPostManager,
 * which starts the manager before returning it. get() holds no instance, so each call builds and
 * starts a fresh manager unless the factory sits behind a caching scope. Its ExecutorService
 * binding is the one the chat upload factory also uses. Under the module's @Singleton scope, that
 * means a single worker thread serves both.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PostsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideUploadPostManagerFactory implements Factory<UploadPostManager> {
  private final AppModule module;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<S3> s3Provider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  // Takes five Providers and stores them unresolved, so building the factory does not touch any
  // dependency or start anything.
  public AppModule_ProvideUploadPostManagerFactory(
      AppModule module,
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<S3> s3Provider,
      Provider<Preferences> preferencesProvider,
      Provider<ExecutorService> executorServiceProvider) {
    this.module = module;
    this.postsServiceProvider = postsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.s3Provider = s3Provider;
    this.preferencesProvider = preferencesProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public UploadPostManager get() {
    return provideInstance(module, postsServiceProvider, analyticsServiceProvider, s3Provider, preferencesProvider, executorServiceProvider);
  }

  public static UploadPostManager provideInstance(
      AppModule module,
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<S3> s3Provider,
      Provider<Preferences> preferencesProvider,
      Provider<ExecutorService> executorServiceProvider) {
    // Five lookups run left to right: posts, analytics, S3, preferences, executor; if one throws,
    // the later ones are skipped and the manager is never started.
    return proxyProvideUploadPostManager(module, postsServiceProvider.get(), analyticsServiceProvider.get(), s3Provider.get(), preferencesProvider.get(), executorServiceProvider.get());
  }

  public static AppModule_ProvideUploadPostManagerFactory create(
      AppModule module,
      Provider<PostsService> postsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<S3> s3Provider,
      Provider<Preferences> preferencesProvider,
      Provider<ExecutorService> executorServiceProvider) {
    return new AppModule_ProvideUploadPostManagerFactory(module, postsServiceProvider, analyticsServiceProvider, s3Provider, preferencesProvider, executorServiceProvider);
  }

  public static UploadPostManager proxyProvideUploadPostManager(
      AppModule instance,
      PostsService postsService,
      AnalyticsService analyticsService,
      S3 s3,
      Preferences preferences,
      ExecutorService executorService) {
    // checkNotNull rejects a null manager with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUploadPostManager(postsService, analyticsService, s3, preferences, executorService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
