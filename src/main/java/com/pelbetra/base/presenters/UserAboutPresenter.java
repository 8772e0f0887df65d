/*
 * Drives a user's profile "about" screen. On attach it loads the user by id, stores it in the user
 * field, loads that user's groups and the community's custom fields, and hands the user to the
 * view. Three shared model streams keep the screen current. Changes to the same user are pushed to
 * the view, while approved join requests and group-membership events for that user reload the
 * group list. Every result is observed on the Android main thread, and every subscription is
 * registered with addDisposable.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserAboutContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserAboutPresenter extends BasePresenter<UserAboutContract.View> implements
    UserAboutContract.Presenter {

    private final CommunitiesService communitiesService;
    private final UsersService userService;
    private final GroupsService groupsService;
    /**
     * Set by the first user load. The stream filters and loadGroups read it, and loadGroups needs
     * it to be non-null.
     */
    private User user;

    @Inject
    public UserAboutPresenter(
        @NonNull CommunitiesService communitiesService,
        @NonNull UsersService userService,
        @NonNull GroupsService groupsService,
        @NonNull AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.userService = userService;
        this.groupsService = groupsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(UserAboutContract.View view, String userId) {
        super.onViewAttached(view);

        addDisposable(userService.user(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(user1 -> {
                // The user must be stored before loadGroups runs, because loadGroups reads the id
                // from this field rather than from user1.
                this.user = user1;
                loadGroups();
                loadFields(user1);
                view.onUserLoaded(user1);
            }, view::onError));

        addDisposable(User.stream
            .filter(t -> t.equals(user))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::onUserLoaded, view::onError));

        addDisposable(GroupJoinRequest.stream
            .filter(groupJoinRequest -> {
                // Only approved requests for this user trigger a group reload; requests in any
                // other state are ignored.
                return groupJoinRequest.getState() == GroupJoinRequest.State.APPROVED && groupJoinRequest.getUserId().equals(user.id);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(u -> loadGroups(), view::onError));

        addDisposable(GroupUser.stream
            .filter(t -> t.getUser() != null && t.getUser().equals(user))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(u -> loadGroups(), view::onError));
    }

    @Override
    public Community getCurrentCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    private void loadGroups() {
        addDisposable(groupsService.listGroupsForUser(user.getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(groupUsers -> view.onGroupsLoaded(groupUsers, getCurrentCommunity().getHasGroup()), view::onError));
    }

    private void loadFields(User user) {
        // Flowable.just evaluates the blocking community lookup immediately, on whichever thread
        // calls loadFields, not at subscription time.
        addDisposable(Flowable.just(communitiesService.getCurrentCommunityBlocking())
            .observeOn(AndroidSchedulers.mainThread())
            .map(Community::getCustomFields)
            .map(customFields -> {
                // The signed-in user viewing their own profile gets every custom field. Anyone
                // else gets only PROFILE-visibility fields: fields [A PROFILE, B other] give [A].
                if (user.equals(userService.getCurrentUserBlocking())) {
                    return customFields; // no need for filtering
                }

                List<CustomField> publicFields = new ArrayList<>();
                for (CustomField data : customFields) {
                    if (data.getVisibilityEnum() == CustomField.Visibility.PROFILE) {
                        publicFields.add(data);
                    }
                }

                return publicFields;
            })
            .subscribe(
                customFields -> view.onCustomFieldsLoaded(customFields, user.getCustomFields()),
                view::onError));
    }
}
