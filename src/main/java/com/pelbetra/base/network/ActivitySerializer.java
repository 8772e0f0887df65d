/*
 * Turns server JSON into Activity models for Gson. deserialize reads the two timestamps through a
 * DateTimeSerializer and reads trackable, owner and recipient through parsePolymorphic.
 * parsePolymorphic picks a model class from each wrapper's type key and parses it with a private
 * Gson set to snake_case field names and the same DateTime adapter. That private Gson skips any
 * Activity-typed value while deserializing, so nested activities inside those models stay unset.
 * Missing timestamps fall back to the current time and unrecognised wrapper types to a plain
 * Object, and then the finished Activity's onDeserialize runs.
 */
package com.pelbetra.base.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Flag;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class ActivitySerializer
    implements JsonDeserializer<Activity>, JsonSerializer<Activity> {

    private Gson gson;
    private DateTimeSerializer dateTimeSerializer;

    public ActivitySerializer() {
        this.dateTimeSerializer = new DateTimeSerializer();
        this.gson = new GsonBuilder()
                .addDeserializationExclusionStrategy(new ActivityExclusionStrategy())
                .registerTypeAdapter(DateTime.class, dateTimeSerializer)
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    @Override
    public Activity deserialize(final JsonElement jsonElement, final Type typeOfT,
            final JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {

        final Activity activity = new Activity();
        // Input that is not a JSON object yields an empty Activity, and onDeserialize is never
        // called on it.
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            DateTime createdTime = dateTimeSerializer
                    .deserialize(jsonObject.get("created_at"), DateTime.class, jsonDeserializationContext);
            DateTime updatedTime = dateTimeSerializer
                    .deserialize(jsonObject.get("updated_at"), DateTime.class, jsonDeserializationContext);

            // These three keys are required and must each hold a JSON object for getAsJsonObject
            // to succeed.
            Object trackable = parsePolymorphic(jsonObject.get("trackable").getAsJsonObject());
            Object owner = parsePolymorphic(jsonObject.get("owner").getAsJsonObject());
            Object recipient = parsePolymorphic(jsonObject.get("recipient").getAsJsonObject());
            activity.id = jsonObject.get("id").getAsString();
            activity.key = jsonObject.get("key").getAsString();
            activity.createdAt = createdTime != null ? createdTime : DateTime.now();
            activity.updatedAt = updatedTime != null ? updatedTime : DateTime.now();
            activity.trackable = trackable != null ? trackable : new Object();
            activity.owner = owner != null ? owner : new Object();
            activity.recipient = recipient != null ? recipient : new Object();

            activity.onDeserialize();
        }

        return activity;
    }

    /**
     * Reads a wrapper whose type value names a sibling key holding the payload; for example,
     * {"type":"like","like":{...}} is parsed as a Like. A type outside the six handled here
     * returns null.
     */
    private Model parsePolymorphic(JsonObject jsonObject) {
        Model object = null;
        String objectKey = jsonObject.get("type").getAsString();
        switch (objectKey) {
        case "post":
            object = gson.fromJson(jsonObject.get(objectKey), Post.class);
            break;
        case "user":
            object = gson.fromJson(jsonObject.get(objectKey), User.class);
            // Only the user branch runs onDeserialize here. When the user's follow relation is
            // present and not JSON null, it is read as a UserFollow, and only its id and blocked
            // flag are copied onto the user.
            object.onDeserialize();
            JsonObject userObject = jsonObject.getAsJsonObject("user");
            if (userObject.has("follow") && !JsonNull.INSTANCE.equals(userObject.get("follow"))) {
                UserFollow follow = gson.fromJson(userObject.getAsJsonObject("follow"), UserFollow.class);
                ((User)object).setFollowId(follow.id);
                ((User)object).setFollowBlocked(follow.isBlocked());
            }
            break;
        case "like":
            object = gson.fromJson(jsonObject.get(objectKey), Like.class);
            break;
        case "follow":
            object = gson.fromJson(jsonObject.get(objectKey), UserFollow.class);
            break;
        case "hashtag":
            object = gson.fromJson(jsonObject.get(objectKey), Hashtag.class);
            break;
        case "flag":
            object = gson.fromJson(jsonObject.get(objectKey), Flag.class);
            break;
        }

        return object;
    }

    @Override
    public JsonElement serialize(final Activity activity, final Type typeOfSrc,
            final JsonSerializationContext jsonSerializationContext) {
        return null;
    }

    private static class ActivityExclusionStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(final FieldAttributes f) {
            return false;
        }

        /**
         * Returning true for Activity makes the private Gson leave any Activity-typed field or
         * element unset.
         */
        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return (clazz == Activity.class);
        }
    }
}
