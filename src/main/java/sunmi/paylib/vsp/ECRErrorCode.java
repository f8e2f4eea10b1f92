/*
 * Lists connection and transfer errors, each pairing a negative code with a message read from
 * Android string resources when the enum is first loaded. The tasks report these to VSPListener
 * callbacks as code and message, and valueOf(int) maps a raw code back to its constant.
 */
package sunmi.paylib.vsp;

import com.sunmi.paylib.R;

/**
 * @ClassName ECRErrorCode
 */
public enum ECRErrorCode {
    ERROR_PARAMETER(-1001, R.string.error_parameter),
    ERROR_OTHER_CONNECT(-1002, R.string.error_other_connect),
    ERROR_DISCONNECT(-1003, R.string.error_disconnect),
    ERROR_PERMISSION_DENIAL(-1004, R.string.fail_to_permission),
    ERROR_BLUETOOTH_PARAMETER_NOT_SUPPORT(-1005, R.string.bluetooth_error_parameter_not_support),
    ERROR_BLUETOOTH_SERVER_NOT_READY(-1006, R.string.bluetooth_error_server_not_ready),
    ERROR_CABLE_DISCONNECTION(-1007, R.string.cable_disconnection),
    ERROR_NOT_FOUND_DEVICES(-1008, R.string.devices_not_found),
    ERROR_NOT_DRIVER(-1009, R.string.not_driver),
    ERROR_DEVICES_NOT_PORT(-1010, R.string.devices_not_port),
    ERROR_REQUEST_PERMISSION(-1011, R.string.request_permission),
    ERROR_ACCESSORY_NOT_FOUND(-1012, R.string.accessory_not_found),
    ERROR_OPEN_DEVICES(-1013, R.string.open_devices_fail),
    ERROR_VSP_NOT_SUPPORT(-1014, R.string.vsp_not_support),
    ERROR_WIFI_ALREADY_INIT(-1015, R.string.wifi_error_already_init),
    ERROR_BEACON_SEND_DATA_TOO_LARGE(-1016, R.string.beacon_error_send_data_too_large),
    ERROR_SEND_DATA(-1017, R.string.error_send_data),
    ERROR_NO_ROUTER_TO_HOST(-1018, R.string.no_router_to_host),
    ERROR_NO_ECR_SERVICES(-1019, R.string.no_ecr_services),
    ERROR_LOW_ECR_SERVICES_VERSION(-1020, R.string.low_ecr_services_version),
    ERROR_SEND_DATA_OVER_LIMIT(-1021, R.string.sending_data_over_limit),
    ERROR_TRANSACTION_TOO_LARGE(-1022, R.string.transaction_too_large),
    ERROR_CLAIMS_FAIL(-1023, R.string.request_claims_fail),
    //未指定的错误码
    UNKNOWN(Integer.MIN_VALUE, R.string.error_unknown);

    public final int code;
    public final String message;

    /**
     * Each message is resolved once here, so it stays in the language the context had when the
     * enum class first loaded; AppContext must hold a context by then, or getString throws and the
     * enum fails to initialize.
     */
    ECRErrorCode(int code, int stringID) {
        this.code = code;
        this.message = getString(stringID);
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Linear scan over all constants: valueOf(-1003) returns ERROR_DISCONNECT, while a code no
     * constant holds, such as 0, returns UNKNOWN instead of throwing like the String form.
     */
    public static ECRErrorCode valueOf(int errCode) {
        for (ECRErrorCode status : ECRErrorCode.values()) {
            if (status.code == errCode) {
                return status;
            }
        }
        return UNKNOWN;
    }

    private String getString(int strId) {
        if (AppContext.getInstance().getContext() == null) {
            throw new RuntimeException("not init");
        }
        return AppContext.getInstance().getContext().getString(strId);
    }



}
