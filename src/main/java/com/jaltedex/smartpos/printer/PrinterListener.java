package com.jaltedex.smartpos.printer;

/**
 * Printing completes through onFinish, or through onError with an error code, not through a return
 * from startPrinting.
 */
public interface PrinterListener {
    /**
     * 回调函数，打印完成后调用
     */
    public void onFinish();

    /**
     * 回调函数，打印完作业出错调用
     * @param error - [OUT] 错误代码。
     */
    public void onError(int error);

    /**
     * 统一对外接口方法
     */
    public void onReport(int arg);
}
