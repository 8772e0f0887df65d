/*
 * Loads the discover screen's posts, users and hashtags for one section, and follows or unfollows
 * users, reporting each result to the attached DiscoverContract.View on the Android main thread.
 * getContent picks one source per kind through getPosts, getUsers and getHashtags, then zips the
 * three lists. It drops any page that checkIds judges a repeat, and writes each list's last id
 * back into the caller's map for the next request. That ids map is the paging cursor shared across
 * calls, and it is handed back inside DiscoverData. The view method references are evaluated when
 * each method runs, so a view must be attached first, or a NullPointerException follows.
 */
package com.pelbetra.base.presenters;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.contracts.DiscoverContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.View> implements DiscoverContract.Presenter {


    //region Fields

    private FollowsService followsService;
    private HashtagsService hashtagsService;
    private PostsService postsServices;
    private UsersService usersService;
    private CommunitiesService communitiesService;

    //endregion


    //region Public Methods

    @Inject
    public DiscoverPresenter(@NonNull FollowsService followsService, @NonNull HashtagsService hashtagsService, @NonNull PostsService postsServices, @NonNull UsersService usersService, @NonNull CommunitiesService communitiesService, @NonNull AnalyticsService analyticsService) {
        this.followsService = followsService;
        this.hashtagsService = hashtagsService;
        this.postsServices = postsServices;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    //endregion


    //region Overrides

    @SuppressLint("CheckResult")
    @Override
    public void followUser(final User user) {

        // Picks unfollow when the user is already followed and follow otherwise. The view then
        // receives the user as usersService.user returns it, rather than a locally flipped flag.
        final Completable updateFollowsObservable;
        if (user.isFollowing()) {
            updateFollowsObservable = followsService.unfollow(user);
        } else {
            updateFollowsObservable = followsService.follow(user);
        }

        // andThen starts the user lookup only after the follow change completes. An error from
        // either step goes to view.onError.
        updateFollowsObservable.andThen(usersService.user(user.id))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(view::updateUser, view::onError);
    }

    @Override
    public void getContent(final DiscoverFragmentAdapter.Section section, final Map<String, String> ids, final boolean append) {

        // The map is read with the keys post, user and tag. A missing key yields null, which is
        // passed on as lastId.
        final Observable<List<Post>> posts = getPosts(section, ids.get("post"));
        final Observable<List<User>> users = getUsers(section, ids.get("user"));
        final Observable<List<Hashtag>> hashtags = getHashtags(section, ids.get("tag"));

        // zip waits for one list from each of the three sources and combines them. An error from
        // any source reaches view.displayError, and no DiscoverData is built. When checkIds
        // rejects the page, the view gets three empty lists and the ids unchanged, so the next
        // request repeats the same cursor.
        addDisposable(Observable.zip(posts, users, hashtags, (posts1, users1, hashtags1) -> {

            // Make sure we're not returning duplicate data.
            if (checkIds(posts1, users1, hashtags1, ids)) {

                // Get the next set of ids for the next request.
                if (posts1.size() > 0) ids.put("post", ListUtils.last(posts1).id);
                if (users1.size() > 0) ids.put("user", ListUtils.last(users1).id);
                if (hashtags1.size() > 0) ids.put("tag", ListUtils.last(hashtags1).id);

                // The ids map the caller passed in is changed in place and also returned, so the
                // caller's cursor advances even if it ignores DiscoverData.ids. Example: with ids
                // {post: p3, user: u2, tag: t1} and lists ending p7, u5 and t4, checkIds passes
                // and ids become {post: p7, user: u5, tag: t4}.
                return new DiscoverData(posts1, users1, hashtags1, ids);
            } else
                return new DiscoverData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), ids);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> view.displayData(data, append), view::displayError));
    }

    /**
     * Each listed section maps to one PostsService query that starts after lastId. An enum
     * constant missing from this switch throws IllegalArgumentException as soon as getContent
     * builds its sources.
     */
    private Observable<List<Post>> getPosts(DiscoverFragmentAdapter.Section section, String lastId) {

        switch (section) {
            case VERIFIED:
                return postsServices.getVerifiedPosts(lastId, null);
            case FEATURED:
                return postsServices.getFeaturedPosts(lastId, null);
            case TRENDING:
                return postsServices.getTrendingPosts(lastId, null);
            case NEW:
                return postsServices.getNewPosts(lastId, null);
            case ALL_TIME:
                return postsServices.getAllTimePosts(lastId, null);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Only VERIFIED, TRENDING and ALL_TIME query users. FEATURED and NEW emit a single empty list,
     * so zip still receives one value from this source and can combine the other two.
     */
    private Observable<List<User>> getUsers(DiscoverFragmentAdapter.Section section, String lastId) {

        switch (section) {

            case VERIFIED:
                return usersService.getVerifiedUsers(lastId, null, 5);
            case FEATURED:
                return Observable.just(new ArrayList<>());
            case TRENDING:
                return usersService.getTrendingUsers(lastId, null, 5);
            case NEW:
                return Observable.just(new ArrayList<>());
            case ALL_TIME:
                return usersService.getAllTimeUsers(lastId, null, 5);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Hashtags are queried only for TRENDING, NEW and ALL_TIME. VERIFIED and FEATURED emit one
     * empty list, for the same zip reason as in getUsers.
     */
    private Observable<List<Hashtag>> getHashtags(DiscoverFragmentAdapter.Section section, String lastId) {

        switch (section) {

            case VERIFIED:
                return Observable.just(new ArrayList<>());
            case FEATURED:
                return Observable.just(new ArrayList<>());
            case TRENDING:
                return hashtagsService.getTrendingTags(lastId, null, 5);
            case NEW:
                return hashtagsService.getNewTags(lastId, null, 5);
            case ALL_TIME:
                return hashtagsService.getAllTimeTags(lastId, null, 5);
            default:
                throw new IllegalArgumentException();
        }
    }

    // If any list ends on the id we already have, we're guessing the response holds nothing new,
    // so it is treated as a repeat.
    boolean checkIds(List<Post> posts, List<User> users, List<Hashtag> tags, Map<String, String> ids) {
        // The page counts as new unless the last post, user or tag id equals the stored id under
        // its key. When the map holds none of the three keys, every comparison is against null and
        // fails, so the result is true. Example: with ids {post: p7}, posts ending p7 give false.
        boolean isNew = ListUtils.last(posts) == null || !ListUtils.last(posts).id.equals(ids.get("post"));
        if (ListUtils.last(users) != null && ListUtils.last(users).id.equals(ids.get("user")))
            isNew = false;
        if (ListUtils.last(tags) != null && ListUtils.last(tags).id.equals(ids.get("tag")))
            isNew = false;
        return isNew;
    }

    @Override
    public User getCachedUser() {
        // This is a direct pass-through to UsersService, and this presenter keeps no copy of the
        // user.
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    //endregion


    //region Inner Classes

    public static class DiscoverData {

        /**
         * The lists and the map are stored by reference, not copied. Because ids is the same map
         * getContent updates, a later getContent call changes what an earlier DiscoverData holds.
         */
        public DiscoverData(List<Post> posts, List<User> users, List<Hashtag> tags, Map<String, String> ids) {
            this.posts = posts;
            this.users = users;
            this.tags = tags;
            this.ids = ids;
        }

        public final List<Post> posts;
        public final List<User> users;
        public final List<Hashtag> tags;
        public final Map<String, String> ids;


    }

    //endregion
}
