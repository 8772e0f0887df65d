/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.properties.roxx;

import io.rollout.properties.CustomPropertiesRepository;
import io.rollout.roxx.Parser;

/**
 * Adds property("name"), the value of a custom property, to the parser.
 */
public class PropertiesExtensions {

    private final Parser parser;
    private final CustomPropertiesRepository customPropertiesRepository;

    public PropertiesExtensions(Parser parser, CustomPropertiesRepository customPropertiesRepository) {
        this.parser = parser;
        this.customPropertiesRepository = customPropertiesRepository;
    }

    public void extend() {
        parser.addOperator("property", args -> customPropertiesRepository.getCustomProperty(String.valueOf(args.get(0))));
    }
}
