package br.com.brariren.network.enums;

/***
 * return code from network API invoking
 */
public enum ENetworkReturns {
    /***
     * invoke success
     */
    SUCCESS,

    /***
     * no permission
     */
    NO_PERMISSION,

    /***
     * invoke method unavailable
     */
    METHOD_UNAVAILABLE,

    /***
     * invoking api parameter  unavailable
     */
    UNAVAILABLE_PARAMETER,

    /***
     * service is unavailable or disabled
     */
    SERVICE_UNAVAILABLE,

    /***
     * error occurred while invoking
     */
    GENERIC_ERROR,

    /***
     * the application is not in white list mode
     */
    NO_SUPPORT_WHITELIST_MODE,

    /***
     * not in the custom white list mode (CustomWhiteListMode)
     */
    ERR_NOT_CUS_WHITELIST_MODE,

    /***
     * has been in the custom white list (CustomWhiteListMode) mode
     */
    ERR_ALREADY_CUS_WHITELIST_MODE,

    /***
     * not in the default white list mode (DefaultWhiteListMode)
     */
    ERR_NOT_WHITELIST_MODE,

    /***
     * has been in the default white list (DefaultWhiteListMode) mode
     */
    ERR_ALREADY_WHITELIST_MODE,

    /***
     * enable/disable service failed
     */
    NETWORK_EXECUTE_FAIL,

    /***
     * invoking parameter is invalid
     */
    INVALID_PARAMETER
}
