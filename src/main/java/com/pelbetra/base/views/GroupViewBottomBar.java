package com.pelbetra.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;

/**
 * This displays the user's membership state in a group and handles displaying to the user
 * several related options.
 *
 * For example, when not joined, it shows a Join Button to the user for said action;
 * when joined, it shows an Action button (relative to the current page) and a Comment Bar.
 */
public class GroupViewBottomBar extends RelativeLayout {

  public static final int GROUP_BAR_ACTION_JOIN = 0;  // Join button pressed
  public static final int GROUP_BAR_ACTION_POST = 1;  // Action button pressed on the first page
  public static final int GROUP_BAR_ACTION_CHAT = 2;  // Chat action
  public static final int GROUP_BAR_ACTION_SEARCH = 3;  // Action button pressed on any other page
  public static final int GROUP_BAR_ACTION_HEADER = 4;  // Header cover pressed

  @IntDef({GROUP_BAR_ACTION_JOIN, GROUP_BAR_ACTION_POST, GROUP_BAR_ACTION_CHAT,
          GROUP_BAR_ACTION_SEARCH, GROUP_BAR_ACTION_HEADER})
  public @interface GroupBarActions {}
  // The actions reported through GroupBottomBarActions

  @BindView(R.id.view_group_bottom_access_container) protected FrameLayout groupAccessContainer;
  @BindView(R.id.view_group_bottom_bar_text_info) protected TextView groupJoinInform;
  @BindView(R.id.view_group_bottom_bar_join_button) protected GroupJoinButton groupJoinButton;
  // Stuff for access to the group

  @BindView(R.id.view_group_bottom_action_container) protected FrameLayout groupActionContainer;
  @BindView(R.id.view_group_bottom_bar_action_button) protected GroupActionButton groupActionButton;
  @BindView(R.id.view_group_bottom_bar_comment_bar) protected CommentBarView groupCommentInput;
  // Stuff for actioning on the group

  @BindView(R.id.view_group_bottom_bar_header_cover) protected FrameLayout groupHeaderProtection;
  // Header overlay

  protected Activity activity;  // The activity to which this is attached
  protected Config config;  // The config for all the fun join / posting stuff
  protected Group group;  // The group that this represents
  /**
   * Every callback captures this listener and the group passed to setUp, so setUp must run before
   * any bar view is tapped or an action is reported.
   */
  protected GroupBottomBarActions listener;  // Event listener to show when the bar was interacted with
  private int currentPage;  // The currently selected page

  /**
   * @return The Comment Bar View within the layout
   */
  public CommentBarView getCommentBar() {
    return groupCommentInput;
  }

  /**
   * A listener interface used to understand what the user interacts with the bar or its contents.
   */
  public interface GroupBottomBarActions extends CommentBarView.CommentBarActions {
    /**
     * Called when the user interacts with bar. This does not mean that the bar button (e.g. Join Button) was hit,
     * but is just used to generalize something interacted with on this part of the layout
     * @param action One of the actions for the bar
     * @param group The group on which the action was interacted
     */
    void onGroupBarAction(@GroupBarActions int action, Group group);
  }

  public GroupViewBottomBar(Context context) {
    this(context, null);
  }

  public GroupViewBottomBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GroupViewBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    //Inflate it.
    View view = inflate(getContext(), R.layout.view_group_bottom_bar, this);

