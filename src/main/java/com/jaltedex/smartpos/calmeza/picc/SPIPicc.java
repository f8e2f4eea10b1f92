package com.jaltedex.smartpos.calmeza.picc;

/**
 * Every operation reports failure by throwing SPPiccException rather than returning a code.
 * Because closeSP also throws, calling it in a finally block needs its own catch, or its exception
 * replaces the one already propagating. cmdExchangeSP takes the command first and the timeout
 * second. isoCommandSP returns raw bytes, while isoCommandByApduSP wraps the reply in an
 * SPApduRespInfo.
 */
public interface SPIPicc {

    /**
     * Abre o device PICC.
     *
     * @throws SPPiccException
     */
    void openSP() throws SPPiccException;

    /**
     * Fecha o PICC.
     *
     * @throws SPPiccException
     */
    void closeSP() throws SPPiccException;

    /**
     * Detecta se ha algum cartão no campo do PICC.
     *
     * @param typeSP (byte) - Tipo de Cartão.
     * @return SPPiccCardInfo
     * @throws SPPiccException
     */
    SPPiccCardInfo detectSP(byte typeSP) throws SPPiccException;

    /**
     * Detecta se ha algum cartão no campo do PICC.
     *
     * @param typeSP ( byte ) - Tipo de Cartão.
     * @param dataSP Dados do cartão a ser detectado.
     * @return SPPiccCardInfo
     * @throws SPPiccException
     */
    SPPiccCardInfo detectSP(byte typeSP, byte[] dataSP) throws SPPiccException;

    /**
     * Envia um comando de baixo nível ao leitor PICC.
     *
     * @param timeoutSP Timeout do comando
     * @param commandSP Comando a ser executado no PICC.
     * @return byte[] resposta do comando.
     * @throws SPPiccException
     */
    byte[] cmdExchangeSP(byte[] commandSP, int timeoutSP) throws SPPiccException;

    /**
     * Executa um comando ISO no cartao.
     *
     * @param typeSP   Tipo de Cartão.
     * @param commandSP Comando a ser executado no cartão
     * @return byte[] : Resposta recebida do cartão
     * @throws SPPiccException
     */
    byte[] isoCommandSP(byte typeSP, byte[] commandSP) throws SPPiccException;

    /**
     * Controla Led do PICC
     *
     * @param ledStateSP Estado do Led do PICC
     * @throws SPPiccException
     */
    void setLedSP(byte ledStateSP) throws SPPiccException;

    /**
     * Desliga carrier e liga carrier novamente.
     *
     * @throws SPPiccException
     */
    void resetCarrierSP() throws SPPiccException;

    /**
     * Executa um comando APDU no cartao.
     *
     * @param typeSP            Tipo de Cartão.
     * @param apduSendInfoSP:   Comando APDU
     * @return SPApduRespInfo:  Resposta recebida do cartão
     * @throws SPPiccException
     */
    SPApduRespInfo isoCommandByApduSP(byte typeSP, SPApduSendInfo apduSendInfoSP) throws SPPiccException;


}
