package yqy.yichip.yc_lib_ota_2_gen.listener;

/**
 * How a firmware upgrade goes: the share sent in percent, then its end.
 */
public interface _2GenOtaManagerListener {
    void onProgressChange(int progress);

    void onError();

    void onSuccess();
}
