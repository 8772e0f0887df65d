/*
 * Wraps PresenterModule.provideApplicationPresenter as a Factory so the graph can build
 * ApplicationPresenter on demand. get() resolves the AppComponent from its Provider and passes it
 * through the static proxy to the module method. Nothing is cached, so each get() builds a new
 * presenter.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.presenters.ApplicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideApplicationPresenterFactory implements Factory<ApplicationPresenter> {
  private final Provider<AppComponent> appComponentProvider;

  public PresenterModule_ProvideApplicationPresenterFactory(Provider<AppComponent> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public ApplicationPresenter get() {
    return provideInstance(appComponentProvider);
  }

  public static ApplicationPresenter provideInstance(Provider<AppComponent> appComponentProvider) {
    return proxyProvideApplicationPresenter(appComponentProvider.get());
  }

  public static PresenterModule_ProvideApplicationPresenterFactory create(
      Provider<AppComponent> appComponentProvider) {
    return new PresenterModule_ProvideApplicationPresenterFactory(appComponentProvider);
  }

  public static ApplicationPresenter proxyProvideApplicationPresenter(AppComponent appComponent) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNull(PresenterModule.provideApplicationPresenter(appComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
