/*
 * Lists device-info outcomes with a code and message, and maps a raw code back to its constant.
 */
package br.com.calmeza.deviceinfo.enums;

public enum EDeviceInfoReturns {

    SUCCESS(0, "Task OK"),
    EMPTY(-11, "The package name cannot be empty."),
    INTERNAL_ERROR(-12, "An internal error occurred while deleting the cache."),
//  GERAL
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
    DEPRECATED(-103, "This method/parameter is deprecated"),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    RESULT_IS_NULL(-115,"Manufacturer method result returns null"),
    GENERIC_ERROR(-99, "Somethings is wrong with the module");

    private final int cod;
    private final String retString;

    EDeviceInfoReturns(int cod, String retString) {
        this.cod = cod;
        this.retString = retString;
    }

    public int getCod() {
        return cod;
    }

    public String getRetString() {
        return retString;
    }

    /**
     * Retorna o enum pelo código da resposta
     *
     * @param cod código da resposta
     * @return o enum da resposta
     */
    public static EDeviceInfoReturns getESysByCode(int cod) {
        // A linear scan over values(); since the codes are distinct, at most one constant matches,
        // e.g. -12 returns INTERNAL_ERROR.
        for (EDeviceInfoReturns resp : EDeviceInfoReturns.values()) {
            if (resp.getCod() == cod) {
                return resp;
            }
        }
        // Any unknown code, such as -7, falls back to GENERIC_ERROR, which is also the result for
        // -99, so the two cannot be told apart afterwards.
        return GENERIC_ERROR;
    }
}
