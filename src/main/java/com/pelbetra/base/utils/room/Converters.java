/*
 * Room type converters that turn each non-primitive entity field type into a storable column value
 * and back again. Lists, maps and nested model objects become JSON text through one shared Gson
 * instance. Enums become their ordinal, DateTime becomes epoch milliseconds, and User is stored as
 * its id alone. Each pair must stay symmetric, so changing one direction means changing its
 * partner too.
 */
package com.pelbetra.base.utils.room;

import android.arch.persistence.room.TypeConverter;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.models.Asset;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.MenuItem;
import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.models.Translation;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.billing.CommunitySetting;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.utils.GsonFactory;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class Converters {
    /**
     * Every JSON converter below goes through this single static instance, so any change to its
     * configuration alters the stored format for all of them together.
     */
    private static Gson gson = GsonFactory.defaultGson();

    @TypeConverter
    public static DateTime dateTimeFromLong(@Nullable Long dateTime) {
        // A null column value comes back as the epoch instant rather than null. Because
        // longFromDateTime also writes 0 for null, a null DateTime reads back as
        // 1970-01-01T00:00Z.
        if (dateTime == null) {
            return new DateTime(0);
        } else {
            return new DateTime(dateTime);
        }
    }

    @TypeConverter
    public static long longFromDateTime(@Nullable DateTime dateTime) {
        // The return type is the primitive long, so null cannot be stored. Zero stands in for it
        // instead, which collides with a genuine epoch timestamp.
        if (dateTime == null) {
            return 0;
        } else {
            return dateTime.getMillis();
        }
    }

    @TypeConverter
    public static String fromTranslations(List<Translation> translations) {
        return gson.toJson(translations);
    }

    @TypeConverter
    public static List<Translation> toTranslations(String jsonTranslations) {
        // The anonymous TypeToken subclass keeps the full generic type List<Translation> at
        // runtime. Without it, Gson would rebuild the elements as generic maps instead of
        // Translation objects.
        return gson.fromJson(jsonTranslations, new TypeToken<List<Translation>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromAssets(List<Asset> assets) {
        return gson.toJson(assets);
    }

    @TypeConverter
    public static List<Asset> toAssets(String jsonAssets) {
        return gson.fromJson(jsonAssets, new TypeToken<List<Asset>>() {
        }.getType());
    }

    @TypeConverter
    public static Map<String, String> toStringMap(String jsonMap) {
        return gson.fromJson(jsonMap, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromStringMap(Map<String, String> map) {
        return gson.toJson(map);
    }

    @TypeConverter
    public static Map<String, Boolean> toBooleanMap(String jsonMap) {
        return gson.fromJson(jsonMap, new TypeToken<Map<String, Boolean>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromBooleanMap(Map<String, Boolean> map) {
        return gson.toJson(map);
    }

    @TypeConverter
    public static MediaAsset toMediaAsset(String jsonAsset) {
        return gson.fromJson(jsonAsset, new TypeToken<MediaAsset>() {
        }.getType());
    }

    @TypeConverter
    public static String fromMediaAsset(MediaAsset asset) {
        return gson.toJson(asset);
    }

    @TypeConverter
    public static List<MenuItem> toMenuItems(String jsonMenuItems) {
        return gson.fromJson(jsonMenuItems, new TypeToken<List<MenuItem>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromMenuItems(List<MenuItem> menuItems) {
        return gson.toJson(menuItems);
    }

    @TypeConverter
    public static String fromProviderAccountList(List<ProviderAccount> providerList) {
        return gson.toJson(providerList);
    }

    @TypeConverter
    public static List<ProviderAccount> toProviderAccountList(String jsonProviderAccounts) {
        return gson.fromJson(jsonProviderAccounts, new TypeToken<List<ProviderAccount>>() {
        }.getType());
    }

    @TypeConverter
    public static int fromGroupType(Group.Type groupType) {
        // The value is stored by position in the enum, so reordering or inserting Group.Type
        // constants silently remaps rows that were already saved. A null groupType throws here.
        return groupType.ordinal();
    }

    @TypeConverter
    public static Group.Type toGroupType(int groupTypeOrdinal) {
        // An ordinal stored by an older enum that had more constants throws
        // ArrayIndexOutOfBoundsException here.
        return Group.Type.values()[groupTypeOrdinal];
    }

    @TypeConverter
    public static int fromGroupJoinRequestState(@Nullable GroupJoinRequest.State requestStateType) {
        // -1 is the marker for null. Real ordinals start at 0, so the marker cannot collide with
        // them; toGroupJoinRequestState reverses this mapping.
        return requestStateType == null ? -1 : requestStateType.ordinal();
    }

    @TypeConverter
    @Nullable
    public static GroupJoinRequest.State toGroupJoinRequestState(int requestStateTypeOrdinal) {
        // The round trip works like this: null is written as -1 and read back as null, and
        // PENDING-like constant 2 is written as 2 and read back as values()[2].
        return requestStateTypeOrdinal == -1 ? null : GroupJoinRequest.State.values()[requestStateTypeOrdinal];
    }

    @TypeConverter
    public static String fromUser(User user) {
        // Only the id is persisted, so every other User field is lost in the column. A null user
        // throws here.
        return user.id;
    }

    @TypeConverter
    public static User toUser(String userId) {
        // The restored User carries just the id; other data must be loaded separately if it is
        // needed.
        return new User(userId);
    }

    @TypeConverter
    public static String fromCustomer(Customer customer) {
        return gson.toJson(customer);
    }

    @TypeConverter
    public static Customer toCustomer(String JsonCustomer) {
        return gson.fromJson(JsonCustomer, new TypeToken<Customer>() {
        }.getType());
    }

    @TypeConverter
    public static String fromCommunitySetting(CommunitySetting setting) {
        return gson.toJson(setting);
    }

    @TypeConverter
    public static CommunitySetting toCommunitySetting(String JsonSetting) {
        return gson.fromJson(JsonSetting, new TypeToken<CommunitySetting>() {
        }.getType());
    }

    @TypeConverter
    public static String fromCustomField(List<CustomField> customFields) {
        return gson.toJson(customFields);
    }

    @TypeConverter
    public static List<CustomField> toCustomField(String jsonCustomFields) {
        return gson.fromJson(jsonCustomFields, new TypeToken<List<CustomField>>() {
        }.getType());
    }
}
