/*
 * Writes log entries for the library's modules to dated text files and, optionally, to a listener,
 * and keeps the log folder at a bounded file count. One shared instance holds all the state: the
 * on/off switches, the set of enabled modules, the listener, the folder and the file limit. The
 * enable methods set these fields, and writeLog reads them on every call to decide whether to
 * build an entry, whom to send it to and whether to append it to the current day's file. The
 * folder comes from defineLogPath or, if still unset, is resolved inside trimOldFiles, which
 * writeLog runs before and after each file write.
 */
package br.com.priritix.tectoysallmodules;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import br.com.calmeza.dal.IListener;
import br.com.calmeza.dal.IPririTixLogger;
import br.com.calmeza.dal.enums.EModuleLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class CalmezaFileLogger implements IPririTixLogger {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public boolean fileLogging = false;
    public boolean pathReady = false;
    public boolean allModules = false;
    /**
     * Modules whose entries are logged when allModules is false. enableAllModulesLogging fills
     * this set with every EModuleLogger value or empties it.
     */
    public final HashSet<EModuleLogger> enabledModules = new HashSet<>();
    public IListener listener;
    public String logDirectory;
    /**
     * Upper bound on the number of files left in the log folder after trimOldFiles.
     * enableAllModulesLogging and enableModuleLogging overwrite it; enableModulesLogging leaves it
     * as it is.
     */
    public int maxFiles = 15;

    public static CalmezaFileLogger instance;

    /**
     * The instance is created on the first call and returned on every later call, so all callers
     * share one set of switches, listener and folder.
     */
    public static CalmezaFileLogger getInstance() {
        if (instance == null) {
            instance = new CalmezaFileLogger();
        }
        return instance;
    }

    /**
     * Resolves the folder if none is set yet, makes sure it exists, then deletes surplus files.
     * Resolving needs WRITE_EXTERNAL_STORAGE. With it, pathReady becomes true and the folder is
     * the Priritix download path, or the fixed default when that path is empty. Without it,
     * logDirectory keeps its old value.
     */
    public final void trimOldFiles() {
        if (TextUtils.isEmpty(logDirectory)) {
            int permissionCheck = ContextCompat.checkSelfPermission(
                    SunmiServices.getInstance().context,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            );

            boolean hasPermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);
            System.out.println("Permission granted: " + hasPermission);

            if (hasPermission) {
                pathReady = true;
                String path = DownloadDirectory.getPriritixPath();
                logDirectory = path.isEmpty() ? "/storage/emulated/0/Download/tectoylib" : path;
            } else {
                System.err.println("There's no permission to write to external storage.");
            }
        }

        // Sem permissão e sem caminho definido não há onde gravar
        if (logDirectory == null) {
            return;
        }

        var directory = new File(logDirectory);

        // Garante que a subpasta existe
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                System.err.println("Falha ao criar a subpasta.");
                return;
            }
        }

        File[] files = directory.listFiles();

        // Example: with 18 files and maxFiles 15, the array is sorted and indices 0 to 2 are
        // deleted, which leaves 15. With 15 files or fewer, nothing is removed.
        if (files != null && files.length > maxFiles) {
            // Ordena os arquivos e apaga os que excedem o limite
            Arrays.sort(files, new LogFileComparator());

            for (int i = 0; i < files.length - maxFiles; i++) {
                if (files[i].delete()) {
                    System.out.println("Arquivo deletado: " + files[i].getName());
                } else {
                    System.err.println("Falha ao deletar arquivo: " + files[i].getName());
                }
            }
        }
    }

    @Override
    public final void defineLogPath(final String path) {
        // An explicit path gets a priritix subfolder and is used without a permission check. An
        // empty one falls back to the same default as trimOldFiles.
        if (TextUtils.isEmpty(path)) {
            int permissionCheck = ContextCompat.checkSelfPermission(
                    SunmiServices.getInstance().context,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            );

            boolean hasPermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);
            System.out.println("Permission granted: " + hasPermission);

            if (hasPermission) {
                pathReady = true;
                String p = DownloadDirectory.getPriritixPath();
                logDirectory = p.isEmpty() ? "/storage/emulated/0/Download/tectoylib" : p;
            } else {
                System.err.println("There's no permission to write to external storage.");
            }
        } else {
            // Example: a path of "/sdcard/logs" gives a logDirectory of "/sdcard/logs/priritix",
            // and pathReady is set even though no permission was checked.
            pathReady = true;
            logDirectory = path + "/priritix";
        }

        System.out.println(logDirectory);
    }

    @Override
    public final void disableLogging() {
        // Clears the switches and the module set but keeps the listener, the folder and maxFiles,
        // so a later enable call resumes with the same destination.
        fileLogging = false;
        allModules = false;
        enabledModules.clear();
    }

    @Override
    public final boolean enableAllModulesLogging(boolean enable, int maxFiles) {
        // Passing false also empties modules that were added one by one through
        // enableModuleLogging, not only the full set.
        allModules = enable;
        this.maxFiles = maxFiles;
        if (enable) {
            enabledModules.clear();
            enabledModules.addAll(Arrays.asList(EModuleLogger.values())); // Preenche o HashSet com todos os módulos
        } else {
            enabledModules.clear(); // Limpa todos os módulos se habilitar for false
        }

        return true;
    }

    @Override
    public final boolean enableFileLogging(boolean enable) {
        this.fileLogging = enable;
        if (enable) {
            // Turning file logging on resolves and trims the folder at once, so pathReady can
            // become true before the first write.
            trimOldFiles();
        }

        return true;
    }

    @Override
    public final boolean enableModuleLogging(EModuleLogger module, boolean enable, int maxFiles) {
        this.maxFiles = maxFiles;
        if (enable) {
            enabledModules.add(module);
        } else {
            enabledModules.remove(module);
        }

        return true;
    }

    @Override
    public final boolean enableModulesLogging(Set modules, boolean enable) {
        // Adds or removes every element of the raw set. Duplicates have no effect because
        // enabledModules is a HashSet.
        if (enable) {
            enabledModules.addAll(modules);
        } else {
            enabledModules.removeAll(modules);
        }

        return true;
    }

    @Override
    public final void logInitialization() {
        // Coleta os dados do log
        Date timestamp = new Date();
        String message = String.format(
                "Initialization at: %s, OS: %s, PririTix Version: %s, SDK Version: %s",
                timestamp,
                Build.VERSION.RELEASE,  // Coleta a versão do Android
                "<priritix_version>",  // Substitua pelo método ou variável que retorna a versão da biblioteca
                "<sdk_version>"         // Substitua pelo método ou variável que retorna a versão do SDK
        );

        // The entry goes through writeLog like any other, so it is recorded only when GENERIC
        // passes the same checks.
        writeLog(EModuleLogger.GENERIC, message, null);
    }

    @Override
    public final void setLoggerListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * The same as writeLog.
     */
    public final void log(EModuleLogger module, String message, Throwable e) {
        writeLog(module, message, e);
    }

    public final void writeLog(EModuleLogger module, String message, Throwable e) {
        // The condition reduces to this: allModules is set, or the module is in enabledModules
        // while fileLogging is on. Example: with allModules false, GENERIC enabled and fileLogging
        // false, no entry is built at all, not even for the listener.
        if ((allModules || enabledModules.contains(module)) && !(!allModules && !fileLogging)) {
            String logEntry = String.format("[%s] %s: %s", new Date(), module, message);

            if (e != null) {
                logEntry += " | Exception: " + e.getMessage();
            }

            // Se o listener estiver habilitado, envia o log para ele
            if (listener != null && allModules) {
                // The listener receives entries only while allModules is true. Entries let through
                // by enabledModules alone reach only the file.
                listener.onLogReceived(logEntry, module, e);
            }

            // Se o fileLogging estiver habilitado, grava o log em arquivo
            if (fileLogging) {
                // Resolves and trims the folder before the write. pathReady becomes true only here
                // or in defineLogPath, so the check below can still stop the write.
                trimOldFiles();
            } else {
                return;
            }

            if (!fileLogging || !pathReady) {
                return;
            }

            // One file per calendar day, named from the yyyy-MM-dd pattern. Opening in append mode
            // keeps the earlier entries of the same day.
            String fileName = "log_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt";
            File logFile = new File(logDirectory, fileName);

            try (FileWriter writer = new FileWriter(logFile, true)) {
                writer.append(logEntry).append("\n");

                // Trims again after the write, because a new day's file can push the count one
                // over maxFiles.
                trimOldFiles();
            } catch (IOException ex) {
                // Write failures are printed and swallowed, so callers never receive an
                // IOException from logging.
                ex.printStackTrace();
            }
        }
    }
}
