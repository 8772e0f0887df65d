/*
 * Builds the option sheet for one post, choosing rows from the post's state, the viewer's identity
 * and community settings, and routes taps to a listener. The title and the owner-only rows both
 * depend on whether post.user equals currentUser. Root posts can get feature and subscription
 * rows, and non-root posts can get share when the community allows it. Every viewer gets flag, and
 * the author also gets live, edit and delete. getAbility reads the permission checker from the
 * application component, so the Context's application must be a BasePotatoApplication.
 */
package com.pelbetra.base.extensions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.Ability;

import de.mrapp.android.bottomsheet.BottomSheet;

public class PostMenuExtension {

    protected PostMenuExtension() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * These ids are private, so onClick can only dispatch rows that this class added itself.
     */
    private static final int MENU_ID_DELETE = 1;
    private static final int MENU_ID_FLAG = 2;
    private static final int MENU_ID_EDIT = 3;
    private static final int MENU_ID_SHARE = 4;
    private static final int MENU_ID_LIVE = 5;
    private static final int MENU_ID_FEATURE = 6;
    private static final int MENU_ID_SUBSCRIBE = 7;
    private static final int MENU_ID_UNSUBSCRIBE = 8;


    public static BottomSheet showPostMenu(@NonNull Context context, @NonNull final Post post, @NonNull final User currentUser, @NonNull final Community community,
                                           @Nullable final OnMenuClickListener listener) {

        TextView customTitle = (TextView)LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);

        // The author sees a fixed title; anyone else sees a title formatted with the author's
        // name.
        if(post.user.equals(currentUser)){
            customTitle.setText(context.getString(R.string.menu_extension_post_title_me));
        } else {
            customTitle.setText(context.getString(R.string.menu_extension_post_title, post.user.getName()));
        }

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setCustomTitle(customTitle);
        builder.setItemColor(context.getResources().getColor(R.color.colorText));
        builder.setDividerColor(context.getResources().getColor(R.color.divider_gray));
        builder.setDimAmount(0.5f);

        builder.addDivider();
        // Feature and subscription rows apply only to root posts; a non-root post goes straight on
        // to the share and flag rows.
        if(post.isRoot()) {
            //add featured if has permission
            if(getAbility(context).can(currentUser, Ability.Action.FEATURE, post)) {
                // The label reflects the current state, showing unfeature for a featured post and
                // feature otherwise. Both labels use MENU_ID_FEATURE, which onClick treats as a
                // toggle.
                builder.addItem(MENU_ID_FEATURE, post.featured ? context.getString(R.string.menu_extension_unfeature) : context.getString(R.string.menu_extension_feature));
            }

            //add post subscription options
            if(post.getSubscribed() == null) {
                // A null subscription state offers both subscribe and mute. Mute shares
                // MENU_ID_UNSUBSCRIBE with unsubscribe, so both reach onChangePostSubscription
                // with false.
                builder.addItem(MENU_ID_SUBSCRIBE, context.getString(R.string.menu_extension_subscription_subscribe));
                builder.addItem(MENU_ID_UNSUBSCRIBE, context.getString(R.string.menu_extension_subscription_mute));
            } else if(post.getSubscribed()) {
                // True offers only unsubscribe; false, in the branch below, offers only subscribe.
                builder.addItem(MENU_ID_UNSUBSCRIBE, context.getString(R.string.menu_extension_subscription_unsubscribe));
            } else {
                builder.addItem(MENU_ID_SUBSCRIBE, context.getString(R.string.menu_extension_subscription_subscribe));
            }
        }

        //add share (if enabled at community level and not a root post)
        if(!post.isRoot() && community.getSocialSharing()) {
            builder.addItem(MENU_ID_SHARE, context.getString(R.string.menu_extension_share_post));
        }

        // Flag is added for every post and viewer; onClick skips onFlagPost when the post already
        // has the user's flag, so a repeat tap does nothing.
        builder.addItem(MENU_ID_FLAG, context.getString(R.string.menu_extension_flag));

        if(post.user.equals(currentUser)){

            //add live if applicable
            if(post.getLiveStream() != null && post.getLiveStream().canBroadcast()) {
                // Live appears only for the author, and only when the post has a live stream whose
                // canBroadcast is true; the null check comes first so canBroadcast is never called
                // on null.
                builder.addItem(MENU_ID_LIVE, context.getString(R.string.menu_extension_live));
            }

            //add edit
            builder.addItem(MENU_ID_EDIT, context.getString(R.string.menu_extension_edit));

            //add delete
            builder.addItem(MENU_ID_DELETE, context.getString(R.string.menu_extension_delete));
        }

        // Without a listener no click handler is installed, so taps produce no callback.
        if(listener != null) {
            builder.setOnItemClickListener((parent, view, position, id) ->
                    onClick((int) id, post, listener));
        }

        return builder.create();
    }

    /**
     * Maps ids 1 to 8 onto listener calls; subscribe and unsubscribe share one callback with a
     * true or false flag, and unknown ids fall through silently.
     */
    protected static void onClick(int menuId, Post post, @NonNull final OnMenuClickListener listener) {
        final int itemId = menuId;

        switch (itemId) {
            case MENU_ID_DELETE:
                listener.onDeletePost(post);
                break;
            case MENU_ID_FLAG:
                if(!post.hasUserFlag()) {
                    listener.onFlagPost(post);
                }
                break;
            case MENU_ID_EDIT:
                listener.onEditPost(post);
                break;
            case MENU_ID_SHARE:
                listener.onSharePost(post);
                break;
            case MENU_ID_LIVE:
                listener.onReconnectLive(post);
                break;
            case MENU_ID_FEATURE:
                listener.onToggleFeaturePost(post);
                break;
            case MENU_ID_SUBSCRIBE:
                listener.onChangePostSubscription(post, true);
                break;
            case MENU_ID_UNSUBSCRIBE:
                listener.onChangePostSubscription(post, false);
                break;
        }
    }

    public interface OnMenuClickListener {
        void onEditPost(final Post post);
        void onDeletePost(final Post post);
        void onFlagPost(final Post post);
        void onSharePost(final Post post);
        void onReconnectLive(final Post post);
        void onToggleFeaturePost(final Post post);
        void onChangePostSubscription(final Post post, boolean subscribe);
    }

    /**
     * The application context is cast to BasePotatoApplication; any other application type makes
     * this cast throw ClassCastException.
     */
    protected static Ability getAbility(Context context){
        return ((BasePotatoApplication)context.getApplicationContext()).getAppComponent().ability();
    }
}
