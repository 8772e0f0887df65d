/*
 * Wraps three search endpoints in overloads that fill any omitted paging argument with null. Each
 * shorter overload calls the next longer one, and only the longest reaches the API. User searches
 * also take a type filter, whose string form is sent as a request parameter.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.UsersApi;

import io.reactivex.Observable;

import java.util.List;

public class SearchService {
  private final UsersApi usersApi;
  private final HashtagsApi hashtagsApi;
  private final GroupsApi groupsApi;

  public SearchService(
          @NonNull UsersApi usersApi,
          @NonNull HashtagsApi hashtagsApi,
          @NonNull GroupsApi groupsApi) {
    this.usersApi = usersApi;
    this.hashtagsApi = hashtagsApi;
    this.groupsApi = groupsApi;
  }

  /**
   * Filter for user searches; each constant carries the exact string sent to the users API, and
   * NONE sends an empty string.
   */
  public enum UserSearchType {
    NONE(""), ALL("all"), MEMBERS("member"),
    VERIFIED("verified"), FOLLOWER("follower"), MENTION("mention");

    private final String str;

    UserSearchType(String str) {
      this.str = str;
    }

    /**
     * Returns the stored string rather than the constant name, because userSearch passes
     * toString() straight to the API, so MEMBERS yields "member".
     */
    @Override
    public String toString() {
      return this.str;
    }
  }

  public Observable<List<Hashtag>> tagSearch(String query) {
    return tagSearch(query, null);
  }

  public Observable<List<Hashtag>> tagSearch(String query, String currentPage) {
    return tagSearch(query, currentPage, null);
  }

  /**
   * The API takes limit before page, so the two arguments are swapped here.
   */
  public Observable<List<Hashtag>> tagSearch(String query, String currentPage, String limit) {
    return hashtagsApi.tagSearch(query, limit, currentPage);
  }

  public Observable<List<User>> userSearch(String query, UserSearchType userSearchType) {
    return userSearch(query, userSearchType, null);
  }

  public Observable<List<User>> userSearch(String query, UserSearchType userSearchType, String currentPage) {
    return userSearch(query, userSearchType, currentPage, null);
  }

  /**
   * userSearchType must be non-null, since toString() is called on it before the request is built.
   */
  public Observable<List<User>> userSearch(String query, UserSearchType userSearchType, String currentPage, String limit) {
    return usersApi.userSearch(query, userSearchType.toString(), limit, currentPage);
  }

  public Observable<List<Group>> groupSearch(String query) {
    return groupSearch(query, null);
  }

  public Observable<List<Group>> groupSearch(String query, String currentPage) {
    return groupSearch(query, currentPage, null);
  }

  /**
   * The groups API pages back by max_id and takes no limit.
   */
  public Observable<List<Group>> groupSearch(String query, String currentPage, String limit) {
    return groupsApi.groupSearch(query, currentPage, null);
  }

}
