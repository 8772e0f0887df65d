/*
 * Backs a group settings screen: it loads the group and the user's own membership in it, leaves
 * the group, and edits membership settings such as bio, home follow, subscription and profile
 * visibility. groupUser is a local draft that updateBio and setProfileVisible change,
 * loadGroupUser seeds with the loaded visibility, and saveUser sends. Each of the three toggle
 * methods calls one service, then reports the checked value on success or its inverse on error so
 * the view can revert the toggle. All results arrive on the main thread.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupSettingsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.views.SettingToggleView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class GroupSettingsPresenter extends BasePresenter<GroupSettingsContract.View> implements GroupSettingsContract.Presenter {

    /**
     * followId comes from the loaded group or from a newly created follow, and is passed to the
     * service when unfollowing.
     */
    private String                  groupId,
                                    followId;
    /**
     * Draft of the membership fields to save; it starts as a new GroupUser and saveUser sends it
     * as a whole.
     */
    private GroupUser               groupUser;
    /**
     * Kept separately so a repeated loadGroupUser can dispose of the previous request before
     * starting a new one.
     */
    private Disposable              groupUserDisposable;

    private CommunitiesService      communitiesService;
    private GroupsService           groupsService;
    private GroupUsersService       groupUsersService;

    @Inject
    public GroupSettingsPresenter(@NonNull CommunitiesService communitiesService, @NonNull GroupsService groupsService,
                                  @NonNull GroupUsersService groupUsersService, @NonNull AnalyticsService analyticsService)
    {
        this.communitiesService = communitiesService;
        this.groupsService = groupsService;
        this.groupUsersService = groupUsersService;
        this.analyticsService = analyticsService;

        groupUser = new GroupUser();
    }

    @Override
    public void onViewAttached(GroupSettingsContract.View view1, String id) {
        super.onViewAttached(view1);

        groupId = id;
    }

    @Override
    public void loadGroup() {
        addDisposable(
                groupsService.getGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(g -> {
                    groupId = g.id;
                    // When the group has no follow, followId keeps its earlier value, so a reload
                    // never clears it.
                    if(g.hasFollow()) followId = g.getFollowId();
                    view.onGroupLoaded(g);
                }, view::onError)
        );
    }

    @Override
    public void loadGroupUser() {
        // Cancels any earlier membership request, so only the latest one can reach the view.
        RxUtils.dispose(groupUserDisposable);

        // take(1) completes after the first membership value, so later emissions neither re-seed
        // the draft nor call the view again.
        groupUserDisposable = groupUsersService.getMyGroupUser(groupId)
                .take(1)
                // saveUser sends the visibility too, so it starts as the one loaded and shown.
                .doOnNext(loaded -> groupUser.setVisible(loaded.isVisible()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupUserLoaded, view::onError);

        // Also registered with the base presenter so it is disposed along with the others;
        // groupUserDisposable exists only for the early cancel above.
        addDisposable(groupUserDisposable);
    }

    @Override
    public void leaveGroup() {
        addDisposable(
                groupsService.leaveGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> view.onGroupLeave(), view::onError)
        );
    }

    //  Settings
    @Override
    public void updateBio(String bio) {
        // Changes only the draft; nothing is sent until saveUser runs.
        groupUser.setBio(bio);
    }

    @Override
    public void saveUser() {
        // Sends the draft as it stands, so a call made before loadGroupUser delivers its value
        // sends a draft without the loaded visibility.
        addDisposable(
                groupUsersService.updateGroupUser(groupId, new GroupUser.Request(groupUser))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> view.onUserSaved(), view::onError)
        );
    }

    @Override
    public void setAddToHome(boolean checked, SettingToggleView settingToggleView) {
        Observable<GroupFollow> followApi;
        if(checked) {
            // Stores the new follow's id as it arrives, so a later uncheck can pass it to
            // unfollowGroup.
            followApi = groupsService.followGroup(groupId).doOnNext(f -> followId = f.id);
        } else {
            // followId may still be null here if the loaded group had no follow
            followApi = groupsService.unfollowGroup(groupId, followId);
        }
        
        // On error the view receives !checked. For example, a failed check reports false, so the
        // toggle can be set back.
        addDisposable(
                followApi
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        inflow -> view.onToggleSuccess(checked, settingToggleView),
                        e -> view.onToggleError(!checked, settingToggleView, e)
                )
        );
    }

    @Override
    public void setSubscribe(boolean checked, SettingToggleView settingToggleView) {
        // checked true subscribes and false unsubscribes. Both calls return a Completable, so the
        // success callback carries no value.
        Completable api = checked ? groupsService.subscribeToGroup(groupId) : groupsService.unsubscribeFromGroup(groupId);
        addDisposable(
                api.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> view.onToggleSuccess(checked, settingToggleView),
                                e -> view.onToggleError(!checked, settingToggleView, e)
                        )
        );
    }

    @Override
    public void setProfileVisible(boolean checked, SettingToggleView settingToggleView) {
        // Also updates the draft, so a later saveUser sends this visibility rather than the
        // earlier one.
        groupUser.setVisible(checked);

        // Sends a request built from a fresh GroupUser with only visibility set here, so this
        // toggle does not also save the pending bio draft.
        GroupUser visible = new GroupUser();
        visible.setVisible(checked);
        addDisposable(
                groupUsersService.updateGroupUser(groupId, new GroupUser.Request(visible))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            user -> view.onToggleSuccess(checked, settingToggleView),
                            e -> view.onToggleError(!checked, settingToggleView, e)
                    )
        );
    }

    @Override
    public Community getCommunity() {
        // Returns the community synchronously from the community service instead of through a
        // subscription.
        return communitiesService.getCurrentCommunityBlocking();
    }

}
