/*
 * Supplies a SearchService from the module's providesSearchService, combining a UsersApi, a
 * HashtagsApi and a GroupsApi taken from three providers. The module method's name starts with
 * provides rather than provide, and the proxy follows it as proxyProvidesSearchService. get runs
 * provideInstance, which resolves the providers and feeds the null-checking proxy. Nothing is
 * cached between calls.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.services.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesSearchServiceFactory implements Factory<SearchService> {
  private final ServiceModule module;

  private final Provider<UsersApi> usersApiProvider;

  private final Provider<HashtagsApi> hashtagsApiProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public ServiceModule_ProvidesSearchServiceFactory(ServiceModule module,
      Provider<UsersApi> usersApiProvider, Provider<HashtagsApi> hashtagsApiProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.usersApiProvider = usersApiProvider;
    this.hashtagsApiProvider = hashtagsApiProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public SearchService get() {
    return provideInstance(module, usersApiProvider, hashtagsApiProvider, groupsApiProvider);
  }

  public static SearchService provideInstance(ServiceModule module,
      Provider<UsersApi> usersApiProvider, Provider<HashtagsApi> hashtagsApiProvider,
      Provider<GroupsApi> groupsApiProvider) {
    // Lookups go UsersApi, HashtagsApi, GroupsApi, so if the hashtags provider throws, the groups
    // provider is not asked.
    return proxyProvidesSearchService(
        module,
        usersApiProvider.get(),
        hashtagsApiProvider.get(),
        groupsApiProvider.get());
  }

  public static ServiceModule_ProvidesSearchServiceFactory create(ServiceModule module,
      Provider<UsersApi> usersApiProvider, Provider<HashtagsApi> hashtagsApiProvider,
      Provider<GroupsApi> groupsApiProvider) {
    // Equivalent to the constructor, with no argument validated.
    return new ServiceModule_ProvidesSearchServiceFactory(
        module, usersApiProvider, hashtagsApiProvider, groupsApiProvider);
  }

  /** Proxies {@link ServiceModule#providesSearchService(UsersApi, HashtagsApi, GroupsApi)}. */
  public static SearchService proxyProvidesSearchService(ServiceModule instance,
      UsersApi usersApi,
      HashtagsApi hashtagsApi,
      GroupsApi groupsApi) {
    // A null return from the module is turned into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        instance.providesSearchService(usersApi, hashtagsApi, groupsApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
