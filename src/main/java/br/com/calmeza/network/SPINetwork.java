package br.com.calmeza.network;

import java.util.List;

/**
 * Contract for network filters, blacklist, whitelist and Wi-Fi. Every method declares
 * SPNetworkException. deleteAppNetworkFilterSP has three overloads: by package name, by package
 * name and uid (marked for removal), and by SPAppNetworkFilter. A call with a bare null argument
 * does not compile, because null fits both the String and the filter form and Java cannot choose
 * between them, so cast it to the intended type. getAllVisitItemsSP is marked for removal and is
 * the form of getVisitItemsSP without a package name. Both take dates as strings plus a page
 * index. Blacklist and whitelist entries are passed and returned as plain strings, documented in
 * ip/prefix form. connectToWifiNetwork both returns a boolean and declares an exception, so a
 * caller must handle a false result as well as a thrown one.
 */
public interface SPINetwork {

    /**
     * Adiciona uma regra de acesso à rede
     * @param appNetworkFilter objeto com as definicoes da regra de acesso
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    void addAppNetworkFilterSP(SPAppNetworkFilter appNetworkFilter) throws SPNetworkException;

    /**
     * Deletes an application network filter
     * @param packageName package name of the target app
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    void deleteAppNetworkFilterSP(String packageName) throws SPNetworkException;

    /**
     * Deletes an application filter from / to the url.
     * @param packageName total length is 192 characters
     * @param uid uid of the target app
     *
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     *
     * @deprecated (From: 1.7.0)<br>
     *             (Replaced by: {@link SPINetwork#deleteAppNetworkFilterSP(SPAppNetworkFilter)})
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
    void deleteAppNetworkFilterSP(String packageName, long uid) throws SPNetworkException;

    /**
     * Deleta um filtro de rede pre definido
     *
     * @param appNetworkFilter objeto com os parametros do objeto que sera excluido
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    void deleteAppNetworkFilterSP(SPAppNetworkFilter appNetworkFilter) throws SPNetworkException;

    /**
     * Deleta todos os filtros predefinidos
     *
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     *
     * @deprecated (From: 1.7.0)
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
    void deleteAllFilterSP()  throws SPNetworkException;

    /**
     * Obtem a lista de filtros predefinidos de regras de rede
     *
     * @param packageName nome do package da aplicacao
     * @return list of network filtering rules
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    List<SPAppNetworkFilter> getAppNetworkFilterSP(String packageName) throws SPNetworkException;

    /**
     * Obtem os dados de todos os pacotes capturados.
     * Esse metodo e equivalente ao {@link #getVisitItemsSP(String, String, String, int)}.
     *
     * @param startDate data inicial
     * @param endDate data final
     * @param pageIndex indice
     * @return dados de todos os pacotes capturados
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     * @deprecated (From: 1.7.0)<br>
     *             (Replaced by: {@link SPINetwork#getVisitItemsSP(String, String, String, int)})
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
     List<SPVisitItem> getAllVisitItemsSP(String startDate, String endDate, int pageIndex) throws SPNetworkException;

    /**
     * Obtem os dados de todos os pacotes capturados.
     * Esse metodo e equivalente ao {@link #getAllVisitItemsSP(String, String, int)}.
     *
     * @param startDate data inicial
     * @param endDate data final
     * @param packageName nome do package da aplicacao
     * @param pageIndex indice
     * @return dados de todos os pacotes capturados
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    List<SPVisitItem> getVisitItemsSP(String startDate, String endDate, String packageName, int pageIndex) throws SPNetworkException;

    /**
     * Add a network address to the blacklist
     *
     * @param destAddress target address. total length is 192 characters
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    void addSysNetworkBlacklistSP(String destAddress) throws SPNetworkException;

    /**
     * Delete a network address from the blacklist
     *
     * @param destAddress destination address. total length is 192 characters
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    void deleteSysNetworkBlacklistSP(String destAddress) throws SPNetworkException;

    /**
     * Get a list of network addresses added to the blacklist
     *
     * @return list of IP / range already blocked (format ip / prefix)
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    List<String> getSysNetworkBlacklistSP() throws SPNetworkException;

    /**
     * Add network address to whitelist
     *
     * @param destAddress ip / range(format ip / prefix)
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    void addSysNetworkWhitelistSP(String destAddress) throws SPNetworkException;

    /**
     * Delete network address from whitelist
     *
     * @param destAddress ip / range already deleted(format ip / prefix)
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    void deleteSysNetworkWhitelistSP(String destAddress) throws SPNetworkException;

    /**
     * Get whitelist
     *
     * @return whitelist
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    List<String> getSysNetworkWhitelistSP() throws SPNetworkException;

    /***
     *
     * Connect terminal to Wi-Fi
     * @param SSID SSID of the AC to be connected
     * @param pin Password of the AC that needs to be connected
     * @throws SPNetworkException Cause by ENetworkReturnsSP
     */
    boolean connectToWifiNetwork(String SSID,String pin) throws SPNetworkException;


}
