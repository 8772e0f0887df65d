/*
 * Shows activity groups through per-kind delegates, picking one from each group's key. The
 * constructor registers comment, reply, like, follow and mention delegates plus an empty fallback
 * under the view-type constants, and getItemViewType maps keys to those constants. The data
 * methods append, replace or drop groups matched by id, and the first and last items supply the
 * ids at each end of the list.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.Nullable;

import com.pelbetra.base.adapters.delegates.AbstractActivityDelegate;
import com.pelbetra.base.adapters.delegates.ActivityCommentDelegate;
import com.pelbetra.base.adapters.delegates.ActivityFollowDelegate;
import com.pelbetra.base.adapters.delegates.ActivityLikeDelegate;
import com.pelbetra.base.adapters.delegates.ActivityMentionDelegate;
import com.pelbetra.base.adapters.delegates.ActivityReplyDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.ListUtils;

import java.util.List;

public class ActivityAdapter extends BaseDelegateAdapter<ActivityGroup> {

  protected static final int VIEW_TYPE_DEFAULT = -1;
  protected static final int VIEW_TYPE_POST = 0;
  protected static final int VIEW_TYPE_COMMENT = 1;
  protected static final int VIEW_TYPE_REPLY = 2;
  protected static final int VIEW_TYPE_FLAG = 3;
  protected static final int VIEW_TYPE_LIKE = 4;
  protected static final int VIEW_TYPE_FOLLOW = 5;
  protected static final int VIEW_TYPE_MENTION = 6;

  public ActivityAdapter(Context context, Community community, AbstractActivityDelegate.OnActivityInteractionListener listener) {
    addDelegate(new ActivityCommentDelegate(context, community, listener), VIEW_TYPE_COMMENT);
    addDelegate(new ActivityReplyDelegate(context, community, listener), VIEW_TYPE_REPLY);
    addDelegate(new ActivityLikeDelegate(context, community, listener), VIEW_TYPE_LIKE);
    addDelegate(new ActivityFollowDelegate(context, community, listener), VIEW_TYPE_FOLLOW);
    addDelegate(new ActivityMentionDelegate(context, community, listener), VIEW_TYPE_MENTION);
    addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_DEFAULT);
  }

  @Override
  public int getItemViewType(int position) {
    // Switching on a String throws NullPointerException when key is null, so every group needs a
    // key.
    String key = getItem(position).key;

    switch (key) {
      case "comment.create":
        return VIEW_TYPE_COMMENT;
      case "reply.create":
        return VIEW_TYPE_REPLY;
      case "like.create":
        return VIEW_TYPE_LIKE;
      case "follow.create":
        return VIEW_TYPE_FOLLOW;
      case "mention.create":
        return VIEW_TYPE_MENTION;
      // Posts and flags have no delegate of their own and use the empty one.
      case "post.create":
      case "flag.create":
      default:
        return VIEW_TYPE_DEFAULT;
    }
  }

  public void setData(List<ActivityGroup> list, boolean replace) {
    if (replace) {
      clear();
    }
    addAll(list);
  }

  public void updateData(List<ActivityGroup> list, boolean deleteRemoved) {
    // Each existing item is compared by id with the incoming groups, and only the first match
    // counts because of the break.
    for (int i = 0; i < items.size(); i++) {
      for (ActivityGroup group: list) {
        if (items.get(i).id.equals(group.id)) {
          if (deleteRemoved) {
            remove(items.get(i));
            // Stepping back keeps the item that slid into slot i from being skipped; e.g. with
            // items [a, b, c] and b matched, b is removed and the next pass checks c at index 1.
            i--;
          } else {
            set(i, group);
          }
          break;
        }
      }
    }
  }

  @Nullable
  public String getMaxId() {
    // Null when no first item is found; otherwise the id of the item at the top.
    ActivityGroup group = ListUtils.first(items);
    return group != null ? group.id: null;
  }

  @Nullable
  public String getMinId() {
    // Id of the bottom item, or null when there is none.
    ActivityGroup group = ListUtils.last(items);
    return group != null ? group.id : null;
  }
}
