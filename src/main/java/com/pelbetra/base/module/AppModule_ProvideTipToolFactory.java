/*
 * Supplies TipTool by resolving Preferences and CommunitiesService from their Providers and
 * passing them to AppModule.provideTipTool, which adds the module's own Context as a third input.
 * The Providers are held as given and read only inside provideInstance, so nothing is resolved at
 * construction. The static provideInstance and proxyProvideTipTool let a TipTool be built without
 * a factory instance.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideTipToolFactory implements Factory<TipTool> {
  private final AppModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public AppModule_ProvideTipToolFactory(
      AppModule module,
      Provider<Preferences> preferencesProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public TipTool get() {
    return provideInstance(module, preferencesProvider, communitiesServiceProvider);
  }

  public static TipTool provideInstance(
      AppModule module,
      Provider<Preferences> preferencesProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    // Preferences is resolved before CommunitiesService; each get() repeats both lookups and
    // builds a new TipTool.
    return proxyProvideTipTool(module, preferencesProvider.get(), communitiesServiceProvider.get());
  }

  public static AppModule_ProvideTipToolFactory create(
      AppModule module,
      Provider<Preferences> preferencesProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new AppModule_ProvideTipToolFactory(module, preferencesProvider, communitiesServiceProvider);
  }

  public static TipTool proxyProvideTipTool(
      AppModule instance,
      Preferences preferences,
      CommunitiesService communitiesService) {
    // A null from provideTipTool becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTipTool(preferences, communitiesService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
