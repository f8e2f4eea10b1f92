package yqy.yichip.lib_common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers of the OTA library.
 */
public class FileUtil {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** True when dir is a directory, now or after creating it with its parents. */
    public static boolean createOrExistsDir(String dir) {
        if (dir == null) {
            return false;
        }
        File file = new File(dir);
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    /** True when file is a file, now or after creating it and its directory. */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (!createOrExistsDir(parent.getPath())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies fromFile over toFile; false when the copy fails. */
    public static boolean CopySdcardFile(String fromFile, String toFile) {
        try {
            Files.copy(new File(fromFile).toPath(), new File(toFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
