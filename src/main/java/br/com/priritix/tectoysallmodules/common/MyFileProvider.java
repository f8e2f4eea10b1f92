package br.com.priritix.tectoysallmodules.common;

import androidx.core.content.FileProvider;

/**
 * Empty subclass; the manifest refers to this class by name as its provider.
 */
public class MyFileProvider extends FileProvider {
    // Você não precisa sobrescrever nada aqui.
    // O construtor vazio padrão é suficiente para o Android manifest funcionar.
}
