/*
 * Static helpers that build the Intents used to open the app's screens. Each helper pairs a target
 * activity class with extras stored under string keys, and the receiving screen reads those keys
 * back. Most methods only build and return the Intent, and the caller starts it; the shorter
 * overloads fill in default arguments and forward to a fuller variant. A few helpers pick the
 * target from the model: a non-root post goes to the comment screen and a live post goes to the
 * live player. The share, invite and streaming-dialog helpers act at once instead, launching a
 * system chooser or showing a confirmation dialog.
 */
package com.pelbetra.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.CommentViewActivity;
import com.pelbetra.base.activities.CommunityCreationFlowActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.EditPostActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.ErrorActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.FullscreenLiveActivity;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.activities.GroupJoinActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinClosedFlowActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.LikesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MobileNotificationsActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PaymentWallActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.RoutingActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.activities.SignInPickerSheetActivity;
import com.pelbetra.base.activities.SocialAccountsActivity;
import com.pelbetra.base.activities.StreamingActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserIconActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.models.Attachment;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.PostCreationMenu;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Creates intents for launching activities
 */
public class IntentFactory {

    /**
     * Throwing here, and not only making the constructor private, also stops the class being
     * instantiated through reflection; it holds only static methods.
     */
    private IntentFactory() {
        throw new AssertionError("Cannot instantiate");
    }

