/*
 * Shows one group's screen: a collapsing app bar with the group name, a pager of feed, chat and
 * member tabs, and a bottom bar inside a sliding-up panel that expands into a full group header,
 * plus a post creation menu. onCreate attaches the presenter with the group id from the intent and
 * asks it to load the group, and the load is asked for again on every resume and after a
 * successful join. A delivered Group goes to onGroupLoaded, which colours and wires every view
 * from it; setup steps that must happen once are guarded so repeated loads reuse the pager and
 * offset listener. App bar offsets and panel state changes flow into listeningTabbarOffset and
 * listeningPanelState, which keep the title, tabs, keyboard mode and chat fragments in step, while
 * shadowStates remembers per tab whether the bar was fully collapsed.
 */
package com.pelbetra.base.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.fragments.GroupChatFragment;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.listeners.ViewPagerSelectionListener;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.rx.AppBarLayoutOnOffsetChanged;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Giphy;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.GroupChatPill;
import com.pelbetra.base.views.GroupViewBottomBar;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.PostCreationMenu;
import com.pelbetra.base.views.animations.ProgressAnimationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import static com.pelbetra.base.models.GroupJoinRequest.State.PENDING;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED;

/**
 * Acts as the view half of GroupViewContract, receives bottom bar actions, can build tab views for
 * SmartTabLayout, and takes post tool choices and submitted chats from the post creation and
 * comment views.
 */
