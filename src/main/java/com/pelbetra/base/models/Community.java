/*
 * Holds one community's configuration as a Room entity in the "communities" table, filled from
 * JSON through Gson annotations. Most members store or return raw fields, while a few derive
 * values: asset lookup by key, translation lookup with a locale-then-English fallback, a
 * live-broadcast flag kept as a string inside the integrations map, route templates with ":name"
 * placeholders filled in, and a network type built from the multi and open flags. Custom fields
 * are filtered to recognised types before use, and onboarding fields are built on top of that
 * filter. Whether a community is current is answered either by a stored flag or by comparing its
 * id with the id kept in Preferences.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.billing.CommunitySetting;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

@Entity(tableName = "communities")
public class Community extends Model {
    /**
     * App-wide PublishSubject shared by every caller; subscribers only receive communities emitted
     * after they subscribe, and nothing is replayed.
     */
    public static final PublishSubject<Community> stream = PublishSubject.create();
    /**
     * Key in the integrations map whose value is the string "true" or "false", as written by
     * setLiveBroadcastEnabled through String.valueOf.
     */
    private static final String INTEGRATIONS_KEY_LIVE = "live_enabled";
    private static final String DEFAULT_ACCENT_COLOR = "#000000";

    public enum Type {
        OPEN,
        CLOSED,
        MULTI
    }

    @NonNull
    private String name = "";
    @Nullable
    private String description;
    /**
     * Read from the JSON key "accent_color". It must be a format Color.parseColor accepts, such as
     * "#RRGGBB", or getAccentColor throws IllegalArgumentException.
     */
    @SerializedName("accent_color")
    @NonNull
    private String accentColorHex = "#000000";
    @NonNull
    private MediaAsset icon = new MediaAsset();
    @NonNull
    private List<Translation> translations = new ArrayList<>();
    @NonNull
    private List<Asset> assets = new ArrayList<>();
    /**
     * The epoch (DateTime(0)) is the default when no terms update time has been set.
     */
    @NonNull
    private DateTime termsUpdatedAt = new DateTime(0);
    private boolean open;
    private boolean multi;
    private boolean forcedTermsOfService;
    @NonNull
    private Map<String, String> integrations = new HashMap<>();
    @NonNull
    private Map<String, String> routes = new HashMap<>();
    @NonNull
    private List<MenuItem> menuItems = new ArrayList<>();
    @NonNull
    private String androidAppId = "";
    private boolean socialSharing;
    private boolean allowVerifiedUsers;
    private boolean brandless = false;
    private boolean hasGroup = false;
    private String helpCenterUrl;
    private String marketingUrl = "";
    private String domain = "";
    private String slug = "";
    /**
     * An empty ancestry marks a root community, which is how isRoot decides.
     */
    private String ancestry = "";
    private int ancestryDepth = 0;
    private boolean newMemberNotifications;
    private Map<String, String> saml = new HashMap<>();
    @Expose(deserialize = false, serialize = false)
    private boolean current;
    private Customer billingCustomer;
    private CommunitySetting billingCommunitySetting;

    private List<CustomField> customFields = new ArrayList<>();
    private String customFieldsVersion = "";

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @NonNull
    public List<Translation> getTranslations() {
        return translations;
    }

    @NonNull
    public DateTime getTermsUpdatedAt() {
        return termsUpdatedAt;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isMulti() {
        return multi;
    }

    public boolean hasForcedTermsOfService() {
        return forcedTermsOfService;
    }

    @NonNull
    public String getAndroidAppId() {
        return androidAppId;
    }

    /**
     * Requires the key to be present and its value to be exactly "true". For example, "TRUE", "1"
     * or a missing key all give false.
     */
    @Nullable
    public boolean isLiveBroadcastEnabled() {
        return getIntegrations().containsKey(INTEGRATIONS_KEY_LIVE) &&
                getIntegrations().get(INTEGRATIONS_KEY_LIVE).equals(String.valueOf(true));
    }

    @NonNull
    public Map<String, String> getIntegrations() {
        return integrations;
    }

    @NonNull
    public Map<String, String> getRoutes() {
        return routes;
    }

    @NonNull
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    @NonNull
    public List<Asset> getAssets() {
        return assets;
    }

    /**
     * Scans the list linearly and returns the first asset whose key matches. Null means no asset
     * has that key.
     */
    @Nullable
    public MediaAsset getAsset(@NonNull String key) {
        for (Asset asset : getAssets()) {
            if (key.equals(asset.key)) {
                return asset.asset;
            }
        }

        return null;
    }

    /**
     * For example, with key "welcome" and locale fr_CA, getLanguage() gives "fr", so a "fr" entry
     * wins. Otherwise an "en" entry is used, and otherwise "welcome" itself comes back, so the
     * result is never null. Within each pass the first matching entry in list order wins.
     */
    public String getTranslation(@NonNull String key, @NonNull Locale locale) {
        // first, search for the passed-in locale
        for (Translation translation : getTranslations()) {
            if (key.equals(translation.key) && locale.getLanguage().equals(translation.lang)) {
                return translation.value;
            }
        }

        // next, search for en translation
        for (Translation translation : getTranslations()) {
            if (key.equals(translation.key) && "en".equals(translation.lang)) {
                return translation.value;
            }
        }

        // finally, return the key if nothing was found
        return key;
    }

    public MediaAsset getIcon() {
        return icon;
    }

    @ColorInt
    public int getAccentColor() {
        // Parses the stored hex on each call; an unparsable string throws
        // IllegalArgumentException.
        return Color.parseColor(this.accentColorHex);
    }

    public String getAccentColorHex() {
        return this.accentColorHex;
    }

    public boolean getSocialSharing() {
        return this.socialSharing;
    }

    public boolean getNewMemberNotifications() {
        return this.newMemberNotifications;
    }

    public boolean getAllowVerifiedUsers() {
        return this.allowVerifiedUsers;
    }

    public boolean isBrandless() {
        return this.brandless;
    }

    public boolean getHasGroup() {
        return this.hasGroup;
    }

    public String getHelpCenterUrl() {
        return this.helpCenterUrl;
    }

    public String getMarketingUrl() {
        return this.marketingUrl;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getSlug() {
        return slug;
    }

    public String getAncestry() {
        return ancestry;
    }

    public int getAncestryDepth() {
        return ancestryDepth;
    }

    public Map<String, String> getSaml() {
        return saml;
    }

    @Deprecated
    public boolean isCurrent() {
        return current;
    }

    public boolean isCurrent(Context context) {
        // Compares against the id saved in Preferences rather than the stored current flag.
        // Calling equals on id throws NullPointerException if this community's id is null.
        return id.equals(new Preferences(context).getCurrentCommunityId());
    }

    public Customer getBillingCustomer() {
        return billingCustomer;
    }

    public CommunitySetting getBillingCommunitySetting() {
        return billingCommunitySetting;
    }

    /**
     * Returns a new list on each call, so adding to or removing from it leaves the stored list
     * unchanged. The CustomField objects themselves are shared.
     */
    public List<CustomField> getCustomFields() {
        // Skips fields whose field type is not recognised.
        List<CustomField> customFieldList = new ArrayList<>();
        for (CustomField customField : customFields) {
            if (customField.getFieldTypeEnum() != null) {
                customFieldList.add(customField);
            }
        }
        return customFieldList;
    }

    /**
     * Built on getCustomFields, so fields of an unrecognised type are excluded here too.
     */
    public List<CustomField> getOnboardingCustomFields() {
        List<CustomField> customFieldList = new ArrayList<>();
        for (CustomField customField : getCustomFields()) {
            if (customField.isOnboarding()) {
                customFieldList.add(customField);
            }
        }
        return customFieldList;
    }

    public String getCustomFieldsVersion() {
        return customFieldsVersion;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setAccentColorHex(@NonNull String accentColorHex) {
        this.accentColorHex = accentColorHex;
    }

    public void setIcon(@NonNull MediaAsset icon) {
        this.icon = icon;
    }

    public void setTranslations(@NonNull List<Translation> translations) {
        this.translations = translations;
    }

    public void setAssets(@NonNull List<Asset> assets) {
        this.assets = assets;
    }

    public void setTermsUpdatedAt(@NonNull DateTime termsUpdatedAt) {
        this.termsUpdatedAt = termsUpdatedAt;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public void setForcedTermsOfService(boolean forcedTermsOfService) {
        this.forcedTermsOfService = forcedTermsOfService;
    }

    public void setIntegrations(@NonNull Map<String, String> integrations) {
        this.integrations = integrations;
    }

    public void setRoutes(@NonNull Map<String, String> routes) {
        this.routes = routes;
    }

    public void setMenuItems(@NonNull List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setAndroidAppId(@NonNull String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public void setLiveBroadcastEnabled(boolean liveBroadcastEnabled) {
        // Writes into the current integrations map in place, so it also changes the map that was
        // passed to setIntegrations.
        getIntegrations().put(INTEGRATIONS_KEY_LIVE, String.valueOf(liveBroadcastEnabled));
    }

    public void setSocialSharing(boolean socialSharing) {
        this.socialSharing = socialSharing;
    }

    public void setNewMemberNotifications(boolean newMemberNotifications) {
        this.newMemberNotifications = newMemberNotifications;
    }

    public void setAllowVerifiedUsers(boolean allowVerifiedUsers) {
        this.allowVerifiedUsers = allowVerifiedUsers;
    }

    public void setBrandless(boolean brandless) {
        this.brandless = brandless;
    }

    public void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public void setMarketingUrl(String marketingUrl) {
        this.marketingUrl = marketingUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setAncestry(String ancestry) {
        this.ancestry = ancestry;
    }

    public void setAncestryDepth(int ancestryDepth) {
        this.ancestryDepth = ancestryDepth;
    }

    public void setSaml(Map<String, String> saml) {
        this.saml = saml;
    }

    public void setBillingCustomer(Customer billingCustomer) {
        this.billingCustomer = billingCustomer;
    }

    public void setBillingCommunitySetting(CommunitySetting communitySetting) {
        this.billingCommunitySetting = communitySetting;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isRoot() {
        return TextUtils.isEmpty(ancestry);
    }

    public boolean hasOnboarding() {
        // True as soon as any key in Asset.ONBOARDING has a matching asset, and false when none
        // do.
        for (String key : Asset.ONBOARDING) {
            if (getAsset(key) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The multi flag takes precedence over open. For example, multi=true with open=true gives
     * MULTI, and both false gives CLOSED.
     */
    public Type getNetworkType() {
        if (isMulti()) {
            return Type.MULTI;
        } else if (isOpen()) {
            return Type.OPEN;
        } else {
            return Type.CLOSED;
        }
    }

    @Nullable
    public String getRoute(String key) {
        // An empty parameter map means the template is returned without any substitution.
        return getRoute(key, new HashMap<String, String>());
    }

    /**
     * Replaces every ":key" occurrence with its parameter value. For example,
     * "/groups/:group_id/posts" with {group_id: "42"} becomes "/groups/42/posts". A key not in
     * routes returns null, and an empty template is returned as it is.
     */
    @Nullable
    public String getRoute(String key, Map<String, String> params) {
        String url = routes.get(key);
        if (!TextUtils.isEmpty(url)) {
            for (String paramKey : params.keySet()) {
                String replaceKey = String.format(Locale.US, ":%s", paramKey);
                url = url.replace(replaceKey, params.get(paramKey));
            }
        }

        return url;
    }

    public void setCustomFieldsVersion(String customFieldsVersion) {
        this.customFieldsVersion = customFieldsVersion;
    }

    /**
     * Builds a placeholder with an empty id and name, a black accent colour and epoch terms time.
     * The id is set to a non-null value so that equals and isCurrent(Context) can compare against
     * it.
     */
    public static Community defaultCommunity() {
        Community community = new Community();
        community.id = "";
        community.name = "";
        community.description = "";
        community.accentColorHex = DEFAULT_ACCENT_COLOR;
        community.termsUpdatedAt = new DateTime(0);

        return community;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Community && ((Community) object).id.equals(id);
    }
}
