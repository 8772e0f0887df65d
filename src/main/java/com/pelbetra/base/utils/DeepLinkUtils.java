package com.pelbetra.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;

import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.activities.LanteniaActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Take all {@link Intent} class parsers and create read/write methods for deep linking.
 */
public final class DeepLinkUtils {

  private DeepLinkUtils() {}

  private final static String META_DATA = "metadata";
  private final static String NOTIFICATION_ID = "notification_id";
  public final static String COMMUNITY_ID = "community_id";
  public final static String POST_ID = "v2_post_id";
  public final static String POST_ROOT_ID = "v2_post_root_id";
  public final static String POST_PARENT_ID = "v2_post_parent_id";
  public final static String USER_ID = "user_id";
  public final static String GROUP_ID = "group_id";
  public final static String CHAT_USER_ID = "chat_user_id";

  /**
   * Metadata is a JSON object of string keys and values.
   */
  private final static Type TYPE = new TypeToken<Map<String, String>>() {}.getType();

  /**
   * triggers analytics for this route when present
   */
  public static void checkRouteAnalytics(@NonNull LanteniaActivity context, @NonNull Intent intent) {
    if(TextUtils.isEmpty(intent.getStringExtra(NOTIFICATION_ID))) {
      return;
    }

    context.getAppComponent()
      .analyticsService()
      .logLanteniaNotificationOpened(intent.getStringExtra(NOTIFICATION_ID), parseMeta(intent));
  }

  /**
   * Parse the {@link Intent} and start the main screen followed by its destination.
   * @param context The context object to open both the Community and next stack
   * @param intent target intent.
   */
  @SuppressLint("CheckResult")
  public static void checkRouteIntent(@NonNull LanteniaActivity context, @NonNull Intent intent) {
    checkRouteAnalytics(context, intent);
    checkUserSwitch(context, intent);

    // Main is put under the destination so Back from a deep link returns to the main screen. The
    // user or community switch happens before the activities start.
    TaskStackBuilder.create(context)
      .addNextIntent(IntentFactory.main(context))
      .addNextIntentWithParentStack(buildRoute(context, intent))
      .startActivities();
  }

  /**
   * Build and Intent for the given request
   * @param context Context of the journey
   * @param sourceIntent where the hydrated data is
   * @return {@link Intent}
   */
  public static Intent buildRoute(Context context, Intent sourceIntent) {

    // Only these extras are carried into the route. COMMUNITY_ID is read from the metadata
    // instead.
    String[] elements = new String[] {
      NOTIFICATION_ID,
      META_DATA,
      POST_ID,
      POST_ROOT_ID,
      POST_PARENT_ID,
      USER_ID,
      GROUP_ID,
      CHAT_USER_ID
    };

    Map<String, String> intentMap = new HashMap<>();
    if (sourceIntent != null) {
      for (String element : elements) {
        if(!TextUtils.isEmpty(sourceIntent.getStringExtra(element))) {
          intentMap.put(element, sourceIntent.getStringExtra(element));
        }
      }
    } 

    return buildRoute(context, intentMap);
  }

  /**
   * Build and Intent for the given request
   * @param context Context of the journey
   * @param intentMap where the hydrated data is
   * @return {@link Intent}
   */
  public static Intent buildRoute(Context context, Map<String, String> intentMap) {

    Intent intent;

    // Priority is post, then group, then chat user, then user, then main. A post id equal to its
    // root id opens the post. Otherwise it is treated as a comment thread.
    if(!TextUtils.isEmpty(intentMap.get(POST_ID))) {
      String keyPosId = intentMap.get(POST_ID);

      if(keyPosId.equals(intentMap.get(POST_ROOT_ID))) {
        intent = IntentFactory.posts(context, keyPosId, false);
      } else {
        intent = IntentFactory.comments(context, keyPosId, false);
      }
    } else if(!TextUtils.isEmpty(intentMap.get(GROUP_ID))) {
      intent = IntentFactory.group(context, intentMap.get(GROUP_ID), null);
    } else if(!TextUtils.isEmpty(intentMap.get(CHAT_USER_ID))) {
      intent = IntentFactory.chat(context, intentMap.get(CHAT_USER_ID));
    } else if(!TextUtils.isEmpty(intentMap.get(USER_ID))) {
      intent = IntentFactory.user(context, intentMap.get(USER_ID));
    } else {
      intent = IntentFactory.main(context);
    }

    // The notification id and metadata are carried onto the target so it can run analytics and the
    // account switch.
    if(!TextUtils.isEmpty(intentMap.get(NOTIFICATION_ID))) {
      intent.putExtra(NOTIFICATION_ID, intentMap.get(NOTIFICATION_ID));
    }

    if(!TextUtils.isEmpty(intentMap.get(META_DATA))) {
      intent.putExtra(META_DATA, intentMap.get(META_DATA));
    }

    return intent;
  }

  /**
   * Parse the intent details for a USER_ID or COMMUNITY_ID and switch to the target. This method
   * does not create the intent, only processes the detail.
   *
   * @param context target application context
   * @param intent   intent holding the target ids.
   * @return true if the ID is acted upon.
   */
  public static boolean checkUserSwitch(@NonNull LanteniaActivity context, @NonNull Intent intent) {
    Map<String, String> detail = parseMeta(intent);
    // A user id in the metadata wins over a community id.
    if (!detail.isEmpty()) {
      if (!TextUtils.isEmpty(detail.get(USER_ID))) {
        return context.getAppComponent().accountsService().setUserId(detail.get(USER_ID), intent, true);
      } else if (!TextUtils.isEmpty(detail.get(COMMUNITY_ID))) {
        return context.getAppComponent().accountsService().setCommunityId(detail.get(COMMUNITY_ID), intent);
      }
    }

    return false;
  }

  /**
   * Parse the META_DATA from the given {@link Intent} into a {@link Map} of strings.
   * @param intent intent containing the META_DATA
   * @return Map
   */
  public static Map<String, String> parseMeta(@NonNull Intent intent) {
    return parseMeta(intent.getStringExtra(META_DATA));
  }

  /**
   * Parse the given element as a Map.
   * @param values the serialized string.
   * @return Map
   */
  public static Map<String, String> parseMeta(@NonNull String values) {
    Map<String, String> detail = new HashMap<>();
    // Empty input gives an empty mutable map. JSON that is literally null gives null from Gson.
    if (!TextUtils.isEmpty(values)) {
      detail = GsonFactory.defaultGson()
        .fromJson(values, TYPE);
    }

    return detail;
  }
}
