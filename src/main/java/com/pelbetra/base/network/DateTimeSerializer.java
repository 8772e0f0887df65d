/*
 * Gson adapter pair for Joda DateTime. Reading calls DateTime.parse on the element's string, and
 * writing emits DateTime.toString, whose format parse accepts again.
 */
package com.pelbetra.base.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Reads and writes DateTime as an ISO 8601 string. A missing, null or unreadable value reads as
 * null.
 */
public class DateTimeSerializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    @Override
    public DateTime deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        try {
            return DateTime.parse(json.getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public JsonElement serialize(final DateTime src, final Type typeOfSrc,
            final JsonSerializationContext context) {
        // Null maps to JsonNull rather than a NullPointerException.
        return src == null ? JsonNull.INSTANCE : new JsonPrimitive(src.toString());
    }
}
