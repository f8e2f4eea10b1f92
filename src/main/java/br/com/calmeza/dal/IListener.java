package br.com.calmeza.dal;

import br.com.calmeza.dal.enums.EModuleLogger;

/**
 * Callback for library log output. ex may be null when there is no exception.
 */
public interface IListener {

    /**
     * Recebe os logs do PririTix para que o desenvolvedor possa trata-los a sua maneira
     *
     * @param logMessage Mensagem de log
     * @param module Módulo que gerou o log
     * @param ex Exceção caso exista
     */
    void onLogReceived(String logMessage, EModuleLogger module, Throwable ex);
}
