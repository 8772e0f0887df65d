/*
 * Supplies a GroupUsersService by handing the GroupsApi from its provider to
 * ServiceModule.provideGroupUsersService. get runs provideInstance, which resolves the provider,
 * then proxyProvideGroupUsersService, which calls the module and rejects null. The GroupsApi
 * provider type is the same one the groups service factory takes, so both services can be fed from
 * one binding.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.services.GroupUsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideGroupUsersServiceFactory implements Factory<GroupUsersService> {
  private final ServiceModule module;

  private final Provider<GroupsApi> groupsApiProvider;

  public ServiceModule_ProvideGroupUsersServiceFactory(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public GroupUsersService get() {
    return provideInstance(module, groupsApiProvider);
  }

  public static GroupUsersService provideInstance(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    return proxyProvideGroupUsersService(module, groupsApiProvider.get());
  }

  public static ServiceModule_ProvideGroupUsersServiceFactory create(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    return new ServiceModule_ProvideGroupUsersServiceFactory(module, groupsApiProvider);
  }

  public static GroupUsersService proxyProvideGroupUsersService(ServiceModule module,
      GroupsApi groupsApi) {
    // A null module result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGroupUsersService(groupsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
