/*
 * Shows a post author's header: avatar, display name, username, a clickable "time ago in groups"
 * description and a styled follow toggle. The fields are filled in steps that share state: setUser
 * stores the user, which setCommunity and setShowFollow then read, and setShowFollow also reads
 * the community's accent colour when the user is followed. Call setUser first and setCommunity
 * before enabling follow, or those methods dereference null. Clicks on the avatar, name, username
 * and follow label are passed out through OnInteractionListener, always with the stored user.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.LinkUtils;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;

public class PostUserView extends ConstraintLayout {
  private User user;
  private Community community;
  /**
   * Requested follow state, kept so setUser can reapply it to a new user; setShowFollow clears it
   * for the current user.
   */
  private boolean showFollow = false;
  /**
   * One formatter per view, reused for every description, which turns a date into relative text
   * such as "3 days ago".
   */
  private PrettyTime prettyTime = new PrettyTime();

  @BindView(R.id.view_post_user_user_name) AppCompatTextView name;
  @BindView(R.id.view_post_user_username) AppCompatTextView username;
  @BindView(R.id.view_post_user_user_description) AppCompatTextView description;
  @BindView(R.id.view_post_user_user_icon) AppCompatRoundedImageView userIcon;
  @BindView(R.id.view_post_user_follow) AppCompatTextView follow;

  public PostUserView(Context context) {
    this(context, null);
  }

  public PostUserView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PostUserView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Inflating with this view as root attaches the layout to it, and ButterKnife then fills the
    // @BindView fields from that hierarchy.
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_post_user, this));
  }

  public void setUser(User user) {
    this.user = user;

    Glide.with(getContext())
            .load(user.getSquareIcon())
            .into(userIcon);

    name.setText(user.getNamedDisplay());
    username.setText(user.getUsernameDisplay());

    // Reapplies the earlier follow choice so visibility and styling match the new user, for
    // example hiding the label if the new user is the current one.
    setShowFollow(showFollow);
  }

  /**
   * Builds the relative creation time and, for root posts with groups, appends " in " and a
   * comma-separated list of group names, each linked to that group's screen, e.g. "3 days ago in
   * Alpha, Beta".
   */
  public void setDescriptionText(Post post) {
    SpannableStringBuilder builder = new SpannableStringBuilder(prettyTime.format(post.createdAt.toDate()));

    if (post.isRoot() && ListUtils.notEmpty(post.getGroups())) {
      builder.append(" in ");
      int i = 0;
      for (Map group : post.getGroups()) {

        // Only the first group gets no separator, so two groups give "Alpha, Beta" with no leading
        // or trailing comma.
        String comma = i == 0 ? "" : ", ";

        builder.append(comma);

        // Start and end are taken around the appended name only, so the separator stays outside
        // the link span.
        int start = builder.length();

        builder.append((CharSequence) group.get("name"));

        int end = builder.length();

        builder.setSpan(LinkUtils.groupLink((String)group.get("color"), view -> {
          getContext().startActivity(IntentFactory.group(getContext(), (String) group.get("id"), null));
        }), start, end, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        i++;
      }
    }

    description.setText(builder);
    // Without LinkMovementMethod the text view ignores taps on the group link spans.
    description.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public void setCommunity(Community community) {
    this.community = community;
    // Needs setUser to have run first; verified users get a star in the community accent colour
    // appended to their plain name.
    name.setText(user.isVerified() ? StringUtils.appendStar(user.getName(), community.getAccentColor(), true) : user.getName());
  }

  public void setShowFollow(boolean enabled) {
    // Follow is never shown for the signed-in user's own header, whatever the caller asks.
    showFollow = enabled && !user.isCurrent(getContext());

    if (showFollow) {

      boolean isFollowing = user.isFollowing();
      // Followed users get the accent colour and the filled checkmark; others get light grey and
      // the outline icon.
      int iconColor = isFollowing ? community.getAccentColor() : 0xFFCCCCCC;
      int iconResource = isFollowing ? R.drawable.ic_checkmark_circle : R.drawable.ic_checkmark_circle_outline;
      int textResource = isFollowing ? R.string.view_post_user_following : R.string.view_post_user_follow;

      Drawable drawable = ContextCompat.getDrawable(getContext(), iconResource);
      // If the icon cannot be loaded, the label is hidden and the method returns before the
      // visibility line at the end.
      if (drawable == null) {
        follow.setVisibility(GONE);
        return;
      }

      // An ImageSpan needs explicit bounds to be drawn; here a 30 by 30 square.
      drawable.setBounds(0, 0, 30, 30);
      drawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

      SpannableString string = new SpannableString(getContext().getString(textResource));
      // The icon replaces the first character of the label, so the string resource is expected to
      // start with a placeholder character.
      string.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
      string.setSpan(new ForegroundColorSpan(iconColor), 0, string.length(), 0);


      follow.setText(string);
      // Clearing the transformation method stops a layout setting such as all caps from replacing
      // the styled text and dropping its spans.
      follow.setTransformationMethod(null);
    }

    follow.setVisibility(showFollow ? VISIBLE : GONE);
  }

  /**
   * Each lambda reads the user field when clicked, so a later setUser changes who is reported
   * without rebinding.
   */
  public void setOnInteractionListener(OnInteractionListener listener) {
    userIcon.setOnClickListener(view -> listener.onUserClicked(user));
    name.setOnClickListener(view -> listener.onUserClicked(user));
    username.setOnClickListener(view -> listener.onUserClicked(user));
    follow.setOnClickListener(view -> listener.onFollowClicked(user));
  }

  public interface OnInteractionListener {
    void onFollowClicked(User user);

    void onUserClicked(User user);
  }
}
