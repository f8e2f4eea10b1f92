/*
 * Reports whether a path names an existing regular file whose extension, the text after the last
 * dot, equals the expected one, ignoring case.
 */
package br.com.priritix.tectoysallmodules;

import android.text.TextUtils;

import java.io.File;

public abstract class FileExtensionChecker {
    public static boolean isFileWithExtension(String filePath, String expectedExtension) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(expectedExtension)) {
            return false;
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            InstanceHolder.getInstance();
            return false;
        }

        String fileName = file.getName();
        // With no dot, lastIndexOf gives -1 and the +1 makes it 0, so the whole name is compared:
        // "data.tar.GZ" yields "GZ", "README" yields "README".
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1);

        InstanceHolder.getInstance();
        return ext.equalsIgnoreCase(expectedExtension);
    }
}
