/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.configuration;

import io.rollout.flags.BaseVariant;
import io.rollout.flags.FeatureFlagsRepository;
import io.rollout.reporting.DeviceProperties;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Build id: a hash of the app key, the library version and the names of the registered flags, so
 * the flag service can tell which set of flags a build knows.
 */
public class BUID {

    private final DeviceProperties deviceProperties;
    private final FeatureFlagsRepository featureFlagsRepository;

    public BUID(DeviceProperties deviceProperties, FeatureFlagsRepository featureFlagsRepository) {
        this.deviceProperties = deviceProperties;
        this.featureFlagsRepository = featureFlagsRepository;
    }

    public String getValue() {
        List<String> names = new ArrayList<>();
        for (BaseVariant flag : featureFlagsRepository.getFlagsForNamespace(null)) {
            names.add(flag.getName());
        }
        Collections.sort(names);
        String source = deviceProperties.getRolloutKey() + "|" + deviceProperties.getLibVersion() + "|" + names;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
