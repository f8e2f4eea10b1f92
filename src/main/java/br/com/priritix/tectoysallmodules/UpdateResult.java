package br.com.priritix.tectoysallmodules;

// Código de retorno da atualização de firmware, alterado pelos callbacks de falha
public abstract class UpdateResult {
    /**
     * Starts at -10000 until a failure code is written.
     */
    public static int lastResult = -10000;
}
