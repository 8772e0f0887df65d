/*
 * Base for list delegates that render one ActivityGroup per row, generic over the owner, trackable
 * and recipient types of the group's activities. Subclasses decide which groups they handle, bind
 * the row, and implement buildDescription and buildMenu. The helpers here format the shared parts:
 * a short recipient snippet, a relative creation date, and menu items collected into the shared
 * menuItems list. parseUsers and parsePost pull typed values out of the group's latest activities.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.pelbetra.base.R;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.ocpsoft.prettytime.PrettyTime;

public abstract class AbstractActivityDelegate<O, T, E> extends AdapterDelegate<ActivityGroup> {

    protected Context context;

    /**
     * Shared by every row this delegate binds; in the subclasses shown, buildMenu replaces it with
     * a new list and fills it through generateMenuItem.
     */
    protected ArrayList<ActivityMenuExtension.Item> menuItems;
    /**
     * Formats a date relative to the current time, such as "2 hours ago"; used only by
     * generateDate.
     */
    protected PrettyTime prettyTime;

    public AbstractActivityDelegate(Context context) {

        super(context);
        this.context = context;

        menuItems = new ArrayList<>();
        prettyTime = new PrettyTime();
    }

    public interface OnActivityInteractionListener extends ActivityMenuExtension.OnMenuClickListener {

        void actionActivityFollow(final ActivityGroup activityGroup);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The base version empties the shared menu list; subclasses that override this without
        // calling super skip that step.
        menuItems.clear();
    }

    // Interface methods

    public abstract Spanned buildDescription(O owner, T trackable, E recipient, ActivityGroup activityGroup);
    /**
     * Returns the items offered by the row's overflow menu for the given recipient.
     */
    public abstract List<ActivityMenuExtension.Item> buildMenu(E recipient);

    // Utility methods

    public Spanned generateRecipient(E recipient) {

        // For a Post recipient this builds a kind label, a space, a bold quoted snippet and a
        // trailing space; any other recipient, including null, gives an empty builder.
        SpannableStringBuilder bubble = new SpannableStringBuilder();

        if (recipient instanceof Post) {

            // A post that is neither root, comment nor reply keeps this empty text, so it gets no
            // label and no quoted snippet, only the two spaces.
            String text = "";
            Post post = (Post) recipient;

            if (post.isRoot()) {

                // Root posts prefer the title and fall back to the body; a postType of "video"
                // selects the video label instead of the plain post label.
                text = post.title != null? post.title: post.body;
                bubble.append(context.getString("video".equals(post.postType)? R.string.delegate_activity_abstract_recipient_video_post: R.string.delegate_activity_abstract_recipient_post));
            } else if (post.isComment()) {

                text = post.body;
                bubble.append(context.getString(R.string.delegate_activity_abstract_recipient_comment));
            } else if (post.isReply()) {

                text = post.body;
                bubble.append(context.getString(R.string.delegate_activity_abstract_recipient_reply));
            }

            bubble.append(" ");

            // Caps the snippet at 25 characters plus an ellipsis, e.g. a 30-character body becomes
            // its first 25 characters followed by "...".
            if (text != null && text.length() > 25) {

                text = text.substring(0, 25) + "...";
            }

            if (!TextUtils.isEmpty(text)) {

                // The span starts after the label and its space, so only the quoted snippet is
                // bold.
                int startSize = bubble.length();
                bubble.append("\"").append(text).append("\"");
                bubble.setSpan(new StyleSpan(Typeface.BOLD), startSize, bubble.length(), 0);
            }

            bubble.append(" ");
        }

        return bubble;
    }

    public Spanned generateDate(DateTime created) {

        // The relative time is inserted into a string resource and parsed as HTML, so markup in
        // that resource is applied.
        return Html.fromHtml(context.getString(R.string.delegate_activity_general_date, prettyTime.format(created.toDate())));
    }

    public void generateMenuItem(int id, @StringRes int titleRes) {

        // Creates the list if it has been nulled, so appending never fails on a missing list.
        if (menuItems == null) {

            menuItems = new ArrayList<>();
        }

        menuItems.add(new ActivityMenuExtension.Item(id, titleRes));
    }

    List<User> parseUsers(ActivityGroup activityGroup) {

        List<User> users = new ArrayList<>();

        // Keeps only owners that are Users, in the order of latestActivities, so the result can be
        // shorter than the activity list or empty.
        for (Activity latest: activityGroup.latestActivities) {

            if (latest.owner instanceof User) {

                users.add((User) latest.owner);
            }
        }

        return users;
    }

    Post parsePost(Object recipient) {
        // A null or non-Post value fails here with IllegalStateException instead of a
        // ClassCastException at the caller.
        if (recipient instanceof Post) {
            return (Post) recipient;
        } else {
            throw new IllegalStateException("Must be of type post");
        }
    }
}
