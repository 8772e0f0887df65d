/*
 * Creates UploadChatManager by resolving ChatService, S3, Preferences and ExecutorService from
 * Providers and forwarding them to AppModule.provideUploadChatManager. The module method starts
 * the manager before returning it, so every get() yields a manager that is already started, and
 * each uncached call starts another one. The ExecutorService comes from the same binding the post
 * upload factory uses. When that binding is scoped, both managers queue work on one single-thread
 * pool.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.ChatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideUploadChatManagerFactory implements Factory<UploadChatManager> {
  private final AppModule module;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<S3> s3Provider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  // Only stores the four Providers; no dependency is resolved and no manager is started until
  // get() runs.
  public AppModule_ProvideUploadChatManagerFactory(
      AppModule module,
      Provider<ChatService> chatServiceProvider,
      Provider<S3> s3Provider,
      Provider<Preferences> preferencesProvider,
      Provider<ExecutorService> executorServiceProvider) {
    this.module = module;
    this.chatServiceProvider = chatServiceProvider;
    this.s3Provider = s3Provider;
    this.preferencesProvider = preferencesProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public UploadChatManager get() {
    return provideInstance(module, chatServiceProvider, s3Provider, preferencesProvider, executorServiceProvider);
  }

  public static UploadChatManager provideInstance(
      AppModule module,
      Provider<ChatService> chatServiceProvider,
      Provider<S3> s3Provider,
      Provider<Preferences> preferencesProvider,
      Provider<ExecutorService> executorServiceProvider) {
    // Dependencies resolve in the order chat service, S3, preferences, executor; if any Provider
    // throws, no manager is created or started.
    return proxyProvideUploadChatManager(module, chatServiceProvider.get(), s3Provider.get(), preferencesProvider.get(), executorServiceProvider.get());
  }

  public static AppModule_ProvideUploadChatManagerFactory create(
      AppModule module,
      Provider<ChatService> chatServiceProvider,
      Provider<S3> s3Provider,
      Provider<Preferences> preferencesProvider,
      Provider<ExecutorService> executorServiceProvider) {
    return new AppModule_ProvideUploadChatManagerFactory(module, chatServiceProvider, s3Provider, preferencesProvider, executorServiceProvider);
  }

  public static UploadChatManager proxyProvideUploadChatManager(
      AppModule instance,
      ChatService chatService,
      S3 s3,
      Preferences preferences,
      ExecutorService executorService) {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUploadChatManager(chatService, s3, preferences, executorService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
