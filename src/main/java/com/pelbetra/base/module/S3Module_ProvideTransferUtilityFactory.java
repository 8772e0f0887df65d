/*
 * Supplies TransferUtility by resolving an AmazonS3 client and passing it to
 * S3Module.provideTransferUtility, which also binds the module's Context. The factory keeps only
 * the module and the client provider. Each get() resolves the client and builds through the module
 * again.
 */
package com.pelbetra.base.module;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class S3Module_ProvideTransferUtilityFactory implements Factory<TransferUtility> {
  private final S3Module module;

  private final Provider<AmazonS3> clientProvider;

  public S3Module_ProvideTransferUtilityFactory(
      S3Module module,
      Provider<AmazonS3> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override public TransferUtility get() {
    return provideInstance(module, clientProvider);
  }

  public static TransferUtility provideInstance(
      S3Module module,
      Provider<AmazonS3> clientProvider) {
    // clientProvider is called once per get(). A failure there surfaces from get() before
    // provideTransferUtility runs.
    return proxyProvideTransferUtility(module, clientProvider.get());
  }

  public static S3Module_ProvideTransferUtilityFactory create(
      S3Module module,
      Provider<AmazonS3> clientProvider) {
    return new S3Module_ProvideTransferUtilityFactory(module, clientProvider);
  }

  public static TransferUtility proxyProvideTransferUtility(
      S3Module instance,
      AmazonS3 client) {
    return Preconditions.checkNotNull(
        instance.provideTransferUtility(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
