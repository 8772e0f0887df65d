/*
 * Loads the signed-in user's profile, group memberships and the community's custom field
 * definitions for an edit-profile view, then writes changes back through the user, group-user and
 * community services. onViewAttached must run first: it stores the loaded user in the user field,
 * and updateUser diffs the submitted values against it so that only changed fields are sent.
 * Saves, picture uploads and visibility toggles each deliver results on the main thread and send
 * failures to onError, which turns an HTTP 412 into a custom-fields-changed signal instead of a
 * plain error.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.EditProfileContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.SettingToggleView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Triple;

import retrofit2.HttpException;

public class EditProfilePresenter extends BasePresenter<EditProfileContract.View>
        implements EditProfileContract.Presenter {
    private final CommunitiesService communitiesService;
    private final UsersService usersService;
    private final GroupsService groupsService;
    private final GroupUsersService groupUsersService;
    /**
     * Set only in onViewAttached's success handler; a save does not refresh it here.
     */
    protected User user;

    @Inject
    public EditProfilePresenter(@NonNull CommunitiesService communitiesService, @NonNull UsersService usersService,
                                @NonNull GroupsService groupsService, @NonNull GroupUsersService groupUsersService,
                                @NonNull AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.groupsService = groupsService;
        this.groupUsersService = groupUsersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(EditProfileContract.View view) {
        super.onViewAttached(view);
        // Blocking read on the caller's thread; the user's id is needed up front to ask for their
        // groups.
        User user = usersService.getCurrentUserBlocking();
        // The Flowable.just sources emit once, so the zip emits at most one triple and the view
        // callbacks below fire once, with onLoadComplete last.
        addDisposable(Flowable.zip(Flowable.just(user), getGroups(user), getCustomFields(), Triple::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userGroupsAndCustomFields -> {
                    User u = userGroupsAndCustomFields.getFirst();
                    List<Map<String, String>> groups= userGroupsAndCustomFields.getSecond();
                    List<CustomField> customFields = userGroupsAndCustomFields.getThird();

                    this.user = u;
                    this.view.onUserLoaded(u);
                    // The second argument tells the view whether the current community has groups,
                    // read with a blocking call.
                    this.view.onGroupsLoaded(groups, getCurrentCommunity().getHasGroup());
                    this.view.onCustomFieldsLoaded(customFields, u.getCustomFields());
                    this.view.onLoadComplete();
                }, this::onError));
    }

    @Override
    public void updateUser(@NonNull String name, @NonNull String biography, List<Pair<String, Object>> customFields) {
        Map<String, Object> updatedFields = new HashMap<>();
        Map<String, Object> analyticsProperties = new HashMap<>();
        List<Object> analyticsFields = new ArrayList<>();

        // Only changed values go into updatedFields; analyticsFields collects plain names for
        // built-in fields and id-to-name maps for custom ones.
        if (!name.equals(this.user.getName())) {
            updatedFields.put("name", name);
            analyticsFields.add("name");
        }
        if (!biography.equals(user.getBiography())) {
            updatedFields.put("biography", biography);
            analyticsFields.add("biography");
        }
        if (ListUtils.notEmpty(customFields)) {
            Map<String, String> customFieldsMap = user.getCustomFields();
            for (Pair<String, Object> customField : customFields) {
                String key = customField.first;
                // Each pair's first item is a store key: the stored value under it is compared
                // with the submitted one through CustomField.equalValues, and a differing value is
                // sent under that same key. Example: name changed, biography equal, custom key k
                // changed gives updatedFields {name, k} and analyticsFields ["name", {k's field
                // id: its name}].
                if (!CustomField.equalValues(customFieldsMap.get(key), customField.second)) {
                    updatedFields.put(key, customField.second);
                    analyticsFields.add(getFieldAnalyticsProperties(key));
                }
            }
        }
        // With nothing changed, no request is made and the view is told the save is done at once.
        if (updatedFields.isEmpty()) {
            this.view.onSaveComplete();
            return;
        }

        analyticsProperties.put("field", analyticsFields);
        // The community's custom fields version goes with the update so the server can answer 412
        // when it is out of date; onError handles that case.
        String customFieldsVersion = getCurrentCommunity().getCustomFieldsVersion();
        addDisposable(usersService.updateUser(updatedFields, customFieldsVersion)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(u -> analyticsService.logEvent("profile_edited", analyticsProperties).subscribe())
                .doOnNext(u -> view.onSaveComplete())
                .subscribe(User.stream, this::onError));
    }

    @Override
    public void updateProfilePicture(File image) {
        Map<String, Object> analyticsProperties = new HashMap<>();
        analyticsProperties.put("field", "icon");
        // Logging sits before observeOn, so it runs on whatever thread the upload emits on; only
        // the view callback is moved to the main thread.
        addDisposable(usersService.updateUserIcon(image)
            .doOnNext(u -> analyticsService.logEvent("profile_edited", analyticsProperties).subscribe())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::onProfilePictureUpdated, this::onError));
    }

    @Override
    public void updateCoverPicture(File image) {
        Map<String, Object> analyticsProperties = new HashMap<>();
        analyticsProperties.put("field", "cover_image");
        addDisposable(usersService.updateUserCoverImage(image)
            .doOnNext(u -> analyticsService.logEvent("profile_edited", analyticsProperties).subscribe())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::onCoverPictureUpdated, this::onError));
    }

    @Override
    public void updateGroupUserVisibility(String groupUserId, Boolean visibility, SettingToggleView toggleView) {
        // Sends a GroupUser with only its visibility set; on success the toggle shows the
        // requested state, on failure it is set back to the opposite and the error goes to
        // onError.
        GroupUser groupUser = new GroupUser();
        groupUser.setVisible(visibility);
        addDisposable(groupUsersService.updateGroupUser(groupUserId, new GroupUser.Request(groupUser))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(r -> toggleView.setState(visibility), e -> {
                toggleView.setState(!visibility);
                onError(e);
            }));
    }

    @Override
    public Community getCurrentCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public void reloadCommunity() {
        // The cached community is cleared before fetching; the view is only notified and is not
        // handed the fetched community.
        communitiesService.clearCachedCommunity();
        addDisposable(communitiesService
                .fetchCommunity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c -> view.onCommunityReloaded(), this::onError));
    }

    private void onError(Throwable e) {
        // 412 means the custom fields version sent with the update is outdated
        if (e instanceof HttpException && ((HttpException) e).code() == 412) {
            logEvent("profile_cf_outdated");
            view.onCustomFieldsChanged();
        } else {
            view.onError(e);
        }
    }

    private Flowable<List<Map<String, String>>> getGroups(User user) {
        Flowable<List<Group>> groups = groupsService.listMyGroups(user.getId());
        Flowable<List<GroupUser>> groupUsers = groupUsersService.listGroupUsersForUser();
        // Builds one map per group user, in the group users' order, with string values only;
        // "show" is always set, while "id", "name" and "restricted" are added only when a group
        // with the matching id is in gs, so an unmatched entry carries just "show". Example: a
        // visible membership in restricted group g1 gives {show: "true", id: g1, name: its name,
        // restricted: "true"}.
        return Flowable.zip(groups, groupUsers, (gs, gus) -> {
            List<Map<String, String>> reducedGroups = new ArrayList<>();
            for (GroupUser gu : gus) {
                Map<String, String> p = new HashMap<>();
                p.put("show", String.valueOf(gu.isVisible()));

                for (Group g : gs) {
                    if (gu.getGroupId().equals(g.getId())) {
                        p.put("id", g.getId());
                        p.put("name", g.getName());
                        p.put("restricted", String.valueOf(g.getGroupType() == Group.Type.RESTRICTED));
                    }
                }

                reducedGroups.add(p);
            }
            return reducedGroups;
        });
    }

    private Flowable<List<CustomField>> getCustomFields() {
        // getCurrentCommunity runs while the stream is built, not on subscribe, because
        // Flowable.just takes an already computed value.
        return Flowable.just(getCurrentCommunity()).map(Community::getCustomFields);
    }

    private Map<String, String> getFieldAnalyticsProperties(String key) {
        Map<String, String> field = new HashMap<>();
        // Returns a one-entry map of id to name for the first custom field whose store key equals
        // key, or an empty map when none matches.
        List<CustomField> customFields = getCurrentCommunity().getCustomFields();

        for (CustomField customField : customFields) {
            if (customField.getStoreKey().equals(key)){
                field.put(customField.getId(), customField.getName());
                break;
            }
        }

        return field;
    }
}
