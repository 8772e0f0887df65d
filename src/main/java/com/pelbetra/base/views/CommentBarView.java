/*
 * Builds a comment or chat input bar with a text field, a post button, a reply-to banner, a media
 * preview, and a toggle that slides out four media-picker buttons. A host calls setUpView first,
 * which fixes the input type, colors and autocomplete wiring, then setUpAnimations and
 * setUpListener before the bar is used. A picker button runs an Rx observable that asks the
 * activity or fragment for a file or GIF URL. The result goes through buildMediaSubscriber or the
 * GIF observer into setMedia or setGif and then afterMedia. clickPost hands the reply id, text,
 * URL and file to CommentBarActions, and afterPost resets the bar; media, directUrl and toggled
 * are shared across these steps.
 */
package com.pelbetra.base.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Giphy;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.animations.ProgressAnimationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class CommentBarView extends RelativeLayout {

    /**
     * Selects which preview widget setMedia fills: the image view or the looping video view.
     */
    public enum FileType {
        IMAGE,
        VIDEO
    }

    /**
     * POST and CHAT differ in icon colors, input background, hint, text color and autocomplete
     * wiring, and in whether clickPost also locks the text field.
     */
    public enum InputType {
        CHAT,
        POST
    }

    public interface CommentBarActions {
        void onSelectMediaAnalytics(int id);

        /**
         * replyToId is null when no reply banner is set, and directUrl and media are null when no
         * GIF or file was chosen.
         */
        void onSubmitPost(String replyToId, String body, String directUrl, File media);
    }

    /**
     * Runs the toggle animations; handler staggers the button springs, and width is the full width
     * the input bar is resized within.
     */
    public static class BarAnimations {
        private Handler handler;
        private int width;

        public BarAnimations(Handler handler, int width) {
            this.handler = handler;
            this.width = width;
        }

        /**
         * rotationBy is relative, so calls must alternate state to return the icon to its start;
         * false turns it by +45 degrees and true by -45.
         */
        void toggleToggleButton(AppCompatImageView button, boolean state) {
            button.animate()
                    .rotationBy(state ? -45 : 45)
                    .setDuration(300).start();
        }

        /**
         * width1 is half the toggle button, and width2 adds each media button's width plus a
         * spacing of AndroidUtils.pxToDp(50). With width 1000, a 100-wide toggle, four 80-wide
         * buttons and a spacing of 20, width1 is 50 and width2 is 450.
         */
        void toggleCommentBar(AppCompatImageView toggle, AppCompatImageView[] views, LinearLayout bar, boolean state) {
            int width1 = toggle.getWidth() / 2;
            int width2 = width1;
            for (AppCompatImageView view : views)
                width2 = width2 + view.getWidth() + AndroidUtils.pxToDp(50);
            // With those numbers, state false shrinks the bar from 950 to 550 to make room for the
            // buttons, and state true grows it back from 550 to 950.
            ValueAnimator animator = ValueAnimator.ofInt(state ? width - width2 : width - width1, state ? width - width1 : width - width2);
            // Each frame writes the new width into the layout params and sets them again so the
            // bar is laid out at that width.
            animator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams params = bar.getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                bar.setLayoutParams(params);
            });
            animator.setDuration(300);
            animator.start();
        }

        /**
         * Button j starts its spring j*50 ms after the first, so the buttons move one after
         * another.
         */
        void toggleMedias(AppCompatImageView[] views, boolean state) {
            for (int j = 0; j < views.length; j++) {
                final int i = j;
                handler.postDelayed(() -> {
                    int dist = views[i].getWidth() + AndroidUtils.pxToDp(50);
                    // dist is one button plus spacing; with dist 100 and four buttons, state false
                    // sends buttons 0 to 3 to 300, 200, 100 and 0, and state true sends them to
                    // -100, -200, -300 and -400.
                    int finalPosition = state ? -dist - (dist * i) : (dist * (views.length - 1 - i));
                    SpringAnimation animation = new SpringAnimation(views[i], DynamicAnimation.TRANSLATION_X, finalPosition);
                    animation.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
                    animation.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
                    animation.start();
                }, j * 50);
            }
        }
    }

    /**
     * Only one of activity and fragment is set, depending on which setUpView overload ran; the
     * observable getters check activity first.
     */
    protected Activity activity;
    protected Fragment fragment;
    protected CommentBarActions barActions;
    protected BarAnimations barAnimations;
    protected InputType inputType;
    protected CompositeDisposable disposables;

    protected Config config;
    /**
     * The picked image or video file; it and directUrl are cleared together by removeMedia.
     */
    protected File media;
    protected String directUrl;
    /**
     * Flipped at the end of each toggleMediaButtons call, so the animations always receive the
     * value from before the flip; the first toggle passes false.
     */
    protected boolean toggled = false;

    /**
     * color tints the background, the input underline and the autocomplete adapter;
     * placeholderColor is the hint color.
     */
    @ColorInt
    int color, placeholderColor;

    @BindView(R.id.view_comment_bar_btn_post)
    protected AppCompatImageView btnPost;
    @BindView(R.id.view_comment_bar_btn_toggle)
    protected AppCompatImageView btnToggle;
    @BindView(R.id.view_comment_bar_btn_media_close)
    protected AppCompatImageView btnMediaClose;
    /**
     * Array order (gif, gallery, video, photo) sets each button's stagger delay and slide offset
     * in BarAnimations.
     */
    @BindViews({R.id.view_comment_bar_btn_gif, R.id.view_comment_bar_btn_gallery, R.id.view_comment_bar_btn_video, R.id.view_comment_bar_btn_photo})
    protected AppCompatImageView[] btnMedias;

    @BindView(R.id.view_comment_bar_container)
    protected FrameLayout commentBar;
    @BindView(R.id.view_comment_bar_input)
    protected LinearLayout commentBarInput;
    @BindView(R.id.view_comment_bar_txt_input)
    protected AutocompleteEditText txtInput;

    @BindView(R.id.view_comment_bar_reply_to_bar)
    protected LinearLayout replyToBar;
    @BindView(R.id.view_comment_bar_reply_to_dismiss)
    protected AppCompatImageView replyToDismiss;
    @BindView(R.id.view_comment_bar_reply_to_name)
    protected TextView replyToName;
    @BindView(R.id.view_comment_bar_reply_to_suggestion)
    protected RecyclerView replyToSuggestion;

    @BindView(R.id.view_comment_bar_media_container)
    protected FrameLayout mediaContainer;
    @BindView(R.id.view_comment_bar_media_divider)
    protected View mediaDivider;
    @BindView(R.id.view_comment_bar_media_image)
    protected AppCompatImageView mediaImage;
    @BindView(R.id.view_comment_bar_media_video)
    protected VideoView mediaVideo;

    @BindView(R.id.view_comment_bar_progress_bar)
    protected ProgressAnimationView progressBar;

    public CommentBarView(Context context) {
        this(context, null);
    }

    public CommentBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and binds the fields; the text field stays disabled until
     * setUpListener supplies the actions that posting and picking call.
     */
    public CommentBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_comment_bar, this);

        ButterKnife.bind(this, this);
        txtInput.setEnabled(false);
        disposables = new CompositeDisposable();
    }

    /**
     * Passes no presenter and uses one color for both the accent and the placeholder.
     */
    public void setUpView(Activity activity, Config config, @ColorInt int color, InputType type) {
        setUpView(activity, config, null, color, color, type);
    }

    /**
     * Passes no presenter, so the POST input gets no autocomplete adapter.
     */
    public void setUpView(Activity activity, Config config, @ColorInt int color, @ColorInt int placeHolderColor, InputType type) {
        setUpView(activity, config, null, color, placeHolderColor, type);
    }

    /**
     * Fragment variant with no presenter and a single color for accent and placeholder.
     */
    public void setUpView(Fragment fragment, Config config, @ColorInt int color, InputType type) {
        setUpView(fragment, config, null, color, color, type);
    }

    /**
     * Fragment variant with no presenter but separate accent and placeholder colors.
     */
    public void setUpView(Fragment fragment, Config config, @ColorInt int color, @ColorInt int placeHolderColor, InputType type) {
        setUpView(fragment, config, null, color, placeHolderColor, type);
    }

    /**
     * Fields are assigned before setAccentColor and setTextInput because both switch on inputType
     * and read the colors. setBtnPostState runs last to give the empty field its disabled post
     * button.
     */
    public void setUpView(Activity activity, Config config, AutocompletePresenter presenter, @ColorInt int color, @ColorInt int placeholderColor, InputType inputType) {
        this.activity = activity;
        this.config = config;
        this.color = color;
        this.placeholderColor = placeholderColor;
        this.inputType = inputType;
        setAccentColor(color);
        setTextInput(presenter);
        setBtnPostState();
    }

    /**
     * Same as the activity variant, but the pickers and toasts go through the fragment.
     */
    public void setUpView(Fragment fragment, Config config, AutocompletePresenter presenter, @ColorInt int color, @ColorInt int placeholderColor, InputType inputType) {
        this.fragment = fragment;
        this.config = config;
        this.color = color;
        this.placeholderColor = placeholderColor;
        this.inputType = inputType;
        setAccentColor(color);
        setTextInput(presenter);
        setBtnPostState();
    }

    /**
     * Must run before toggleMediaButtons, which afterMedia also calls. The main-looper handler
     * keeps the delayed spring starts on the UI thread.
     */
    public void setUpAnimations(int width) {
        barAnimations = new BarAnimations(new Handler(Looper.getMainLooper()), width);
    }

    /**
     * Enables typing only once actions exist, since posting and media picking call barActions
     * directly.
     */
    public void setUpListener(CommentBarActions actions) {
        txtInput.setEnabled(true);
        barActions = actions;
    }

    /**
     * clear disposes pending picker subscriptions so their results no longer reach this view, and
     * leaves the container usable for later picks.
     */
    public void onViewDestroyed() {
        disposables.clear();
    }

    /**
     * The banner's tag holds postId for getReplyToPost. The email prefills the field with the
     * cursor at its end, or at 0 when email is null.
     */
    public void showReplyView(String postId, String name, String email) {
        replyToBar.setVisibility(VISIBLE);
        replyToBar.setTag(postId);
        replyToName.setText(Html.fromHtml(getContext().getString(R.string.reply_to, name)));

        txtInput.setText(email);
        txtInput.setSelection(email != null ? email.length() : 0);
        AndroidUtils.showKeyboard(txtInput);
    }

    /**
     * The trailing space from the format lets the user keep typing after the name, and the cursor
     * goes to the end.
     */
    public void showReplyField(String name) {
        txtInput.setText(String.format("%s ", name));
        txtInput.setSelection(txtInput.getText().length());
        AndroidUtils.showKeyboard(txtInput);
    }

    /**
     * The file is kept for getPostFile. A video is looped once prepared, and afterMedia then
     * updates the buttons.
     */
    public void setMedia(File file, FileType type) {
        media = file;
        switch (type) {
            case IMAGE:
                mediaImage.setVisibility(VISIBLE);
                Glide.with(getContext()).load(media).into(mediaImage);
                break;
            case VIDEO:
                mediaVideo.setVisibility(VISIBLE);
                mediaVideo.setVideoPath(media.getAbsolutePath());
                mediaVideo.requestFocus();
                mediaVideo.setOnPreparedListener(mp -> {
                    mp.setLooping(true);
                    mediaVideo.start();
                });
                break;
        }
        afterMedia();
    }

    /**
     * A GIF keeps only its URL, not a file, and shows animated in the same image view as a photo.
     */
    public void setGif(String url) {
        directUrl = url;
        mediaImage.setVisibility(VISIBLE);
        Glide.with(getContext()).asGif().load(directUrl).into(mediaImage);
        afterMedia();
    }

    /**
     * Flips the media menu, which closes it when the pick began from the open menu. The toggle is
     * disabled while a preview is visible, and the post button is enabled.
     */
    public void afterMedia() {
        btnMediaClose.setVisibility(VISIBLE);
        mediaDivider.setVisibility(VISIBLE);
        toggleMediaButtons();
        setBtnToggleState();
        setBtnPostState();
    }

    /**
     * Re-enables the post button and text field that clickPost disabled; removeReplyView has
     * already emptied the text, and it is emptied again here.
     */
    public void afterPost() {
        removeMedia();
        removeReplyView();
        btnPost.setEnabled(true);
        txtInput.setEnabled(true);
        txtInput.setText("");
    }

    @Nullable
    public String getReplyToPost() {
        // Null when no reply banner is active, since removeReplyView resets the tag.
        return (String) replyToBar.getTag();
    }

    public String getPostBody() {
        return txtInput.getText().toString();
    }

    public File getPostFile() {
        return media;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void subscribeProgress(UploadChatManager manager) {
        // The progress view follows a chat upload manager's progress until unsubscribeProgress.
        progressBar.subscribe(manager);
    }

    public void subscribeProgress(UploadPostManager manager) {
        // Same progress subscription for a post upload manager.
        progressBar.subscribe(manager);
    }

    public void unsubscribeProgress() {
        progressBar.unsubscribe();
    }

    @OnClick(R.id.view_comment_bar_reply_to_dismiss)
    public void removeReplyView() {
        // Clearing the tag keeps later posts from being sent as replies; the prefilled text is
        // also wiped.
        replyToBar.setVisibility(GONE);
        replyToBar.setTag(null);
        txtInput.setText("");
    }

    @OnClick(R.id.view_comment_bar_btn_toggle)
    public void toggleMediaButtons() {
        // Every animation gets the pre-flip value. setInputState(toggled) makes the field
        // single-line while the menu opens and multi-line again when it closes.
        barAnimations.toggleToggleButton(btnToggle, toggled);
        barAnimations.toggleCommentBar(btnToggle, btnMedias, commentBarInput, toggled);
        barAnimations.toggleMedias(btnMedias, toggled);
        setInputState(toggled);
        requestLayout();

        toggled = !toggled;
    }

    @OnClick({R.id.view_comment_bar_btn_gif, R.id.view_comment_bar_btn_gallery, R.id.view_comment_bar_btn_video, R.id.view_comment_bar_btn_photo})
    public void selectMedia(AppCompatImageView button) {
        // The analytics callback runs before picking, so barActions must be set by then.
        barActions.onSelectMediaAnalytics(button.getId());
        switch (button.getId()) {
            case R.id.view_comment_bar_btn_gallery:
                // Gallery picks first need read-storage permission; a chosen video is sent through
                // VideoTrimmer, and other files pass through as they are.
                disposables.add(getLibraryObservable()
                        .flatMap(file -> {
                            String type = FileUtils.getMimeType(file);
                            if (type.contains("video/"))
                                return VideoTrimmer.get(activity != null ? activity : fragment.getActivity(), file.getAbsolutePath());
                            else
                                return Observable.just(file);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(buildMediaSubscriber()));
                break;
            case R.id.view_comment_bar_btn_photo:
                disposables.add(getCameraObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(buildMediaSubscriber()));
                break;
            case R.id.view_comment_bar_btn_video:
                disposables.add(getVideoObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(buildMediaSubscriber()));
                break;
            case R.id.view_comment_bar_btn_gif:
                // A GIF gives a URL rather than a file, so it has its own observer that calls
                // setGif.
                disposables.add(getGiphyObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseObserver<String>() {
                            @Override
                            public void onNext(@NonNull String url) {
                                setGif(url);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An empty message shows no toast, but the menu is still toggled
                                // closed.
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    if (activity != null)
                                        HoneyToast.makeText(activity, e.getMessage()).show();
                                    else if (fragment != null)
                                        HoneyToast.makeText(fragment, e.getMessage()).show();
                                }
                                toggleMediaButtons();
                            }
                        }));
                break;
        }
    }

    @OnClick(R.id.view_comment_bar_btn_media_close)
    public void removeMedia() {
        // Both sources are cleared so clickPost sends neither. The image height goes back to
        // dpToPx(125), and a null video URI drops the loaded video.
        media = null;
        directUrl = null;
        mediaImage.setImageDrawable(null);
        mediaImage.getLayoutParams().height = AndroidUtils.dpToPx(125);
        mediaImage.setVisibility(GONE);
        mediaVideo.setVideoURI(null);
        mediaVideo.setVisibility(GONE);
        btnMediaClose.setVisibility(GONE);
        mediaDivider.setVisibility(GONE);
        // The toggle is re-enabled, and the post button stays enabled only if text remains.
        setBtnToggleState();
        setBtnPostState();
    }

    @OnClick(R.id.view_comment_bar_btn_post)
    public void clickPost() {
        // In POST mode the text is locked until afterPost; in CHAT the user can keep typing.
        if (inputType == InputType.POST)
            txtInput.setEnabled(false);
        // Disabling the button blocks a second submit until afterPost runs.
        btnPost.setEnabled(false);
        barActions.onSubmitPost(getReplyToPost(), getPostBody(), getDirectUrl(), getPostFile());
    }

    private void setAccentColor(@ColorInt int color) {

        @ColorInt int iconColor, postIconColor;
        // Any value not handled falls through to the POST colors via the default label.
        switch (inputType) {
            default:
            case POST:
                iconColor = ContextCompat.getColor(getContext(), R.color.white);
                postIconColor = ContextCompat.getColor(getContext(), R.color.white);
                break;
            case CHAT:
                iconColor = ContextCompat.getColor(getContext(), R.color.post_detail_gray);
                postIconColor = ContextCompat.getColor(getContext(), R.color.black);
                break;
        }

        for (AppCompatImageView button : btnMedias) {
            // Each media button starts at x -200, off to the left, before the first toggle moves
            // it.
            button.setX(-200);
            button.setColorFilter(iconColor);
        }

        btnPost.setColorFilter(postIconColor);
        btnToggle.setColorFilter(iconColor);
        btnMediaClose.setColorFilter(iconColor);

        setBackgroundColor(color);
    }

    private void setTextInput(AutocompletePresenter presenter) {
        // Only POST with a presenter gets the autocomplete adapter; the suggestion list and the
        // presenter, even a null one, are still handed to the field in POST mode.
        switch (inputType) {
            default:
            case POST:
                commentBarInput.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_corners));
                if (presenter != null) {
                    AutocompleteAdapter adapter = new AutocompleteAdapter(getContext(), color);
                    replyToSuggestion.setAdapter(adapter);
                    replyToSuggestion.setLayoutManager(new LinearLayoutManager(getContext()));
                    txtInput.setAdapter(adapter);
                }
                txtInput.setRecycleView(replyToSuggestion);
                txtInput.setPresenter(presenter);
                txtInput.setHint(R.string.comment);
                txtInput.setTextColor(Color.WHITE);
                break;
            case CHAT:
                commentBarInput.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_corners_chat));
                txtInput.setHint(R.string.chat);
                txtInput.setTextColor(Color.BLACK);
                break;
        }

        txtInput.setHintTextColor(placeholderColor);
        // mutate() gives this field its own drawable state, so the tint does not spread to other
        // views sharing that background.
        txtInput.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // Rechecks the post button on every edit, so typing or clearing text enables or disables
        // it.
        txtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnPostState();
            }
        });
    }

    private void setBtnPostState() {
        // Enable or disable based on content and media
        boolean state = txtInput.getText().length() > 0;
        // A visible preview allows posting with empty text; empty text with no preview gives alpha
        // 0.2 and disables the button.
        if (mediaImage.getVisibility() == VISIBLE || mediaVideo.getVisibility() == VISIBLE)
            state = true;

        btnPost.setAlpha(state ? 1.0f : 0.2f);
        btnPost.setEnabled(state);
    }

    private void setBtnToggleState() {
        // Disable if there is any media present
        boolean state = mediaImage.getVisibility() != VISIBLE && mediaVideo.getVisibility() != VISIBLE;
        btnToggle.setAlpha(state ? 1.0f : 0.3f);
        btnToggle.setEnabled(state);
    }

    public void setInputState(boolean active) {
        // active false makes the field single-line, and the cursor is moved back to the end of the
        // text.
        txtInput.setSingleLine(!active);
        txtInput.setSelection(txtInput.getText().length());
        // The media container is shown or hidden only when a file or GIF URL exists.
        if (media != null || !TextUtils.isEmpty(directUrl)) {
            mediaContainer.setVisibility(active ? VISIBLE : GONE);
            mediaDivider.setVisibility(active ? VISIBLE : GONE);
        }
    }

    /**
     * The file's MIME type picks image or video. Any other type is routed to onError, which also
     * closes the menu.
     */
    protected BaseObserver<File> buildMediaSubscriber() {
        return new BaseObserver<File>() {
            @Override
            public void onNext(@NonNull File file) {
                String type = FileUtils.getMimeType(file);
                // A substring check, so any type containing "image/" is taken as an image.
                if (type.contains("image/"))
                    setMedia(file, FileType.IMAGE);
                else if (type.contains("video/"))
                    setMedia(file, FileType.VIDEO);
                else
                    onError(new Throwable("Invalid file type"));
            }

            @Override
            public void onError(Throwable e) {
                // As in the GIF observer, this path toasts through the activity or the fragment,
                // whichever the view was set up with.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    if (activity != null)
                        HoneyToast.makeText(activity, e.getMessage()).show();
                    else if (fragment != null)
                        HoneyToast.makeText(fragment, e.getMessage()).show();
                }
                toggleMediaButtons();
            }
        };
    }

    /**
     * Prefers the activity and throws when setUpView never ran.
     */
    protected Observable<File> getCameraObservable() {
        if (activity != null)
            return Camera.get(activity);
        else if (fragment != null)
            return Camera.get(fragment);
        else
            throw new RuntimeException("Must be set up with either activity or fragment.");
    }

    /**
     * Video capture source, resolved the same way as the camera.
     */
    protected Observable<File> getVideoObservable() {
        if (activity != null)
            return Video.get(activity);
        else if (fragment != null)
            return Video.get(fragment);
        else
            throw new RuntimeException("Must be set up with either activity or fragment.");
    }

    /**
     * filter drops a denied permission result, so the gallery opens only after a grant and a
     * denial gives no file.
     */
    protected Observable<File> getLibraryObservable() {
        if (activity != null)
            return ReadExternalStoragePermission.get(activity)
                    .filter(b -> b)
                    .flatMap(b -> Gallery.get(activity));
        else if (fragment != null)
            return ReadExternalStoragePermission.get(fragment)
                    .filter(b -> b)
                    .flatMap(b -> Gallery.get(fragment));
        else
            throw new RuntimeException("Must be set up with either activity or fragment.");
    }

    /**
     * Giphy search also needs the config stored by setUpView; it throws when neither host is set.
     */
    protected Observable<String> getGiphyObservable() {
        if (activity != null)
            return Giphy.get(activity, config);
        else if (fragment != null)
            return Giphy.get(fragment, config);
        else
            throw new RuntimeException("Must be set up with either activity or fragment.");
    }
}
