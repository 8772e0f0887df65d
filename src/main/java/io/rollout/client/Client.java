/*
 * Fetches the remote feature configuration and applies it to flag, experiment, target-group and
 * remote-variable state. The constructor wires shared repositories, one Parser extended with
 * property and experiment functions, and setter objects that evaluate through that parser. setup
 * runs fetchConfiguration on a single-thread executor, and fetchConfiguration picks the default,
 * Roxy or proxy URL. fetch then hands the result to a callback that updates the repositories,
 * starts or stops a push listener, and reports status to the fetched handler. A "changed" push
 * message triggers another fetch.
 */
package io.rollout.client;

import io.rollout.analytics.Analytics;
import io.rollout.com.google.common.base.Optional;
import io.rollout.configuration.BUID;
import io.rollout.configuration.Configuration;
import io.rollout.configuration.ConfigurationFetcher;
import io.rollout.events.Pubsub;
import io.rollout.experiments.TargetGroupLinkArchiver;
import io.rollout.experiments.TargetGroupsRepository;
import io.rollout.experiments.roxx.ExperimentsExtensions;
import io.rollout.flags.BaseVariant;
import io.rollout.flags.FeatureFlagsRepository;
import io.rollout.flags.FeatureFlagsSetter;
import io.rollout.flags.FlagOverrides;
import io.rollout.flags.InternalFlags;
import io.rollout.io.GhostObjectsArchive;
import io.rollout.io.IArchive;
import io.rollout.io.ObjectsArchive;
import io.rollout.logging.Logging;
import io.rollout.networking.HttpClientFactory;
import io.rollout.networking.NotificationListener;
import io.rollout.networking.URLBuilder;
import io.rollout.networking.URLInfo;
import io.rollout.networking.URLInfoProvider;
import io.rollout.okhttp3.Response;
import io.rollout.properties.CustomPropertiesRepository;
import io.rollout.properties.roxx.PropertiesExtensions;
import io.rollout.remoteconfiguration.RemoteConfigurationBase;
import io.rollout.remoteconfiguration.RemoteConfigurationRepository;
import io.rollout.remoteconfiguration.RemoteConfigurationSetter;
import io.rollout.reporting.DeviceProperties;
import io.rollout.roxx.Parser;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Client {

    private BUID buid;
    DeviceProperties deviceProperties;
    Settings settings;

    private URLBuilder urlBuilder;
    private ConfigurationFetcher configurationFetcher;
    private CustomPropertiesRepository customPropertiesRepository;
    ConfigurationFetchedHandler configurationFetchedHandler;

    private URL url;
    private ProxyCreator proxyCreator;

    private TargetGroupsRepository targetGroupsRepository;
    protected FeatureFlagsRepository featureFlagsRepository;
    private Parser parser;
    private final TargetGroupLinkArchiver targetGroupLinkArchiver;
    private Analytics analytics;

    InternalFlags internalFlags;
    protected FeatureFlagsSetter featureFlagsSetter;


    private PropertiesExtensions propertiesExtensions;
    private ExperimentsExtensions experimentsExtensions;

    private RemoteConfigurationRepository remoteConfigurationRepository;
    private RemoteConfigurationSetter remoteConfigurationSetter;

    NotificationListener notificationListener;

    /**
     * Absent until the first onFetched; each later successful fetch replaces it wholesale.
     */
    private Optional<Configuration> configuration;


    /**
     * Guards creation and teardown of notificationListener, so that overlapping fetch callbacks
     * cannot each open a listener.
     */
    Object lock;
    /**
     * Single worker thread, so fetches submitted through setup run one after another in submission
     * order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public TargetGroupLinkArchiver getTargetGroupLinkArchiver() {
        return targetGroupLinkArchiver;
    }

    public Client(DeviceProperties deviceProperties, BUID buid, Settings settings, ConfigurationFetcher configurationFetcher,
                  FeatureFlagsRepository featureFlagsRepository, CustomPropertiesRepository customPropertiesRepository,
                  RemoteConfigurationRepository remoteConfigurationRepository,
                  ConfigurationFetchedHandler configurationFetchedHandler, TargetGroupLinkArchiver targetGroupLinkArchiver,
                  Pubsub<BaseVariant> pubsub, Pubsub<RemoteConfigurationBase> remoteConfigurationPubsub, ImpressionNotifier impressionNotifier,
                  URL url,  Analytics analytics, ProxyCreator proxyCreator) {

        this.configuration = Optional.absent();

        lock = new Object();

        this.buid = buid;
        this.deviceProperties = deviceProperties;

        this.settings = settings;

        // The rollout environment is captured once here; later settings changes do not reach this
        // builder.
        this.urlBuilder = new URLBuilder(this.buid, this.deviceProperties, this.settings.getRolloutEnvironment());
        this.configurationFetcher = configurationFetcher;
        this.customPropertiesRepository = customPropertiesRepository;
        this.configurationFetchedHandler = configurationFetchedHandler;

        this.url = url;
        this.proxyCreator = proxyCreator;

        this.targetGroupsRepository = new TargetGroupsRepository();
        this.featureFlagsRepository = featureFlagsRepository;
        this.parser = new Parser();
        this.targetGroupLinkArchiver = targetGroupLinkArchiver;

        this.analytics = analytics;

        final String cachePath = this.settings.getWritableCachePath();

        this.internalFlags = new InternalFlags();

        final FeatureFlagsRepository frozenRepository = featureFlagsRepository;
        // With a writable cache path, overrides persist in an ObjectsArchive named
        // "io.rollout.overrides". With a null path a GhostObjectsArchive is used instead.
        IArchive jar = (cachePath != null) ?
                new ObjectsArchive("io.rollout.overrides", cachePath) : new GhostObjectsArchive();
        final FlagOverrides overrides = new FlagOverrides(jar, featureFlagsRepository);
        // Besides the notifier dependencies, it receives whether a url was supplied to this
        // client, expressed as this.url != null.
        final MergedImpressionNotifier mergedImpressionNotifier = new MergedImpressionNotifier(
                impressionNotifier, deviceProperties, analytics, internalFlags, this.url != null, customPropertiesRepository);

        this.featureFlagsSetter = new FeatureFlagsSetter(frozenRepository, overrides, parser, pubsub, mergedImpressionNotifier);

        // InternalFlags needs the setter and the setter is built after it, so the link is made
        // here rather than through the InternalFlags constructor.
        internalFlags.setFeatureFlagsSetter(featureFlagsSetter);


        // Both extend calls register functions on this same parser instance before any
        // configuration is applied, because the flag and remote-configuration setters evaluate
        // through it.
        this.propertiesExtensions = new PropertiesExtensions(this.parser, customPropertiesRepository);
        this.propertiesExtensions.extend();

        this.experimentsExtensions = new ExperimentsExtensions(this.parser, targetGroupsRepository,
                targetGroupLinkArchiver, featureFlagsRepository, featureFlagsSetter);

        this.experimentsExtensions.extend();

        // Seeds experiments with an empty list so flag state is defined before the first fetch
        // arrives.
        featureFlagsSetter.setForExperiments(new ArrayList<>());


        this.remoteConfigurationRepository = remoteConfigurationRepository;
        this.remoteConfigurationSetter = new RemoteConfigurationSetter(this.remoteConfigurationRepository,
                parser, remoteConfigurationPubsub);
    }

    /**
     * The returned Future completes when fetchConfiguration returns. Exceptions from it are logged
     * and swallowed, so the Future itself never carries them.
     */
    public Future<Void> setup(boolean enableFreeze) {
        if (enableFreeze) {
            // Unfreezing with a null namespace runs on the caller's thread, before the fetch is
            // queued.
            unfreeze(null, Freeze.UntilLaunch);
        }
        return executor.submit(new Callable<Void>() {
            @Override
            public Void call() {

                try {
                    fetchConfiguration();
                }
                catch (Exception e) {
                    Logging.getLogger().error("Error on sdk setup. ", e);
                }

                return null;
            }
        });
    }

    final void fetchConfiguration() {
        // The first attempt always uses tryLatest true. A 403 or 404 from a cache URL later falls
        // back to createUrlInfo(false, null).
        URLInfo defaultUrlInfo = createUrlInfo(true, null);

        // Roxy mode fetches with no default or proxy infos, so none of the fallback paths below
        // have anything to carry.
        if (defaultUrlInfo.isRoxyMode()) {
            fetch(defaultUrlInfo, null, null);
            return;
        }

        URLInfo getUrlInfo = defaultUrlInfo;
        URLInfo proxyUrlInfo = null;
        if (this.proxyCreator != null) {
            try {
                // The proxy creator receives the full default GET url, the path without its first
                // slash (for example "/a/b" becomes "a/b"), and the distinct id. It returns the
                // URL string to fetch instead.
                final URL defaultUrl = configurationFetcher.createGetUrlWithParams(defaultUrlInfo).url();
                final String distinctId = (String) defaultUrlInfo.getParameters().get(DeviceProperties.PropertyType.DISTINCT_ID.toString());

                final String versionAndKey = defaultUrlInfo.getPath().replaceFirst("/", "");
                final String newUrl = proxyCreator.onProxyCreation(defaultUrl.toString(), versionAndKey, distinctId);
                final URL proxyUrl = new URL(newUrl);
                proxyUrlInfo = createUrlInfo(true, proxyUrl);
                getUrlInfo = proxyUrlInfo;
            }
            catch (Exception e) {
                Logging.getLogger().error("Could not build Proxy url. ", e);
            }
        }
        // Default and proxy infos travel with the request so a cache-miss retry can pass them on
        // unchanged.
        fetch(getUrlInfo, defaultUrlInfo, proxyUrlInfo);
    }

    final void fetch(final URLInfo urlInfo, final URLInfo defaultUrlInfo, final URLInfo proxyUrlInfo) {
        configurationFetcher.fetch(urlInfo, defaultUrlInfo, proxyUrlInfo, new ConfigurationFetcher.Handler() {
            @Override
            public void onFetched(Configuration configurationResult, boolean fromCache, FetcherStatus status) {

                // All three repositories are updated before the fetched handler at the end is
                // called, so the handler sees the new target groups, experiments and remote
                // variables.
                configuration = Optional.of(configurationResult);

                // experiments related extensions

                if (configuration.isPresent()) {
                    targetGroupsRepository.setTargetGroups(configuration.get().getTargetGroups());
                }

                if (configuration.isPresent()) {
                    featureFlagsSetter.setForExperiments(configuration.get().getExperiments());
                }

                if (configuration.isPresent()) {
                    remoteConfigurationSetter.setForRemoteVariables(configuration.get().getRemoteVariables());
                }

                Client self = Client.this;

                try {
                    synchronized (self.lock) {
                        // The push-updates flag is re-checked after every fetch. Enabling it opens
                        // a listener on the next fetch, disabling it closes an existing one, and a
                        // listener whose connection has closed is replaced.
                        if (self.internalFlags.isEnabled("rox.internal.pushUpdates")) {
                            if (self.notificationListener == null || self.notificationListener.isConnectionClosed()) {
                                self.notificationListener = null;
                                Logging.getLogger().debug("Push Updates are set on");
                                HttpClientFactory httpClientFactory = new HttpClientFactory();

                                self.notificationListener = new NotificationListener(httpClientFactory.pushClient(), self.settings.getRolloutEnvironment(), self.settings);

                                self.notificationListener.on("changed", new NotificationListener.NotificationHandler() {
                                    @Override
                                    public void handle(String message) {
                                        // Runs fetchConfiguration directly rather than through the
                                        // executor, so push-driven fetches are not queued behind
                                        // setup.
                                        Client.this.fetchConfiguration();
                                    }
                                });
                            }
                        }
                        else {
                            if (self.notificationListener != null) {
                                Logging.getLogger().debug("Push Updates are set off");
                                self.notificationListener.close();
                                self.notificationListener = null;
                            }
                        }
                    }
                }
                catch (Exception e) {
                    // Listener failures are only logged, so the fetched handler below still runs
                    // for this configuration.
                    Logging.getLogger().warn("Error initializing push notificationListener", e);
                }


                // Status, signed date and cache origin come from the fetcher, and the error slot
                // is null on success.
                if (self.configurationFetchedHandler != null) {
                    self.configurationFetchedHandler.onConfigurationFetched(
                            new FetcherResults(status, configurationResult.getSignedDate(), fromCache, null));
                }
            }

            @Override
            public void onError(Throwable error, FetcherError fetcherError) {
                // Transport errors get no retry; they are logged and reported once as
                // ErrorFetchedFailed.
                Logging.getLogger().error("Failed to get configuration from: " + urlInfo.getUrl().toString(), error);
                reportError(fetcherError);
            }

            @Override
            public void onFailure(Response response, FetcherError fetcherError) {

                // A failure in Roxy mode is only logged: there is no retry and no error report to
                // the handler.
                if (urlInfo.isRoxyMode()) {
                    Logging.getLogger().debug("Configuration does not exist in Roxy URL. response: " + response.toString());

                }
                else if (urlInfo.isFromCache() && (response.code() == 403 || response.code() == 404)) {
                    Logging.getLogger().debug("Configuration does not exist in S3. response: " + response.toString());
                    URLInfo newUrlInfo = createUrlInfo(false, null);
                    fetch(newUrlInfo, defaultUrlInfo, proxyUrlInfo);
                }
                else {
                    Logging.getLogger().debug("Failed to get configuration from Server. response: " + response.toString());
                    reportError(fetcherError);
                }
            }
        });
    }

    /**
     * With no handler set, fetch errors reach only the log.
     */
    final void reportError(FetcherError fetcherError) {
        if (this.configurationFetchedHandler != null) {
            this.configurationFetchedHandler.onConfigurationFetched(
                    new FetcherResults(FetcherStatus.ErrorFetchedFailed, null, false, fetcherError));
        }
    }

    /**
     * Delegates to URLInfoProvider.forProduction with this client's url, which may be null, and
     * the optional proxy url.
     */
    final URLInfo createUrlInfo(boolean tryLatest, URL proxyUrl) {
        URLInfoProvider urlInfoProvider = new URLInfoProvider(this.deviceProperties);
        URLInfo urlInfo = urlInfoProvider.forProduction(urlBuilder, tryLatest, this.url, proxyUrl);

        return urlInfo;
    }

    public Collection<BaseVariant> getFlags(String namespace){
        return featureFlagsRepository.getFlagsForNamespace(namespace);
    }

    public Collection<RemoteConfigurationBase> getRemoteConfigurations(String namespace){
        return remoteConfigurationRepository.getRemoteVariablesForNamespace(namespace);
    }

    /**
     * Passes a null namespace down to getFlags and getRemoteConfigurations.
     */
    public void unfreeze() {
        unfreeze(null);
    }

    public void unfreeze(String namespace) {
        unfreeze(namespace,  Freeze.UntilLaunch);
    }

    /**
     * Flags and remote configurations for the namespace are unfrozen with the same freeze level,
     * flags first.
     */
    public void unfreeze(String namespace, Freeze freeze) {
        featureFlagsSetter.unfreezeFlags(getFlags(namespace), freeze);
        remoteConfigurationSetter.unfreeze(getRemoteConfigurations(namespace), freeze);
    }

    /**
     * Returns the Optional held in the field, which stays absent until a fetch succeeds.
     */
    public Optional<Configuration> configuration() {
        return this.configuration;
    }

    /**
     * The overrides object is the one built in the constructor, backed by the cache-path archive
     * or by the GhostObjectsArchive.
     */
    public FlagOverrides getOverrides() {
        return featureFlagsSetter.getOverrides();
    }
}
