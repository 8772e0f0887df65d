/*
 * Shows the discover feed's mixed cards, text, image and video posts, users and hashtags, by
 * choosing a delegate from the item's class and, for posts, from its postType string. The three
 * post delegates share the "discover_card_viewed" tag, the user delegate also gets the follow
 * listener, and anything unmatched goes to an empty delegate. findAndUpdateUser swaps a newer copy
 * of a user into the first position that matches it.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.View;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.HalfHashtagDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostImageDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostTextDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostVideoDelegate;
import com.pelbetra.base.adapters.delegates.HalfUserDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.PostCardView;

public class DiscoverCardAdapter extends BaseDelegateAdapter<Model> {

    private static final int VIEW_POST_TEXT = 0;
    private static final int VIEW_POST_IMAGE = 1;
    private static final int VIEW_POST_VIDEO = 2;
    private static final int VIEW_USER = 4;
    private static final int VIEW_HASHTAG = 5;
    private static final int VIEW_TYPE_UNKNOWN = 6;

    public DiscoverCardAdapter(Context context, Community community, User user,PostCardView.OnInteractionListener interactionListener,FollowListener followListener ) {
        addDelegate(new HalfPostTextDelegate(context, community, interactionListener, "discover_card_viewed"), VIEW_POST_TEXT);
        addDelegate(new HalfPostImageDelegate(context, community, interactionListener, "discover_card_viewed"), VIEW_POST_IMAGE);
        addDelegate(new HalfPostVideoDelegate(context, community, interactionListener, "discover_card_viewed"), VIEW_POST_VIDEO);
        addDelegate(new HalfUserDelegate(context, community, user, interactionListener, followListener), VIEW_USER);
        addDelegate(new HalfHashtagDelegate(context,community,interactionListener),VIEW_HASHTAG);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
    }

    @Override
    public int getItemViewType(int position) {
        Model model = getItem(position);

        if (model instanceof Post) {
            return getPostViewType(model);
        } else if (model instanceof User) {
            return VIEW_USER;
        } else if(model instanceof Hashtag){
            return VIEW_HASHTAG;
        }else
        {
            // Any other Model subtype is drawn by the empty delegate.
            return VIEW_TYPE_UNKNOWN;
        }
    }

    public boolean findAndUpdateUser(User objectUser) {
        // Matches by User.equals against every item, whatever its type, and replaces only the
        // first match; it returns false when no item matches.
        int index = findFirst(user -> objectUser.equals(user));
        if (index != -1) {
            set(index, objectUser);
            return true;
        }
        return false;
    }

    private static int getPostViewType(Model model) {
        // postType must not be null, because a switch on a null String throws
        // NullPointerException.
        String postType = ((Post) model).postType;

        switch (postType) {
            case "text":
                return VIEW_POST_TEXT;
            case "image":
                return VIEW_POST_IMAGE;
            case "video":
                return VIEW_POST_VIDEO;
            // Live posts reuse the video delegate.
            case "live":
                return VIEW_POST_VIDEO;
            // Posts with an unrecognised type are drawn by the empty delegate.
            default:
                return VIEW_TYPE_UNKNOWN;
        }
    }

    /**
     * Passed to the user delegate, which reports follow taps on user cards through it.
     */
    public interface FollowListener {
        void onFollowClicked(View view, User user);
    }

}
