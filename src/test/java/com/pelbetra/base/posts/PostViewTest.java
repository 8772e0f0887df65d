/*
 * Exercises the post screen and the ways into it, under Robolectric against a backend started once
 * for the class. It covers the feed's featured long post, comments and link previews, likes and
 * the likers list, the post menu, a deleted post, attachments in full screen and in the feed, and
 * comments with replies and edits. Each test signs in a member, creates posts through the app's
 * own post service and opens screens with start(), which records each controller so signOut() can
 * pause, stop and destroy them and then reset the preferences. find(View, String) matches shown
 * text views by exact text, find(View, Class) finds the first view of a type, and choose() drives
 * the post menu dialog.
 */
package com.pelbetra.base.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.support.v4.view.ViewPager;
import android.webkit.MimeTypeMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.CommentViewActivity;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.activities.LikesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reading a post: the post screen opens as the feed opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PostViewTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // The returned backend is not kept, since these tests work only through the app's services
        // and TestBackend.
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Static and shared across tests; start() adds to it and signOut() empties it, so each test
     * tears down only its own screens.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens that a test opened before it signs out, as leaving them does. */
    @After
    public void signOut() {
        // Runs what the last tap posted, such as ButterKnife re-enabling taps for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes every recorded screen down in lifecycle order, pause then stop then destroy.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        // Comes after all recorded screens are destroyed, so the next test begins with reset
        // preferences and no screen of this one still running.
        TestBackend.app().preferences().reset();
    }

    /** Starts the screen that the intent names, as the system does. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and shown.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * A null parentId makes a top-level post; any other value makes a comment under that post.
     */
    static Post post(User user, String parentId, String body) {
        UploadData data = new UploadData();
        data.setUserId(user.getId());
        data.setParentId(parentId);
        data.setBody(body);
        return TestBackend.app().postService().createPost(data, null).blockingFirst();
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown text view under root that reads text. */
    static TextView find(View root, String text) {
        // Unlike a substring match, this needs the whole text to be equal and the view to be
        // shown, so hidden copies of the same text are skipped.
        if (root instanceof TextView && root.isShown() && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The post screen as the feed opens it. */
    static PostViewActivity open(Post post) {
        // Uses the same intent the app builds, so the screen starts with the extras it gets in
        // real use.
        return start(PostViewActivity.class, IntentFactory.posts(RuntimeEnvironment.getApplication(), post.id, false));
    }

    @Test
    public void postOpensWithItsComments() throws InterruptedException {
        User me = TestBackend.signIn("reader");
        Post post = post(me, null, "A post to read");
        post(me, post.id, "First comment");
        post(me, post.id, "Yarn: https://example.com/yarn");
        // Sixty repeated words make the body long enough to clip; created last, it is the newest
        // post.
        Post longPost = post(me, null, String.join(" ", Collections.nCopies(60, "word")));
        // The update's last argument true is what gives this post the featured badge checked on
        // the feed's first card.
        TestBackend.app().postService().updatePost(longPost.id, null, null, true).blockingFirst();

        MainActivity main = start(MainActivity.class, IntentFactory.main(RuntimeEnvironment.getApplication()));
        TestBackend.await("the post in the feed", 10, () -> shows(main.getWindow().getDecorView(), "A post to read"));
        // The long post, newest, is featured: its badge says so; under its clipped body, Read more opens it.
        View card = ((ZeroStateLayout) main.findViewById(R.id.fragment_feed_zero_state_layout)).getRecyclerView().getChildAt(0);
        assertNotNull("the badge shows its star", ((ImageView) TestBackend.shown(card.findViewById(R.id.featured_image))).getDrawable());
        TestBackend.tap(card.findViewById(R.id.featured_tag));
        TestBackend.shown(find(card, main.getString(R.string.toast_featured)));
        // Advances the clock 3 seconds after the toast before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestBackend.tap(find(card, main.getString(R.string.view_post_text_clipped)));
        assertEquals(longPost.id, TestBackend.started(main, PostViewActivity.class).getStringExtra(PostViewActivity.EXTRA_POST_ID));
        TestBackend.tap(find(main.getWindow().getDecorView(), "A post to read"));
        // The post's intent is started through start() so the screen is recorded and torn down
        // after the test.
        PostViewActivity activity = start(PostViewActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.fragment_post_view_recycler);

        TestBackend.await("the post and its comment", 10, () -> shows(list, "First comment"));
        assertTrue(shows(list, "A post to read"));

        // A link in a comment opens its preview card; a tap beside the card closes it.
        TextView link = TestBackend.shown(find(list, "Yarn: example.com/…"));
        ((Spanned) link.getText()).getSpans(0, link.length(), LinkedTextView.ClickableUrlSpan.class)[0].onClick(link);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("example.com", ((TextView) preview.findViewById(R.id.view_url_title)).getText().toString());
        TestBackend.shown(preview.findViewById(R.id.view_detail_url_dialog_view));
        // The tap on the dialog's root, outside the card, must close it within the second idled
        // below.
        TestBackend.tap(preview.findViewById(R.id.view_detail_url_dialog_root));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the preview stays open", preview.isShowing());
    }

    /**
     * Reads the post from the backend on each call, so awaits follow the server's count and not
     * the screen's.
     */
    static int likesOn(Post post) {
        return TestBackend.app().postService().post(post.id).blockingFirst().likesCount;
    }

    @Test
    public void likeCountsFollowLikeAndUnlikeAndTheLikersAreListed() throws InterruptedException {
        User me = TestBackend.signIn("liker");
        Post post = post(me, null, "Like me");
        Post comment = post(me, post.id, "Like me too");
        PostViewActivity activity = open(post);
        RecyclerView list = activity.findViewById(R.id.fragment_post_view_recycler);
        TestBackend.await("the comment", 10, () -> shows(list, "Like me too"));

        // The first pass likes and unlikes the post at position 0, the second the comment at
        // position 1; at is a final copy of i for use in the lambda.
        for (int i = 0; i < 2; i++) {
            int at = i;
            Post liked = i == 0 ? post : comment;
            // A like redraws a comment's row as a new card, so each step finds the card shown now.
            Supplier<View> card = () -> {
                // Each call idles 500 ms before it looks up the row, giving the redraw time to
                // replace the card.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return list.findViewHolderForAdapterPosition(at).itemView;
            };

            TestBackend.tap(card.get().findViewById(R.id.view_like_icon_likes_icon));
            TestBackend.await("the like", 10, () -> likesOn(liked) == 1);
            // The backend count is awaited first, then the row's count text must match it.
            assertEquals("1", ((TextView) card.get().findViewById(R.id.view_like_icon_likes_count)).getText().toString());

            TestBackend.tap(card.get().findViewById(R.id.view_like_icon_likes_icon));
            TestBackend.await("the unlike", 10, () -> likesOn(liked) == 0);
            assertEquals("0", ((TextView) card.get().findViewById(R.id.view_like_icon_likes_count)).getText().toString());
        }

        // After the loop both counts are 0; liking the post again gives the likers list exactly
        // one entry to show.
        TestBackend.tap(list.getChildAt(0).findViewById(R.id.view_like_icon_likes_icon));
        TestBackend.await("the like", 10, () -> likesOn(post) == 1);
        TestBackend.tap(list.getChildAt(0).findViewById(R.id.view_like_icon_likes_count));
        Intent likers = shadowOf(activity).getNextStartedActivity();
        assertEquals(LikesActivity.class.getName(), likers.getComponent().getClassName());
        LikesActivity likes = start(LikesActivity.class, likers);
        TestBackend.await("the liker", 10, () -> shows(likes.getWindow().getDecorView(), "@liker"));
    }

    /** Opens the post menu from the card's menu button; taps the item with the given title, if any. */
    static List<String> choose(View card, String title) {
        TestBackend.tap(card.findViewById(R.id.view_post_action_menu));
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getChildAt(i - items.getFirstVisiblePosition());
            TextView text = find(item, TextView.class);
            if (text == null) continue;
            titles.add(text.getText().toString());
            if (text.getText().toString().equals(title)) {
                items.performItemClick(TestBackend.shown(item), i, items.getAdapter().getItemId(i));
                return titles;
            }
        }
        if (title != null) throw new AssertionError("no menu item " + title + " in " + titles);
        return titles;
    }

    /**
     * Depth-first and pre-order, so the root itself is checked first; null when no view of the
     * type exists.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void postMenuSharesSubscribesReportsAndDeletes() throws InterruptedException {
        User me = TestBackend.signIn("owner");
        Post post = post(me, null, "Mine");
        Post comment = post(me, post.id, "My comment");
        PostViewActivity activity = open(post);
        RecyclerView list = activity.findViewById(R.id.fragment_post_view_recycler);
        TestBackend.await("the comment", 10, () -> shows(list, "My comment"));

        TestBackend.tap(list.getChildAt(0).findViewById(R.id.view_post_action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share button starts a chooser, and the ACTION_SEND intent inside it carries the text
        // that must include the post's id parameter.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("v2_post_id=" + post.id));

        choose(list.getChildAt(0), activity.getString(R.string.menu_extension_subscription_subscribe));
        // Boolean.TRUE.equals treats a null subscribed flag as not yet subscribed instead of
        // throwing.
        TestBackend.await("the subscription", 10, () -> Boolean.TRUE.equals(TestBackend.app().postService().post(post.id).blockingFirst().subscribed));

        choose(list.getChildAt(0), activity.getString(R.string.menu_extension_flag));
        TestBackend.await("the report", 10, () -> TestBackend.app().postService().post(post.id).blockingFirst().flagsCount == 1);

        // Child 1 is the comment; deleting it must remove it from both the list and the backend's
        // comment list.
        choose(list.getChildAt(1), activity.getString(R.string.menu_extension_delete));
        TestBackend.await("the comment gone", 10, () -> !shows(list, "My comment"));
        assertTrue(TestBackend.app().postService().comments(post.id, false, null, null).blockingFirst().isEmpty());

        // Deleting the post itself, at child 0, must close the screen.
        choose(list.getChildAt(0), activity.getString(R.string.menu_extension_delete));
        TestBackend.await("the screen closed", 10, activity::isFinishing);
    }

    @Test
    public void anotherMembersPostOffersNoEditOrDelete() throws InterruptedException {
        Post post = post(TestBackend.signIn("author"), null, "Theirs");
        TestBackend.signIn("visitor");
        PostViewActivity activity = open(post);
        RecyclerView list = activity.findViewById(R.id.fragment_post_view_recycler);
        TestBackend.await("the post", 10, () -> shows(list, "Theirs"));

        // A null title only reads the menu, so nothing in it is tapped.
        List<String> titles = choose(list.getChildAt(0), null);
        assertTrue(titles.contains(activity.getString(R.string.menu_extension_flag)));
        assertFalse(titles.contains(activity.getString(R.string.menu_extension_edit)));
        assertFalse(titles.contains(activity.getString(R.string.menu_extension_delete)));
        // Nor does the backend take the visitor's edit.
        TestBackend.app().postService().updatePost(post.id, null, "Mine now", null).blockingSubscribe(p -> { }, e -> { });
        assertEquals("Theirs", TestBackend.app().postService().post(post.id).blockingFirst().body);
    }

    @Test
    public void aPostThatIsGoneClosesItsScreen() throws InterruptedException {
        User me = TestBackend.signIn("forgetful");
        Post post = post(me, null, "Soon gone");
        // The post is deleted before its screen opens, so the screen has nothing to load and must
        // finish.
        TestBackend.app().postService().delete(post.id).blockingFirst();

        PostViewActivity activity = open(post);
        TestBackend.await("the screen closed", 10, activity::isFinishing);
    }

    /** A file as the camera hands it to the comment bar, sent as a comment; returns its upload key. */
    static String comment(PostViewActivity activity, String name, CommentBarView.FileType type) throws Exception {
        // The bar takes a new file once the last comment's upload has reset it.
        TestBackend.await("the comment bar", 10, () -> activity.findViewById(R.id.view_comment_bar_txt_input).isEnabled());
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        if (type == CommentBarView.FileType.IMAGE) {
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file); // a 4:3 picture
        }
        CommentBarView bar = activity.findViewById(R.id.fragment_post_view_comment_bar);
        bar.setMedia(file, type);
        TestBackend.tap(activity.findViewById(R.id.view_comment_bar_btn_post));
        String postId = activity.getIntent().getStringExtra(PostViewActivity.EXTRA_POST_ID);
        TestBackend.await("the upload of " + name, 10, () -> TestBackend.app().postService().comments(postId, false, null, null)
                .blockingFirst().stream().anyMatch(c -> c.getAttachments().size() == 1
                        && c.getAttachments().get(0).getAttachmentContentType().startsWith(type == CommentBarView.FileType.IMAGE ? "image/" : "video/")));
        Post comment = TestBackend.app().postService().comments(postId, false, null, null).blockingFirst().get(0);
        return Uri.parse(comment.getAttachments().get(0).getAttachment().getOriginal()).getLastPathSegment();
    }

    @Test
    public void mediaOpensFullScreenAndPagesThroughTheAttachments() throws Exception {
        // Maps png and mp4 to their MIME types so file types can be told from the extensions, as a
        // device does.
        for (String[] type : new String[][]{{"png", "image/png"}, {"mp4", "video/mp4"}}) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(type[0], type[1]);
        }
        User me = TestBackend.signIn("viewer");
        Post first = post(me, null, "Uploads");
        PostViewActivity uploads = open(first);
        String image = comment(uploads, "photo.png", CommentBarView.FileType.IMAGE);
        String video = comment(uploads, "clip.mp4", CommentBarView.FileType.VIDEO);
        UploadData data = new UploadData();
        data.setUserId(me.getId());
        data.setBody("Album");
        // The album is created with the two upload keys taken from the comments above, so it
        // carries one image and one video.
        Post album = TestBackend.app().postService().createPost(data, Arrays.asList(image, video)).blockingFirst();

        PostViewActivity activity = open(album);
        RecyclerView list = activity.findViewById(R.id.fragment_post_view_recycler);
        TestBackend.await("the album", 10, () -> shows(list, "Album"));
        TextView count = TestBackend.shown(list.getChildAt(0).findViewById(R.id.view_multi_media_icon_text));
        assertEquals("2", count.getText().toString());
        // The count is a small badge: narrower than a quarter of the list's width.
        assertTrue("a badge, not a full-width bar", count.getWidth() < list.getWidth() / 4);
        ImageButton fullscreenButton = list.getChildAt(0).findViewById(R.id.exo_fullscreen);
        assertNotNull("the full-screen button shows an image", fullscreenButton.getDrawable());
        TestBackend.tap(fullscreenButton);
        Intent fullscreen = shadowOf(activity).getNextStartedActivity();
        FullscreenMediaActivity media = start(FullscreenMediaActivity.class, fullscreen);
        ViewPager pager = media.findViewById(R.id.activity_fullscreen_media_view_pager);
        // One pager page for each of the album's two attachments; page 0 shows the image view.
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(media.findViewById(R.id.fragment_fullscreen_image_view));

        // Page 1 is the video, and it must show once the looper has run.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(media.findViewById(R.id.fragment_fullscreen_video_view).isShown());

        // In the feed, a photo takes its picture's shape, and a tap on it opens it full screen.
        UploadData photo = new UploadData();
        photo.setUserId(me.getId());
        photo.setBody("Photo");
        TestBackend.app().postService().createPost(photo, Arrays.asList(image)).blockingFirst();
        MainActivity main = start(MainActivity.class, IntentFactory.main(RuntimeEnvironment.getApplication()));
        TestBackend.await("the feed", 10, () -> main.findViewById(R.id.fragment_feed_zero_state_layout) != null);
        RecyclerView feed = ((ZeroStateLayout) main.findViewById(R.id.fragment_feed_zero_state_layout)).getRecyclerView();
        TestBackend.await("the photo in the feed", 10, () -> feed.findViewHolderForAdapterPosition(0) != null && shows(feed.getChildAt(0), "Photo"));
        View picture = TestBackend.shown(feed.getChildAt(0).findViewById(R.id.view_post_image_image_view));
        // The photo keeps the 4:3 shape of the 400x300 PNG: for a width of 1080 the height must be
        // 810, within 1 pixel.
        assertEquals(picture.getWidth() * 3 / 4, picture.getHeight(), 1);
        TestBackend.tap(feed.getChildAt(0).findViewById(R.id.view_image_post_card_image_view));
        PostViewActivity post = start(PostViewActivity.class, TestBackend.started(main, PostViewActivity.class));
        RecyclerView photoPost = post.findViewById(R.id.fragment_post_view_recycler);
        TestBackend.await("the photo's post", 10, () -> shows(photoPost, "Photo"));
        TestBackend.shown(photoPost.getChildAt(0).findViewById(R.id.view_post_image_image_view));
        TestBackend.tap(photoPost.getChildAt(0).findViewById(R.id.view_image_post_card_image_view));
        TestBackend.started(post, FullscreenMediaActivity.class);
    }

    @Test
    public void commentAndReplyAreSentAndShownUnderThePostButAnEmptyOneIsNot() throws InterruptedException {
        User me = TestBackend.signIn("talker");
        Post post = post(me, null, "Say something");
        PostViewActivity activity = open(post);
        RecyclerView list = activity.findViewById(R.id.fragment_post_view_recycler);
        EditText input = activity.findViewById(R.id.view_comment_bar_txt_input);
        View send = activity.findViewById(R.id.view_comment_bar_btn_post);
        TestBackend.await("the comment bar", 20, input::isEnabled);

        // The send button stays disabled while the input is empty, which is how an empty comment
        // is kept from being sent.
        assertFalse(send.isEnabled());
        input.setText("First!");
        TestBackend.await("the send button", 20, send::isEnabled);
        TestBackend.tap(send);
        TestBackend.await("the comment under the post", 20, () -> shows(list, "First!"));
        TestBackend.tap(list.getChildAt(1).findViewById(R.id.view_post_action_reply));
        // Reply fills the input with the comment author's handle and a space, and the text typed
        // after it becomes the reply.
        assertEquals("@talker ", input.getText().toString());
        input.append("thanks");
        TestBackend.await("the send button after the comment", 20, send::isEnabled);
        TestBackend.tap(send);
        TestBackend.await("the reply under the comment", 20, () -> shows(list, "@talker thanks"));
        List<Post> comments = TestBackend.app().postService().comments(post.id, false, null, null).blockingFirst();
        // Only one top-level comment: the reply goes under the comment, not under the post.
        assertEquals(1, comments.size());

        TestBackend.tap(find(list, "First!"));
        CommentViewActivity thread = start(CommentViewActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView replies = thread.findViewById(R.id.fragment_comment_view_recycler);
        EditText reply = thread.findViewById(R.id.view_comment_bar_txt_input);
        TestBackend.await("the comment with its reply", 20, () -> shows(replies, "First!") && shows(replies, "@talker thanks"));
        reply.setText("Agreed");
        View replySend = thread.findViewById(R.id.view_comment_bar_btn_post);
        TestBackend.await("the reply's send button", 20, replySend::isEnabled);
        TestBackend.tap(replySend);
        TestBackend.await("the second reply", 20, () -> shows(replies, "Agreed"));
        // The comment's children are the reply from the post screen and the one sent from its
        // thread, two in all.
        assertEquals(2, TestBackend.app().postService().post(comments.get(0).id).blockingFirst().childrenCount);

        // An edit of the comment, as its edit screen saves it, shows in the comment's row of its thread.
        TestBackend.app().postService().updatePost(comments.get(0).id, null, "First, edited", null).blockingFirst();
        // The edit goes through the post service, not the screen, so the thread must pick up the
        // change by itself.
        TestBackend.await("the edited comment in its thread", 10, () -> shows(replies, "First, edited"));
    }
}
