/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.experiments;

import io.rollout.configuration.Configuration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TargetGroupsRepository {

    private volatile Map<String, Configuration.TargetGroup> targetGroups = new HashMap<>();

    public void setTargetGroups(List<Configuration.TargetGroup> groups) {
        Map<String, Configuration.TargetGroup> byId = new HashMap<>();
        for (Configuration.TargetGroup group : groups) {
            byId.put(group.id, group);
        }
        targetGroups = byId;
    }

    public Configuration.TargetGroup getTargetGroup(String id) {
        return targetGroups.get(id);
    }
}
