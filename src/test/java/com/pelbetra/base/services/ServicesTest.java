/*
 * Exercises the app's services as the dependency graph builds them, against a backend that
 * TestBackend starts once for the whole class. Most services come from the AppComponent; the ones
 * it does not expose are read out of the generated DaggerAppComponent by reflection. Each test
 * signs in a user with its own name, so the token sits in Preferences before any call, and then
 * drives RxJava calls synchronously with blockingFirst or blockingAwait. The tests for expiry and
 * failed refresh then read the token service to see what the authenticator stored or dropped. The
 * backend outlives the tests, so data piles up across them, while Preferences are reset after each
 * test.
 */
package com.pelbetra.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelbetra.base.TestBackend;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.DaggerAppComponent;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.inject.Provider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import stubs.backend.Backend;

/**
 * The services as the app's graph builds them (Retrofit, the interceptor and authenticator,
 * Preferences) against the backend stand-in, without the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Shared by every test; used to change server state directly, for example adding users or
     * expiring tokens, without going through the app.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
        // Runs after every test so the next one starts from reset Preferences instead of the
        // previous user's session.
        TestBackend.app().preferences().reset();
    }

    /** A service that the graph builds for the presenters but does not expose. */
    @SuppressWarnings("unchecked")
    private static <T> T fromGraph(String provider) throws Exception {
        // The name must match the generated provider field exactly, or getDeclaredField throws
        // NoSuchFieldException and the test errors out.
        Field field = DaggerAppComponent.class.getDeclaredField(provider);
        field.setAccessible(true);
        // field.get only works if TestBackend.app() is a DaggerAppComponent. The cast is
        // unchecked, so a wrong T shows up as a ClassCastException at the caller's assignment.
        return ((Provider<T>) field.get(TestBackend.app())).get();
    }

    private static Post post(User user, String body) {
        UploadData data = new UploadData();
        data.setUserId(user.getId());
        data.setBody(body);
        // Only the user id and body are set, and null goes in as the second argument; the call
        // blocks until the created Post comes back.
        return TestBackend.app().postService().createPost(data, null).blockingFirst();
    }

    @Test
    public void memberPostsFollowsAndMessagesWithTheStoredToken() throws Exception {
        AppComponent app = TestBackend.app();
        User ann = TestBackend.signIn("ann");
        // Signed in: the interceptor sends the token that Preferences holds.
        assertEquals("ann", app.usersService().getMe().blockingFirst().getUsername());

        Post created = post(ann, "Hello from the services");
        assertEquals("Hello from the services", app.postService().post(created.id).blockingFirst().body);
        // The user is new to this test, so the created post is expected to be the first entry of
        // their posts when no paging arguments are given.
        assertEquals(created.id, app.postService().userPosts(ann.getId(), null, null).blockingFirst().get(0).id);

        // The second user is created on the backend, bypassing the app, and then fetched through
        // the app so that follow gets a full User.
        String bobId = backend.addUser("bob", "bob@example.com", "password1");
        User bob = app.usersService().user(bobId).blockingFirst();
        FollowsService follows = fromGraph("provideFollowsServiceProvider");
        follows.follow(bob).blockingAwait();
        assertEquals(bobId, follows.following(ann.getId(), null, null).blockingFirst().get(0).getFollowable().getId());
        // Fetching the followed user again shows the new relation as a follow id on the user
        // itself.
        assertNotNull(app.usersService().user(bobId).blockingFirst().getFollowId());

        DirectMessagingService directMessages = fromGraph("provideDirectMessagingServiceProvider");
        ChatService chats = fromGraph("provideChatServiceProvider");
        // A list with one id gets the one-to-one conversation; its chat id then serves as the
        // message's group id.
        ChatUser conversation = directMessages.getDirectMessage(Collections.singletonList(bobId)).blockingFirst();
        UploadData message = new UploadData();
        message.setUserId(ann.getId());
        message.setGroupId(conversation.getChat().getId());
        message.setBody("Hi Bob");
        chats.sendChat(message).blockingFirst();
        assertEquals("Hi Bob", chats.loadChatsForGroup(conversation.getChat().getId(), null, null, null)
                .blockingFirst().get(0).getBody());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndKeptForTheNextCalls() {
        AppComponent app = TestBackend.app();
        User cy = TestBackend.signIn("cy");
        Post post = post(cy, "Before the expiry");
        // Kept so the test can compare it with whatever the authenticator stores after the
        // refresh.
        AccessToken old = app.tokenService().getCurrentUserAccessToken();
        // After this the backend refuses the user's current access token, so the next call has to
        // go through the refresh path.
        backend.expireTokens(cy.getId());

        assertEquals("Before the expiry", app.postService().post(post.id).blockingFirst().body);
        AccessToken refreshed = app.tokenService().getCurrentUserAccessToken();
        assertNotEquals(old.getAccessToken(), refreshed.getAccessToken());
        // Both tokens change, so the refresh token is replaced on each refresh and not reused.
        assertNotEquals(old.getRefreshToken(), refreshed.getRefreshToken());
        // The next call goes out with the stored new token, no second refresh.
        assertEquals("Before the expiry", app.postService().post(post.id).blockingFirst().body);
        // Still equal after the second call: had a second refresh happened, the stored access
        // token would have changed again.
        assertEquals(refreshed.getAccessToken(), app.tokenService().getCurrentUserAccessToken().getAccessToken());
    }

    @Test
    public void failedRefreshSignsOutInsteadOfRetrying() throws IOException {
        AppComponent app = TestBackend.app();
        User dee = TestBackend.signIn("dee");
        Post post = post(dee, "Before the refresh");
        // A refresh elsewhere has used up the stored refresh token and retired its access token.
        assertTrue(app.tokenService().refreshAuthToken("true").isSuccessful());

        try {
            app.postService().post(post.id).blockingFirst();
            fail("the call went through with a retired token");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // The 401 reaching the caller, together with no stored token for this user, shows the
        // failed refresh signed the user out and did not loop.
        assertNull(app.tokenService().getUserAccessToken(dee.getId()));
    }

    @Test
    public void errorBodyIsMappedToResponseError() {
        AppComponent app = TestBackend.app();
        // Puts the username in use on the server, so the rename below conflicts.
        backend.addUser("taken", "taken@example.com", "password1");
        TestBackend.signIn("eve");
        try {
            app.usersService().updateUser(Collections.singletonMap("username", "taken")).blockingFirst();
            fail("a taken username was accepted");
        } catch (HttpException e) {
            // ResponseError.parse reads the HTTP error body into per-field messages, looked up
            // here by field name.
            assertEquals("has already been taken", ResponseError.parse(e).get("username"));
        }
    }
}