@SuppressWarnings("CodeBlock2Expr")
public class GroupViewActivity extends InjectedActivity<GroupViewContract.Presenter> implements GroupViewContract.View,
        GroupViewBottomBar.GroupBottomBarActions, SmartTabLayout.TabProvider, PostCreationMenu.OnInteractionListener {

    private static final String TAG = "GroupViewActivity";

    /**
     * Read once in onCreate and handed to the presenter, which then answers getGroupId for
     * analytics and intents.
     */
    public static final String EXTRA_GROUP_ID = "GroupViewActivity.extra_group_id";
    /**
     * Read by setUpDeepLinking; the values acted on are "register" and "chat", and the extra is
     * removed after use so a later reload does not repeat it.
     */
    public static final String EXTRA_ACTION = "GroupViewActivity.action";

    /**
     * Sizes shadowStates, the pager's offscreen limit, the adapter count and the loop in
     * drawTabItems, so it must equal the number of positions GroupContentAdapter.getItem accepts.
     */
    private static final int TAB_COUNT = 3;

    /**
     * These indices are also the adapter positions: 0 builds the feed, 1 the chat and 2 the member
     * list.
     */
    public static final int PAGE_FEED = 0;
    public static final int PAGE_CHAT = 1;
    public static final int PAGE_MEMBERS = 2;

    /**
     * onActivityResult consumes these two codes only when the result is RESULT_OK; the join screen
     * is started with REQUEST_JOIN_GROUP, and its success leads to loadGroupJoinRequest.
     */
    private static final int REQUEST_CHANGE_SETTINGS = 6;
    private static final int REQUEST_JOIN_GROUP = 7;
    /**
     * Index of the sliding layout's second child, which SlidingUpPanelLayout treats as the panel;
     * touch and click listeners are placed on it.
     */
    private static final int PANEL_TOUCH_LISTENER_CHILD = 1;

    @Inject
    Config config;

    @Inject
    TipTool tipTool;

    @Inject
    UploadPostManager uploadPostManager;

    @Inject
    UploadChatManager uploadChatManager;

    @Inject
    SearchService searchService;

    @BindView(R.id.activity_group_view_main_container)
    protected CoordinatorLayout mainContainer;

    @BindView(R.id.activity_group_view_appbar_layout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.activity_group_view_toolbar_layout)
    protected CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.activity_group_view_shadow)
    protected View shadowView;

    @BindView(R.id.activity_group_view_name_layout)
    protected RelativeLayout nameLayout;

    @BindView(R.id.activity_group_view_toolbar_menu)
    protected ImageButton toolbarButton;

    @BindView(R.id.activity_group_view_chat_pill)
    protected GroupChatPill chatPill;

    @BindView(R.id.activity_group_view_connection)
    protected ProgressBar connection;

    /**
     * Not bound from the layout: setUpProgressBar creates it once and adds it on top of the
     * content.
     */
    protected ProgressAnimationView progressBar;

    @BindView(R.id.activity_group_view_group_name)
    protected TextView groupName;

    @BindView(R.id.activity_group_view_group_info)
    protected TextView groupInfo;

    @BindView(R.id.activity_group_view_header)
    protected FrameLayout groupHeader;

    @BindView(R.id.activity_group_view_header_container)
    protected RelativeLayout groupHeaderContainer;

    @BindView(R.id.activity_group_view_header_image)
    protected ImageView groupHeaderImage;

    @BindView(R.id.activity_group_view_header_name)
    protected TextView groupHeaderName;

    @BindView(R.id.activity_group_view_header_line)
    protected View groupHeaderLine;

    @BindView(R.id.activity_group_view_header_bio)
    protected TextView groupHeaderBio;

    @BindView(R.id.activity_group_view_header_settings)
    protected TextView groupHeaderSettings;

    @BindView(R.id.activity_group_view_header_invite)
    protected TextView groupHeaderInvite;

    @BindView(R.id.activity_group_view_header_shop)
    protected TextView groupHeaderShop;

    @BindView(R.id.activity_group_view_tab_layout)
    protected SmartTabLayout tabLayout;

    @BindView(R.id.activity_group_view_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.activity_group_view_bottom_bar)
    protected GroupViewBottomBar bottomBar;

    @BindView(R.id.activity_group_view_sliding_layout)
    protected SlidingUpPanelLayout slidingPaneLayout;

    @BindView(R.id.activity_group_view_creation_view)
    protected PostCreationMenu postCreationBar;

    /**
     * One flag per tab, written by listeningTabbarOffset with true only when the app bar is fully
     * collapsed on that tab, and read by drawPageChange to restore the bar state when the tab is
     * shown again.
     */
    private boolean[] shadowStates = new boolean[TAB_COUNT];

    /**
     * Kept so that setUpTopBar, which runs on every group load, registers the offset listener only
     * once.
     */
    private AppBarLayoutOnOffsetChanged offsetChangedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that presenter and the injected managers exist before any later
        // step uses them.
        getViewComponent().inject(this);
        // Leaves without a layout, so no views are bound; onDestroy checks bottomBar for null for
        // this reason.
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_group_view);
        ButterKnife.bind(this);
        // The presenter must be attached before setUpPostCreationMenu reads its cached community
        // and before mixpanelGroupViewed reads the group id.
        presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_GROUP_ID));
        presenter.loadGroup();

        setUpPostCreationMenu();
        setUpProgressBar();
        setUpGroupHeaderLayout();

        mixpanelGroupViewed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first start asks for the group twice;
        // onGroupLoaded tolerates repeats because the pager adapter and offset listener are only
        // created when missing.
        presenter.loadGroup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The two own request codes return early on success, so neither the media helpers nor
        // super see those results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHANGE_SETTINGS:
                    presenter.loadGroup();
                    return;
                case REQUEST_JOIN_GROUP:
                    presenter.loadGroupJoinRequest();
                    return;
                default:
                    break;
            }
        }
        // Any other result, and a failed result for the own codes, is handed to every media helper
        // in turn and then to super.
        Camera.onActivityResult(requestCode, resultCode, intent);
        Video.onActivityResult(requestCode, resultCode, intent);
        VideoTrimmer.onActivityResult(requestCode, resultCode, intent);
        Gallery.onActivityResult(requestCode, resultCode, intent);
        Giphy.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the request code is forwarded to the storage permission helper; the grant results
        // go to super alone.
        ReadExternalStoragePermission.onRequestPermissionsResult(requestCode);
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public ActivityEvent getTerminalEvent() {
        // Returns PAUSE as the terminal lifecycle event to the base class.
        return ActivityEvent.PAUSE;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open post creation menu and only otherwise leaves the screen.
        if (postCreationBar.isShowing()) {
            postCreationBar.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bottomBar is null when onCreate returned before binding, and the comment bar may be
        // absent as well.
        if (bottomBar != null && bottomBar.getCommentBar() != null) {
            bottomBar.getCommentBar().onViewDestroyed();
        }
    }

    /**
     * Order matters: setUpBottomBar reads the pager's current item, so the pager is set up before
     * it, and colours are applied before the views that use them.
     */
    @Override
    public void onGroupLoaded(Group group) {
        setUpColors(group);
        setUpTopBar(group);
        setUpViewPager(group);
        setUpBottomBar(group);
        setUpGroupsHeader(group);
        setUpGroupsHeaderButtons(group);
        setUpDeepLinking(group);

        // Tips are anchored to the collapsing toolbar layout once the group's views are drawn.
        tipTool.showFor(this, toolbarLayout, false);
    }

    /**
     * Shows a toast only for PENDING ("application submitted") or APPROVED ("you're in"), coloured
     * with the community accent and a contrasting text colour; every other membership, including
     * null, shows nothing, and the group is then drawn as on a normal load.
     */
    @Override
    public void onGroupJoinRequestLoaded(Group group) {
        if (group.getMembership() != null) {
            String message = null;

            switch (group.getMembership()) {
                case PENDING:
                    message = getString(R.string.activity_group_view_application_submitted);
                    break;
                case APPROVED:
                    message = getString(R.string.activity_group_view_youre_in);
                    break;
                default:
                    break;
            }

            if (message != null) {
                int color = presenter.getCachedCommunity().getAccentColor();
                HoneyToast.makeText(this, message)
                        .withBackgroundColor(color)
                        .withTextColor(ColorUtils.getTextColorForBackground(color))
                        .withGravity(Gravity.CENTER)
                        .withIcon(R.drawable.ic_check_black_24dp)
                        .show();
            }
        }
        onGroupLoaded(group);
    }

    /**
     * Records the page as collapsed, expands the app bar and tells the bottom bar which page it is
     * on; the offset listener overwrites the recorded flag as the bar moves.
     */
    public void expandHeader(@GroupPage int position) {
        shadowStates[position] = true;
        appBarLayout.setExpanded(shadowStates[position]);
        bottomBar.changedPage(position);
    }

    /**
     * Needs the bottom bar set up by a prior group load, as getCommentBar is used directly.
     */
    public void fillCommentBar(User user) {
        bottomBar.getCommentBar().showReplyField(user.getUsernameDisplay());
    }

    public GroupChatPill getChatPill() {
        return chatPill;
    }

    public ProgressBar getConnection() {
        return connection;
    }

    /**
     * Codes are matched as literals: 0 opens the join screen for a result, 1 collapses the panel
     * and opens the post menu, 2 shows the keyboard, 3 collapses the panel, expands the app bar
     * and starts a member search, 4 only collapses the panel; any other code does nothing.
     */
    @Override
    public void onGroupBarAction(@GroupViewBottomBar.GroupBarActions int actionType, Group group) {
        switch (actionType) {
            case 0:
                startActivityForResult(IntentFactory.groupJoin(this, group.id), REQUEST_JOIN_GROUP);
                break;
            case 1:
                slidingPaneLayout.setPanelState(COLLAPSED);
                postCreationBar.show();
                break;
            case 2:
                AndroidUtils.showKeyboard(this);
                break;
            case 3:
                slidingPaneLayout.setPanelState(COLLAPSED);
                this.appBarLayout.setExpanded(true);
                // Walks every fragment the support manager holds and starts a search only in
                // member fragments; if none exists yet, nothing happens.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof GroupMemberFragment) {
                        ((GroupMemberFragment) fragment).startSearch();
                    }
                }
                break;
            case 4:
                slidingPaneLayout.setPanelState(COLLAPSED);
                break;
        }
    }

    @Override
    public void onSubmitPost(String upstreamRef, String caption, String downstreamRef, File uploadFile) {
        // The chat is forwarded to each chat fragment found, and the comment bar is reset after
        // each one; with no chat fragment the bar is left as it was.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupChatFragment) {
                ((GroupChatFragment) fragment).onSubmitChat(upstreamRef, caption, downstreamRef, uploadFile);
                bottomBar.getCommentBar().afterPost();
            }
        }
    }

    @Override
    public void onSelectMediaAnalytics(int type) {
        // Only the gif button id is logged; other media types are ignored.
        switch (type) {
            case R.id.view_comment_bar_btn_gif:
                presenter.logEvent("giphy_viewed", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostToolSelected(String postTool) {
        // A live stream needs the cached group for its dialog; if the group is not loaded yet the
        // method returns before the post attempt is logged.
        if (postTool.equals("live")) {
            Group group = presenter.getCachedGroup();
            if (group == null) {
                return;
            }
            Intent intent = IntentFactory.streaming(this, "", presenter.getGroupId());
            IntentFactory.streamingDialogForGroup(this, intent, group);
        } else {
            // Every other tool name opens the creation screen for this group directly.
            Intent intent = IntentFactory.create(this, postTool, presenter.getGroupId());
            startActivity(intent);
        }

        mixpanelPostAttempt(postTool);
    }

    @Override
    public void onPostToolStateChange(boolean opened) {

    }

    private void setUpColors(Group group) {
        int color = group.getColor();
        // The foreground colour is picked for contrast with the group colour and is used for the
        // title, info text and menu icon.
        int cachedForegroundColor = ColorUtils.getTextColorForBackground(color);

        groupName.setTextColor(cachedForegroundColor);
        groupInfo.setTextColor(cachedForegroundColor);
        toolbarButton.setColorFilter(cachedForegroundColor);
        nameLayout.setBackgroundColor(color);

        tabLayout.setSelectedIndicatorColors(color);
        appBarLayout.setBackgroundColor(color);
    }

    private void setUpTopBar(Group group) {
        groupName.setText(group.getName());
        groupName.setTypeface(Typeface.DEFAULT_BOLD);

        String stringInformation;
        // Membership takes precedence over group type: a pending request shows the review text and
        // an approved one shows the member count; only users without either fall through to the
        // type switch.
        if (PENDING.equals(group.getMembership())) {
            stringInformation = getString(R.string.activity_group_view_join_in_review);
        } else if (GroupJoinRequest.State.APPROVED.equals(group.getMembership())) {
            stringInformation = getResources().
                getQuantityString(R.plurals.activity_group_view_member_count, group.getUsersCount(),
                        HumanNumbers.format(group.getUsersCount()));
        } else {
            // For example a CLOSED group seen by a non-member shows the apply text, while an OPEN
            // group lands in default and shows the member count; the default label sitting before
            // RESTRICTED does not change matching, as RESTRICTED keeps its own case.
            switch (group.getGroupType()) {
                case GATED:
                case CLOSED:
                    stringInformation = getString(R.string.activity_group_view_join_apply);
                    break;
                default:
                    stringInformation = getResources().getQuantityString(R.plurals.activity_group_view_join_members,
                            group.getUsersCount(), HumanNumbers.format(group.getUsersCount()));
                    break;
                case RESTRICTED:
                    stringInformation = getString(R.string.activity_group_view_restricted);
                    break;
            }
        }

        // The chosen text is parsed as HTML before display.
        groupInfo.setText(Html.fromHtml(stringInformation));

        // The subscription forwards each offset measurement to listeningTabbarOffset for the life
        // of the activity.
        if (offsetChangedListener == null) {
            AppBarLayoutOnOffsetChanged onOffsetChanged = new AppBarLayoutOnOffsetChanged();
            onOffsetChanged.getObservable().subscribe(new BaseObserver<AppBarLayoutOnOffsetChanged.Measurements>() {
                @Override
                public void onNext(AppBarLayoutOnOffsetChanged.Measurements measurements) {
                    listeningTabbarOffset(measurements);
                }
            });

            appBarLayout.addOnOffsetChangedListener(onOffsetChanged);
            offsetChangedListener = onOffsetChanged;
        }
    }

    private void setUpViewPager(Group group) {
        // Must be set before tabLayout.setViewPager, which builds the tabs with this provider.
        tabLayout.setCustomTabView((container, position, adapter) -> {
            View tab = LayoutInflater.from(GroupViewActivity.this).inflate(R.layout.view_pagination_item, container, false);
            ((TextView) tab.findViewById(R.id.view_pagination_item_text)).setText(adapter.getPageTitle(position));
            return tab;
        });

        // Only the first load creates the adapter and page listener; later loads keep the existing
        // fragments, and the listener keeps the Group captured on that first call.
        if (viewPager.getAdapter() == null) {
            // A limit of three keeps all three pages alive, so the loops over getFragments can
            // reach every page's fragment once the pager has laid them out.
            viewPager.setOffscreenPageLimit(TAB_COUNT);
            viewPager.setAdapter(new GroupContentAdapter(getSupportFragmentManager(), group));
            viewPager.addOnPageChangeListener(new ViewPagerSelectionListener() {
                @Override
                public void onPageSelected(int position) {
                    drawPageChange(group, position);
                }
            });

            this.tabLayout.setViewPager(viewPager);
            // Styles the tabs for the feed page, which is the pager's starting item.
            drawTabItems(group, PAGE_FEED);
        }
    }

    private void setUpBottomBar(Group group) {
        bottomBar.setUp(this, config, group, this);
        // Synchronises the bar with whichever tab is showing, which matters when a reload happens
        // on the chat or member tab.
        bottomBar.changedPage(viewPager.getCurrentItem());
        bottomBar.getCommentBar().subscribeProgress(uploadChatManager);

        // Tapping the chat pill tells each chat fragment to expand its top.
        chatPill.setUp(group.getColor(),(v) -> {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GroupChatFragment) {
                    ((GroupChatFragment)fragment).onExpandTop();
                }
            }
        });
    }

    private void setUpGroupsHeader(Group group) {
        int color = group.getColor();
        int headerForegroundColor = ColorUtils.getTextColorForBackground(color);
        // Clears any collapse-on-click left from an expanded panel; listeningPanelState sets it
        // again on EXPANDED.
        slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(null);
        slidingPaneLayout.setBackgroundColor(color);

        groupHeader.setBackgroundColor(color);
        // The header stays hidden, taking no room in the app bar, until the panel is dragged or
        // expanded. listeningPanelState shows it.
        groupHeader.setVisibility(View.GONE);

        // Fades from the full group colour at the bottom to a copy with alpha component 85 at the
        // top, behind the header image.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{group.getColor(), ColorUtils.setAlphaComponent(color, 85)});
        gd.setCornerRadius(0f);

        //Header
        groupHeaderContainer.setBackground(gd);

        Glide.with(this)
                .load(group.getArt().getStandardResolution())
                .into(groupHeaderImage);

        groupHeaderName.setTextColor(headerForegroundColor);
        groupHeaderName.setText(group.getName());

        groupHeaderLine.setBackgroundColor(headerForegroundColor);

        groupHeaderBio.setTextColor(headerForegroundColor);
        groupHeaderBio.setText(group.getDescription());

        groupHeaderInvite.setTextColor(headerForegroundColor);
        groupHeaderSettings.setTextColor(headerForegroundColor);
        groupHeaderShop.setTextColor(headerForegroundColor);
    }

    private void setUpGroupsHeaderButtons(Group group) {
        // Each click stream stays subscribed until DESTROY and sends errors to onError; the
        // handlers use the Group from this load.
        addDisposable(
                RxView.clicks(groupHeaderSettings)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe((value) -> {
                            startActivity(IntentFactory.groupSettings(this, group.getId()));
                        }, this::onError)
        );
        addDisposable(
                RxView.clicks(groupHeaderInvite)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe((value) -> {
                            IntentFactory.inviteGroup(this, presenter.getCachedCommunity().getName(), group);
                        }, this::onError)
        );
        addDisposable(
                RxView.clicks(groupHeaderShop)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe((value) -> {
                            startActivity(IntentFactory.browser(this, group.getShopUrl()));
                        }, this::onError)
        );

        // An empty or missing URL hides the matching button.
        boolean urlShop = !TextUtils.isEmpty(group.getShopUrl());
        boolean urlInvite = !TextUtils.isEmpty(group.getInviteUrl());
        boolean isMember = group.isMember();

        // OPEN and GATED groups always show settings and show invite and shop when their URLs
        // exist; RESTRICTED and CLOSED also require membership, so a non-member of a CLOSED group
        // with a shop URL sees no shop button.
        switch (group.getGroupType()) {
            case OPEN:
            case GATED:
                groupHeaderSettings.setVisibility(View.VISIBLE);
                groupHeaderInvite.setVisibility(urlInvite ? View.VISIBLE : View.GONE);
                groupHeaderShop.setVisibility(urlShop ? View.VISIBLE : View.GONE);
                break;
            case RESTRICTED:
            case CLOSED:
                groupHeaderSettings.setVisibility(isMember ? View.VISIBLE : View.GONE);
                groupHeaderInvite.setVisibility(isMember && urlInvite ? View.VISIBLE : View.GONE);
                groupHeaderShop.setVisibility(isMember && urlShop ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Wires the sliding panel once at creation: it keeps the collapsed panel height matching the
     * bottom bar, expands the panel from taps at or right of the menu button, relays slides and
     * state changes, and sizes the header from the screen height.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpGroupHeaderLayout() {
        // The collapsed panel shows the whole bar, which grows when a photo is attached to the
        // input; the panel is first moved to where its new height puts it, so nothing slides.
        bottomBar.getChildAt(0).addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a real height change while collapsed is handled. For example, with a panel
            // height of 56 px and a bar now laid out 120 px tall, the bar is offset by 56 - 120 =
            // -64 px and the panel height becomes 120.
            if (bottom - top == slidingPaneLayout.getPanelHeight() || slidingPaneLayout.getPanelState() != COLLAPSED) return;
            bottomBar.offsetTopAndBottom(slidingPaneLayout.getPanelHeight() - (bottom - top));
            slidingPaneLayout.setPanelHeight(bottom - top);
        });
        slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnTouchListener((v, event) -> {
            // A touch whose x is at or right of the toolbar button's x, while the panel is
            // collapsed, expands both the app bar and the panel; other touches go to the
            // activity's own onTouchEvent.
            if (event.getX() >= toolbarButton.getX() && slidingPaneLayout.getPanelState() == COLLAPSED) {
                drawAppBarStateChange(true);
                slidingPaneLayout.setPanelState(EXPANDED);
            } else {
                super.onTouchEvent(event);
            }
            // Returning false leaves the touch unconsumed, so the panel still receives it.
            return false;
        });

        slidingPaneLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                // Lays out the coordinator again on every slide step so the content follows the
                // moving panel.
                GroupViewActivity.this.mainContainer.requestLayout();
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState beforeState,
                                            SlidingUpPanelLayout.PanelState afterState) {
                listeningPanelState(beforeState, afterState);

            }
        });

        int heightOfLayoutDp = getResources().getConfiguration().screenHeightDp;
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) groupHeader.getLayoutParams();

        // The header height is the screen height in dp minus 206 dp, converted to pixels; a 640 dp
        // tall screen gives a 434 dp header.
        headerParams.height = AndroidUtils.dpToPx(heightOfLayoutDp - 206);
        groupHeader.setLayoutParams(headerParams);
    }

    private void setUpDeepLinking(Group group) {
        // default is grouped with OPEN and GATED, so any other group type is treated like an open
        // one; CLOSED and RESTRICTED ignore the action and leave it in the intent.
        switch (group.getGroupType()) {
            default:
            case OPEN:
            case GATED:
                String action = getIntent().getStringExtra(EXTRA_ACTION);
                if (action == null) {
                    break;
                }
                getIntent().removeExtra(EXTRA_ACTION);
                switch (action) {
                    case "register":
                        if (group.getMembership() == null) {
                            // The join screen opens after a 200 ms delay and only when the user
                            // has no membership yet; it is not started for a result, so no join
                            // reload follows.
                            bottomBar.postDelayed(() -> startActivity(IntentFactory.groupJoin(
                                    GroupViewActivity.this, group.getId())), 200);
                        }
                        break;
                    case "chat":
                        viewPager.setCurrentItem(PAGE_CHAT, true);
                        break;
                }
                break;
            case CLOSED:
            case RESTRICTED:
                break;
        }
    }

    private void setUpPostCreationMenu() {
        // Uses the presenter's cached community, so it runs after the presenter is attached.
        postCreationBar.setUp(presenter.getCachedCommunity(), this);
    }

    private void setUpProgressBar() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The view is created, subscribed to upload progress and added to the content only once,
        // and sits at the bottom of the screen.
        if (progressBar == null) {
            progressBar = new ProgressAnimationView(this);
            progressBar.subscribe(uploadPostManager);
            this.addContentView(progressBar, params);
        }
    }

    /**
     * Restores the app bar from the page's remembered state: a chat tab last seen fully collapsed
     * has shadowStates[1] true, so setExpanded(false) keeps it collapsed, while an unrecorded page
     * expands.
     */
    private void drawPageChange(Group group, int position) {
        drawTabItems(group, position);
        appBarLayout.setExpanded(!shadowStates[position]);
        bottomBar.changedPage(position);
        chatPill.setVisibility(position == PAGE_CHAT ? View.VISIBLE : View.GONE);

        // The window resizes for the keyboard only on the chat tab with the panel collapsed;
        // elsewhere the keyboard does not resize the layout.
        if (viewPager.getCurrentItem() == PAGE_CHAT && slidingPaneLayout.getPanelState() == COLLAPSED) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        AndroidUtils.hideKeyboard(this);

        mixpanelGroupViewPager(position);
    }

    private void drawTabItems(Group group, int position) {
        // All tabs are first dimmed to 0.1 alpha with black text, then the selected tab fades to
        // full alpha over 100 ms in the group colour.
        for (int i = 0; i < TAB_COUNT; i++) {
            View tab = tabLayout.getTabAt(i);
            tab.setAlpha(0.1f);
            ((TextView) tab.findViewById(R.id.view_pagination_item_text)).setTextColor(Color.BLACK);
        }

        View tab = tabLayout.getTabAt(position);
        tab.animate().alpha(1.0f).setDuration(100).start();
        ((TextView) tab.findViewById(R.id.view_pagination_item_text)).setTextColor(group.getColor());
    }

    /**
     * Expands or collapses the app bar and installs a fresh Behavior whose drag callback allows
     * dragging only when state is false, so a bar expanded for the panel cannot be dragged; each
     * call replaces the previous behavior.
     */
    private void drawAppBarStateChange(boolean state) {
        appBarLayout.setExpanded(state);

        if (appBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return !state;
                }
            });
            params.setBehavior(behavior);
        }
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View tab = LayoutInflater.from(container.getContext()).inflate(R.layout.view_pagination_item, container, false);
        ((TextView) tab.findViewById(R.id.view_pagination_item_text)).setText(adapter.getPageTitle(position));
        return tab;
    }

    protected void listeningTabbarOffset(AppBarLayoutOnOffsetChanged.Measurements measurements) {
        // The share of the scroll range used, 0 when the bar is fully expanded and 1 when fully
        // collapsed; the shadow state holds only at exactly 1.
        float scaleFactor = Math.abs(measurements.verticalOffset) / measurements.totalScrollRange;
        boolean shadowState = scaleFactor == 1;
        int currentPosition = viewPager.getCurrentItem();

        tabLayout.setBackgroundColor(shadowState ? Color.WHITE :
                ContextCompat.getColor(this, R.color.background_gray));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(0f);
        }

        // Remembered for the current tab so drawPageChange can restore it after a tab switch.
        shadowStates[currentPosition] = shadowState;
        shadowView.setVisibility(shadowState ? View.VISIBLE : View.GONE);

        // Only on the chat tab are the chat fragments and the pill told whether the header is
        // collapsed.
        if (currentPosition == PAGE_CHAT) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GroupChatFragment) {
                    ((GroupChatFragment) fragment).onHeaderCollapsed(shadowState);
                }
            }
            chatPill.setScroller(shadowState);
        }

        // A pivot of 0 makes the title shrink toward its left edge.
        groupName.setPivotX(0);
        // At scaleFactor 1 the title sits 16 + 25 = 41 dp down at 0.75 scale, the menu button 8 +
        // 25 = 33 dp down at 0.75 scale, and the info text reaches alpha 0.
        groupName.setY(AndroidUtils.dpToPx(16) + (AndroidUtils.dpToPx(25) * scaleFactor));

        groupName.setScaleX(1 - (.25f * scaleFactor));
        groupName.setScaleY(1 - (.25f * scaleFactor));
        toolbarButton.setY(AndroidUtils.dpToPx(8) + (AndroidUtils.dpToPx(25) * scaleFactor));
        toolbarButton.setScaleX(1 - (.25f * scaleFactor));
        toolbarButton.setScaleY(1 - (.25f * scaleFactor));

        groupInfo.setAlpha(0.5f - (0.5f * scaleFactor));
    }

    protected void listeningPanelState(SlidingUpPanelLayout.PanelState beforeState,
                                       SlidingUpPanelLayout.PanelState afterState) {
        // Keyboard resizing is turned off for every state change; only COLLAPSED on the chat tab
        // turns it back on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        switch (afterState) {
            // Expanded: the header and its name replace the toolbar title, the keyboard is hidden,
            // and a click on the panel collapses it.
            case EXPANDED: {
                groupHeaderName.setVisibility(View.VISIBLE);
                groupName.setVisibility(View.INVISIBLE);
                groupHeader.setVisibility(View.VISIBLE);

                AndroidUtils.hideKeyboard(GroupViewActivity.this);
                slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(
                        view -> GroupViewActivity.this.slidingPaneLayout.setPanelState(COLLAPSED));
                break;
            }
            case DRAGGING: {
                // A drag that starts from COLLAPSED counts as expanding, and the comment input is
                // disabled while expanding; a drag from any other state counts as collapsing.
                boolean isExpanding = beforeState == PanelState.COLLAPSED;

                bottomBar.changedHeader(isExpanding);
                bottomBar.getCommentBar().setInputState(!isExpanding);

                groupHeaderName.setVisibility(isExpanding ? View.VISIBLE : View.INVISIBLE);
                groupName.setVisibility(!isExpanding ? View.VISIBLE : View.INVISIBLE);
                groupHeader.setVisibility(View.VISIBLE);
                chatPill.setVisibility(View.GONE);

                drawAppBarStateChange(isExpanding);
                break;
            }
            // Collapsed: the title returns, the header is hidden again and the panel's
            // collapse-on-click is removed.
            case COLLAPSED: {
                groupHeaderName.setVisibility(View.INVISIBLE);
                groupName.setVisibility(View.VISIBLE);
                groupHeader.setVisibility(View.GONE);
                chatPill.setVisibility(View.VISIBLE);

                if (viewPager.getCurrentItem() == PAGE_CHAT) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }

                slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(null);
                break;
            }
        }

        // Every state other than COLLAPSED, including DRAGGING and any state without its own case
        // above, counts as expanded for the chat fragments.
        boolean isExpanded = afterState != PanelState.COLLAPSED;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupChatFragment) {
                ((GroupChatFragment) fragment).onHeaderVisibilityChanged(isExpanded);
            }
        }
    }

    /**
     * Logs one view event per activity creation, keyed by the group id.
     */
    private void mixpanelGroupViewed() {
        Map<String, Object> groupViewed = new HashMap<>();
        groupViewed.put("group_id", presenter.getGroupId());
        presenter.logEvent("group_viewed", groupViewed);
    }

    /**
     * Picks the event name by page; a value outside the three pages logs nothing.
     */
    private void mixpanelGroupViewPager(@GroupPage int page) {
        Map<String, Object> groupViewedPager = new HashMap<>();
        groupViewedPager.put("group_id", presenter.getGroupId());

        switch (page) {
            case PAGE_CHAT:
                presenter.logEvent("group_chat_viewed", groupViewedPager);
                break;
            case PAGE_FEED:
                presenter.logEvent("group_feed_viewed", groupViewedPager);
                break;
            case PAGE_MEMBERS:
                presenter.logEvent("group_members_viewed", groupViewedPager);
                break;
        }
    }

    /**
     * Records the chosen tool and a fixed "group" origin.
     */
    private void mixpanelPostAttempt(String postTool) {
        Map<String, Object> postAttempt = new HashMap<>();
        postAttempt.put("post_type", postTool);
        postAttempt.put("origin", "group");
        presenter.logEvent("post_create_attempt", postAttempt);
    }

    /**
     * Limits ints annotated with GroupPage to the three page constants.
     */
    @IntDef({PAGE_FEED, PAGE_CHAT, PAGE_MEMBERS})
    public @interface GroupPage {}

    /**
     * Builds the three page fragments from the group's id, plus its colour for the member list;
     * positions must match the PAGE constants, and any other position throws.
     */
    class GroupContentAdapter extends FragmentStatePagerAdapter {

        private Group group;

        GroupContentAdapter(FragmentManager fm, Group group) {
            super(fm);
            this.group = group;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return GroupFeedFragment.newInstance(group.id);
                case 1:
                    return GroupChatFragment.newInstance(group.id);
                case 2:
                    return GroupMemberFragment.newInstance(group.id, group.getColor());
                default:
                    throw new RuntimeException("Position not valid: " + position);
            }
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // The feed title is formatted with the group's short name; the chat and member
                    // titles are fixed strings.
                    return getString(R.string.activity_group_view_tab_feed, group.getShortName());
                case 1:
                    return getString(R.string.activity_group_view_tab_chat);
                case 2:
                    return getString(R.string.activity_group_view_tab_members);
                default:
                    throw new IllegalStateException();
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
