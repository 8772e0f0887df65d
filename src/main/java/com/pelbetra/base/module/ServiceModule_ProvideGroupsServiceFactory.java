/*
 * Supplies a GroupsService by giving the GroupsApi from its provider to
 * ServiceModule.provideGroupsService and rejecting a null result. Control runs from get to
 * provideInstance, which resolves the provider, and on to proxyProvideGroupsService, which calls
 * the module. Each get calls the provider and the module again; this class holds no cached
 * service.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.services.GroupsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideGroupsServiceFactory implements Factory<GroupsService> {
  private final ServiceModule module;

  private final Provider<GroupsApi> groupsApiProvider;

  public ServiceModule_ProvideGroupsServiceFactory(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public GroupsService get() {
    return provideInstance(module, groupsApiProvider);
  }

  public static GroupsService provideInstance(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    return proxyProvideGroupsService(module, groupsApiProvider.get());
  }

  public static ServiceModule_ProvideGroupsServiceFactory create(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    return new ServiceModule_ProvideGroupsServiceFactory(module, groupsApiProvider);
  }

  public static GroupsService proxyProvideGroupsService(ServiceModule module, GroupsApi groupsApi) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideGroupsService(groupsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
