package yqy.yichip.yc_lib_ota_2_gen.listener;

/**
 * Stand-in (outside code, the base's Bluetooth OTA library): how a firmware upgrade goes.
 */
public interface _2GenOtaManagerListener {
    void onProgressChange(int progress);

    void onError();

    void onSuccess();
}
