package br.com.priritix.tectoysallmodules;

import android.os.Environment;

import java.io.File;

public abstract class DownloadDirectory {
    /**
     * Returns the absolute path of a "priritix" folder under public Downloads, creating it when
     * missing. Returns an empty string if Downloads cannot be resolved or creation fails. An
     * existing file with that name counts as present.
     */
    public static String getPriritixPath() {
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir == null) {
            System.err.println("Não foi possível obter o diretório de Downloads. Verifique o estado do armazenamento.");
            return "";
        }
        File subfolder = new File(downloadDir, "priritix");
        if (!subfolder.exists()) {
            boolean criou = subfolder.mkdirs();
            if (criou) {
                System.out.println("Subpasta criada");
            } else {
                System.err.println("Falha ao criar a subpasta 'priritix'. Pode ser um problema de permissão.");
                return "";
            }
        }
        String caminhoString = subfolder.getAbsolutePath();
        System.out.println("Caminho da subpasta criada: " + caminhoString);
        return caminhoString;
    }
}
