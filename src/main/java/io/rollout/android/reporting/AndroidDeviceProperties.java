/*
 * Collects Android device, app and locale facts into a string map that the reporting layer reads
 * as query parameters. The constructor fills the map once, and each request for query-string parts
 * refills it in place, so values such as locale, screen size and Android ID reflect the moment of
 * that call. The distinct id, library version and API version getters read back from the same map.
 * The app key and original platform name come from fields instead.
 */
package io.rollout.android.reporting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import io.rollout.android.R;
import io.rollout.android.client.RoxOptions;
import io.rollout.reporting.DeviceProperties;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AndroidDeviceProperties implements DeviceProperties {

    /**
     * Default platform name. It is reported only when the options give no platform, yet
     * getOriginalPlatform returns it even when an override was reported.
     */
    private final String platform = "Android";
    /**
     * Shared mutable map whose keys are only ever overwritten, never removed, so every
     * repopulation leaves the same key set in place.
     */
    private Map<String, String> properties;
    private Context context;
    private final RoxOptions roxOptions;
    private String appKey;

    public AndroidDeviceProperties(String appKey, Context context, RoxOptions options) {
        this.context = context;
        this.appKey = appKey;
        this.roxOptions = options;

        properties = new HashMap<>();
        populateProperties();
    }

    @Override
    public Map<String, String> getAllProperties() {
        // Returns the live map rather than a copy, so a caller that keeps it sees values written
        // by later repopulation.
        return properties;
    }

    @Override
    public Map<String, String> getQueryStringParts() {
        populateProperties();

        return getAllProperties();
    }

    @Override
    public Map<String, String> getQueryStringPartsForCacheURL() {
        // Refreshes the whole map even though only the distinct id is used below, so the id sent
        // matches the current Android ID setting.
        populateProperties();

        Map<String, String> queryParts = new HashMap<>();
        queryParts.put(PropertyType.DISTINCT_ID.toString(), getDistinctId());
        return queryParts;
    }

    private void putProperty(String key, String value) {
        properties.put(key, value);
    }

    private String getProperty(PropertyType propertyType) {
        return properties.get(propertyType.toString());
    }

    @Override
    public String getDistinctId() {
        // Reads the value stored by the last populateProperties run, which the constructor always
        // performs; it is null only if the secure setting itself returned null.
        return getProperty(PropertyType.DISTINCT_ID);
    }

    @Override
    public String getLibVersion() {
        return getProperty(PropertyType.LIB);
    }

    @Override
    public String getApiVersion() {
        return getProperty(PropertyType.API);
    }

    @Override
    public String getRolloutKey() {
        return appKey;
    }

    @Override
    public String getOriginalPlatform() {
        return platform;
    }

    /**
     * Rewrites every key on each call. The platform entry takes the options value when it is
     * non-null and otherwise falls back to the "Android" field.
     */
    private void populateProperties() {

        // sdk related properties

        final String platform = (roxOptions.getPlatform() != null) ? roxOptions.getPlatform() : this.platform;
        putProperty(PropertyType.PLATFORM.toString(), platform);

        String appVersion = getAppVersion();
        putProperty(PropertyType.APP_RELEASE.toString(), appVersion);

        putProperty(PropertyType.APP_KEY.toString(), this.appKey );

        String language = Locale.getDefault().getLanguage();
        putProperty(PropertyType.LANG.toString(), language);

        // The Android ID doubles as the distinct id, the only parameter
        // getQueryStringPartsForCacheURL sends.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        putProperty(PropertyType.DISTINCT_ID.toString(), androidId);

        // getMetrics fills the DisplayMetrics passed in, so the pixel height and width below come
        // from the default display at this call.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        // OS related properties
        putProperty(AndroidDeviceProperties.AndroidProperty.SCREEN_HEIGHT.toString(), Integer.toString(dm.heightPixels));
        putProperty(AndroidDeviceProperties.AndroidProperty.SCREEN_WIDTH.toString(), Integer.toString(dm.widthPixels));
        putProperty(AndroidDeviceProperties.AndroidProperty.MANUFACTURER.toString(), Build.MANUFACTURER);
        putProperty(AndroidDeviceProperties.AndroidProperty.MODEL.toString(), Build.MODEL);
        putProperty(AndroidDeviceProperties.AndroidProperty.DEVICE_NAME.toString(), Build.PRODUCT);
        putProperty(AndroidDeviceProperties.AndroidProperty.COUNTRY.toString(), Locale.getDefault().getCountry());
        putProperty(AndroidDeviceProperties.AndroidProperty.OS_VER.toString(), Build.VERSION.RELEASE);
        // The library version is a fixed literal, while the API version is read from an Android
        // string resource.
        putProperty(PropertyType.LIB.toString(), "4.6.0");
        putProperty(PropertyType.API.toString(), context.getResources().getString(R.string.rollout_api_version));
    }

    private String getAppVersion() {
        try {
            // Looks up the app's own package; a null versionName is stored as an empty string
            // rather than null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (info.versionName == null) ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find its own package is treated as fatal: the exception escapes
            // populateProperties and therefore the constructor and both query-string getters.
            throw new RuntimeException("Rox: could not get version name", e);
        }
    }

    /**
     * Wire names for device-level keys; toString returns the lowercase name, and that string is
     * what becomes the map key.
     */
    public enum AndroidProperty {
        MANUFACTURER("manufacturer"),
        OS_VER("os_version"),
        MODEL("model"),
        DEVICE_NAME("device_name"),
        SCREEN_HEIGHT("screen_height"),
        SCREEN_WIDTH("screen_width"),
        LANG("language"),
        COUNTRY("country");

        private final String value;

        AndroidProperty(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return value;
        }

    }
}
