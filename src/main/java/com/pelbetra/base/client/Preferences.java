/*
 * Stores the client's local state in one private SharedPreferences file named settings. Plain
 * strings and flags are stored directly, while lists, sets and maps are held as Gson JSON strings.
 * Each collection setter reads the current JSON, changes the decoded copy and writes the whole
 * value back. Every write goes through commit, so it is on disk before the call returns.
 * checkMigrations runs the listed migrations in array order against this same store and records
 * each finished one's id; the reset methods clear the file and can optionally restore that record.
 */
package com.pelbetra.base.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.migrations.Migration;
import com.pelbetra.base.migrations.MigrationMultiNetwork;
import com.pelbetra.base.migrations.MigrationPreferencesReset;
import com.pelbetra.base.migrations.MigrationSyncDeviceId;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.CommunitySettings;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class Preferences {

    private static final String SETTINGS_FILE = "settings";
    private static final String NETWORK_QUEUE_KEY = "NETWORK_QUEUE";
    private static final String NETWORK_QUEUE_CHAT_KEY = "NETWORK_QUEUE_CHAT";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String PRECOMMUNITY_ID = "PRECOMMUNITY_ID";
    private static final String PREUSER_ID = "PREUSER_ID";
    private static final String CURRENT_USER_ID = "CURRENT_USER_ID";
    private static final String MINE_USER_IDS = "MINE_USER_IDS";
    private static final String CURRENT_COMMUNITY_ID = "CURRENT_COMMUNITY_ID";
    private static final String ROOT_COMMUNITY_ID = "ROOT_COMMUNITY_ID";
    private static final String COMMUNITY_SETTINGS = "COMMUNITY_SETTINGS";
    private static final String CLIENT_ACCESS_TOKENS = "CLIENT_ACCESS_TOKENS";
    private static final String USER_ACCESS_TOKENS = "USER_ACCESS_TOKENS";
    private static final String FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN";
    private static final String FIREBASE_SYNCS = "FIREBASE_SYNCS";
    private static final String DISMISSED_TOOLTIP_KEY = "TOOLTIPS";
    private static final String SIGN_IN_AS = "SIGN_IN_AS";
    private static final String MIGRATIONS = "MIGRATIONS";

    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    private final Context context;

    /**
     * checkMigrations runs these in this array order and skips any entry whose migration id is
     * already in the stored MIGRATIONS list.
     */
    private final Migration[] MY_MIGRATIONS = new Migration[] {
            new MigrationMultiNetwork(),
            new MigrationSyncDeviceId(),
            new MigrationSyncDeviceId(),
            new MigrationPreferencesReset()
    };

    public Preferences(Context context) {
        // Uses the private settings file, so instances built from the same application share the
        // same stored values.
        this(context, context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE));
    }

    public Preferences(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.gson = GsonFactory.defaultGson();
    }

    public SharedPreferences getBackingPreferences() {
        return sharedPreferences;
    }

    /**
     * The stored list is re-read for every migration, so changes one migration makes to it are
     * seen by the next. Each pending migration gets prepare and then migrate on this object. Its
     * id is recorded only after migrate returns, so a migration that throws is not recorded and is
     * retried on the next call.
     */
    public void checkMigrations(@NonNull TokenService tokenService,
                                @NonNull CommunitiesService communitiesService,
                                @NonNull UsersService usersService,
                                @NonNull PushTokensService pushTokensService) {

        for (Migration m : MY_MIGRATIONS) {
            if (!getMigrations().contains(m.getMigrationId())) {
                m.prepare(tokenService, communitiesService, usersService, pushTokensService);
                m.migrate(this);
                addMigration(m.getMigrationId());
            }
        }
    }

    /**
     * Appends without checking for duplicates and rewrites the whole list as JSON. getMigrations
     * returns a freshly decoded list, so adding to it changes nothing stored until the write.
     */
    public void addMigration(String key){
        List<String> migrations = getMigrations();
        migrations.add(key);
        set(MIGRATIONS, gson.toJson(migrations, new TypeToken<List<String>>(){}.getType()));
    }

    public List<String> getMigrations() {
        return getListFromPreferences(MIGRATIONS, new TypeToken<List<String>>(){});
    }

    public void setDeviceId(String deviceId) {
        set(DEVICE_ID, deviceId);
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        // An empty stored id is treated like a missing one. The fallback is the platform
        // ANDROID_ID, which is saved so that later calls return the stored value.
        String deviceId = sharedPreferences.getString(DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            setDeviceId(deviceId);
        }

        return deviceId;
    }

    public void setPrecommunityId(String precommunityId) {
        set(PRECOMMUNITY_ID, precommunityId);
    }

    public String getPrecommunityId() {
        return sharedPreferences.getString(PRECOMMUNITY_ID, null);
    }

    public void setPreuserId(String preuserId) {
        set(PREUSER_ID, preuserId);
    }

    public String getPreuserId() {
        return sharedPreferences.getString(PREUSER_ID, null);
    }

    public void setCurrentUserId(String currentUserId) {
        set(CURRENT_USER_ID, currentUserId);
    }

    /**
     * Returns an empty string rather than null when unset, unlike the precommunity and preuser
     * ids.
     */
    public String getCurrentUserId() {
        return sharedPreferences.getString(CURRENT_USER_ID, "");
    }

    public void setMineId(String id) {
        setMineId(id, false);
    }

    /**
     * With doNotMine true the id is removed from the stored set instead of added; removing an
     * absent id leaves the set unchanged.
     */
    public void setMineId(String id, boolean doNotMine) {
        // Copy, since the set returned by SharedPreferences must not be modified in place.
        Set<String> mineIds = new HashSet<>(getMineIds());
        if (doNotMine) {
            mineIds.remove(id);
        } else {
            mineIds.add(id);
        }

        // Written directly rather than through set, which has no branch for sets.
        sharedPreferences.edit().putStringSet(MINE_USER_IDS, mineIds).commit();
    }

    public Set<String> getMineIds() {
        return sharedPreferences.getStringSet(MINE_USER_IDS, new HashSet<String>());
    }

    public void setCurrentCommunityId(String currentCommunityId) {
        set(CURRENT_COMMUNITY_ID, currentCommunityId);
    }

    public String getCurrentCommunityId() {
        return sharedPreferences.getString(CURRENT_COMMUNITY_ID, "");
    }

    public void setRootCommunityId(String rootCommunityId) {
        set(ROOT_COMMUNITY_ID, rootCommunityId);
    }

    public String getRootCommunityId() {
        return sharedPreferences.getString(ROOT_COMMUNITY_ID, "");
    }

    public void setCommunitySettings(CommunitySettings value) {
        Type type = new TypeToken<CommunitySettings>(){}.getType();
        String serialized = gson.toJson(value, type);
        set(COMMUNITY_SETTINGS, serialized);
    }

    /**
     * With nothing stored, the default {} decodes to a CommunitySettings with default field
     * values, not null. Stored text that is not valid JSON makes Gson throw JsonSyntaxException.
     */
    public CommunitySettings getCommunitySettings() {
        Type type = new TypeToken<CommunitySettings>(){}.getType();
        String tokensString = sharedPreferences.getString(COMMUNITY_SETTINGS, "{}");
        return gson.fromJson(tokensString, type);
    }

    /**
     * Tokens are kept in one JSON map keyed by the given string, and a null value deletes the
     * entry. The whole map is read, changed and written back on each call.
     */
    public void setClientAccessToken(String communityNetwork, AccessToken value) {
        Type type = new TypeToken<HashMap<String, AccessToken>>(){}.getType();
        HashMap<String, AccessToken> tokens = getMapFromPreferences(CLIENT_ACCESS_TOKENS, type);
        if (value != null) {
            tokens.put(communityNetwork, value);
        } else {
            tokens.remove(communityNetwork);
        }
        String serialized = gson.toJson(tokens, type);
        set(CLIENT_ACCESS_TOKENS, serialized);
    }

    @Nullable
    public AccessToken getClientAccessToken(String communityUrl) {
        Type type = new TypeToken<HashMap<String, AccessToken>>(){}.getType();
        HashMap<String, AccessToken> tokens = getMapFromPreferences(CLIENT_ACCESS_TOKENS, type);
        return tokens.get(communityUrl);
    }

    /**
     * Uses the same read, change and write-back pattern as client tokens, keyed by user id; a null
     * token removes that user's entry.
     */
    public void setUserAccessToken(String userId, AccessToken accessToken) {
        Type type = new TypeToken<HashMap<String, AccessToken>>(){}.getType();
        HashMap<String, AccessToken> tokens = getMapFromPreferences(USER_ACCESS_TOKENS, type);
        if (accessToken != null) {
            tokens.put(userId, accessToken);
        } else {
            tokens.remove(userId);
        }
        String serialized = gson.toJson(tokens, type);
        set(USER_ACCESS_TOKENS, serialized);
    }

    @Nullable
    public AccessToken getUserAccessToken(String userId) {
        Type type = new TypeToken<HashMap<String, AccessToken>>() {
        }.getType();
        HashMap<String, AccessToken> tokens = getMapFromPreferences(USER_ACCESS_TOKENS, type);
        return tokens.get(userId);
    }

    public void setFirebaseToken(String token) {
        set(FIREBASE_TOKEN_KEY, token);
    }

    public String getFirebaseToken() {
        return sharedPreferences.getString(FIREBASE_TOKEN_KEY, "");
    }

    /**
     * The set comes freshly decoded from JSON, so it can be changed here and then written back
     * whole.
     */
    public void setFirebaseSynced(String id, boolean didSync) {
        Set<String> syncedIds = getFirebaseSynced();
        if (didSync) {
            syncedIds.add(id);
        } else {
            syncedIds.remove(id);
        }

        set(FIREBASE_SYNCS, gson.toJson(syncedIds, new TypeToken<Set<String>>() {}.getType()));
    }

    public Set<String> getFirebaseSynced() {
        final Type type = new TypeToken<Set<String>>() {}.getType();
        final String syncIdsString = sharedPreferences.getString(FIREBASE_SYNCS, "[]");
        Set<String> syncedIds;
        // Stored text that is not valid JSON yields an empty set instead of an exception. With
        // nothing stored, the default [] decodes to an empty set.
        try {
            syncedIds = gson.fromJson(syncIdsString, type);
        } catch (JsonSyntaxException ignored) {
            syncedIds = new HashSet<>();
        }

        return syncedIds;
    }

    /**
     * A null queue removes the key entirely, so the getter then falls back to an empty list.
     */
    public void setUploadQueue(List<UploadData> queue) {
        if (queue == null) {
            set(NETWORK_QUEUE_KEY, null);
        } else {
            String queueData = gson.toJson(queue, new TypeToken<ArrayList<UploadData>>() {}.getType());
            set(NETWORK_QUEUE_KEY, queueData);
        }
    }

    public List<UploadData> getUploadQueue() {
        return getListFromPreferences(NETWORK_QUEUE_KEY, new TypeToken<List<UploadData>>() {});
    }

    public void setChatUploadQueue(List<UploadData> queue) {
        if (queue == null) {
            set(NETWORK_QUEUE_CHAT_KEY, null);
        } else {
            String queueData = gson.toJson(queue, new TypeToken<ArrayList<UploadData>>() {}.getType());
            set(NETWORK_QUEUE_CHAT_KEY, queueData);
        }
    }

    public List<UploadData> getChatUploadQueue() {
        return getListFromPreferences(NETWORK_QUEUE_CHAT_KEY, new TypeToken<List<UploadData>>() {});
    }

    /**
     * Serialized with Gson's runtime type rather than an explicit TypeToken;
     * getDismissedTooltipIds decodes it back as a list of strings.
     */
    public void setDismissedTooltipIds(@NonNull List<String> tooltipIds) {
        set(DISMISSED_TOOLTIP_KEY, gson.toJson(tooltipIds));
    }

    public List<String> getDismissedTooltipIds() {
        return getListFromPreferences(DISMISSED_TOOLTIP_KEY, new TypeToken<List<String>>() { });
    }

    public void setSignedInAs(boolean signedInAs) {
        set(SIGN_IN_AS, signedInAs);
    }

    public boolean isSignedInAs() {
        return sharedPreferences.getBoolean(SIGN_IN_AS, false);
    }

    /**
     * Clears every key in the file, including the migration record, the device id and all tokens.
     */
    public void reset() {
        sharedPreferences.edit().clear().commit();
    }

    /**
     * The migration list is read before clearing and then re-added one id at a time, with each
     * addMigration reading and rewriting the list. For example, stored [a, b] becomes [] after
     * reset, then [a], then [a, b].
     */
    public void resetAndKeepMigrations() {
        List<String> migrations = getMigrations();

        reset();

        for (String s : migrations) {
            addMigration(s);
        }
    }

    /**
     * A null value removes the key. A value of any type other than String, Boolean, Float, Integer
     * or Long matches no branch, so nothing is written for it.
     */
    private void set(String key, Object value) {
        if (value == null) {
            sharedPreferences.edit().remove(key).commit();
        } else {
            SharedPreferences.Editor e = sharedPreferences.edit();
            if (value instanceof String) {
                e.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                e.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                e.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                e.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                e.putLong(key, (Long) value);
            }
            // commit writes synchronously, so the value is stored before set returns.
            e.commit();
        }
    }

    /**
     * A missing key decodes from the default []. A decoded null, as from stored null text, becomes
     * a new empty list, so a successful call never returns null.
     */
    private <T> List<T> getListFromPreferences(String key, TypeToken<List<T>> listType) {
        String data = sharedPreferences.getString(key, "[]");
        List<T> list = gson.fromJson(data, listType.getType());
        return list == null ?  new ArrayList<T>() : list;
    }

    /**
     * Works like the list helper but with default {}: a null result becomes a new empty HashMap,
     * which the token setters then change and write back.
     */
    private <T> HashMap<String, T> getMapFromPreferences(String key, Type type) {
        String tokensString = sharedPreferences.getString(key, "{}");
        HashMap<String, T> tokens = gson.fromJson(tokensString, type);
        return tokens == null ?  new HashMap<String, T>() : tokens;
    }
}
