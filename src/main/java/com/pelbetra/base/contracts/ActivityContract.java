/*
 * Declares an activity-list screen as two matched interfaces. View receives pages of ActivityGroup
 * items, load failures, and per-group update results. Presenter, typed on that View through
 * LanteniaPresenter, loads, marks read, deletes and acts on those groups. Each View update
 * callback has a Presenter operation beside it that takes the same ActivityGroup or list.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface ActivityContract {

    interface View extends BaseView {
        /**
         * The list and hasMore come together, so a view can tell from this one call whether to
         * offer further loading.
         */
        void onActivityLoaded(List<ActivityGroup> activityGroups, boolean hasMore);

        void onActivityFailed(@NonNull Throwable error);

        void onUpdatedActivity(@NonNull List<ActivityGroup> activityGroups, boolean read);

        void onUpdatedActivityPost(@NonNull ActivityGroup activityGroup, boolean post);

        void onUpdatedActivityProfile(@NonNull ActivityGroup activityGroup);

        void onUpdatedActivityReply(@NonNull ActivityGroup activityGroup, boolean reply);

        void onUpdatedActivityComment(@NonNull ActivityGroup activityGroup, boolean comment);
    }

    interface Presenter extends LanteniaPresenter<ActivityContract.View> {

        /**
         * reset is the only paging control in this signature; it is the Presenter-side counterpart
         * of the hasMore flag above.
         */
        void getActivity(String communityId, String type, boolean reset);

        void performLoadProfile(ActivityGroup activityGroup);

        void performLoadPost(ActivityGroup activityGroup, boolean like);

        void performLoadReply(ActivityGroup activityGroup, boolean like);

        void performLoadComment(ActivityGroup activityGroup, boolean like);

        /**
         * group is passed with the whole list, so one call covers several items.
         */
        void readActivities(List<ActivityGroup> activityGroups, boolean group);

        void deleteActivities(List<ActivityGroup> activityGroups);

        void performFollow(String userId, User user);

        void performLike(String id, Post post);

        Community getCachedCommunity();
    }

}
