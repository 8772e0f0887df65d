/*
 * Checks through Robolectric that GsonFactory.defaultGson reads and writes a User's created_at as
 * an ISO 8601 UTC string and reads null or unparseable dates as null. It also checks that nested
 * follow and terms_of_service objects are flattened into getters on User and on Groups in a list,
 * and are never written back.
 */
package com.pelbetra.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonFactoryTest {

    private final Gson gson = GsonFactory.defaultGson();

    @Test
    public void datesAreReadAndWrittenAsIso8601() {
        // Compared as epoch millis, so a DateTime parsed into another zone still passes if it is
        // the same instant.
        User user = gson.fromJson("{\"id\":\"u1\",\"created_at\":\"2020-01-02T03:04:05.000Z\"}", User.class);
        assertEquals(new DateTime(2020, 1, 2, 3, 4, 5, DateTimeZone.UTC).getMillis(),
                user.getCreatedAt().getMillis());

        user.setCreatedAt(new DateTime(0, DateTimeZone.UTC));
        assertTrue(gson.toJson(user).contains("\"created_at\":\"1970-01-01T00:00:00.000Z\""));
    }

    @Test
    public void missingNullOrUnreadableDatesReadAsNull() {
        // An explicit null and a string that is not a date must both give null rather than make
        // fromJson throw.
        assertNull(gson.fromJson("{\"id\":\"u1\",\"created_at\":null}", User.class).getCreatedAt());
        assertNull(gson.fromJson("{\"id\":\"u1\",\"created_at\":\"soon\"}", User.class).getCreatedAt());
    }

    @Test
    public void userFlattensNestedFollowAndTermsAndNeverWritesThemBack() {
        User user = gson.fromJson("{\"id\":\"u1\",\"current\":true,"
                + "\"follow\":{\"id\":\"f1\",\"blocked\":true},"
                + "\"terms_of_service\":{\"terms_of_service_id\":\"t1\"}}", User.class);

        assertEquals("f1", user.getFollowId());
        assertTrue(user.isFollowBlocked());
        assertFalse(user.isFollowing());
        assertEquals("t1", user.getTermsOfServiceId());
        // current is true in the JSON yet must read as false, so that key is not taken from input.
        assertFalse(user.isCurrent());

        String json = gson.toJson(user);
        assertFalse(json.contains("\"follow\""));
        assertFalse(json.contains("\"follow_id\""));
        assertFalse(json.contains("terms_of_service"));
    }

    @Test
    public void groupsNestedInAListFlattenTheirFollow() {
        // The second group's flat follow_id must be ignored: only a nested follow object sets
        // hasFollow, and this must also hold inside a list.
        List<Group> groups = gson.fromJson("[{\"id\":\"g1\",\"follow\":{\"id\":\"f2\",\"blocked\":false}},"
                + "{\"id\":\"g2\",\"follow_id\":\"ignored\"}]", new TypeToken<List<Group>>() {}.getType());

        assertEquals("f2", groups.get(0).getFollowId());
        assertTrue(groups.get(0).hasFollow());
        assertFalse(groups.get(1).hasFollow());
    }
}
