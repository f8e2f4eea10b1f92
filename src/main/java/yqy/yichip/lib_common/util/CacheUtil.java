/*
 * Creates one cache file in a directory and writes text or bytes into it. createCacheFile must run
 * first, because it sets the file that the three save methods check and write to. If that file
 * does not exist when a save method runs, the method does nothing. saveLog and saveData each
 * append one line, while saveByteData replaces the file's contents. The created flag is only read
 * and written through its accessors; nothing else in the class sets it.
 */
package yqy.yichip.lib_common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class CacheUtil {
    private static final String TAG = "CacheUtil";
    public final static int CACHE_FILE_EXTENSION_TXT = 1;
    public final static int CACHE_FILE_EXTENSION_BMP = 2;
    private String cacheFileDir;
    private String cacheFileName;
    private File cacheFile;
    private boolean isCreated;


    public CacheUtil() {
    }

    public CacheUtil(String cacheFileDir, String cacheFileName) {
        this.cacheFileDir = cacheFileDir;
        this.cacheFileName = cacheFileName;
    }

    public boolean createCacheFile(String dir, String fileName, int extension) {
        if (!FileUtil.createOrExistsDir(dir)) {
            return false;
        }
        // No separator is inserted, so dir must already end with one. For example, "/a/b/" + "log"
        // with CACHE_FILE_EXTENSION_TXT gives "/a/b/log.txt". Any other extension value leaves the
        // name without a suffix.
        String filePath = dir + fileName;
        if (extension == CACHE_FILE_EXTENSION_TXT) {
            filePath += ".txt";
        } else if (extension == CACHE_FILE_EXTENSION_BMP) {
            filePath += ".bmp";
        }
        cacheFile = new File(filePath);
        // The result reports whether the file now exists. The path is stored in cacheFile even
        // when creation fails.
        return FileUtil.createOrExistsFile(cacheFile);
    }

    public boolean isCreated() {
        return isCreated;
    }

    public void setCreated(boolean created) {
        isCreated = created;
    }

    /**
     * 保存log数据，追加模式
     * @param msg
     */
    public void saveLog(String msg){
        if (FileUtil.isFileExists(cacheFile)){
            try (FileOutputStream ops=new FileOutputStream(cacheFile,true)) {
                // Log lines are encoded as GBK and prefixed with a timestamp and ": ". saveData
                // instead uses FileWriter's default charset and adds no prefix.
                OutputStreamWriter out = new OutputStreamWriter(ops, Charset.forName("gbk"));
                out.write(TimeUtil.curTimeToFormatNoYearMills() + ": " + msg);
                out.write("\n");
                out.flush();
                out.close();
                ops.close();
            } catch (IOException e) {
                // Write failures are only printed, so callers cannot tell whether a line was
                // saved.
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存数据，追加模式
     * @param msg
     */
    public void saveData(String msg){
        if (FileUtil.isFileExists(cacheFile)){
            try (FileWriter fileWriter = new FileWriter(cacheFile, true)) {
                fileWriter.append(msg);
                fileWriter.append("\n");
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 保存bmp数据，使用字节数据
     * @param data
     */
    public void saveByteData(byte[] data){
        if(FileUtil.isFileExists(cacheFile)){
            // The stream is opened without the append flag, so each call replaces whatever the
            // file held with data.
            try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                out.write(data, 0, data.length);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
