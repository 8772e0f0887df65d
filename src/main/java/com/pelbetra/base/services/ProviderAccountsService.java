/*
 * Creates, updates and deletes linked provider accounts through ProviderAccountsApi. Every result
 * is then replaced by the current user: after the account call, UsersService reloads that user and
 * its getMe() stream is returned.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.ProviderAccountsApi;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class ProviderAccountsService {
  private final ProviderAccountsApi providerAccountsApi;
  private final UsersService usersService;

  public ProviderAccountsService(@NonNull ProviderAccountsApi providerAccountsApi,
      @NonNull UsersService usersService) {
    this.providerAccountsApi = providerAccountsApi;
    this.usersService = usersService;
  }

  public Observable<User> create(@NonNull String provider,
      @NonNull String providerUid, @NonNull String token, @NonNull String secret) {
    return providerAccountsApi.createProviderAccount(provider, providerUid,
        token, secret)
        .compose(reloadAndGetMe());
  }

  public Observable<User> update(@NonNull String providerAccountId, @NonNull String secret) {
    return providerAccountsApi.updateProviderAccount(providerAccountId, secret)
        .compose(reloadAndGetMe());
  }

  public Observable<User> delete(@NonNull String providerAccountId) {
    return providerAccountsApi.deleteProviderAccount(providerAccountId)
        .compose(reloadAndGetMe());
  }

  /**
   * flatMapCompletable reloads once for each emitted account and completes only after the account
   * source completes. andThen then subscribes to getMe(), so an error in either step skips getMe.
   * An account call that emits nothing still leads to getMe.
   */
  private ObservableTransformer<ProviderAccount, User> reloadAndGetMe() {
    return accounts -> accounts.flatMapCompletable(ignored -> usersService.reloadMe())
        .andThen(usersService.getMe());
  }
}
