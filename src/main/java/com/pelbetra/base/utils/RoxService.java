/*
 * Sets up the Rollout client for the app's feature flags. register stores a namespace and a
 * container, and setup must come after it. setup finds the container's public BaseVariant fields
 * by reflection, names each one under the namespace, adds the device's properties as custom
 * properties, and builds the client aimed at the configuration URL. One shared instance comes from
 * getInstance.
 */
package com.pelbetra.base.utils;

import android.app.Application;

import com.pelbetra.base.R;

import io.rollout.android.client.RoxOptions;
import io.rollout.android.reporting.AndroidDeviceProperties;
import io.rollout.client.Client;
import io.rollout.client.Settings;
import io.rollout.configuration.BUID;
import io.rollout.configuration.ConfigurationFetcher;
import io.rollout.events.Pubsub;
import io.rollout.experiments.TargetGroupLinkArchiver;
import io.rollout.flags.BaseVariant;
import io.rollout.flags.FeatureFlagsRepository;
import io.rollout.properties.CustomPropertiesRepository;
import io.rollout.remoteconfiguration.RemoteConfigurationRepository;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

/**
 * Client side feature flags, read through the Rollout SDK. The container is registered first;
 * setup then fetches the flag configuration from the backend, {base url}api/v1/rollout/configuration.
 * Until it arrives, every flag keeps its default.
 */
public class RoxService {

  private static RoxService instance;

  private String namespace;
  /**
   * Starts as an empty container, so getFlags has a value before register runs.
   */
  private RolloutContainer flags = new RolloutContainer();
  private Client client;

  public static synchronized RoxService getInstance() {
    if (instance == null) {
      instance = new RoxService();
    }
    return instance;
  }

  public void register(String namespace, RolloutContainer container) {
    this.namespace = namespace;
    this.flags = container;
  }

  /**
   * The returned future completes once the first fetch has been applied or has failed.
   */
  public Future<Void> setup(Application application) {
    // The base URL is joined without a separator, so it has to end with a slash.
    String environment = application.getString(R.string.config_base_url) + "api/v1/rollout";

    // Each public flag field of the container is named "namespace.field", e.g. "android.liveHighQuality".
    FeatureFlagsRepository flagsRepository = new FeatureFlagsRepository();
    // getFields lists only public fields, inherited ones included; fields of other types are
    // passed over.
    for (Field field : flags.getClass().getFields()) {
      if (BaseVariant.class.isAssignableFrom(field.getType())) {
        try {
          flagsRepository.addFlag((BaseVariant) field.get(flags), namespace + "." + field.getName());
        } catch (IllegalAccessException e) {
          // Rethrown unchecked so setup need not declare it; an unreadable field stops setup
          // entirely.
          throw new IllegalStateException(e);
        }
      }
    }

    AndroidDeviceProperties deviceProperties = new AndroidDeviceProperties(application.getPackageName(), application, new RoxOptions(null));
    // The device's properties can be tested by conditions as property("rox.<name>").
    CustomPropertiesRepository customProperties = new CustomPropertiesRepository();
    for (Map.Entry<String, String> property : deviceProperties.getAllProperties().entrySet()) {
      // Properties without a value are left out.
      if (property.getValue() != null) {
        customProperties.addCustomProperty("rox." + property.getKey(), property.getValue());
      }
    }

    URL configurationUrl;
    try {
      // Built from the same environment string as the client's Settings.
      configurationUrl = new URL(environment + "/configuration");
    } catch (MalformedURLException e) {
      throw new IllegalStateException(e);
    }

    client = new Client(deviceProperties, new BUID(deviceProperties, flagsRepository),
        new Settings(environment, application.getCacheDir().getPath()),
        new ConfigurationFetcher(new OkHttpClient()), flagsRepository, customProperties,
        new RemoteConfigurationRepository(), null, new TargetGroupLinkArchiver(),
        new Pubsub<>(), new Pubsub<>(), null, configurationUrl, null, null);
    return client.setup(false);
  }

  /**
   * The flag objects returned here are the same ones setup added to the repository.
   */
  public RolloutContainer getFlags() {
    return flags;
  }
}
