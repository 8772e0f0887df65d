/*
 * Supplies the Cognito credentials provider: get() resolves Config and calls
 * S3Module.provideCredentialsProvider, which reads the identity pool id from it. As with the other
 * factories here, the result is null-checked and nothing is kept between calls.
 */
package com.pelbetra.base.module;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.pelbetra.base.client.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class S3Module_ProvideCredentialsProviderFactory
    implements Factory<CognitoCachingCredentialsProvider> {
  private final S3Module module;

  private final Provider<Config> configProvider;

  public S3Module_ProvideCredentialsProviderFactory(
      S3Module module,
      Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override public CognitoCachingCredentialsProvider get() {
    return provideInstance(module, configProvider);
  }

  public static CognitoCachingCredentialsProvider provideInstance(
      S3Module module,
      Provider<Config> configProvider) {
    // Config is the only injected input. The Context used inside comes from the module instance
    // passed to create or to the constructor.
    return proxyProvideCredentialsProvider(module, configProvider.get());
  }

  public static S3Module_ProvideCredentialsProviderFactory create(
      S3Module module,
      Provider<Config> configProvider) {
    return new S3Module_ProvideCredentialsProviderFactory(module, configProvider);
  }

  public static CognitoCachingCredentialsProvider proxyProvideCredentialsProvider(
      S3Module instance,
      Config config) {
    return Preconditions.checkNotNull(
        instance.provideCredentialsProvider(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
