/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): copies an app
 * asset to a file and deletes files.
 */
package com.dorvovan.oaf.apiv3.platform;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsFileUtilsHelper {
    public boolean assetsFileToDesDir(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        File dir = dest.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteFile(String path) {
        File f = new File(path);
        return !f.exists() || f.delete();
    }
}
