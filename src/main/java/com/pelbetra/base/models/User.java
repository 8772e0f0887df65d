/*
 * Holds one community member's profile, counts, follow and block state, and linked accounts as a
 * Room row in the users table, a Parceler bean and a Gson-mapped JSON model. Incoming JSON can
 * carry nested follow and terms objects in transient fields; onDeserialize copies them into the
 * flat followId, followBlocked and termsOfServiceId fields and then drops them. The follow and
 * block checks read only those flat fields. The display helpers build Android Spanned text from
 * name and verified, adding a small raised star for verified users. Equality and hashing use only
 * the id from Model, so two copies of one user compare equal.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.gson.annotations.Expose;
import com.jakewharton.rxrelay2.PublishRelay;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.gson.FollowStruct;
import com.pelbetra.base.utils.gson.NestedJson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@SuppressWarnings("unused")
@Parcel(analyze = User.class, value = Parcel.Serialization.BEAN)
@Entity(tableName = "users")
public class User extends Model {

    /**
     * Stored role values. getRole falls back to ROLE_USER when role is null or empty, but hasRole
     * compares the stored field as it is.
     */
    public static final String ROLE_USER = "user";
    public static final String ROLE_MODERATOR = "moderator";
    public static final String ROLE_ADMIN = "admin";
    public static final String ROLE_OWNER = "owner";

    /**
     * One relay shared by every User. A PublishRelay hands each accepted User only to the
     * subscribers present at that moment and keeps no last value for later subscribers.
     */
    public final static PublishRelay<User> stream = PublishRelay.create();

    private String communityId;

    private String email;

    /**
     * Starts as an empty map, so getSetting works before any settings arrive; a key that is not
     * present yields null, not false.
     */
    private Map<String, Boolean> settings = new HashMap<>();
    private String username;
    private String name;
    private String biography;
    private String role;
    private boolean verified;
    private long postsCount;
    private long followsCount;
    private long followingsCount;
    private long subscribersCount;
    /**
     * Icon and cover start as empty MediaAsset objects, so getSquareIcon and coverImage() have an
     * asset to read until a setter replaces them.
     */
    private MediaAsset icon = new MediaAsset();
    private MediaAsset coverImage = new MediaAsset();
    /**
     * Has no default list; provider, addProviderAccount and removeProviderAccount all walk or
     * change this list, so setProviderAccounts must run first.
     */
    private List<ProviderAccount> providerAccounts;
    @Expose(serialize = false)
    private String followId;
    @Expose(serialize = false)
    private boolean followBlocked;
    /**
     * A non-empty value makes isBlocked true.
     */
    @Nullable
    private String blockId;
    private boolean subscribed;
    private boolean canDirectMessage;
    private DateTime createdAt;
    private String instagram = "";
    private String twitter = "";
    private String facebook = "";
    private String linkedin = "";
    @Nullable
    private String inviteUrl;
    @Expose(serialize = false)
    private String termsOfServiceId;
    @Ignore
    @Expose(serialize = false)
    private transient UserTermsStruct termsOfService;

    @Nullable
    private Customer billingCustomer;

    private String communityMembershipStatus = "";

    private Map<String, String> customFields = new HashMap<>();

    @Ignore
    @Expose(serialize = false)
    @Nullable
    private transient UserFollowStruct follow;

    /**
     * Excluded from JSON in both directions, so only setCurrent changes it.
     */
    @Expose(deserialize = false, serialize = false)
    private boolean current;

    public User() {

    }

    @Ignore
    public User(@NonNull String id) {
        super(id);
    }

    /**
     * The two nested objects write disjoint fields, so their order does not matter. Each is nulled
     * after flattening, so a second call does nothing and leaves the flat values in place.
     */
    @Override
    public void onDeserialize() {
        if (this.follow != null) {
            this.follow.flatten(this);
            this.follow = null;
        }
        if (this.termsOfService != null) {
            this.termsOfService.flatten(this);
            this.termsOfService = null;
        }
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Boxed result: returns null for a key that is absent from settings.
     */
    public Boolean getSetting(String key) {
        return settings.get(key);
    }

    public Map<String, Boolean> getSettings() {
        return settings;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getBiography() {
        return biography;
    }

    public String getRole() {
        return (TextUtils.isEmpty(role)) ? ROLE_USER : role;
    }

    public boolean isVerified() {
        return verified;
    }

    public long getPostsCount() {
        return postsCount;
    }

    public long getFollowsCount() {
        return followsCount;
    }

    public long getFollowingsCount() {
        return followingsCount;
    }

    public long getSubscribersCount() {
        return subscribersCount;
    }

    public MediaAsset getIcon() {
        return icon;
    }

    public MediaAsset getCoverImage() {
        return coverImage;
    }

    public List<ProviderAccount> getProviderAccounts() {
        return providerAccounts;
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public String getFollowId() {
        return followId;
    }

    public boolean isFollowBlocked() {
        return followBlocked;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean hasFollow() {
        // Unlike isFollowing, this ignores followBlocked; a blocked follow with an id still counts
        // here.
        return !TextUtils.isEmpty(followId);
    }

    @Nullable
    public String getBlockId() {
        return blockId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean canDirectMessage() {
        return canDirectMessage;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getLinkedin() {
        return linkedin;
    }

    @Nullable
    public String getInviteUrl() {
        return inviteUrl;
    }

    @Nullable
    public Customer getBillingCustomer() {
        return billingCustomer;
    }

    public String getCommunityMembershipStatus() {
        return communityMembershipStatus;
    }

    public Map<String, String> getCustomFields() {
        return customFields;
    }

    @Deprecated
    public boolean isCurrent() {
        return current;
    }

    /**
     * Reads the current user id from Preferences at call time, so the result follows the stored
     * value without setCurrent; id must be non-null.
     */
    public boolean isCurrent(final Context context) {
        return this.id.equals(new Preferences(context).getCurrentUserId());
    }

    public String getUsernameDisplay() {
        return "@" + username;
    }

    /**
     * For verified users, appends a star wrapped in two sup and three small tags, so it renders as
     * a small raised star after the name. An unverified name is wrapped as plain text with no HTML
     * parsing, so markup characters in it stay literal.
     */
    public Spanned getNamedDisplay() {
        if (verified) {
            return Html.fromHtml(name + "<sup><sup><small><small><small>\u2605</small></small></small></sup></sup>");
        }
        return new SpannedString(name);
    }

    /**
     * The color span covers only the last character. For verified users that is the star, so only
     * the star is tinted; unverified names get no color span.
     */
    public Spannable getNamedColorDisplay(final int color) {
        final Spannable space;
        if (verified) {
            space = new SpannableString(Html.fromHtml(name + "<sup><sup><small><small><small>\u2605</small></small></small></sup></sup>"));
            space.setSpan(new ForegroundColorSpan(color), space.length() - 1, space.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            space = new SpannableString(name);
        }
        return space;
    }

    /**
     * Builds the name, one space, then appendString, using offsets from the raw name length. For
     * verified "Ann" with no HTML in it, the text is "Ann★ x": bold covers 0..3 (the name) and
     * color covers 3..4 (the star). For unverified "Ann" the color span lands on the space. Bold
     * is applied before appendString is added, so the appended text is not bolded.
     */
    public Spannable getNameWithAppendedString(final String appendString, final int color, final boolean appendStringIsBold) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        final int nameLen = name.length();
        sb.append(getNamedColorDisplay(color));
        sb.append(" ");
        if (appendStringIsBold) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, nameLen, 0);
        }
        sb.append(appendString);
        sb.setSpan(new ForegroundColorSpan(color), nameLen, nameLen + 1, 0);
        return sb;
    }

    public Spanned getNameProfileDisplay() {
        // Only the first space becomes a line break: "Mary Ann Lee" renders as "Mary" and then
        // "Ann Lee". Both branches parse the name as HTML.
        final String spacedName = name.replaceFirst(" ", "<br/>");
        if (verified) {
            return Html.fromHtml(spacedName + "<sup><sup><small><small><small>\u2605</small></small></small></sup></sup>");
        } else {
            return Html.fromHtml(spacedName);
        }
    }

    /**
     * Never returns null; a missing id comes back as "".
     */
    public String getTermsOfServiceId() {
        return TextUtils.isEmpty(termsOfServiceId) ? "" : termsOfServiceId;
    }

    public String getSquareIcon() {
        return icon.getSquare();
    }

    public String coverImage() {
        return coverImage.getHighResolution();
    }

    /**
     * Returns the stored count minus one with no floor: followsCount 10 gives 9, and 0 gives -1.
     */
    public long getAdjustedFollowsCount() {
        return this.followsCount - 1;
    }

    public long getAdjustedFollowingsCount() {
        return this.followingsCount - 1;
    }

    /**
     * Returns the first account whose provider equals providerName exactly, or null when no
     * account matches.
     */
    public ProviderAccount provider(final String providerName) {
        for (final ProviderAccount providerAccount : providerAccounts) {
            if (providerAccount.provider.equals(providerName)) {
                return providerAccount;
            }
        }
        return null;
    }

    void addProviderAccount(final ProviderAccount providerAccount) {
        providerAccounts.add(providerAccount);
    }

    /**
     * Matches accounts by id rather than by reference, and removes at most the first match.
     * Removing through the iterator avoids the ConcurrentModificationException a for-each loop
     * would raise.
     */
    void removeProviderAccount(final ProviderAccount providerAccount) {
        final Iterator<ProviderAccount> iterator = providerAccounts.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().id.equals(providerAccount.id)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * True only with a non-empty followId and a follow that is not blocked.
     */
    public boolean isFollowing() {
        return !TextUtils.isEmpty(this.followId) && !this.followBlocked;
    }

    public boolean isBlocked() {
        return !TextUtils.isEmpty(this.blockId);
    }

    /**
     * Example: with role "admin", hasRole(ROLE_MODERATOR, ROLE_ADMIN) is true. A null role matches
     * none of the given roles.
     */
    public boolean hasRole(final String... rolesTocheck) {
        return Arrays.asList(rolesTocheck).contains(this.role);
    }

    public void setCommunityId(final String communityId) {
        this.communityId = communityId;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setSettings(final Map<String, Boolean> settings) {
        this.settings = settings;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setBiography(final String biography) {
        this.biography = biography;
    }

    public void setRole(final String role) {
        this.role = role;
    }

    public void setVerified(final boolean verified) {
        this.verified = verified;
    }

    public void setPostsCount(final long postsCount) {
        this.postsCount = postsCount;
    }

    public void setFollowsCount(final long followsCount) {
        this.followsCount = followsCount;
    }

    public void setFollowingsCount(final long followingsCount) {
        this.followingsCount = followingsCount;
    }

    public void setSubscribersCount(final long subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    public void setIcon(final MediaAsset icon) {
        this.icon = icon;
    }

    public void setCoverImage(final MediaAsset coverImage) {
        this.coverImage = coverImage;
    }

    public void setProviderAccounts(final List<ProviderAccount> providerAccounts) {
        this.providerAccounts = providerAccounts;
    }

    public void setTermsOfServiceId(final String termsOfServiceId) {
        this.termsOfServiceId = termsOfServiceId;
    }

    public void setFollowId(final String followId) {
        this.followId = followId;
    }

    public void setFollowBlocked(final boolean followBlocked) {
        this.followBlocked = followBlocked;
    }

    public void setBlockId(@Nullable final String blockId) {
        this.blockId = blockId;
    }

    public void setSubscribed(final boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setCanDirectMessage(final boolean canDirectMessage) {
        this.canDirectMessage = canDirectMessage;
    }

    public void setCreatedAt(final DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setInstagram(final String instagram) {
        this.instagram = instagram;
    }

    public void setTwitter(final String twitter) {
        this.twitter = twitter;
    }

    public void setFacebook(final String facebook) {
        this.facebook = facebook;
    }

    public void setLinkedin(final String linkedin) {
        this.linkedin = linkedin;
    }

    public void setInviteUrl(@Nullable final String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setBillingCustomer(@Nullable final Customer billingCustomer) {
        this.billingCustomer = billingCustomer;
    }

    public void setCommunityMembershipStatus(final String communityMembershipStatus) {
        this.communityMembershipStatus = communityMembershipStatus;
    }

    public void setCustomFields(Map<String, String> customFields) {
        this.customFields = customFields;
    }

    public void setCurrent(final boolean current) {
        this.current = current;
    }

    /**
     * Both equals and hashCode use only id, which must be non-null. Users with equal ids act as
     * the same key in sets and maps even when their other fields differ.
     */
    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof User) && ((User) obj).id.equals(this.id);
    }

    /**
     * Holder for the nested terms JSON; flatten copies its id onto the user.
     */
    static class UserTermsStruct implements NestedJson<User> {

        String termsOfServiceId;

        @Override
        public void flatten(final User user) {
            user.termsOfServiceId = this.termsOfServiceId;
        }
    }

    /**
     * Maps the inherited follow id and blocked flag onto the user's followId and followBlocked.
     */
    static class UserFollowStruct extends FollowStruct<User> {
        @Override
        public void flatten(final User user) {
            user.followId = this.id;
            user.followBlocked = this.blocked;
        }
    }
}
