/*
 * Copies the incoming intent, adds the route's keys to the copy as string extras, passes it to
 * DeepLinkUtils.checkRouteIntent and then finishes, so the activity never shows a screen of its
 * own.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.DeepLinkUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Entry of push notifications and app links: hands the route on to DeepLinkUtils, which opens the
 * screen it names over the main screen, and closes.
 */
public class RoutingActivity extends LanteniaActivity {

    public static final String EXTRA_INTENT_DATA = "intent_data";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }
        DeepLinkUtils.checkRouteIntent(this, routeIntent(getIntent()));
        // Runs right after routing; an unauthorized start returns earlier and skips both routing
        // and finish.
        finish();
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    /**
     * The keys that DeepLinkUtils reads come as the notification's data (a JSON object under
     * intent_data) or as the link's query parameters; both are put on the intent as extras.
     */
    private static Intent routeIntent(Intent source) {
        // The copy keeps the source's action, data and extras, and added keys overwrite any extra
        // with the same name.
        Intent intent = new Intent(source);
        String data = source.getStringExtra(EXTRA_INTENT_DATA);
        Uri uri = source.getData();
        // Notification data takes priority: when intent_data is present, the link's query is not
        // read.
        if (data != null) {
            for (Map.Entry<String, String> entry : DeepLinkUtils.parseMeta(data).entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        } else if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        return intent;
    }
}
