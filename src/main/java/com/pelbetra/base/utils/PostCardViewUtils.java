/*
 * Picks and builds the card view for a post from its postType string. "image" gives an image card,
 * "video" and "live" give a video thumbnail card, and every other value gives a text card. Each
 * card gets the post, community and listener through setup. Only the image card applies the
 * rounded flag.
 */
package com.pelbetra.base.utils;

import android.content.Context;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.ImagePostCardView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.TextPostCardView;
import com.pelbetra.base.views.VideoPostThumbnailCardView;

public class PostCardViewUtils {

    private PostCardViewUtils() {
        throw new AssertionError("No instances!");
    }

    public static PostCardView getCardViewForPost(Context context, Post post, Community forCommunity, boolean rounded, PostCardView.OnInteractionListener interactionListener) {

        PostCardView cardView;

        switch (post.postType) {
            case "image":

                ImagePostCardView imagePostCardView = new ImagePostCardView(context);
                imagePostCardView.setup(post, forCommunity, interactionListener);
                // Rounded image cards get a 12 dp corner radius converted to pixels; otherwise the
                // corners are square.
                imagePostCardView.getCardContainer().setRadius(rounded ? AndroidUtils.dpToPx(12) : 0);

                cardView = imagePostCardView;
                break;
            // Falls through, so "video" and "live" share the thumbnail card.
            case "video":

            case "live":
                VideoPostThumbnailCardView videoPostThumbnailCardView = new VideoPostThumbnailCardView(context);
                videoPostThumbnailCardView.setup(post, forCommunity, interactionListener);

                cardView = videoPostThumbnailCardView;
                break;
            default:

                TextPostCardView textCardView = new TextPostCardView(context);
                textCardView.setup(post, forCommunity, interactionListener);

                // After the card's own setup, its text view is set up again with the community and
                // post, with true as the third argument.
                textCardView.getPostTextView().setup(forCommunity, post, true);

                cardView = textCardView;
                break;
        }

        return cardView;
    }
}
