/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.experiments.roxx;

import io.rollout.configuration.Configuration;
import io.rollout.experiments.TargetGroupLinkArchiver;
import io.rollout.experiments.TargetGroupsRepository;
import io.rollout.flags.FeatureFlagsRepository;
import io.rollout.flags.FeatureFlagsSetter;
import io.rollout.roxx.Parser;

/**
 * Adds isInTargetGroup("id"), the value of that group's condition, and flagValue("name"), the
 * value the configuration gives another flag, to the parser.
 */
public class ExperimentsExtensions {

    private final Parser parser;
    private final TargetGroupsRepository targetGroupsRepository;
    private final FeatureFlagsSetter featureFlagsSetter;

    public ExperimentsExtensions(Parser parser, TargetGroupsRepository targetGroupsRepository,
                                 TargetGroupLinkArchiver targetGroupLinkArchiver,
                                 FeatureFlagsRepository featureFlagsRepository, FeatureFlagsSetter featureFlagsSetter) {
        this.parser = parser;
        this.targetGroupsRepository = targetGroupsRepository;
        this.featureFlagsSetter = featureFlagsSetter;
    }

    public void extend() {
        parser.addOperator("isInTargetGroup", args -> {
            Configuration.TargetGroup group = targetGroupsRepository.getTargetGroup(String.valueOf(args.get(0)));
            return group != null && Boolean.TRUE.equals(parser.evaluate(group.condition));
        });
        parser.addOperator("flagValue", args -> {
            String value = featureFlagsSetter.valueOf(String.valueOf(args.get(0)));
            return value == null ? "false" : value;
        });
    }
}
