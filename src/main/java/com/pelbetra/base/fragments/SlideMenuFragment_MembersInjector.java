/*
 * Dagger members injector for SlideMenuFragment: it holds providers for the presenter and TipTool,
 * and injectMembers fills both fields on a given fragment.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlideMenuFragment_MembersInjector implements MembersInjector<SlideMenuFragment> {
  private final Provider<SlideMenuContract.Presenter> presenterProvider;
  private final Provider<TipTool> tipToolProvider;

  public SlideMenuFragment_MembersInjector(
      Provider<SlideMenuContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider) {
    this.presenterProvider = presenterProvider;
    this.tipToolProvider = tipToolProvider;
  }

  public static MembersInjector<SlideMenuFragment> create(
      Provider<SlideMenuContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider) {
    return new SlideMenuFragment_MembersInjector(presenterProvider, tipToolProvider);
  }

  @Override
  public void injectMembers(SlideMenuFragment instance) {
    // The presenter is set through the base fragment's injector helper. get() is called on each
    // injection, so whether instances are shared depends on the providers' scope.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTipTool(instance, tipToolProvider.get());
  }

  public static void injectTipTool(SlideMenuFragment instance, TipTool tipTool) {
    // Direct assignment works because tipTool is package-visible and this class is in the same
    // package.
    instance.tipTool = tipTool;
  }
}
