/*
 * Supplies the AmazonS3 client by resolving a CognitoCachingCredentialsProvider and passing it to
 * S3Module.provideAmazonS3, which sets the timeouts, signer and endpoint. This class does not
 * apply the @Singleton scope of that module method: each get() here calls provideAmazonS3 again.
 */
package com.pelbetra.base.module;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.AmazonS3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class S3Module_ProvideAmazonS3Factory implements Factory<AmazonS3> {
  private final S3Module module;

  private final Provider<CognitoCachingCredentialsProvider> credentialsProviderProvider;

  public S3Module_ProvideAmazonS3Factory(
      S3Module module,
      Provider<CognitoCachingCredentialsProvider> credentialsProviderProvider) {
    this.module = module;
    this.credentialsProviderProvider = credentialsProviderProvider;
  }

  @Override public AmazonS3 get() {
    return provideInstance(module, credentialsProviderProvider);
  }

  public static AmazonS3 provideInstance(
      S3Module module,
      Provider<CognitoCachingCredentialsProvider> credentialsProviderProvider) {
    // The credentials provider is resolved once per client built, before provideAmazonS3 runs.
    return proxyProvideAmazonS3(module, credentialsProviderProvider.get());
  }

  public static S3Module_ProvideAmazonS3Factory create(
      S3Module module,
      Provider<CognitoCachingCredentialsProvider> credentialsProviderProvider) {
    return new S3Module_ProvideAmazonS3Factory(module, credentialsProviderProvider);
  }

  public static AmazonS3 proxyProvideAmazonS3(
      S3Module instance,
      CognitoCachingCredentialsProvider credentialsProvider) {
    // A null client becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAmazonS3(credentialsProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
