/*
 * Shows a user's biography as read-only text. Tapping it opens UserBioExpandedActivity to edit the
 * text, and the edited text is taken back afterwards. A host activity must be supplied with
 * setActivity for taps to do anything. That activity must pass its results to onActivityResult_2,
 * which applies only results that carry this view's request code.
 */
package com.pelbetra.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.UserBioExpandedActivity;

public class UserBioFieldView extends RelativeLayout {

  /**
   * Key under which the returned result intent must carry the edited text.
   */
  public static final String EXTRA_TEXT = "UserBioFieldView.text";

  private static final String TAG = UserBioFieldView.class.getSimpleName();

  @BindView(R.id.view_user_bio_input)
  protected TextView inputTextView;

  @Nullable
  private Activity activity;

  public UserBioFieldView(final Context context) {
    this(context, null);
  }

  public UserBioFieldView(final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserBioFieldView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // With a non-null root, the layout is attached to this view, and the returned root is this
    // view itself.
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_user_bio_field, this);
    ButterKnife.bind(this, rootView);
  }

  public TextView getTextView() {
    return inputTextView;
  }

  public String getText() {
    return inputTextView.getText().toString();
  }

  public void setText(final String text) {
    inputTextView.setText(text);
  }

  public void setActivity(@Nullable final Activity activity) {
    this.activity = activity;
  }

  @Nullable
  public Activity getActivity() {
    return activity;
  }

  /**
   * Keeps the low 8 bits of hashCode, giving a value from 0 to 255; for example, a hash of 0x1234
   * gives 0x34, which is 52.
   */
  public int getRequestCode() {
    return hashCode() & 0xff;
  }

  /**
   * Returns true only when the result is RESULT_OK and the code matches, so the caller can stop
   * offering the result to other fields. Cancelled or non-matching results leave the text
   * unchanged.
   */
  public boolean onActivityResult_2(final int requestCode, final int resultCode, final Intent intent) {
    if (resultCode == Activity.RESULT_OK && requestCode == getRequestCode()) {
      setText(intent.getStringExtra(EXTRA_TEXT));
      return true;
    }
    return false;
  }

  @OnClick(R.id.view_user_bio_input)
  public void onFocus() {
    if (getActivity() == null) {
      return;
    }
    final Intent intent = new Intent(getContext(), UserBioExpandedActivity.class);
    // The current text goes out under the key UserBioExpandedActivity.text, while the reply is
    // read under EXTRA_TEXT.
    intent.putExtra("UserBioExpandedActivity.text", inputTextView.getText().toString());
    getActivity().startActivityForResult(intent, getRequestCode());
  }

}
