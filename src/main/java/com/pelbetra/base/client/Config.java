/*
 * Gathers the client's server address, authorization value, third-party keys and realtime
 * connection settings into one object that the rest of the client reads through getters. The
 * Context constructor pulls every value from string resources, passes the shared fields to the
 * explicit constructor, and then fills the realtime fields itself. The explicit constructor takes
 * its values as given and leaves the realtime settings at their defaults.
 */
package com.pelbetra.base.client;

import android.content.Context;
import android.util.Base64;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.TextUtils;

import java.nio.charset.Charset;

public class Config {

    private String baseUrl;
    private String authorization;
    private String twitterConsumerKey;
    private String twitterSecretKey;
    private String facebookAppId;
    private String giphyKey;
    private String mixpanelKey;
    private String awsPoolId;
    private String awsBucket;
    private String realtimeHost;
    private int realtimePort;
    private boolean realtimeTls;

    /**
     * The authorization resource is stored Base64-encoded from its UTF-8 bytes. NO_WRAP means no
     * line breaks are added, so a resource of ab becomes YWI=. All other values are passed on
     * unchanged.
     */
    public Config(Context context) {
        this(context, context.getString(R.string.config_base_url),
                Base64.encodeToString(context.getString(R.string.config_authorization).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP),
                context.getString(R.string.config_twitter_consumer_key),
                context.getString(R.string.config_twitter_secret_key),
                context.getString(R.string.facebook_app_id),
                context.getString(R.string.config_giphy_key),
                context.getString(R.string.config_mixpanel_token),
                context.getString(R.string.config_aws_upload_bucket),
                context.getString(R.string.config_aws_pool_id));
        // Where the realtime client connects, for its socket and its REST calls alike.
        this.realtimeHost = context.getString(R.string.config_realtime_host);
        // Integer.parseInt throws NumberFormatException when the resource is not a decimal
        // integer, so a bad port value makes this constructor fail.
        this.realtimePort = Integer.parseInt(context.getString(R.string.config_realtime_port));
        // Boolean.parseBoolean gives true only for the text true, in any letter case; any other
        // value means false.
        this.realtimeTls = Boolean.parseBoolean(context.getString(R.string.config_realtime_tls));
    }

    /**
     * Stores each argument as it is, with no encoding of authorization. realtimeHost, realtimePort
     * and realtimeTls keep their defaults of null, 0 and false unless the Context constructor sets
     * them afterwards.
     */
    public Config(Context context, String baseUrl, String authorization, String twitterConsumerKey, String twitterSecretKey,
                  String facebookAppId, String giphyKey, String mixpanelKey, String awsBucket, String awsPoolId) {
        this.baseUrl = baseUrl;
        this.authorization = authorization;
        this.twitterConsumerKey = twitterConsumerKey;
        this.twitterSecretKey = twitterSecretKey;
        this.facebookAppId = facebookAppId;
        this.giphyKey = giphyKey;
        this.mixpanelKey = mixpanelKey;
        this.awsPoolId = awsPoolId;
        this.awsBucket = awsBucket;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getTwitterConsumerKey() {
        return twitterConsumerKey;
    }

    public String getTwitterSecretKey() {
        return twitterSecretKey;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    /**
     * True only when both keys are non-empty; a consumer key without a secret key, or the reverse,
     * counts as not configured.
     */
    public boolean isTwitterConfigured() {
        return !TextUtils.isEmpty(getTwitterConsumerKey()) && !TextUtils.isEmpty(getTwitterSecretKey());
    }

    public boolean isFacebookConfigured() {
        return !TextUtils.isEmpty(getFacebookAppId());
    }

    public String getGiphyKey() {
        return giphyKey;
    }

    public String getMixpanelKey() {
        return mixpanelKey;
    }

    public String getAwsPoolId() {
        return awsPoolId;
    }

    public String getAwsBucket() {
        return awsBucket;
    }

    public String getRealtimeHost() {
        return realtimeHost;
    }

    public int getRealtimePort() {
        return realtimePort;
    }

    public boolean isRealtimeTls() {
        return realtimeTls;
    }
}
