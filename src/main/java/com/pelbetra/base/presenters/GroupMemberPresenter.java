/*
 * Lists and searches a group's members page by page and toggles following of a member, pushing
 * results to the view on the main thread. onViewAttached resets the paging state and starts
 * loading the group through the inherited loadGroup. search checks canLoadMore before fetching,
 * and setMaxId records each page's last member id and whether another page may follow. Errors from
 * both requests go to the inherited errorConsumer.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupMemberContract;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class GroupMemberPresenter extends BaseGroupPresenter<GroupMemberContract.View> implements GroupMemberContract.Presenter {

    private FollowsService    followsService;
    private GroupUsersService groupUsersService;
    /**
     * Id of the last member in the latest page, or null after a fresh search or once a page comes
     * back empty.
     */
    private String            maxId;
    /**
     * Becomes false once a page returns empty or null. That blocks further loadMore searches until
     * a fresh search resets it.
     */
    private boolean           canLoadMore;

    @Inject
    public GroupMemberPresenter(@NonNull CommunitiesService communitiesService, @NonNull UsersService usersService,
                                @NonNull GroupsService groupsService, @NonNull GroupUsersService groupUsersService,
                                @NonNull FollowsService followsService)
    {
        super(communitiesService, usersService, groupsService);
        this.groupUsersService = groupUsersService;
        this.followsService = followsService;
    }

    @Override
    public void onViewAttached(GroupMemberContract.View view1, String id) {
        super.onViewAttached(view1);

        maxId = "";
        canLoadMore = true;
        loadGroup(id, view1);
    }

    @Override
    public void search(String query, boolean loadMore, boolean includeFull, String lastId) {

        // Must run before canLoadMore(): a fresh search (loadMore false) re-enables fetching even
        // after an empty page has ended paging.
        handlePaging(loadMore);
        if(canLoadMore()) {
            addDisposable(
                    groupUsersService.listMembersForGroup(this.groupId, query, includeFull, lastId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> {
                                setMaxId(list);
                                view.drawSearch(list, loadMore);
                            }, errorConsumer)
            );
        }
    }

    @Override
    public void follow(User u) {
        final boolean following = u.isFollowing();
        // Chooses unfollow when the user is currently followed and follow otherwise, then
        // refetches that user by id so the view redraws with the server's new state. Example:
        // isFollowing true runs unfollow, then user(u.id).
        addDisposable(
                (following ? followsService.unfollow(u) : followsService.follow(u))
                .andThen(usersService.user(u.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> view.drawUserChange(user), errorConsumer)
        );
    }

    // A fresh search (not loading more) resets paging
    protected void handlePaging(boolean loadMore) {
        if(!loadMore) {
            canLoadMore = true;
            maxId = null;
        }
    }

    protected boolean canLoadMore() {
        return canLoadMore;
    }

    protected void setMaxId(List<GroupUser> list) {
        // Example: a page of 20 members sets canLoadMore true and maxId to the 20th member's id.
        // An empty or null list sets canLoadMore false and maxId null.
        canLoadMore = list != null && !list.isEmpty();
        if(canLoadMore) maxId = list.get(list.size()-1).id;
        else maxId = null;
    }

}
