package yqy.yichip.yc_lib_ota_2_gen.listener;

/**
 * Receives every message the flash file reader logs; type 2 is an error.
 */
public interface _2GenOtaFlashFileUtilListener {
    void onProcess(String message, int type);
}
