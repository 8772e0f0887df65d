/*
 * Event-name strings kept as constants in an interface. Interface fields are implicitly public,
 * static and final, so callers use AnalyticsEvents.X or inherit the names by implementing the
 * interface. The string value, not the constant's name, is the event name. Several values differ
 * from their names, so search by the quoted value. Because these are constant expressions, Java
 * copies each value into every class that uses it, so changing a value means rebuilding those
 * classes.
 */
package com.pelbetra.base.utils.analytics;

/**
 * Names of the analytics events.
 */

public interface AnalyticsEvents {
    /* User Table Vars */
    String USER_SIGNED_IN = "logged_in";
    /**
     * The value is "logged_out", not "signed_out", just as the sign-in constant holds "logged_in".
     * A search for the constant's wording will not find the string.
     */
    String USER_SIGNED_OUT = "logged_out";
    String USER_SIGNED_UP = "signed_up";
    String USER_PROFILE_EDITED = "profile_edited";
    /**
     * The value puts "cf" between "profile" and "outdated", although the constant name has no such
     * part. Renaming the constant leaves this string as it is.
     */
    String USER_PROFILE_OUTDATED = "profile_cf_outdated";
    String PREUSER_CREATED = "preuser_created";
    String PREUSER_MIGRATED = "preuser_migrated";
    /**
     * The three RECAPTURE_ values start with "cf_" even though their names do not. In form they
     * match the CF_ONBOARDING_ values that follow.
     */
    String RECAPTURE_OUTDATED = "cf_recapture_outdated";
    String RECAPTURE_VIEWED = "cf_recapture_viewed";
    String RECAPTURE_SAVE = "cf_recapture_save";
    String CF_ONBOARDING_OUTDATED = "cf_onboarding_outdated";
    String CF_ONBOARDING_VIEWED = "cf_onboarding_viewed";
    String CF_ONBOARDING_SAVE = "cf_onboarding_save";
    /* State/Legal Analytics Vars */
    String TOS_VIEWED = "terms_of_service_viewed";
    String PRIVACY_POLICY_VIEWED = "privacy_policy_viewed";
    String DATA_POLICY_VIEWED = "data_policy_viewed";
    String WELCOME_VIEWED = "welcome_viewed";
    String SIGN_IN_VIEWED = "sign_in_viewed";
    String REGISTRATION_VIEWED = "registration_viewed";
    String PASSWORD_FORGOT_VIEWED = "password_forgot_viewed";
    String PASSWORD_RESET_VIEWED = "password_reset_viewed";
    String SPLASH_VIEWED = "splash_viewed";
    String BROWSER_VIEWED = "browser_viewed";
    String VERIFICATION_VIEWED = "verification_viewed";
    /* User Interaction Analytics Vars */
    String USER_TAB_VIEWED = "user_tab_viewed";
    String FEED_VIEWED = "feed_viewed";
    /**
     * This differs from ACTIVITY_VIEWED ("activity_viewed") in the group block only by the plural,
     * so make sure to pick the intended one.
     */
    String ACTIVITIES_VIEWED = "activities_viewed";
    String PENDING_VIEWED = "pending_viewed";
    String DISCOVER_VIEWED = "discover_viewed";
    String DISCOVER_TAB_VIEWED = "discover_tab_viewed";
    String BLOCKS_VIEWED = "blocks_viewed";
    String MESSAGES_VIEWED = "messages_viewed";
    String POST_VIEWED = "post_viewed";
    String PROFILE_VIEWED = "profile_viewed";
    String USER_VIEWED = "user_viewed";
    String HASHTAG_VIEWED = "hashtag_viewed";
    String FOLLOWED = "followed";
    String UNFOLLOWED = "unfollowed";
    String LIKED = "liked";
    String UNLIKED = "unliked";
    /**
     * The name says FLAGGED, but the value carries a "post_" prefix.
     */
    String FLAGGED = "post_flagged";
    String SEARCH_VIEWED = "search_viewed";
    String SEARCH_PERFORMED = "search_performed";
    String SLIDEOUT_OPENED = "slideout_opened";
    String SLIDEOUT_CLOSED = "slideout_closed";
    String SETTINGS_VIEWED = "settings_viewed";
    /**
     * The value begins with "group_chat" even though the constant sits among the interaction
     * names, not the group or chat blocks.
     */
    String CHAT_INTRO = "group_chat_verified_intro";
    /* Micro-community Analytics Vars */
    String POST_CREATED = "post_created";
    String POST_DELETED = "post_deleted";
    String POST_RESPONSE_CREATED = "response_created";
    String POST_RESPONSE_DELETED = "response_deleted";
    String POST_CREATE_ATTEMPT = "post_create_attempt";
    String POST_OWNER_FOLLOW = "post_owner_follow";
    String MICRO_PRECOMMUNITY_CREATED = "micro_precommunity_created";
    String MICRO_NETWORK_CREATED_VIEWED = "micro_network_created_viewed";
    String MICRO_NETWORK_CREATION_VIEWED = "micro_network_creation_viewed";
    String MICRO_NETWORK_LOOKUP_VIEWED = "micro_network_lookup_viewed";
    String MICRO_NETWORK_LOOKUP_NOT_FOUND = "micro_network_lookup_not_found";
    String MICRO_NETWORK_INVITE_VIEWED = "micro_network_invite_viewed";
    String MOBILE_NOTIFICATIONS_VIEWED = "mobile_notifications_viewed";
    String NOTIFICATION_PERMISSION_GRANTED = "notification_permission_granted";
    String PROFILE_CREATION_VIEWED = "profile_creation_viewed";
    /* Group Analytics Vars */
    String GROUP_VIEWED = "group_viewed";
    String GROUP_JOIN = "group_join";
    String GROUP_LEAVE = "group_leave";
    String GROUP_OPEN = "group_open";
    String GROUP_CHAT_VIEWED = "group_chat_viewed";
    String GROUP_SETTINGS_VIEWED = "group_settings_viewed";
    String GROUP_MEMBERS_VIEWED = "group_members_viewed";
    String GROUP_FEED_VIEWED = "group_feed_viewed";
    /**
     * This is the singular "activity_viewed", distinct from ACTIVITIES_VIEWED above.
     */
    String ACTIVITY_VIEWED = "activity_viewed";
    String GROUP_POST_NOTIFICATIONS = "group_post_notifications";
    String GROUP_FEED_CARD_VIEWED = "group_feed_card_viewed";
    String GROUP_ADD_TO_HOME = "group_add_to_home";
    String GROUP_SETTINGS_CHANGED = "group_settings_changed";
    String GROUP_PROFILE_DISPLAY = "group_profile_display";
    String DISCOVER_CARD_VIEWED = "discover_card_viewed";
    /* Chat Analytics Vars */
    String CHAT_ENTER = "chat_enter";
    String CHAT_LEAVE = "chat_leave";
    /**
     * These three values put the verb first ("create_chat_message"), unlike CHAT_ENTER and
     * CHAT_LEAVE, which put "chat" first.
     */
    String CHAT_CREATE = "create_chat_message";
    String CHAT_REPLY = "reply_chat_message";
    String CHAT_REPORT = "report_chat_message";
    /* Direct Message Analytics Vars */
    String DM_VIEWED = "direct_message_viewed";
    String DM_SETTINGS_VIEWED = "direct_message_settings_viewed";
    String DM_ARCHIVED = "direct_message_archived";
    String DM_SETTINGS_OPEN = "direct_message_settings_open";
    String DM_SETTINGS_CHANGED = "direct_message_settings_changed";
    /* In-App Purchase Analytics Vars */
    String REMOVED_USER_SUBSCRIPTION = "remove_user_subscription";
    /**
     * The value uses "add", while the name uses "ADDED". Its partner uses "remove" while its name
     * uses "REMOVED".
     */
    String ADDED_USER_SUBSCRIPTION = "add_user_subscription";
    String WEB_MEMBERSHIP_LAUNCHED = "web_membership_launched";
    /* Miscellaneous Analytics Vars */
    String GIPHY_VIEWED = "giphy_viewed";
}
