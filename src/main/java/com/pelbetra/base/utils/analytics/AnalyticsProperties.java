/*
 * Property-name strings held as implicitly public static final interface constants. The file mixes
 * names that read as keys with ones that read as values. Some distinct constants hold the same
 * string, so comparing strings cannot tell them apart.
 */
package com.pelbetra.base.utils.analytics;

public interface AnalyticsProperties {
    String HASHTAG = "hashtag";
    String SEARCH = "search";
    String QUERY = "query";
    String PRIVACY_POLICY = "privacy_policy";
    String TOS = "terms_of_service";
    String DATA_POLICY = "data_policy";
    String SETTINGS = "settings";
    String MEMBER = "member";
    String CHAT_TYPE = "chat_type";
    String CHAT_ID = "chat_id";
    String CHAT_MESSAGE_ID = "chat_message_id";
    String HELP_CENTER = "help_center";
    String CONTROL_CENTER = "control_center";
    String ORIGIN = "origin";
    String SLIDE_OUT = "slide_out";
    String BIOGRAPHY = "biography";
    String IMAGE = "image";
    String VIDEO = "video";
    String FIELD = "field";
    String ERRORS = "errors";
    String FLOW_TYPE = "flow_type";
    String GROUP = "group";
    String ORIGIN_MAIN = "main";
    /**
     * This holds "group", the same string as GROUP. A received "group" therefore matches both
     * constants.
     */
    String ORIGIN_GROUP = "group";
    String ORIGIN_SPV = "spv";
    String VERIFIED = "verified";
    String SHOP = "shop";

    /* User Table Vars */
    String LOG_OUT = "log_out";
    String TYPE = "type";
    String USER_ID = "user_id";
    String PROFILE = "profile";
    String STATE = "state";

    String PARENT_ID = "parent_id";
    String PERMISSIONS = "permissions";
    String URL = "url";
    String TYPE_USER = "user";
    String TYPE_POST = "post";
    /**
     * This holds "hashtag", the same string as HASHTAG.
     */
    String TYPE_HASHTAG = "hashtag";
    String ACTION = "action";
    String NO_ACTION = "no_action";
    String POST_ID = "post_id";
    /**
     * The title, body, sponsored, source and featured values drop the "post" prefix. POST_TYPE and
     * POST_PARENT_ID keep it.
     */
    String POST_TITLE = "title";
    String POST_BODY = "body";
    String POST_SPONSORED = "sponsored";
    String POST_SOURCE = "source";
    String POST_ANCESTRY_DEPTH = "ancestry_depth";
    String POST_TYPE = "post_type";
    String POST_PARENT_ID = "post_parent_id";
    String SOCIAL_TYPE = "social_type";
    String POST_FEATURED = "featured";
    String TEXT = "text";

    String NAME = "name";
    String OWN = "own";
    String FOLLOWING = "following";
    String GROUPS = "groups";
    String GROUP_JOIN_REQUEST = "group_join_request";
    String INVITE = "invite";
    String LIBRARY = "library";
    String COMMUNITY_ID = "community_id";
    String GROUP_ID = "group_id";
    String COMMUNITY_ANCESTRY = "community_ancestry";
    String TAB_NAME = "tab_name";
}
