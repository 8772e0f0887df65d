/*
 * Checks through Robolectric the field validators built from a map of configs keyed by validator
 * name. Validator.validators makes one validator per known name and skips the rest, BlankValidator
 * rejects whitespace, and LengthValidator bounds string length or array size. Each validator keeps
 * only the results of its latest validate call.
 */
package com.pelbetra.base.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelbetra.base.models.CustomField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns a mutable map, so a test can add options, as the exact length test adds minimum.
     */
    private static Map<String, Object> config(String key, Object value) {
        Map<String, Object> config = new HashMap<>();
        config.put(key, value);
        return config;
    }

    @Test
    public void buildsOneValidatorPerKnownConfigAndSkipsTheRest() {
        Map<String, Object> configs = new HashMap<>();
        configs.put("blank", config("allow", false));
        configs.put("length", config("maximum", 3));
        configs.put("readonly", config("allow", true));
        // The unknown name and length_note, whose value is not even a map, must both be left out
        // without throwing.
        configs.put("unknown", config("allow", true));
        configs.put("length_note", "not a map");

        List<Validator> validators = Validator.validators(context, CustomField.FieldType.STRING, configs);

        assertEquals(3, validators.size());
    }

    @Test
    public void blankRejectsWhitespaceAndKeepsOnlyTheLatestResult() {
        Validator blank = new BlankValidator(context, CustomField.FieldType.STRING, config("allow", false));

        assertFalse(blank.validate("   "));
        assertTrue(blank.validate("name"));
        // Two calls leave one result, the valid one from the second, so each validate replaces the
        // earlier results.
        assertEquals(1, blank.getImmutableResults().size());
        assertTrue(blank.getImmutableResults().get(0).getValid());
    }

    @Test
    public void lengthChecksExactRangeAndArrayBounds() {
        Map<String, Object> exact = config("maximum", 5);
        exact.put("minimum", 5);
        LengthValidator exactLength = new LengthValidator(context, CustomField.FieldType.STRING, exact);
        assertFalse(exactLength.validate("abcd"));
        assertTrue(exactLength.validate("abcde"));
        assertTrue(exactLength.getImmutableResults().get(0).getDescription().contains("5"));

        // For ARRAY fields the element count is checked: one element is under the minimum of 2, a
        // plain string fails, and two elements pass.
        LengthValidator minArray = new LengthValidator(context, CustomField.FieldType.ARRAY, config("minimum", 2));
        assertFalse(minArray.validate(new String[]{"one"}));
        assertFalse(minArray.validate("not an array"));
        assertTrue(minArray.validate(new String[]{"one", "two"}));
    }
}
