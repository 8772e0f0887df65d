/*
 * Switches the signed-in user or community and removes a user's stored credentials. The
 * setCommunitySlug, setCommunityId and setUserId overloads all funnel into one setUserId. That
 * method updates the current community, clears the terms-of-service and custom-field modal caches,
 * and announces changes on PotatoApplication.stream. Navigation resets are posted to that stream
 * rather than started directly. removeUser deletes the tokens and the user record, then falls back
 * to the next stored user, or to the root community and the welcome reset.
 */
package com.pelbetra.base.services;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.modals.TermsOfServiceModal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;

import java.util.List;

public class AccountsService {
    private final TokenService tokenService;
    private final PushTokensService pushTokensService;
    private final CommunitiesService communitiesService;
    private final UsersService usersService;

    public AccountsService(@NonNull TokenService tokenService, @NonNull PushTokensService pushTokensService, @NonNull CommunitiesService communitiesService, @NonNull UsersService usersService) {
        this.tokenService = tokenService;
        this.pushTokensService = pushTokensService;
        this.communitiesService = communitiesService;
        this.usersService = usersService;
    }

    /**
     * Defaults to no deep link and to starting a new root.
     */
    public boolean setUserId(@Nullable String userId) {
        return setUserId(userId, null, true);
    }

    public boolean setUserId(@Nullable String userId, boolean startNewRoot) {
        return setUserId(userId, null, startNewRoot);
    }

    public boolean setUserId(@Nullable String userId, @Nullable Intent deepLinkIntent, boolean startNewRoot) {
        // An empty id means signed out. The root community becomes current, the welcome reset is
        // posted only if requested, and the method returns false.
        if (TextUtils.isEmpty(userId)) {
            Community rootCommunity = communitiesService.getRootCommunity();
            communitiesService.setCurrentCommunityId(rootCommunity.getId());
            if (startNewRoot) {
                launchWelcome();
            }
            return false;
        } else {
            // setCurrentUserId reports whether the user changed. When it returns false nothing
            // else happens, so reselecting the current user neither clears caches nor navigates.
            boolean switched = usersService.setCurrentUserId(userId);
            if (switched) {
                // This is a blocking fetch. The user's community is made current before
                // CHANGED_USER is posted.
                User currentUser = usersService.getCurrentUserBlocking(true);
                communitiesService.setCurrentCommunityId(currentUser.getCommunityId());
                TermsOfServiceModal.cache.clear();
                CustomFieldsModal.cache.clear();
                PotatoApplication.stream.onNext(new ApplicationEvent<>(ApplicationEvent.Key.CHANGED_USER));
                if (startNewRoot) {
                    launchMain(deepLinkIntent);
                }
            }
            return switched;
        }
    }

    public boolean setCommunityId(@Nullable String communityId) {
        return setCommunityId(communityId, null);
    }

    public boolean setCommunityId(@Nullable String communityId, @Nullable Intent deepLinkIntent) {
        Community currentCommunity = communitiesService.getCurrentCommunityBlocking();
        User user = usersService.getMyUserForCommunity(communityId);
        // Switches only when the caller has a user in that community and that community is not
        // already current. For example, passing the current community's id returns false.
        if (user != null && !currentCommunity.getId().equals(communityId)) {
            return setUserId(user.getId(), deepLinkIntent, true);
        }
        return false;
    }

    public boolean setCommunitySlug(@Nullable String communitySlug) {
        return setCommunitySlug(communitySlug, null);
    }

    public boolean setCommunitySlug(@Nullable String communitySlug, @Nullable Intent deepLinkIntent) {
        // An unknown slug returns false without switching.
        Community community = communitiesService.findBySlug(communitySlug);
        if (community != null) {
            return setCommunityId(community.getId(), deepLinkIntent);
        }
        return false;
    }

    public void removeCurrentUser() {
        if (usersService.getCachedUser() != null) {
            removeUser(usersService.getCachedUser().getId());
        }
    }

    public void removeUser(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            // The push token and access token are removed before the user record. getMyUsers is
            // then read blocking, and the first remaining user becomes current.
            pushTokensService.deleteCurrentPushToken();
            tokenService.removeUserAccessToken(userId);
            usersService.removeMyUser(userId);

            List<User> myUsers = usersService.getMyUsers().blockingFirst();
            if (ListUtils.notEmpty(myUsers)) {
                setUserId(myUsers.get(0).getId());
            } else {
                setUserId(null, null, true);
            }
        }
    }

    private void launchMain(Intent deepLinkIntent) {
        ApplicationEvent<Intent> event = new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_MAIN, deepLinkIntent);
        PotatoApplication.stream.onNext(event);
    }

    private void launchWelcome() {
        ApplicationEvent<Object> event = new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_WELCOME, null);
        PotatoApplication.stream.onNext(event);
    }
}
