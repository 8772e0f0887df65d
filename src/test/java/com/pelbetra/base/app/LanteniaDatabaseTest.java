/*
 * Exercises the Room database's DAOs directly, with a fresh in-memory LanteniaDatabase built
 * before each test and closed after it, so no rows carry over between tests. The community and
 * user helpers build rows with only the fields a test cares about, starting from
 * Community.defaultCommunity and a bare User id. The tests cover dismissed feed banners per user,
 * which community is current, and how users round-trip their columns, including a DateTime and a
 * custom-fields map.
 */
package com.pelbetra.base.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.Room;

import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.dao.FeedBannerRecordDao;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBannerRecord;
import com.pelbetra.base.models.User;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanteniaDatabaseTest {

    private LanteniaDatabase database;

    private static Community community(String id, String slug) {
        Community community = Community.defaultCommunity();
        community.id = id;
        community.setSlug(slug);
        return community;
    }

    private static User user(String id, boolean current) {
        User user = new User(id);
        user.setCurrent(current);
        return user;
    }

    @Before
    public void setUp() {
        // Same builder options as DatabaseModule, kept in memory so each test starts empty.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LanteniaDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void dismissedBannersAreListedPerUserAndStoredOnce() {
        FeedBannerRecordDao dao = database.feedBannerRecordDao();
        dao.storeDismissedRecord(new FeedBannerRecord("b1", "u1"));
        // The repeated b1/u1 record checks that storing the same pair twice still lists b1 only
        // once for u1.
        dao.storeDismissedRecord(new FeedBannerRecord("b1", "u1"));
        dao.storeDismissedRecord(new FeedBannerRecord("b2", "u1"));
        dao.storeDismissedRecord(new FeedBannerRecord("b1", "u2"));

        String[] dismissed = dao.listDismissedBannerIds("u1");
        // The ids are sorted before comparing, so the check covers content only and not the order
        // the query returns.
        Arrays.sort(dismissed);

        assertArrayEquals(new String[]{"b1", "b2"}, dismissed);
        // A user with no dismissed banners gives an empty array, not null.
        assertEquals(0, dao.listDismissedBannerIds("u3").length);
    }

    @Test
    public void settingACurrentCommunityClearsThePreviousOneAndDeleteRemovesIt() {
        CommunityDao dao = database.communityDao();
        dao.setCurrentCommunity(community("c1", "first"));
        dao.setCurrentCommunity(community("c2", "second"));

        // After c2 is set current, exactly one community is current, while c1 stays stored and can
        // still be found by its slug.
        assertEquals("c2", dao.getCurrentCommunity().blockingGet().getId());
        assertEquals(1, dao.getCurrentCommunityAsList().blockingFirst().size());
        assertEquals("c1", dao.findBySlug("first").blockingGet().getId());

        // delete returns the number of rows removed, 1 here, and afterwards no community is
        // current.
        assertEquals(1, dao.delete("c2"));
        assertNull(dao.findById("c2").blockingGet());
        assertTrue(dao.getCurrentCommunityAsList().blockingFirst().isEmpty());
    }

    @Test
    public void usersReadBackWithTheirColumnsAndTheCurrentOneFirst() {
        UsersDao dao = database.userDao();
        User stored = user("u1", false);
        stored.setUsername("ann");
        stored.setCreatedAt(new DateTime(1234567L));
        stored.setCustomFields(Collections.singletonMap("city", "Oslo"));
        dao.insertAll(Arrays.asList(stored, user("u2", true)));

        List<User> users = dao.getUsers(Arrays.asList("u1", "u2")).blockingFirst();
        // The current user u2 comes first even though u1 was inserted first and is listed first in
        // the ids.
        assertEquals("u2", users.get(0).getId());
        User read = dao.getUserWithUsernameAsList("ann").blockingFirst().get(0);
        assertEquals("u1", read.getId());
        // The DateTime reads back with the same millisecond value, and the custom-fields map keeps
        // its entry.
        assertEquals(1234567L, read.getCreatedAt().getMillis());
        assertEquals("Oslo", read.getCustomFields().get("city"));

        // clearCurrentUser reports one row changed, after which the current-user query emits an
        // empty list.
        assertEquals(1, dao.clearCurrentUser());
        assertTrue(dao.getCurrentUser().blockingFirst().isEmpty());
    }
}