    public static Intent onboarding(@NonNull Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    /**
     * Delegates with an empty url, so the url extra is always written as a string even when the
     * caller has none.
     */
    public static Intent closedJoinFlow(@NonNull Context context, @NonNull String socialType) {
        return closedJoinFlow(context, socialType, "");
    }

    /**
     * Both extras are written under these exact keys, so changing a key here changes what the
     * closed-join screen receives. A null url is stored as a null extra, not skipped.
     */
    public static Intent closedJoinFlow(@NonNull Context context, @NonNull String socialType,
            @Nullable String url) {
        Intent intent = new Intent(context, JoinClosedFlowActivity.class);
        intent.putExtra("JoinClosedFlowActivity.extra_social_type", socialType);
        intent.putExtra("JoinClosedFlowActivity.extra_url", url);
        return intent;
    }

    /**
     * Same shape as the closed flow but for the open-join screen with its own key prefix; this
     * short overload also passes an empty url.
     */
    public static Intent openJoinFlow(@NonNull Context context, @NonNull String socialType) {
        return openJoinFlow(context, socialType, "");
    }

    public static Intent openJoinFlow(@NonNull Context context, @NonNull String socialType,
            @Nullable String url) {
        Intent intent = new Intent(context, JoinOpenFlowActivity.class);
        intent.putExtra("JoinOpenFlowActivity.extra_social_type", socialType);
        intent.putExtra("JoinOpenFlowActivity.extra_url", url);
        return intent;
    }

    /**
     * The url may be null and is stored as given.
     */
    public static Intent registerCommunityFlow(@NonNull Context context, @Nullable String url) {
        Intent intent = new Intent(context, CommunityCreationFlowActivity.class);
        intent.putExtra("CommunityCreationFlowActivity.extra_url", url);
        return intent;
    }

    public static Intent accountActions(@NonNull Context context) {
        return new Intent(context, AccountActionsActivity.class);
    }

    public static Intent inviteFlow(@NonNull Context context, @Nullable String url) {
        Intent intent = new Intent(context, InviteFlowActivity.class);
        intent.putExtra("InviteFlowActivity.extra_url", url);
        return intent;
    }

    /**
     * NEW_TASK combined with CLEAR_TASK finishes every activity in the existing task before the
     * main screen starts, so Back leaves the app instead of returning to earlier screens. NEW_TASK
     * also lets this Intent be started from a non-activity context.
     */
    public static Intent main(@NonNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Shorthand that leaves the follow option off.
     */
    public static Intent posts(@NonNull Context context, @NonNull String postId,
            boolean showKeyboard) {
        return posts(context, postId, showKeyboard, false);
    }

    /**
     * All three extras are always written, so the post screen receives explicit false values
     * instead of missing ones.
     */
    public static Intent posts(@NonNull Context context, @NonNull String postId,
            boolean showKeyboard, boolean showFollow) {
        Intent intent = new Intent(context, PostViewActivity.class);
        intent.putExtra("PostViewActivity.extra_post_id", postId);
        intent.putExtra("PostViewActivity.extra_show_keyboard", showKeyboard);
        intent.putExtra("PostViewActivity.extra_show_follow", showFollow);
        return intent;
    }

    /**
     * Routes on the model: a root post opens the post screen and any other post opens the comment
     * screen with the same id. For example, a reply whose isRoot() is false goes to
     * comments(context, id, showKeyboard), which also leaves the parent flag false.
     */
    public static Intent posts(@NonNull Context context, @NonNull Post post, boolean showKeyboard) {
        return post.isRoot()
               ? posts(context, post.id, showKeyboard)
               : comments(context, post.id, showKeyboard);
    }

    public static Intent comments(@NonNull Context context, @NonNull String commentId,
            boolean showKeyboard) {
        return comments(context, commentId, showKeyboard, false);
    }

    /**
     * showParent is stored under the extra_spv_parent key, whose name differs from the
     * parameter's.
     */
    public static Intent comments(@NonNull Context context, @NonNull String commentId,
            boolean showKeyboard, boolean showParent) {
        Intent intent = new Intent(context, CommentViewActivity.class);
        intent.putExtra("CommentViewActivity.extra_comment_id", commentId);
        intent.putExtra("CommentViewActivity.extra_show_keyboard", showKeyboard);
        intent.putExtra("CommentViewActivity.extra_spv_parent", showParent);
        return intent;
    }

    /**
     * Delegates with an empty group id, so the group extra is always a non-null string.
     */
    public static Intent create(@NonNull Context context,
            @NonNull @PostCreationMenu.CreateType String postType) {
        return create(context, postType, "");
    }

    public static Intent create(@NonNull Context context,
            @NonNull @PostCreationMenu.CreateType String postType, String groupId) {
        Intent intent = new Intent(context, CreateActivity.class);
        intent.putExtra("create_activity_tag.post_type", postType);
        intent.putExtra("create_activity_tag.group_id", groupId);


        // Each of the four known post types also sets a matching custom action. Any other type
        // string falls through with no action set, though the post_type extra still holds it.
        switch(postType){
            case "text":
                intent.setAction("com.pelbetra.base.ACTION_TEXT");
                break;
            case "image":
                intent.setAction("com.pelbetra.base.ACTION_IMAGE");
                break;
            case "video":
                intent.setAction("com.pelbetra.base.ACTION_VIDEO");
                break;
            case "gallery":
                intent.setAction("com.pelbetra.base.ACTION_GALLERY");
                break;
        }

        return intent;
    }

    @CheckResult
    public static Intent user(@NonNull Context context, @NonNull String userId) {
        Intent i = new Intent(context, UserActivity.class);
        i.putExtra("extra_user_id", userId);
        return i;
    }

    @CheckResult
    public static Intent userIcon(@NonNull Context context, @NonNull String highRes) {
        Intent i = new Intent(context, UserIconActivity.class);
        i.putExtra("UserIconActivity.extra_high_res", highRes);
        return i;
    }

    /**
     * The key has no dot after the class name, so any reader of this extra must use this exact
     * spelling.
     */
    @CheckResult
    public static Intent likes(@NonNull Context context, @NonNull String postId) {
        Intent i = new Intent(context, LikesActivity.class);
        i.putExtra("LikesActivitypost_id", postId);
        return i;
    }

    public static Intent mobileNotifications(@NonNull Context context) {
        return new Intent(context, MobileNotificationsActivity.class);
    }

    @CheckResult
    public static Intent terms(@NonNull Context context, boolean readOnly) {
        Intent i = new Intent(context, TermsActivity.class);
        i.putExtra("TermsActivityREAD_ONLY", readOnly);
        return i;
    }

    @CheckResult
    public static Intent privacyPolicy(@NonNull Context context) {
        return new Intent(context, PrivacyPolicyActivity.class);
    }

    @CheckResult
    public static Intent dataPolicy(@NonNull Context context) {
        return new Intent(context, DataPolicyActivity.class);
    }

    /**
     * The lint suggestion names UrlUtils.openUrl for callers that ignore the result. This method
     * itself only builds an explicit Intent for the in-app browser, with the url as an extra.
     */
    @CheckResult(suggest = "UrlUtils.openUrl(context, url)")
    public static Intent browser(@NonNull Context context, @NonNull String url) {
        Intent i = new Intent(context, BrowserActivity.class);
        i.putExtra("BrowserActivity.extra_url", url);
        return i;
    }

    /**
     * Builds an implicit VIEW intent but pins it to this app's own package, so only this app's
     * activities can resolve the link.
     */
    @CheckResult(suggest = "UrlUtils.openUrl(context, url)")
    public static Intent deepLink(@NonNull Context context, @NonNull String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setPackage(context.getPackageName());
        // only the scheme and authority are lowercased; path and query keep their case
        Uri uri = Uri.parse(url).normalizeScheme();
        // getEncodedAuthority returns null for a URI with no authority part, such as an opaque
        // one, and then the parsed URI is used unchanged. Otherwise the authority is rebuilt from
        // its lowercase form, so an authority written with capitals no longer differs from its
        // lowercase spelling.
        String authority = uri.getEncodedAuthority();
        if (authority != null) {
            uri = uri.buildUpon().encodedAuthority(authority.toLowerCase()).build();
        }
        i.setData(uri);
        return i;
    }

    @CheckResult
    public static Intent licenses(@NonNull Context context) {
        return new Intent(context, LicensesActivity.class);
    }

    /**
     * TAG and AS_TAG are bare keys with no class prefix.
     */
    public static Intent hashtag(@NonNull Context context, @NonNull String tag, boolean asTag) {
        Intent i = new Intent(context, HashtagActivity.class);
        i.putExtra("TAG", tag);
        i.putExtra("AS_TAG", asTag);
        return i;
    }

    /**
     * following and followers open the same sheet; only the extra_type string tells the two apart.
     */
    public static Intent following(@NonNull Context context, String userId) {
        Intent i = new Intent(context, FollowSheetActivity.class);
        i.putExtra("FollowSheetActivity.extra_user_id", userId);
        i.putExtra("FollowSheetActivity.extra_type", "following");
        return i;
    }

    public static Intent followers(@NonNull Context context, String userId) {
        Intent i = new Intent(context, FollowSheetActivity.class);
        i.putExtra("FollowSheetActivity.extra_user_id", userId);
        i.putExtra("FollowSheetActivity.extra_type", "followers");
        return i;
    }

    public static Intent editProfile(@NonNull Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    public static Intent socialAccounts(@NonNull Context context) {
        return new Intent(context, SocialAccountsActivity.class);
    }

    public static Intent settings(@NonNull Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Defaults to the VERIFIED tab. The tab is sent as its getValue() number, not as the enum
     * itself.
     */
    public static Intent search(@NonNull Context context) {
        return search(context, SearchActivity.Tab.VERIFIED);
    }

    public static Intent search(@NonNull Context context, SearchActivity.Tab tab) {
        Intent i = new Intent(context, SearchActivity.class);
        i.putExtra("SearchActivity.extra_tab_index", tab.getValue());
        return i;
    }

    /**
     * @deprecated use {@link #fullscreenMedia(Context, List, Boolean, Long)}
     */
    @Deprecated
    public static Intent fullscreenImage(@NonNull Context context, @NonNull MediaAsset asset) {
        // Wraps the single asset in an Attachment with a custom image content type and passes no
        // autoplay or position, so neither extra is written.
        Attachment attachment = new Attachment();
        attachment.setAttachment(asset);
        attachment.setAttachmentContentType("image/custom");
        List<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        return fullscreenMedia(context, attachments);
    }

    /**
     * @deprecated use {@link #fullscreenMedia(Context, List, Boolean, Long)}
     */
    @Deprecated
    public static Intent fullscreenVideo(@NonNull Context context, @NonNull MediaAsset asset) {
        // Same wrapping with a custom video content type, but autoplay is forced on and playback
        // starts at position 0.
        Attachment attachment = new Attachment();
        attachment.setAttachment(asset);
        attachment.setAttachmentContentType("video/custom");
        List<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        return fullscreenMedia(context, attachments, true, 0L);
    }

    public static Intent fullscreenMedia(@NonNull Context context, @NonNull Post post) {
        // Both optional values are null, so the media screen receives neither extra unless the
        // post is live.
        return fullscreenMedia(context, post, null, null);
    }

    public static Intent fullscreenMedia(@NonNull Context context, @NonNull Post post,
            Boolean autoplay, Long position) {
        // Live posts go to the live screen, which takes only the post id; autoplay and position
        // are dropped in that case.
        if (post.isLive()) {
            return fullscreenLive(context, post);
        }

        return fullscreenMedia(context, post.getAttachments(), autoplay, position);
    }

    public static Intent fullscreenMedia(@NonNull Context context,
            @NonNull List<Attachment> attachments) {
        return fullscreenMedia(context, attachments, null, null);
    }

    public static Intent fullscreenMedia(@NonNull Context context,
            @NonNull List<Attachment> attachments, Boolean autoplay, Long position) {
        Intent intent = new Intent(context, FullscreenMediaActivity.class);
        // Parcels.wrap packs the attachment list so it can travel as a Parcelable extra.
        intent.putExtra("FullscreenMediaActivity.extra_attachments", Parcels.wrap(attachments));
        // The boxed Boolean and Long let callers leave a setting unset. A null skips the put
        // entirely, so the receiver sees a missing extra and not false or 0.
        if (autoplay != null) intent.putExtra("FullscreenMediaActivity.extra_autoplay", autoplay);
        if (position != null) intent.putExtra("FullscreenMediaActivity.extra_position", position);
        return intent;
    }

    public static Intent fullscreenLive(@NonNull Context context, Post post) {
        Intent intent = new Intent(context, FullscreenLiveActivity.class);
        // Sends only the post id, read through getId(), and not the whole post.
        intent.putExtra("FullscreenLiveActivity.extra_post_id", post.getId());
        return intent;
    }

    @CheckResult
    public static Intent group(@NonNull Context context, @NonNull String groupId,
            @Nullable String action) {
        Intent i = new Intent(context, GroupViewActivity.class);
        i.putExtra("GroupViewActivity.extra_group_id", groupId);
        // action is nullable and is written even when null.
        i.putExtra("GroupViewActivity.action", action);
        return i;
    }

    @CheckResult
    public static Intent groupSettings(@NonNull Context context, @NonNull String groupId) {
        Intent i = new Intent(context, GroupSettingsActivity.class);
        i.putExtra("GroupSettingsActivity.extra_group_id", groupId);
        return i;
    }

    @CheckResult
    public static Intent groupJoin(@NonNull Context context, @NonNull String groupId) {
        Intent i = new Intent(context, GroupJoinActivity.class);
        i.putExtra("GroupJoinActivity.extra_group_id", groupId);
        return i;
    }

    @CheckResult
    public static Intent groupPermissions(@NonNull Context context, @NonNull String groupId) {
        Intent i = new Intent(context, GroupPermissionsActivity.class);
        i.putExtra("GroupPermissionsActivity.extra_group_id", groupId);
        return i;
    }

    @CheckResult
    public static Intent editPost(Context context, Post post) {
        Intent i = new Intent(context, EditPostActivity.class);
        // Reads the id field directly and uses the unprefixed extra_post_id key.
        i.putExtra("extra_post_id", post.id);
        return i;

    }

    @CheckResult
    public static Intent streaming(@NonNull Context context, @NonNull String postId) {
        // Delegates with an empty group id.
        return streaming(context, postId, "");
    }

    @CheckResult
    public static Intent streaming(@NonNull Context context, @NonNull String postId,
            String groupId) {
        Intent intent = new Intent(context, StreamingActivity.class);
        intent.putExtra("StreamingActivity.post_id", postId);
        intent.putExtra("StreamingActivity.group_id", groupId);
        return intent;
    }

    @CheckResult
    public static Intent chat(@NonNull Context context, @NonNull String userId) {
        // The single-user overload uses extra_chat_user_id while the list overload uses
        // extra_user_ids, so the two forms reach the screen under different keys.
        Intent intent = new Intent(context, DirectMessagingActivity.class);
        intent.putExtra("DirectMessagingActivity.extra_chat_user_id", userId);
        return intent;
    }

    @CheckResult
    public static Intent chat(@NonNull Context context, @NonNull List<String> userIds) {
        Intent intent = new Intent(context, DirectMessagingActivity.class);
        // putStringArrayListExtra takes an ArrayList, so the list is copied into a new one; later
        // changes to the caller's list then do not reach the Intent.
        intent.putStringArrayListExtra(
                "DirectMessagingActivity.extra_user_ids", new ArrayList<>(userIds));
        return intent;
    }

    @CheckResult
    public static Intent chatSettings(@NonNull Context context, @NonNull List<String> userIds) {
        Intent intent = new Intent(context, DirectMessagingSettingsActivity.class);
        intent.putStringArrayListExtra(
                "DirectMessagingSettingsActivity.extra_user_ids", new ArrayList<>(userIds));
        return intent;
    }

    @CheckResult
    public static Intent chatPicker(@NonNull Context context) {
        return new Intent(context, UserPickerSheetActivity.class);
    }

    @CheckResult
    public static Intent signIn(@NonNull Context context) {
        return new Intent(context, SignInFlowActivity.class);
    }

    @CheckResult
    public static Intent signInPicker(@NonNull Context context, String title, boolean facebook,
            boolean twitter) {
        // The title and both boolean flags are passed through unchanged as extras.
        Intent intent = new Intent(context, SignInPickerSheetActivity.class);
        intent.putExtra("SignInPickerSheetActivity.extra_title", title);
        intent.putExtra("SignInPickerSheetActivity.extra_facebook", facebook);
        intent.putExtra("SignInPickerSheetActivity.extra_twitter", twitter);
        return intent;
    }

    @CheckResult
    public static Intent accountPicker(@NonNull Context context) {
        return new Intent(context, AccountPickerSheetActivity.class);
    }

    public static Intent paymentWall(@NonNull Context context) {
        return new Intent(context, PaymentWallActivity.class);
    }

    public static Intent recaptureCustomFields(@NonNull Context context) {
        return new Intent(context, CFRecaptureActivity.class);
    }

    public static Intent blocks(@NonNull Context context) {
        return new Intent(context, BlocksActivity.class);
    }

    public static Intent route(@NonNull Context context, String data) {
        Intent intent = new Intent(context, RoutingActivity.class);
        // The raw data string is forwarded under intent_data for the routing screen.
        intent.putExtra("intent_data", data);
        return intent;
    }

    public static Intent error(@NonNull Context context, @NonNull String title, @NonNull String detail) {
        Intent i = new Intent(context, ErrorActivity.class);
        i.putExtra("ErrorActivity.extra_title", title);
        i.putExtra("ErrorActivity.extra_detail", detail);
        return i;
    }

    /**
     * Shows share chooser popup
     */
    public static void share(@NonNull Activity activity, @NonNull Post post) {
        // Acts at once: the chooser is launched from the activity with the post title as subject
        // and the share url as the plain-text body, so nothing is returned.
        ShareCompat.IntentBuilder.from(activity)
                .setSubject(post.title)
                .setText(post.getShareUrl())
                .setType("text/plain")
                .startChooser();
    }

    /**
     * Shows invite chooser popup
     */
    public static void invite(@NonNull Activity activity, @NonNull String name,
            @NonNull User user) {
        // The text comes from the share_invite resource with three arguments in this order: name,
        // the user's display username, then the invite url. The resource's placeholders must
        // follow that order.
        ShareCompat.IntentBuilder.from(activity)
                .setText(activity.getResources()
                        .getString(R.string.share_invite, name, user.getUsernameDisplay(),
                                user.getInviteUrl()))
                .setType("text/plain")
                .startChooser();
    }

    /**
     * Shows share group invitation
     * @param activity Activity context
     * @param group Group to invite to
     */
    public static void inviteGroup(@NonNull Activity activity,
                                   @NonNull String inviter,
                                   @NonNull Group group) {
        // The argument order here is group name, inviter, then invite url, which differs from
        // invite(), so share_invite_group's placeholders must follow this order.
        ShareCompat.IntentBuilder.from(activity)
                .setText(activity.getResources()
                        .getString(R.string.share_invite_group,
                                group.getName(), inviter, group.getInviteUrl()))
                .setType("text/plain")
                .startChooser();
    }

    /**
     * Asks confirmation for starting streaming
     * @param context Context
     * @param intent Intent to start after confirmation
     */
    public static void streamingDialog(@NonNull Context context, @NonNull Intent intent) {
        // The intent is started only when the positive button is tapped; the negative button has
        // no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.activity_main_live_alert_title)
                .setMessage(R.string.activity_main_live_alert_message)
                .setPositiveButton(R.string.activity_main_live_alert_positive,
                        (dialog, which) -> context.startActivity(intent))
                .setNegativeButton(R.string.activity_main_live_alert_negative, null)
                .show();
    }

    /**
     * Asks confirmation for starting streaming in group
     * @param context Context
     * @param intent Intent to start after confirmation
     * @param group Group to show live for
     */
    public static void streamingDialogForGroup(@NonNull Context context, @NonNull Intent intent,
                                               @NonNull Group group) {
        // The title and button texts are fixed; only the message depends on the group type.
        String title = context.getString(R.string.activity_group_live_alert_title);
        String positiveText = context.getString(R.string.activity_group_live_alert_positive);
        String negativeText = context.getString(R.string.activity_group_live_alert_negative);
        String message = "";
        // Open and gated groups share one message and closed and restricted groups share another,
        // both filled with the group name. Any other type keeps the empty message set above.
        switch (group.getGroupType()) {
            case OPEN:
            case GATED:
                message = context.getString(R.string.activity_group_live_alert_message_open_or_gated, group.getName());
                break;
            case CLOSED:
            case RESTRICTED:
                message = context.getString(R.string.activity_group_live_alert_message_closed_or_restricted, group.getName());
                break;
        }

        // The same confirm-then-start flow as streamingDialog, using the strings built above.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> context.startActivity(intent))
                .setNegativeButton(negativeText, null)
                .show();
    }
}
