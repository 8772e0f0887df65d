/*
 * Builds the Ability dependency on demand by resolving an AbilitiesService from its Provider and
 * passing it to AppModule.provideAbility. get() runs the whole chain on every call and keeps no
 * instance of its own, so any reuse depends on a scope wrapped around this factory.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.services.AbilitiesService;
import com.pelbetra.base.utils.Ability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAbilityFactory implements Factory<Ability> {
  private final AppModule module;

  private final Provider<AbilitiesService> abilitiesServiceProvider;

  public AppModule_ProvideAbilityFactory(
      AppModule module,
      Provider<AbilitiesService> abilitiesServiceProvider) {
    this.module = module;
    this.abilitiesServiceProvider = abilitiesServiceProvider;
  }

  @Override
  public Ability get() {
    return provideInstance(module, abilitiesServiceProvider);
  }

  public static Ability provideInstance(
      AppModule module,
      Provider<AbilitiesService> abilitiesServiceProvider) {
    return proxyProvideAbility(module, abilitiesServiceProvider.get());
  }

  public static AppModule_ProvideAbilityFactory create(
      AppModule module,
      Provider<AbilitiesService> abilitiesServiceProvider) {
    return new AppModule_ProvideAbilityFactory(module, abilitiesServiceProvider);
  }

  public static Ability proxyProvideAbility(
      AppModule instance,
      AbilitiesService abilitiesService) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideAbility(abilitiesService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
