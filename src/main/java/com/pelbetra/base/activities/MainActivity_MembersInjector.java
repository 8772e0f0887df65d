/*
 * Supplies MainActivity with a presenter, a TipTool and an UploadPostManager through Dagger's
 * MembersInjector. create stores three providers, and each injectMembers call takes one value from
 * each provider. The presenter goes through the InjectedActivity helper, and the two activity
 * fields go through this class's static helpers. Those helpers can also be called directly to set
 * a single field on an instance.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainContract.Presenter> presenterProvider;

  private final Provider<TipTool> tipToolProvider;

  private final Provider<UploadPostManager> uploadManagerProvider;

  public MainActivity_MembersInjector(Provider<MainContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider, Provider<UploadPostManager> uploadManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.tipToolProvider = tipToolProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider, Provider<UploadPostManager> uploadManagerProvider) {
    return new MainActivity_MembersInjector(presenterProvider, tipToolProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The presenter field is inherited, so the InjectedActivity injector's helper sets it. The
    // next two lines set fields declared on MainActivity itself.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTipTool(instance, tipToolProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly, so this class must stay in MainActivity's package.
   */
  public static void injectTipTool(MainActivity instance, TipTool tipTool) {
    instance.tipTool = tipTool;
  }

  public static void injectUploadManager(MainActivity instance, UploadPostManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}
