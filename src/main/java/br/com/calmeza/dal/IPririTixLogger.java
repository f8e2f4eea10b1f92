package br.com.calmeza.dal;

import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.Set;

/**
 * Logging control for the library. The enable methods report success as a boolean instead of
 * throwing, so callers must check the result.
 */
public interface IPririTixLogger {

    /**
     * Atribui ao objeto implementado o Listener de log
     *
     * @param listener Listener a ser utilizado
     */
    void setLoggerListener(IListener listener);

    /**
     * Ativa o log para um determinado módulo
     *
     * @param module Módulo a ser ativado
     * @param useFileLogging  {@code true} ativa o log em arquivo
     * @param minLogLevel Log level a ser utilizado
     * @return {@code true} Caso tenha sido inicializado com sucesso
     */
    boolean enableModuleLogging(EModuleLogger module, boolean useFileLogging, int minLogLevel);

    /**
     * Ativa o log de uma lista de módulos
     *
     * @param modules Lista de módulos
     * @param useFileLogging  {@code true} ativa o log em arquivo
     * @return {@code true} Caso tenha sido inicializado com sucesso
     */
    boolean enableModulesLogging(Set<EModuleLogger> modules, boolean useFileLogging);

    /**
     * Desativa o log
     */
    void disableLogging();

    /**
     * Define o caminho para salvar os logs
     *
     * @param path Caminho absoluto
     */
    void defineLogPath(String path);

    /**
     * Ativa o log para todos os módulos
     *
     * @param useFileLogging  {@code true} ativa o log em arquivo
     * @param minLogLevel Log level a ser utilizado
     * @return {@code true} Caso tenha sido inicializado com sucesso
     */
    boolean enableAllModulesLogging(boolean useFileLogging, int minLogLevel);

    /**
     * Ativa o log em arquivo para todos os módulos.
     *
     * @param useFileLogging  {@code true} ativa o log em arquivo
     * @return {@code true} Caso tenha sido inicializado com sucesso
     */
    boolean enableFileLogging(boolean useFileLogging);

    /**
     * Unlike the enable methods this returns nothing, so the caller cannot check whether it
     * worked.
     */
    void logInitialization();

}
