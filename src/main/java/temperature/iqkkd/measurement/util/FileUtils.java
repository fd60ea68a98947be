package temperature.iqkkd.measurement.util;

import java.io.File;

public class FileUtils {

    /**
     * Creates the folder and any missing parents.
     */
    public static void createFolder(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
