/*
 * A labelled on/off switch for a setting that shows a spinner while a change is being saved. User
 * toggles go into a PublishSubject only while the publishing flag is set, and subscribers receive
 * them on the main thread. Each emission first puts the view into the pending state, which hides
 * the switch and stops further emissions. The caller ends the pending state with setChecked or
 * setState once the result is known; setState changes the switch without emitting.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicBoolean;

public class SettingToggleView extends RelativeLayout {

  @BindView(R.id.view_setting_toggle_label)
  protected TextView labelView;

  @BindView(R.id.view_setting_toggle_switch)
  protected SwitchCompat toggleSwitch;

  @BindView(R.id.view_setting_toggle_progress)
  protected ProgressBar progressBar;

  /**
   * True means switch changes are forwarded to checkChangeSubject; setPending stores the inverse
   * of its argument here.
   */
  private AtomicBoolean publishing = new AtomicBoolean(true);
  /**
   * Has no replay, so values emitted before subscribeToSubject is called, such as the one from
   * setChecked in init, are lost.
   */
  private PublishSubject<Boolean> checkChangeSubject = PublishSubject.create();
  private String errorText;

  public SettingToggleView(Context context) {
    this(context, null);
  }

  public SettingToggleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SettingToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(@Nullable AttributeSet attrs) {
    View root = inflate(getContext(), R.layout.view_setting_toggle, this);
    ButterKnife.bind(this, root);

    if (attrs != null) {
      TypedArray a = getContext().getTheme().obtainStyledAttributes(
          attrs, R.styleable.SettingToggleView, 0, 0
      );

      try {
        // styleable indices: 0 checked, 1 error text, 2 bold, 3 label
        if (a.hasValue(3)) {
          String label = a.getString(3);
          setLabel(label);
        }
        setBold(a.getBoolean(2, false));

        if (a.hasValue(1)) {
          errorText = a.getString(1);
        } else {
          errorText = getContext().getString(R.string.default_error);
        }

        setChecked(a.getBoolean(0, false));
      } finally {
        a.recycle();
      }
    } else {
      // Without XML attributes the label, bold and checked state keep the layout's defaults.
      errorText = getContext().getString(R.string.default_error);
    }

    toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (publishing.get()) {
        checkChangeSubject.onNext(isChecked);
      }
    });
  }

  public Disposable subscribeToSubject(BaseObserver<Boolean> subscriber) {
    // doOnNext runs before observeOn, so the pending state is set on the emitting thread before
    // the subscriber sees the value.
    return checkChangeSubject.doOnNext(aBoolean -> setPending(true))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);
  }

  public void setLabel(@StringRes int resId) {
    String label = getContext().getString(resId);
    setLabel(label);
  }

  public void setLabel(String label) {
    labelView.setText(label);
  }

  public void setBold(boolean bold) {
    // Style 1 is bold and 0 is normal, applied over the label's current typeface.
    labelView.setTypeface(labelView.getTypeface(), bold ? 1 : 0);
  }

  /**
   * While publishing is on, this switch change is emitted to the subject before pending is
   * cleared.
   */
  public void setChecked(boolean isChecked) {
    toggleSwitch.setChecked(isChecked);
    setPending(false);
  }

  /**
   * Turning pending on first clears publishing, so this change reaches no subscriber; pending is
   * then cleared and the spinner hidden.
   */
  public void setState(boolean isChecked) {
    setPending(true);
    toggleSwitch.setChecked(isChecked);
    setPending(false);
  }

  public boolean isChecked() {
    return toggleSwitch.isChecked();
  }

  /**
   * The argument means pending: true hides the switch (INVISIBLE keeps its space), shows the
   * progress bar and stops emissions, while false reverses this and sets the bar to GONE.
   */
  public void setPending(boolean publishing) {
    this.publishing.set(!publishing);
    toggleSwitch.setVisibility(publishing ? INVISIBLE : VISIBLE);
    progressBar.setVisibility(publishing ? VISIBLE : GONE);
  }

  public String getErrorText() {
    return errorText;
  }

  @Override
  public void setEnabled(boolean enabled) {
    toggleSwitch.setEnabled(enabled);
  }
}
