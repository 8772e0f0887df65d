/*
 * Lazily builds one configured Gson and shares it. Field exclusion is split by direction through
 * two ExposeExclusionStrategy instances; dates, files and activities go through registered
 * adapters; and every Model type is wrapped by ModelTypeAdapterFactory, so its hooks run around
 * the adapter Gson would otherwise use.
 */
package com.pelbetra.base.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.network.ActivitySerializer;
import com.pelbetra.base.network.DateTimeSerializer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;

import org.joda.time.DateTime;

/**
 * Builds the Gson used for the API, realtime messages, push payloads, preferences and Room
 * columns: snake_case keys, ISO 8601 dates, files as their paths (queued uploads keep them),
 * polymorphic activities, and each model's onDeserialize run once it is read.
 *
 * Fields follow @Expose in each direction. A transient field is skipped unless @Expose lets it
 * through, so a model can read a nested object into a transient field that it never writes back.
 */
public final class GsonFactory {

    /**
     * Built on the first request and then reused; it is read and written only inside the
     * synchronized defaultGson.
     */
    private static Gson gson;

    private GsonFactory() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * One shared instance; Gson is thread-safe.
     */
    public static synchronized Gson defaultGson() {
        if (gson == null) {
            // excludeFieldsWithModifiers replaces Gson's default exclusion of static and transient
            // fields, so only static fields are excluded here, and ExposeExclusionStrategy decides
            // the transient ones.
            gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .excludeFieldsWithModifiers(Modifier.STATIC)
                    .addSerializationExclusionStrategy(new ExposeExclusionStrategy(true))
                    .addDeserializationExclusionStrategy(new ExposeExclusionStrategy(false))
                    .registerTypeAdapterFactory(new ModelTypeAdapterFactory())
                    .registerTypeAdapter(DateTime.class, new DateTimeSerializer())
                    .registerTypeAdapter(File.class, new FileAdapter().nullSafe())
                    .registerTypeAdapter(Activity.class, new ActivitySerializer())
                    .create();
        }
        return gson;
    }

    private static final class FileAdapter extends TypeAdapter<File> {
        @Override
        public void write(JsonWriter out, File value) throws IOException {
            // The path is written as stored, so a relative path stays relative; the nullSafe
            // wrapper in defaultGson handles null before this adapter sees it.
            out.value(value.getPath());
        }

        @Override
        public File read(JsonReader in) throws IOException {
            return new File(in.nextString());
        }
    }

    private static final class ExposeExclusionStrategy implements ExclusionStrategy {
        private final boolean serializing;

        ExposeExclusionStrategy(boolean serializing) {
            this.serializing = serializing;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Expose expose = f.getAnnotation(Expose.class);
            // Without @Expose, only transient fields are skipped, so plain unannotated fields are
            // read and written.
            if (expose == null) {
                return f.hasModifier(Modifier.TRANSIENT);
            }
            // With @Expose present, the transient modifier no longer matters; for example, a
            // transient field marked @Expose(serialize = false) is read but never written.
            return serializing ? !expose.serialize() : !expose.deserialize();
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /**
     * Runs onSerialize before a model is written and onDeserialize after it is read, for models
     * nested anywhere in a payload too.
     */
    private static final class ModelTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!Model.class.isAssignableFrom(type.getRawType())) {
                // Returning null tells Gson this factory does not handle the type, so it tries the
                // next one; subclasses of Model match as well.
                return null;
            }
            // getDelegateAdapter skips this factory, so the wrapper gets the adapter that would
            // have been chosen without it rather than itself.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // The hook runs before the delegate writes, so anything onSerialize sets is
                    // included in the output.
                    if (value != null) {
                        ((Model) value).onSerialize();
                    }
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The delegate reads nested models first, each through its own wrapper, so
                    // their onDeserialize has run before the outer model's; a JSON null skips the
                    // hook.
                    T value = delegate.read(in);
                    if (value != null) {
                        ((Model) value).onDeserialize();
                    }
                    return value;
                }
            };
        }
    }
}
