package com.pelbetra.base.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading a post: the post screen opens as the feed opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PostViewTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
        TestBackend.app().preferences().reset();
    }

    static Post post(User user, String parentId, String body) {
        UploadData data = new UploadData();
        data.setUserId(user.getId());
        data.setParentId(parentId);
        data.setBody(body);
        return TestBackend.app().postService().createPost(data, null).blockingFirst();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting: " + what);
    }

    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void postOpensWithItsComments() throws InterruptedException {
        User me = TestBackend.signIn("reader");
        Post post = post(me, null, "A post to read");
        post(me, post.id, "First comment");

        PostViewActivity activity = Robolectric.buildActivity(PostViewActivity.class,
                IntentFactory.posts(RuntimeEnvironment.getApplication(), post.id, false)).setup().get();
        RecyclerView list = activity.findViewById(R.id.fragment_post_view_recycler);

        await("the post and its comment", () -> list.getAdapter().getItemCount() >= 2
                && shows(list, "First comment"));
        assertTrue(shows(list, "A post to read"));
    }
}