    //Bind it.
    ButterKnife.bind(this, view);
  }

  /**
   * Call this when the group bar should be set up, such as when the Group view is created.
   *
   * It depends on the membership status of the group: if the user has been approved as a member,
   * the actions are shown, otherwise the access layout is shown.
   *
   * @param activity The activity
   * @param config The config
   * @param group The group to display
   * @param listener A listener for interactions
   */
  public void setUp(@NonNull final Activity activity, @NonNull Config config, @NonNull final Group group, @NonNull GroupBottomBarActions listener) {
    //Save a reference to these
    this.activity = activity;
    this.config = config;
    this.group = group;
    this.listener = listener;

    //If the membership was somehow null, just set it to a denied access state
    if(group.getMembership() == null) {
      // This writes DENIED into the Group object itself, so the caller's group no longer reports a
      // null membership after setUp.
      this.group.setMembership(GroupJoinRequest.State.DENIED);
    }

    //Show the correct container
    switch(group.getMembership()) {
      // Only APPROVED shows the action container; every other membership state, including the
      // forced DENIED, falls through to the access layout.
      case APPROVED:
        groupAccessContainer.setVisibility(View.GONE);
        groupActionContainer.setVisibility(View.VISIBLE);
        setUpActions();
        break;
      default:
        groupAccessContainer.setVisibility(View.VISIBLE);
        groupActionContainer.setVisibility(View.GONE);
        setUpAccess();
        break;
    }

    //The header cover starts hidden
    groupHeaderProtection.setVisibility(GONE);
    // The listener and group are captured now, so calling setUp again replaces the handler rather
    // than adding a second one.
    groupHeaderProtection.setOnClickListener(v -> listener.onGroupBarAction(GROUP_BAR_ACTION_HEADER, group));
  }

  /**
   * Shows a cover over the header while the header is hidden, so nothing is drawn over it.
   *
   * @param hidden Whether the header is hidden
   */
  public void changedHeader(boolean hidden) {
    //The cover is only shown while the header is hidden
    groupHeaderProtection.setVisibility(hidden ? View.VISIBLE : View.GONE);
    // The cover is raised above its siblings each time so it stays on top even after other
    // children were re-ordered.
    groupHeaderProtection.bringToFront();
  }

  /**
   * Updates the bar for the newly selected page.
   *
   * @param currentPage The just selected page.
   */
  public void changedPage(@GroupViewActivity.GroupPage int currentPage) {
    this.currentPage = currentPage;

    //Switch between the input bar and the action button
    switch(this.currentPage) {
      // Pages 0 and 2 show the action button with a page-specific icon; page 1 shows the comment
      // bar instead.
      case 0:
      case 2:
        groupActionButton.setIconForPage(currentPage);
        groupActionButton.setVisibility(View.VISIBLE);
        groupCommentInput.setVisibility(View.GONE);
        break;
      // Any page value other than 0, 1 or 2 leaves both views as they were, though currentPage is
      // still stored.
      case 1:
        groupActionButton.setVisibility(View.GONE);
        groupCommentInput.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Sets up the access. This shows the Join Button if the group can be joined, or an info
   * text otherwise.
   */
  private void setUpAccess() {
    // Open, gated and closed groups all get the Join button; only RESTRICTED shows the info text.
    // A type not listed here changes neither view.
    switch(group.getGroupType()) {
      case OPEN:
      case GATED:
      case CLOSED:
        groupJoinInform.setVisibility(View.GONE);
        groupJoinButton.setVisibility(View.VISIBLE);
        groupJoinButton.setGroup(group);
        groupJoinButton.setOnClickListener(v -> listener.onGroupBarAction(GROUP_BAR_ACTION_JOIN, group));
        break;
      case RESTRICTED:
        groupJoinInform.setVisibility(View.VISIBLE);
        groupJoinButton.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Sets up the actions a Member should be able to take on the group.
   *
   * This is the Action button and everything the Comment Bar shows.
   */
  private void setUpActions() {
    //Set up the Action Button
    groupActionButton.setGroup(group);
    // currentPage is read at click time, not at setup, so the reported action follows later
    // changedPage calls: page 0 reports POST, any other page SEARCH.
    groupActionButton.setOnButtonClickListener(v ->
            listener.onGroupBarAction(currentPage == 0 ? GROUP_BAR_ACTION_POST : GROUP_BAR_ACTION_SEARCH, group));

    //Set up the Comment Bar
    groupCommentInput.setUpView(activity, config, -1, CommentBarView.InputType.CHAT);

    // The width comes from the system display metrics, which is the whole screen and not the width
    // given to this bar.
    final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    groupCommentInput.setUpAnimations(screenWidth);
    groupCommentInput.setUpListener(listener);
  }

}
