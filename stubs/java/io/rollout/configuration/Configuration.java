/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.configuration;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A flag configuration as the flag service sends it (JSON, read with Gson):
 * {"signedDate": millis, "experiments": [{"name", "condition", "flags": [flag names]}],
 *  "targetGroups": [{"id", "condition"}], "remoteVariables": [{"name", "condition"}]}.
 */
public class Configuration {

    private long signedDate;
    private List<Experiment> experiments;
    private List<TargetGroup> targetGroups;
    private List<RemoteVariable> remoteVariables;

    public Date getSignedDate() {
        return new Date(signedDate);
    }

    public List<Experiment> getExperiments() {
        return experiments == null ? Collections.<Experiment>emptyList() : experiments;
    }

    public List<TargetGroup> getTargetGroups() {
        return targetGroups == null ? Collections.<TargetGroup>emptyList() : targetGroups;
    }

    public List<RemoteVariable> getRemoteVariables() {
        return remoteVariables == null ? Collections.<RemoteVariable>emptyList() : remoteVariables;
    }

    /**
     * Sets the flags it names to the value of its condition.
     */
    public static class Experiment {
        public String name;
        public String condition;
        public List<String> flags;
    }

    public static class TargetGroup {
        public String id;
        public String condition;
    }

    public static class RemoteVariable {
        public String name;
        public String condition;
    }
}
