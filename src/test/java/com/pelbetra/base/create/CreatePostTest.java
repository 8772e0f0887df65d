/*
 * Drives the create, post-view and edit screens from start to end under Robolectric, with a
 * backend started once for the class, then reads the results back through the app's post service.
 * Each test signs in a fresh user, builds its screen from IntentFactory and feeds it input: typed
 * text with picked suggestions, gallery picks served by GalleryProvider, the camera and recorder
 * shim screens, the video trimmer and the GIF search screen. A screen started for a result is
 * built with started() and its result is handed back with answer(), in that order for each
 * request. TestBackend.await polls with a time limit, because the screens change only after their
 * requests complete. signOut drains the main looper and resets preferences between tests.
 */
package com.pelbetra.base.create;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.CreateAdapter;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.CameraShimActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.dramelia.giphy.GiphyActivity;
import com.pelbetra.base.activities.EditPostActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.VideoRecorderShimActivity;
import com.pelbetra.base.activities.VideoTrimmerActivity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

import stubs.backend.Backend;

/**
 * Creating and editing posts against the backend stand-in, as the create menu opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    /**
     * Shared by all tests in the class: it is started once in startBackend and stopped in
     * stopBackend, so users, posts and GIFs added by one test stay there for the tests after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Runs before any test, so signIn and the app's services can reach the backend.
        backend = TestBackend.start();
    }

    /** The device's gallery: hands out what was put in it, with the types of the names. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Sets up the provider under the "gallery" authority again on each call and registers a
         * supplier for the name's content URI. The supplier builds a new stream each time, so the
         * app can open the same URI more than once and always get the full content.
         */
        static Uri add(String name, String content) {
            Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
            Uri uri = Uri.parse("content://gallery/" + name);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri,
                    () -> new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }

        /**
         * Only getType and the registered streams are used for reading; the other operations give
         * empty answers.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs before each test, so the type lookups in GalleryProvider and in the app find these
     * extensions.
     */
    @Before
    public void deviceMimeTypes() {
        // The host's type table is empty; a device knows these.
        for (String[] type : new String[][]{{"png", "image/png"}, {"mp4", "video/mp4"}, {"gif", "image/gif"}}) {
            // Each pair is an extension followed by its MIME type.
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(type[0], type[1]);
        }
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
        // Runs what the last tap posted, such as ButterKnife re-enabling taps for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the signed-in user's preferences, so the next test's sign-in starts from nothing.
        TestBackend.app().preferences().reset();
    }

    static List<Post> postsOf(User user) {
        // Takes the first list the service emits, with no paging arguments. The tests read index 0
        // as the newest post.
        return TestBackend.app().postService().userPosts(user.getId(), null, null).blockingFirst();
    }

    static CreateActivity create(String type) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and ready to be tapped.
        return Robolectric.buildActivity(CreateActivity.class,
                IntentFactory.create(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Types into the field and picks the first suggestion, a user or a hashtag view. */
    static void typeAndPick(CreateActivity activity, EditText field, String text, int suggestion) throws InterruptedException {
        // Appending fires the screen's autocomplete for the text after the trigger character.
        field.append(text);
        RecyclerView list = activity.findViewById(R.id.activity_create_autocomplete_recycler_view);
        // Waits until the list shows a first row holding the expected view: the user view for a
        // mention, the hashtag view for a tag.
        TestBackend.await("suggestions for " + text, 10, () -> list.getVisibility() == View.VISIBLE
                && list.getChildCount() > 0 && list.getChildAt(0).findViewById(suggestion) != null);
        TestBackend.tap(list.getChildAt(0).findViewById(suggestion));
    }

    @Test
    public void textPostWithCompletedMentionAndHashtagIsPublished() throws InterruptedException {
        // The user and the seeded post give the mention and the hashtag suggestions something to
        // match.
        backend.addUser("alice", "alice@example.com", "password1");
        User me = TestBackend.signIn("writer");
        UploadData seed = new UploadData();
        seed.setUserId(me.getId());
        seed.setBody("Earlier #travel notes");
        TestBackend.app().postService().createPost(seed, null).blockingFirst();

        CreateActivity activity = create("text");
        EditText body = activity.findViewById(R.id.view_create_header_body);
        body.append("Hello ");
        typeAndPick(activity, body, "@ali", R.id.user_view);
        typeAndPick(activity, body, "#tra", R.id.hashtag);
        // Picking a suggestion completes the word and adds a trailing space.
        assertEquals("Hello @alice #travel ", body.getText().toString());
        TestBackend.tap(activity.findViewById(R.id.activity_create_action));

        assertTrue(activity.isFinishing());
        // Two posts, because the seeded post counts too.
        TestBackend.await("the post is stored", 10, () -> postsOf(me).size() == 2);
        // The published body no longer has the trailing space that the picks left.
        assertEquals("Hello @alice #travel", postsOf(me).get(0).body);
    }

    /** Picks the files on the device's gallery, as its picker answers the request. */
    static void pickFromGallery(CreateActivity activity, Uri... picked) {
        // Takes the picker request off the queue, so a later call reads the next one. The first
        // URI starts the clip and the rest are added in order, like a multi-select result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", picked[0]);
        for (int i = 1; i < picked.length; i++) clip.addItem(new ClipData.Item(picked[i]));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    /**
     * Presses the row, starts its drag as a long press on it does, and moves it up over the row
     * before it.
     */
    static void dragUp(RecyclerView list, int position) {
        // Finds the row to drag and the row above it, which sets the distance to travel.
        View row = TestBackend.shown(list.getLayoutManager().findViewByPosition(position));
        View previous = list.getLayoutManager().findViewByPosition(position - 1);
        // x is the row's horizontal center and y its vertical center; the pointer stops 4px beyond
        // one previous-row height above y. For example a row at top 500 with height 200 and a
        // previous row 300 tall gives y = 600 and to = 296.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f, to = y - previous.getHeight() - 4;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The ItemTouchHelper is found among the decorations, and the drag is started on it
        // directly, as a long press would start it.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper) list.getItemDecorationAt(i)).startDrag(list.getChildViewHolder(row));
            }
        }
        // Moves in 4px steps down to 'to' inclusive, which in the example is 600, 596, … 296. Each
        // step idles 20ms so the helper can run its swap checks and scrolling.
        for (float at = y; at >= to; at -= 4) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        // Gives the drop and its settle animation time to finish before the next action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void galleryPhotosAreReorderedByDraggingAndPublishedAsACameraPhotoIs() throws Exception {
        User me = TestBackend.signIn("photographer");
        // Without these grants the gallery flow would not send the picker request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each file's content is its own text, so after upload each attachment can be matched to
        // the photo it came from.
        Uri first = GalleryProvider.add("first.png", "first photo"), second = GalleryProvider.add("second.png", "second photo");

        CreateActivity activity = create("gallery");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // images
        pickFromGallery(activity, first, second);
        RecyclerView list = activity.findViewById(R.id.activity_create_medias_recycler_view);
        // The adapter has one row besides the two photos. The check also waits until no layout is
        // pending, so the rows' positions can be relied on.
        TestBackend.await("both photos added", 20, () -> list.getAdapter().getItemCount() == 3 && !list.isLayoutRequested());
        // The two picks are copied side by side, so either may be laid out first.
        List<File> laidOut = ((CreateAdapter) list.getAdapter()).getPostableItems();
        // Records which content ended up on which row before the drag, so the order can be checked
        // after it.
        String upper = new String(Files.readAllBytes(laidOut.get(0).toPath()), StandardCharsets.UTF_8);
        String lower = new String(Files.readAllBytes(laidOut.get(1).toPath()), StandardCharsets.UTF_8);
        // The photos take their height as they load; the user scrolls down to the second one.
        TestBackend.await("the second photo on the screen", 20, () -> {
            list.scrollBy(0, list.getHeight());
            View row = list.getLayoutManager().findViewByPosition(2);
            return row != null && ((ImageView) row.findViewById(R.id.delegate_create_body_image_view)).getDrawable() != null;
        });
        // Lets the layout settle, scrolls so the second photo is on screen, then drags it above
        // the first photo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.scrollBy(0, list.getHeight());
        dragUp(list, 2);
        ((EditText) activity.findViewById(R.id.view_create_header_body)).append("Two photos");
        TestBackend.tap(activity.findViewById(R.id.activity_create_action));

        TestBackend.await("the post is stored", 20, () -> postsOf(me).size() == 1);
        Post post = postsOf(me).get(0);
        assertEquals("Two photos", post.body);
        assertEquals(2, post.getAttachments().size());
        // The attachments come back in the swapped order: the photo that was lower comes first.
        assertEquals(lower, new String(fetch(post.getAttachments().get(0).getAttachment().getOriginal())));
        assertEquals(upper, new String(fetch(post.getAttachments().get(1).getAttachment().getOriginal())));

        // Registers a back-facing camera, so the camera shim finds a device to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back); // the device's camera
        CreateActivity photo = create("image");
        CameraShimActivity camera = started(photo, CameraShimActivity.class);
        // Taps the first view in the shim's content, which takes the picture, as the check below
        // confirms.
        TestBackend.tap(((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0));
        // The shim writes its picture to the file named by EXTRA_OUTPUT in its starting intent.
        Uri output = camera.getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] shot = Files.readAllBytes(new File(output.getPath()).toPath());
        assertTrue("the camera took no picture", shot.length > 0);
        answer(photo, camera);
        TestBackend.tap(photo.findViewById(R.id.activity_create_action));
        TestBackend.await("the photo post is stored", 20, () -> postsOf(me).size() == 2);
        // The newest post's first attachment must hold exactly the bytes the camera wrote.
        assertArrayEquals(shot, fetch(postsOf(me).get(0).getFirstAttachment().getAttachment().getOriginal()));
    }

    static byte[] fetch(String url) throws IOException {
        // try-with-resources closes the stream even when the read fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Builds the screen that the activity started for a result, as the system would. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // Peeks rather than takes, so the request stays queued for answer() to take later; the
        // class check fails early when a different screen was started.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the activity that started it. */
    static void answer(Activity from, Activity finished) {
        // The result can only be read after the started screen has called finish.
        assertTrue(finished.isFinishing());
        // Takes the pending request and delivers the finished screen's result code and intent.
        // Idling then runs the work the result handler posted, such as starting the next screen.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordedVideoIsTrimmedAndPublishedWithItsUpload() throws Exception {
        User me = TestBackend.signIn("filmmaker");

        CreateActivity activity = create("video");
        VideoRecorderShimActivity recorder = started(activity, VideoRecorderShimActivity.class);
        ViewGroup content = recorder.findViewById(android.R.id.content);
        // Both taps go to the same first content view: the first starts recording, the second
        // stops it.
        TestBackend.tap(content.getChildAt(0)); // record
        TestBackend.tap(content.getChildAt(0)); // stop
        // The device recorded a clip longer than the limit into the output file.
        Uri output = recorder.getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the clip's bytes to the output file itself, since no real recording happens.
        Files.write(new File(output.getPath()).toPath(), "recorded video".getBytes(StandardCharsets.UTF_8));
        // Registers a duration for the clip, keyed by the data source built from the file path, so
        // the app reads that length from MediaMetadataRetriever.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(output.getPath())), MediaMetadataRetriever.METADATA_KEY_DURATION, "400000");
        // Answering the recorder leads the create screen to start the trimmer, which is then built
        // with started().
        answer(activity, recorder);
        VideoTrimmerActivity trimmer = started(activity, VideoTrimmerActivity.class);
        K4LVideoTrimmer trimmerView = trimmer.findViewById(R.id.video_trimmer);
        // The trimmer view's second child is its save control; saving finishes the screen with the
        // result that answer() passes on.
        TestBackend.tap(trimmerView.getChildAt(1)); // save
        answer(activity, trimmer);
        ((EditText) activity.findViewById(R.id.view_create_header_body)).append("A short film");
        TestBackend.tap(activity.findViewById(R.id.activity_create_action));

        TestBackend.await("the post is stored", 10, () -> postsOf(me).size() == 1);
        Post post = postsOf(me).get(0);
        assertEquals("A short film", post.body);
        assertEquals(Post.VIDEO, post.getPostType());
        // The stored video holds exactly the bytes written into the output file.
        assertEquals("recorded video", new String(fetch(post.getFirstAttachment().getAttachment().getOriginal())));
    }

    @Test
    public void gifFoundBySearchIsAddedToACommentAndPublished() throws Exception {
        byte[] gif = Base64.getDecoder().decode("R0lGODlhKAAeAPAAANgbYNgbYCwAAAAAKAAeAEAIOgABCBxIsKDBgwgTKlzIsKHDhxAjSpxIsaLFixgzatzIsaPHjyBDihxJsqTJkyhTqlzJsqXLlzAxBgQAOw=="); // 40x30, pink
        // Two GIFs under different titles: the trending grid shows both, and a search for "dance"
        // leaves one.
        backend.addGif("happy dance", gif);
        backend.addGif("sleepy cat", gif);
        User me = TestBackend.signIn("gifter");
        UploadData data = new UploadData();
        data.setUserId(me.getId());
        data.setBody("Show me a dance");
        // The comment is added to this post, which is created straight through the service.
        Post post = TestBackend.app().postService().createPost(data, null).blockingFirst();

        PostViewActivity activity = Robolectric.buildActivity(PostViewActivity.class,
                IntentFactory.posts(RuntimeEnvironment.getApplication(), post.id, false)).setup().get();
        View toggle = activity.findViewById(R.id.view_comment_bar_btn_toggle);
        // Waits for the comment bar to be laid out, so the toggle can be tapped.
        TestBackend.await("the comment bar", 10, () -> toggle.getHeight() > 0);
        TestBackend.tap(toggle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the media buttons spring in
        TestBackend.tap(activity.findViewById(R.id.view_comment_bar_btn_gif));
        GiphyActivity giphy = started(activity, GiphyActivity.class);
        // The GIF screen's first content view holds the search field at child 0 and the results
        // grid at child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) giphy.findViewById(android.R.id.content)).getChildAt(0);
        EditText search = (EditText) root.getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(1);
        TestBackend.await("trending GIFs", 10, () -> grid.getChildCount() == 2);
        search.setText("dance");
        // A search action from the keyboard starts the query; the wait below checks that both the
        // adapter and the visible rows shrink to one.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await("the GIF found", 10, () -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        // Taps the one result, which finishes the GIF screen with that GIF as its result.
        TestBackend.tap(grid.getChildAt(0));
        answer(activity, giphy);
        ((EditText) activity.findViewById(R.id.view_comment_bar_txt_input)).setText("Like this");
        TestBackend.tap(activity.findViewById(R.id.view_comment_bar_btn_post));

        // Polls the comments until the new one arrives, then reads it again to check its body and
        // its attachment bytes.
        TestBackend.await("the comment is stored", 10, () -> TestBackend.app().postService()
                .comments(post.id, false, null, null).blockingFirst().size() == 1);
        Post comment = TestBackend.app().postService().comments(post.id, false, null, null).blockingFirst().get(0);
        assertEquals("Like this", comment.body);
        assertArrayEquals(gif, fetch(comment.getFirstAttachment().getAttachment().getOriginal()));
        // The comment shows the GIF in a box of the GIF's own shape.
        RecyclerView list = activity.findViewById(R.id.fragment_post_view_recycler);
        // Waits until the comment row's image view exists and its drawable has loaded, since the
        // view's size is set from the loaded image.
        TestBackend.await("the GIF drawn in the comment", 10, () -> list.findViewById(R.id.view_post_image_image_view) != null
                && ((ImageView) list.findViewById(R.id.view_post_image_image_view)).getDrawable() != null);
        ImageView picture = TestBackend.shown(list.findViewById(R.id.view_post_image_image_view));
        // Width must be height × 4 / 3 in integer math; for example a height of 150 must give a
        // width of 200.
        assertEquals(picture.getHeight() * 4 / 3, picture.getWidth());
    }

    @Test
    public void postTextIsEdited() throws InterruptedException {
        User me = TestBackend.signIn("editor");
        UploadData data = new UploadData();
        data.setUserId(me.getId());
        data.setBody("First draft");
        Post post = TestBackend.app().postService().createPost(data, null).blockingFirst();

        EditPostActivity activity = Robolectric.buildActivity(EditPostActivity.class,
                IntentFactory.editPost(RuntimeEnvironment.getApplication(), post)).setup().get();
        EditText body = activity.findViewById(R.id.fragment_edit_post_body);
        // Waits for the screen to fill the field from the post, so the new text replaces loaded
        // text and is not overwritten by it.
        TestBackend.await("the post is loaded", 10, () -> body.getText().toString().equals("First draft"));
        body.setText("Second draft");
        TestBackend.tap(activity.findViewById(R.id.fragment_edit_post_save));

        // The screen closes only after the save, so once it is finishing the service returns the
        // stored body.
        TestBackend.await("the screen closes", 10, activity::isFinishing);
        assertEquals("Second draft", TestBackend.app().postService().post(post.id).blockingFirst().body);
    }

    @Test
    public void emptyPostIsNotSent() throws InterruptedException {
        User me = TestBackend.signIn("quiet");

        CreateActivity activity = create("text");
        // Taps publish with an empty body; idling then runs the posted work that re-enables taps.
        TestBackend.tap(activity.findViewById(R.id.activity_create_action));
        shadowOf(Looper.getMainLooper()).idle();

        // The screen stays open, the button is enabled again and no post is stored.
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.activity_create_action).isEnabled());
        assertTrue(postsOf(me).isEmpty());
    }
}
