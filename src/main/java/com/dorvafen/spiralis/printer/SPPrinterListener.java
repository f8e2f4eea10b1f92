package com.dorvafen.spiralis.printer;

/**
 * Print result callbacks; PrinterImpl calls onSuccess only after the service returns, and
 * onError when the service call throws.
 */
public interface SPPrinterListener {

    /**
     * 打印成功回调
     */
    void onSuccess();

    /**
     * 打印错误回调
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);
}
