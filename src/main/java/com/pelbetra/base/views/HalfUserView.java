/*
 * Shows a user's square icon, display name and username, and reports a tap on any of the three to
 * the listener as a click on that user. The constructor inflates the layout into this view and
 * binds the three fields. setup then loads the icon through Glide, fills both texts and sets the
 * click listeners.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class HalfUserView extends ConstraintLayout {

  @BindView(R.id.view_half_user_icon) protected AppCompatRoundedImageView userIcon;
  @BindView(R.id.view_half_user_name) protected TextView name;
  @BindView(R.id.view_half_user_username) protected TextView username;

  public HalfUserView(Context context) {
    this(context, null);
  }

  public HalfUserView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HalfUserView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();;
  }

  private void init() {
    final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_half_user, this);
    ButterKnife.bind(this, view);
  }

  /**
   * user, community and listener must be non-null. The three click lambdas keep this user and
   * listener until setup is called again.
   */
  public void setup(final User user, final Community community, final PostCardView.OnInteractionListener listener) {
    Glide.with(getContext())
            .load(user.getSquareIcon())
            .into(userIcon);
    name.setText(user.getName());
    username.setText(user.getUsernameDisplay());
    // This second assignment replaces the plain name set above, adding a star in the community
    // accent color for verified users.
    name.setText(user.isVerified() ? StringUtils.appendStar(user.getName(), community.getAccentColor(), true) : user.getName());

    userIcon.setOnClickListener(v -> listener.onUserClicked(user));
    name.setOnClickListener(v -> listener.onUserClicked(user));
    username.setOnClickListener(v -> listener.onUserClicked(user));
  }

}
