/*
 * Models a community-defined profile field. Its type and visibility are kept as raw strings and
 * mapped to enums on demand, and an unknown string maps to null; Community.getCustomFields relies
 * on that null to drop unrecognised fields. The static equalValues helper compares a stored string
 * value with a reference value, including string arrays.
 */
package com.pelbetra.base.models;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomField extends Model implements Serializable {

    /**
     * Both null gives true. A String[] reference is compared by rendering both sides as JSON
     * arrays, with a null stored value treated as "[]" and malformed stored JSON giving false. For
     * example, stored "[\"a\",\"b\"]" equals {"a","b"}. Any other non-null reference is compared
     * by its toString(), and a null reference with a non-null stored value gives false.
     */
    public static boolean equalValues(@Nullable String stored, @Nullable Object reference) {
        if (stored == null && reference == null) {
            return true;
        } else if (reference instanceof String[]) {
            try {
                return new JSONArray(stored == null ? "[]" : stored).toString().equals(new JSONArray(reference).toString());
            } catch (JSONException e) {
                return false;
            }
        } else if (reference != null) {
            return reference.toString().equals(stored);
        }

        return false;
    }

    public enum FieldType {
        STRING("string"),
        TEXT("text"),
        NUMBER("number"),
        BOOLEAN("boolean"),
        ARRAY("array");

        private String type;

        FieldType(String type) {
            this.type = type;
        }

        @Nullable
        static FieldType from(@Nullable Object type) {
            for (FieldType fieldType: values()) {
                if (fieldType.type.equals(type)) {
                    return fieldType;
                }
            }

            return null;
        }
    }

    public enum Visibility {
        ADMIN("admin"),
        USER("user"),
        PROFILE("profile");

        private String type;

        Visibility(String type) {
            this.type = type;
        }

        @Nullable
        static Visibility from(@Nullable String type) {
            for (Visibility visibility: values()) {
                if (visibility.type.equals(type)) {
                    return visibility;
                }
            }

            return null;
        }
    }

    private String storeKey = "";
    private String name = "";
    private String description = "";
    private String fieldType = "";
    /**
     * Stored as a raw string; this class does not parse it.
     */
    private String fieldOptions = "";
    private int position;
    private boolean onboarding;
    private Map<String, Object> validations;
    private String visibility;
    private boolean isSingleSelect;

    public String getStoreKey() {
        return storeKey;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getFieldType() {
        return fieldType;
    }

    @Nullable
    public FieldType getFieldTypeEnum() {
        return FieldType.from(fieldType);
    }

    public String getFieldOptions() {
        return fieldOptions;
    }

    public int getPosition() {
        return position;
    }

    public boolean isOnboarding() {
        return onboarding;
    }

    public Map<String, Object> getValidations() {
        return validations;
    }

    public String getVisibility() {
        return visibility;
    }

    @Nullable
    public Visibility getVisibilityEnum() {
        return Visibility.from(visibility);
    }

    public boolean getIsSingleSelect() {
        return isSingleSelect;
    }

    public void setStoreKey(String storeKey) {
        this.storeKey = storeKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldOptions(String fieldOptions) {
        this.fieldOptions = fieldOptions;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnboarding(boolean onboarding) {
        this.onboarding = onboarding;
    }

    public void setValidations(Map<String, Object> validations) {
        this.validations = validations;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setIsSingleSelect(boolean isSingleSelect) {
        this.isSingleSelect = isSingleSelect;
    }
}
