/*
 * Forwards preuser calls to PreusersApi. Each authorized call uses the given access token when one
 * is passed and otherwise falls back to the root client token from TokenService. Create and update
 * add the device id to the caller's parameter map. The custom-field update sends multipart form
 * parts instead of a map. confirmPreuser sends no authorization at all.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.network.apis.PreusersApi;
import com.pelbetra.base.utils.NetworkUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class PreusersService {
  private final PreusersApi preusersApi;
  private final TokenService tokenService;

  public PreusersService(@NonNull PreusersApi preusersApi, @NonNull TokenService tokenService) {
    this.preusersApi = preusersApi;
    this.tokenService = tokenService;
  }

  public Flowable<Preuser> getPreuser(@Nullable AccessToken accessToken,
                                      String preuserId, String deviceId) {
    return preusersApi.getPreuser(getAuthorization(accessToken), preuserId, deviceId);
  }

  public Flowable<Response<Preuser>> createPreuser(@Nullable AccessToken accessToken,
                                                   Map<String, String> parameters,
                                                   String deviceId) {
    // The caller's map is mutated in place and must be mutable.
    parameters.put("preuser[device_id]", deviceId);
    return preusersApi.createPreuser(getAuthorization(accessToken), parameters);
  }

  public Flowable<Response<Preuser>> createPreuserFacebook(@Nullable AccessToken accessToken,
                                                           @Nullable String accessToken2,
                                                           Map<String, String> parameters) {
    // Unlike createPreuser, the social sign-up variants add no device id; the provider tokens are
    // passed unchanged and may be null.
    return preusersApi.createPreuserFacebook(getAuthorization(accessToken),
        accessToken2, parameters);
  }

  public Flowable<Response<Preuser>> createPreuserTwitter(@Nullable AccessToken accessToken,
                                                          @Nullable String oauthToken,
                                                          @Nullable String oauthTokenSecret,
                                                          Map<String, String> parameters) {
    return preusersApi.createPreuserTwitter(getAuthorization(accessToken),
        oauthToken, oauthTokenSecret, parameters);
  }

  public Flowable<Preuser> updatePreuser(@Nullable AccessToken accessToken, String id,
                                         Map<String, String> parameters, String deviceId) {
    parameters.put("preuser[device_id]", deviceId);
    return preusersApi.updatePreuser(getAuthorization(accessToken), id, parameters);
  }

  public Flowable<Preuser> updatePreuserCustomFields(@Nullable AccessToken accessToken, String id,
                                                     String slug, Map<String, Object> customFields,
                                                     String deviceId) {
    // The device id is always the first part, even when customFields is null or empty.
    List<MultipartBody.Part> parts = new LinkedList<>();
    parts.add(MultipartBody.Part.createFormData("preuser[device_id]", deviceId));

    if (customFields != null && !customFields.isEmpty()) {
      for (Map.Entry<String, Object> entry : customFields.entrySet()) {
        // Only Object[] values are expanded: e.g. key tags with an array of a and b gives two
        // parts named tags[] with values a and b. A List value falls to the else branch and is
        // sent as its toString().
        if (entry.getValue() instanceof Object[]) {
          Object[] objectArray = (Object[]) entry.getValue();
          for (Object object : objectArray) {
            // A null array element or a null map value makes toString() throw a
            // NullPointerException before any request is built.
            String value = object.toString();
            // Locale.US keeps the formatted part name the same whatever the device's default
            // locale is.
            parts.add(MultipartBody.Part.createFormData(String.format(Locale.US, "%s[]",
                entry.getKey()), value));
          }
        } else {
          parts.add(MultipartBody.Part.createFormData(entry.getKey(),
              entry.getValue().toString()));
        }
      }
    }

    // The API takes an array, so the list is copied into one of exactly the right size.
    MultipartBody.Part[] listArray = new MultipartBody.Part[parts.size()];
    parts.toArray(listArray);
    return preusersApi.updatePreuserCustomFields(getAuthorization(accessToken), id,
        slug, listArray);
  }

  public Flowable<Preuser> deletePreuser(@Nullable AccessToken accessToken,
                                         String preuserId, String deviceId) {
    return preusersApi.deletePreuser(getAuthorization(accessToken), preuserId, deviceId);
  }

  public Flowable<Preuser> migratePreuser(@Nullable AccessToken accessToken,
                                          String preuserId, String logicToken) {
    return preusersApi.migratePreuser(getAuthorization(accessToken), preuserId, logicToken);
  }

  public Flowable<Available> isUsernameAvailable(@Nullable AccessToken accessToken,
                                                 String username, String subdomain) {
    return preusersApi.isUsernameAvailable(getAuthorization(accessToken), username, subdomain);
  }

  public Flowable<Available> isEmailAvailable(@Nullable AccessToken accessToken,
                                              String email, String subdomain) {
    return preusersApi.isEmailAvailable(getAuthorization(accessToken), email, subdomain);
  }

  /**
   * This is the only call here that sends no authorization header.
   */
  public Flowable<String> confirmPreuser(String confirmationToken) {
    return preusersApi.confirmPreuser(confirmationToken);
  }

  public Completable resendEmail(@Nullable AccessToken accessToken,
                                 String preuserId, String confirmation) {
    return preusersApi.resendEmail(getAuthorization(accessToken), preuserId, confirmation);
  }

  /**
   * A non-null token always takes precedence; the root client token is read only when accessToken
   * is null.
   */
  private String getAuthorization(AccessToken accessToken) {
    if (accessToken != null) {
      return NetworkUtils.getBearerAuthString(accessToken);
    }
    return NetworkUtils.getBearerAuthString(tokenService.getRootClientAccessToken());
  }
}
