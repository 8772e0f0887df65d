/*
 * Supplies the S3 wrapper from S3Module.provideS3, which pairs the bucket name from Config with a
 * TransferUtility. get() resolves Config first, then the TransferUtility, which S3Module builds
 * from an AmazonS3 client.
 */
package com.pelbetra.base.module;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.rx.S3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class S3Module_ProvideS3Factory implements Factory<S3> {
  private final S3Module module;

  private final Provider<Config> configProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  public S3Module_ProvideS3Factory(
      S3Module module,
      Provider<Config> configProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.transferUtilityProvider = transferUtilityProvider;
  }

  @Override public S3 get() {
    return provideInstance(module, configProvider, transferUtilityProvider);
  }

  public static S3 provideInstance(
      S3Module module,
      Provider<Config> configProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    // Arguments are evaluated left to right, so Config is fetched even when the TransferUtility
    // lookup then throws.
    return proxyProvideS3(module, configProvider.get(), transferUtilityProvider.get());
  }

  public static S3Module_ProvideS3Factory create(
      S3Module module,
      Provider<Config> configProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    return new S3Module_ProvideS3Factory(module, configProvider, transferUtilityProvider);
  }

  public static S3 proxyProvideS3(
      S3Module instance,
      Config config,
      TransferUtility transferUtility) {
    // A null result throws, so a caller of get() sees either an S3 or an exception.
    return Preconditions.checkNotNull(
        instance.provideS3(config, transferUtility),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
