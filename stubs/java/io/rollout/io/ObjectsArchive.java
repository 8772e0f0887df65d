/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * An archive kept as a properties file, {path}/{name}.
 */
public class ObjectsArchive implements IArchive {

    private final File file;

    public ObjectsArchive(String name, String path) {
        this.file = new File(path, name);
    }

    @Override
    public String get(String key) {
        if (!file.exists()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }
}
