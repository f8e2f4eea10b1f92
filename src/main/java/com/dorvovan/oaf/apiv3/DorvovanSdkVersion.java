/*
 * Holds the SDK version string and keeps a shared JSON registry of package names and SDK versions
 * in a file under /private/config. writeSdkInfo reads the current list through getInfosList, drops
 * any entry with the same package name, appends the new one and rewrites the whole file;
 * getInfosList parses that file back into SmartSDKInfo objects. The file has one object whose
 * SmartSDKInfo array holds packageName, sdkVersion and optional rfu1 and rfu2 fields. Read
 * failures come back as null, which the writer treats as an empty list.
 */
package com.dorvovan.oaf.apiv3;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;

import com.dorvovan.common.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class DorvovanSdkVersion {
    private final static String SdkVersion = "3.08.011";

    String getSdkVersion() {
        return SdkVersion;
    }

    DorvovanPackageUtil getDorvovanPackageUtil() {
        return new DorvovanPackageUtil();
    }

    /**
     * Inner, non-static class, so instances are created through getDorvovanPackageUtil on an
     * enclosing DorvovanSdkVersion.
     */
    class DorvovanPackageUtil {

        /**
         * JSON key names shared by the writer and the reader; changing one breaks reading of files
         * already written.
         */
        private final String SmartSDKInfo = "SmartSDKInfo";
        private final String pName = "packageName";
        private final String sVersion = "sdkVersion";
        private final String rfu1 = "rfu1";
        private final String rfu2 = "rfu2";

        private String path = "/private/config/DorvovanSmartSDKInfo.txt";

        void writeSdkInfo(SmartSDKInfo info) {
            // Both the package name and the version are required; optional rfu fields may be
            // empty.
            if (info == null || TextUtils.isEmpty(info.getpName()) || TextUtils.isEmpty(info.getsVersion())) {
                LogUtils.error("parameter error");
                return;
            }

            List<SmartSDKInfo> infosList = getInfosList();

            // A missing or unreadable file yields null here, so the write starts from a fresh list
            // rather than failing.
            if (null == infosList || 0 == infosList.size()) {
                infosList = new ArrayList<>();
            } else {
                for (SmartSDKInfo item : infosList) {
                    if (item.getpName().equals(info.getpName())) {
                        // Only the first entry with a matching name is removed, and the break
                        // leaves the loop before the iterator can throw
                        // ConcurrentModificationException.
                        infosList.remove(item);
                        break;
                    }
                }
            }
            // The new entry always goes at the end, so updating package "a" in [a, b] rewrites the
            // file as [b, a].
            infosList.add(info);
            LogUtils.debug("info list size:{}", infosList.size());
            //写入信息到文件中
            try {
                LogUtils.debug("path:{}", path);
                File file = new File(path);
                // The file is deleted and recreated before writing, then made readable, writable
                // and executable for all users (ownerOnly false), so other processes can update
                // the same registry.
                if (file.exists()) {
                    LogUtils.debug("file delete:{}", file.delete());
                    LogUtils.debug("file create:{}", file.createNewFile());
                    file.setExecutable(true, false);
                    file.setReadable(true, false);
                    file.setWritable(true, false);
                } else {
                    LogUtils.debug("file create2:{}", file.createNewFile());
                    file.setExecutable(true, false);
                    file.setReadable(true, false);
                    file.setWritable(true, false);
                }
                // Both streams close when the block ends; any exception from file setup or writing
                // is caught below and the method returns without logging.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                        JsonWriter writer = new JsonWriter(new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8))) {
                    writer.beginObject();
                    writer.name(SmartSDKInfo);
                    writer.beginArray();
                    for (int i = 0; i < infosList.size(); i++) {
                        writer.beginObject();
                        SmartSDKInfo smartSDKInfo = infosList.get(i);
                        writer.name(pName).value(smartSDKInfo.getpName());
                        writer.name(sVersion).value(smartSDKInfo.getsVersion());
                        // Empty rfu values are left out of the output rather than written as empty
                        // strings.
                        if (!TextUtils.isEmpty(smartSDKInfo.getRfu1())) {
                            writer.name(rfu1).value(smartSDKInfo.getRfu1());
                        }
                        if (!TextUtils.isEmpty(smartSDKInfo.getRfu2())) {
                            writer.name(rfu2).value(smartSDKInfo.getRfu2());
                        }
                        writer.endObject();
                    }
                    writer.endArray();
                    writer.endObject();
                    writer.flush();
                }
            } catch (Exception e) {
            }
        }

        /**
         * Returns null when the file is missing or any read or parse error escapes, otherwise a
         * list in file order, possibly empty.
         */
        List<SmartSDKInfo> getInfosList() {
            List<SmartSDKInfo> list;

            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(file)) {
                int len;
                // Sizes the buffer from available() and reads once, then decodes with the default
                // charset.
                byte[] buf = new byte[in.available()];
                len = in.read(buf);
                LogUtils.debug("len=" + len);
                String filecontent = new String(buf);
                StringReader stringReader = new StringReader(filecontent);
                JsonReader reader = new JsonReader(stringReader);
                list = new ArrayList<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Only the SmartSDKInfo array is read; any other top-level member is skipped
                    // whole.
                    if (SmartSDKInfo.equals(name)) {
                        reader.beginArray();
                        SmartSDKInfo info;
                        String key;
                        try {
                            while (reader.hasNext()) {
                                reader.beginObject();
                                info = new SmartSDKInfo();
                                // Keys are matched by name, so field order in the file does not
                                // matter and unknown keys are skipped; absent fields stay null in
                                // the entry.
                                while (reader.hasNext()) {
                                    key = reader.nextName();
                                    if (pName.equals(key)) {
                                        info.setpName(reader.nextString());
                                    } else if (sVersion.equals(key)) {
                                        info.setsVersion(reader.nextString());
                                    } else if (rfu1.equals(key)) {
                                        info.setRfu1(reader.nextString());
                                    } else if (rfu2.equals(key)) {
                                        info.setRfu2(reader.nextString());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                list.add(info);
                                reader.endObject();
                            }
                        } catch (IllegalStateException e) {
                            LogUtils.error("read error");
                            break;
                        }
                        reader.endArray();

                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                reader.close();
            } catch (Exception e) {
                LogUtils.info("获取文件内容异常", e.toString());
                return null;
            }

            return list;
        }
    }

    /**
     * Plain holder for one registry entry; the getters and setters map one-to-one onto the JSON
     * fields.
     */
    static class SmartSDKInfo {
        private String pName;
        private String sVersion;
        private String rfu1;
        private String rfu2;

        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public String getsVersion() {
            return sVersion;
        }

        public void setsVersion(String sVersion) {
            this.sVersion = sVersion;
        }

        public String getRfu1() {
            return rfu1;
        }

        public void setRfu1(String rfu1) {
            this.rfu1 = rfu1;
        }

        public String getRfu2() {
            return rfu2;
        }

        public void setRfu2(String rfu2) {
            this.rfu2 = rfu2;
        }
    }
}
