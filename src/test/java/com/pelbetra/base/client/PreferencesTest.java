/*
 * Checks how Preferences stores and clears its data, using the app graph's own services under
 * Robolectric: the migration record and its run-once rule, moving tokens kept under the empty id
 * to the cached community and user, tokens kept per id, the two levels of reset, the Firebase sync
 * set and the upload queue. Every test starts and ends with preferences.reset(). tearDown also
 * removes the communities and the user that the multi-network test adds, because the graph and
 * what it stores last across tests and test classes.
 */
package com.pelbetra.base.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbetra.base.TestBackend;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.migrations.MigrationMultiNetwork;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.GsonFactory;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Taken from TestBackend.app() in setUp, so every test gets the same shared graph.
     */
    private AppComponent app;
    /**
     * The graph's own Preferences instance, the one its services read and write.
     */
    private Preferences preferences;

    /**
     * Builds the token by parsing JSON that sets only access_token, so its other fields keep their
     * parsed defaults. The value goes into the JSON text as it is, so it must not hold a quote or
     * a backslash.
     */
    private static AccessToken token(String value) {
        return GsonFactory.defaultGson().fromJson("{\"access_token\":\"" + value + "\"}", AccessToken.class);
    }

    /**
     * Starts from Community.defaultCommunity() and overrides only the id and the current flag.
     */
    private static Community community(String id, boolean current) {
        Community community = Community.defaultCommunity();
        community.id = id;
        community.setCurrent(current);
        return community;
    }

    /**
     * Always hands over the same four services from the graph, so every run of the migrations sees
     * the same state.
     */
    private void checkMigrations() {
        preferences.checkMigrations(app.tokenService(), app.communitiesService(), app.usersService(),
                app.pushTokenService());
    }

    @Before
    public void setUp() {
        // The graph is built once per process, so its preferences carry over between tests.
        app = TestBackend.app();
        preferences = app.preferences();
        // Test classes share the graph: a user signed in by an earlier class stays cached.
        app.usersService().clearCurrentUser();
        // Clears only after the user is dropped, so no cached user is written back into the
        // cleared store.
        preferences.reset();
    }

    @After
    public void tearDown() {
        preferences.reset();
        // These ids, and "u1" below, are the ones the multi-network test adds; without this the
        // next test would start with them cached.
        app.communitiesService().removeCommunity("old");
        app.communitiesService().removeCommunity("c1");
        app.communitiesService().clearCachedCommunity();
        app.usersService().removeMyUser("u1");
    }

    @Test
    public void checkMigrationsRunsEachMigrationOnceAndRecordsIt() {
        preferences.setFirebaseToken("before");

        checkMigrations();

        // The record keeps the order the migrations ran in. Because preferences_reset runs last,
        // its clearing does not remove the two names before it.
        assertEquals(Arrays.asList("multi_network", "sync_device_id", "preferences_reset"),
                preferences.getMigrations());
        // The reset migration cleared everything but the record of migrations.
        assertEquals("", preferences.getFirebaseToken());

        // The second run finds all three names already recorded, so it runs none of them: the new
        // token survives and the count stays at 3.
        preferences.setFirebaseToken("after");
        checkMigrations();

        assertEquals(3, preferences.getMigrations().size());
        assertEquals("after", preferences.getFirebaseToken());
    }

    @Test
    public void multiNetworkMovesTheTokensUnderTheCachedCommunityAndUser() {
        // Make "c1" the cached community through the service, then forget the ids it stored.
        app.communitiesService().addCommunity(community("old", true));
        // Only "c1" gets picked as current; "old" is added first with its own flag set, so the
        // picking must come from setCurrentCommunityId.
        app.communitiesService().addCommunity(community("c1", false));
        app.communitiesService().setCurrentCommunityId("c1");
        User user = new User("u1");
        user.setCurrent(true);
        assertTrue(app.usersService().addMyUser(user));
        // Wipes the ids that the services wrote into preferences, so the migration has to find the
        // current community and user from the services' caches.
        preferences.reset();
        // Tokens under the empty id stand for data kept before there was a per-network key.
        preferences.setClientAccessToken("", token("client"));
        preferences.setUserAccessToken("", token("user"));

        // prepare must run before migrate: it reads the services, and migrate then only rewrites
        // preferences.
        MigrationMultiNetwork migration = new MigrationMultiNetwork();
        migration.prepare(app.tokenService(), app.communitiesService(), app.usersService(),
                app.pushTokenService());
        migration.migrate(preferences);

        // The client token moved from "" to "c1", the user token moved from "" to "u1", and both
        // current ids and the set of own user ids were filled in.
        assertEquals("client", preferences.getClientAccessToken("c1").getAccessToken());
        assertNull(preferences.getClientAccessToken(""));
        assertEquals("c1", preferences.getCurrentCommunityId());
        assertEquals("user", preferences.getUserAccessToken("u1").getAccessToken());
        assertNull(preferences.getUserAccessToken(""));
        assertEquals("u1", preferences.getCurrentUserId());
        assertEquals(Collections.singleton("u1"), preferences.getMineIds());

        // With current ids stored, a token under the empty id stays where it is.
        preferences.setClientAccessToken("", token("later"));
        // A second run sees current ids already stored and leaves the fresh empty-id token alone,
        // so "later" stays under "" and "client" stays under "c1".
        migration.migrate(preferences);
        assertEquals("later", preferences.getClientAccessToken("").getAccessToken());
        assertEquals("client", preferences.getClientAccessToken("c1").getAccessToken());
    }

    @Test
    public void tokensAreKeptPerIdAndANullTokenRemovesOnlyItsEntry() {
        // Client and user tokens are kept apart, so "c1" can hold one of each.
        preferences.setClientAccessToken("c1", token("one"));
        preferences.setClientAccessToken("c2", token("two"));
        preferences.setUserAccessToken("c1", token("user"));

        // Setting null removes just this one entry; the other client entry and the user entry
        // under the same id stay.
        preferences.setClientAccessToken("c1", null);

        assertNull(preferences.getClientAccessToken("c1"));
        assertEquals("two", preferences.getClientAccessToken("c2").getAccessToken());
        assertEquals("user", preferences.getUserAccessToken("c1").getAccessToken());
        assertNull(preferences.getUserAccessToken("c2"));
    }

    @Test
    public void resetAndKeepMigrationsKeepsOnlyTheMigrationsWhileResetClearsThemToo() {
        preferences.addMigration("first");
        preferences.setCurrentUserId("u1");
        preferences.setClientAccessToken("c1", token("one"));

        // Clears user ids and tokens but keeps the migration names, so checkMigrations would not
        // run them again.
        preferences.resetAndKeepMigrations();

        assertEquals(Collections.singletonList("first"), preferences.getMigrations());
        assertEquals("", preferences.getCurrentUserId());
        assertNull(preferences.getClientAccessToken("c1"));

        // A full reset also drops the migration names, so every migration would run again on the
        // next check.
        preferences.reset();

        assertTrue(preferences.getMigrations().isEmpty());
    }

    @Test
    public void firebaseSyncedIdsToggleAndMalformedJsonReadsAsEmpty() {
        // Setting true adds an id and setting false removes it, so only "u2" is left.
        preferences.setFirebaseSynced("u1", true);
        preferences.setFirebaseSynced("u2", true);
        preferences.setFirebaseSynced("u1", false);
        assertEquals(Collections.singleton("u2"), preferences.getFirebaseSynced());

        // Writes text that is not valid JSON straight under the stored key. commit writes at once,
        // so the next read sees it; that read comes back empty and does not throw.
        preferences.getBackingPreferences().edit().putString("FIREBASE_SYNCS", "{broken").commit();
        assertTrue(preferences.getFirebaseSynced().isEmpty());
    }

    @Test
    public void uploadQueueKeepsMediaFilesAndNullClearsIt() {
        // A single upload with a body and one media file, to check that File paths and the uuid
        // survive storage.
        UploadData upload = new UploadData();
        upload.body = "text";
        upload.medias = Collections.singletonList(new File("/tmp/a.jpg"));
        preferences.setUploadQueue(Collections.singletonList(upload));

        UploadData stored = preferences.getUploadQueue().get(0);
        assertEquals(upload.uuid, stored.uuid);
        assertEquals(new File("/tmp/a.jpg"), stored.medias.get(0));
        // The chat queue is stored apart from the post queue, so it stays empty.
        assertTrue(preferences.getChatUploadQueue().isEmpty());

        // Passing null clears the queue; reading it then gives an empty list, not null.
        preferences.setUploadQueue(null);
        assertTrue(preferences.getUploadQueue().isEmpty());
    }
}
