/*
 * Chooses the texts and the entry rule for the screen shown when a join or invite flow ends. The
 * caller first sets the flow type and the preapproved flag, which this presenter keeps as state.
 * Each text getter switches on the flow type. For the closed join and invite flows it then
 * branches on the flag, and finally on whether the device holds more than one user, to pick
 * exactly one string resource. An unrecognised flow type yields an empty string and denies entry.
 * The root community from CommunitiesService supplies the name or translation formatted into some
 * of the info strings.
 */
package com.pelbetra.base.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.FlowCompletedContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;

import javax.inject.Inject;

public class FlowCompletedPresenter extends BasePresenter<FlowCompletedContract.View> implements FlowCompletedContract.Presenter {

  private final CommunitiesService communitiesService;
  private final UsersService usersService;

  /**
   * Starts as "" so that getters called before setFlowType fall through to their empty defaults
   * and canEnter returns false.
   */
  private String flowType = "";
  /**
   * Defaults to false, so the closed join and invite flows use their non-preapproved texts until
   * setPreapproved(true) is called.
   */
  private boolean preapproved;

  @Inject
  public FlowCompletedPresenter(@NonNull CommunitiesService communitiesService,
                                @NonNull UsersService usersService) {
    this.communitiesService = communitiesService;
    this.usersService = usersService;
  }

  /**
   * Adds no behaviour of its own; flow state comes only from the two setters.
   */
  @Override
  public void onViewAttached(FlowCompletedContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public void setFlowType(String flowType) {
    // An input that TextUtils reports as empty is stored as "". Any other string is stored as
    // given, and a value outside the three switch cases reaches the default returns in every
    // getter.
    this.flowType = TextUtils.isEmpty(flowType) ? "" : flowType;
  }

  @Override
  public void setPreapproved(boolean preapproved) {
    this.preapproved = preapproved;
  }

  // Presenter Interface

  @Override
  public String getNavTitle(Context context) {
    // Example: with flowType "join_closed", preapproved true and two users on the device, this
    // returns fragment_flow_completed_closed_add_preapproved_nav. With only one user it returns
    // the closed_new_preapproved variant.
    switch (flowType) {
      case "join_open": {
        // isAddingUser is evaluated inside every branch, so each getter call blocks on the users
        // stream once.
        return isAddingUser()
          ? context.getString(R.string.fragment_flow_completed_open_add_nav)
          : context.getString(R.string.fragment_flow_completed_open_new_nav);
      }
      case "join_closed": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_nav)
            : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_nav);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_nav)
            : context.getString(R.string.fragment_flow_completed_closed_new_nav);
        }
      }
      case "invite": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_nav)
            : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_nav);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_nav)
            : context.getString(R.string.fragment_flow_completed_multi_new_nav);
        }
      }
    }
    // Reached only when flowType matches none of the three cases.
    return "";
  }

  @Override
  public String getHeader(Context context) {
    // Follows the same three-level choice as getNavTitle, but picks the title resources.
    switch (flowType) {
      case "join_open": {
        return isAddingUser()
          ? context.getString(R.string.fragment_flow_completed_open_add_title)
          : context.getString(R.string.fragment_flow_completed_open_new_title);
      }
      case "join_closed": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_title)
            : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_title);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_title)
            : context.getString(R.string.fragment_flow_completed_closed_new_title);
        }
      }
      case "invite": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_title)
            : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_title);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_title)
            : context.getString(R.string.fragment_flow_completed_multi_new_title);
        }
      }
    }
    return "";
  }

  @Override
  public String getInfo(Context context) {
    switch (flowType) {
      case "join_open": {
        // Only the new-user open variant is formatted with an argument, the root community's name.
        // The adding-user variant takes none.
        return isAddingUser()
          ? context.getString(R.string.fragment_flow_completed_open_add_info)
          : context.getString(R.string.fragment_flow_completed_open_new_info, getRootCommunity().getName());
      }
      case "join_closed": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_info)
            : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_info);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_info)
            : context.getString(R.string.fragment_flow_completed_closed_new_info);
        }
      }
      case "invite": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_info)
            : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_info);
        } else {
          // Both non-preapproved invite info strings are formatted with the micro community name
          // translated for the context's locale. The preapproved variants take no argument.
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_info, getMicroCommunityName(context))
            : context.getString(R.string.fragment_flow_completed_multi_new_info, getMicroCommunityName(context));
        }
      }
    }
    return "";
  }

  @Override
  public String getFooter(Context context) {
    // Follows the same choice as the other getters, but picks the detail resources.
    switch (flowType) {
      case "join_open": {
        return isAddingUser()
          ? context.getString(R.string.fragment_flow_completed_open_add_detail)
          : context.getString(R.string.fragment_flow_completed_open_new_detail);
      }
      case "join_closed": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_detail)
            : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_detail);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_detail)
            : context.getString(R.string.fragment_flow_completed_closed_new_detail);
        }
      }
      case "invite": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_detail)
            : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_detail);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_detail)
            : context.getString(R.string.fragment_flow_completed_multi_new_detail);
        }
      }
    }
    return "";
  }

  @Override
  public String getAction(Context context) {
    // Follows the same choice as the other getters, but picks the action resources.
    switch (flowType) {
      case "join_open": {
        return isAddingUser()
          ? context.getString(R.string.fragment_flow_completed_open_add_action)
          : context.getString(R.string.fragment_flow_completed_open_new_action);
      }
      case "join_closed": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_action)
            : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_action);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_action)
            : context.getString(R.string.fragment_flow_completed_closed_new_action);
        }
      }
      case "invite": {
        if (isPreapproved()) {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_action)
            : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_action);
        } else {
          return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_action)
            : context.getString(R.string.fragment_flow_completed_multi_new_action);
        }
      }
    }
    return "";
  }

  @Override
  public boolean canEnter() {
    // The open join flow always allows entry. The closed join and invite flows allow it only when
    // preapproved. Any other flow type denies it.
    switch (flowType) {
      case "join_open": {
        return true;
      }
      case "join_closed": {
        return isPreapproved();
      }
      case "invite": {
        return isPreapproved();
      }
    }
    return false;
  }

  @Override
  public Community getRootCommunity() {
    // Asks the service on every call, so each info string reflects whatever root community it
    // holds at that moment.
    return communitiesService.getRootCommunity();
  }

  // Private

  private boolean isAddingUser() {
    // blockingFirst waits on the calling thread until getMyUsers emits its first list. A count of
    // two or more counts as adding a user; zero or one users counts as a new user.
    return usersService.getMyUsers().blockingFirst().size() > 1;
  }

  private boolean isPreapproved() {
    return preapproved;
  }

  private String getMicroCommunityName(Context context) {
    // Looks up the "micro_community_name" translation on the root community, keyed by the locale
    // in the context's current resource configuration.
    return getRootCommunity().getTranslation("micro_community_name", context.getResources().getConfiguration().locale);
  }

}
