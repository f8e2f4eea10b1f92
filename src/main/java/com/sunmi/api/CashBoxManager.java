/*
 * Opens the cash drawer with one native trigger call. Both a missing native binding and a native
 * result of -20 are reported as CashBoxException -31001.
 */
package com.sunmi.api;

import com.sunmi.api.exception.CashBoxException;

public class CashBoxManager extends BaseManager
{
    private static final String TAG = "CashBoxManager";
    public static CashBoxManager getInstance(){
        return getInstance(CashBoxManager.class);
    }

    private static native int nativeTrigger();

    /**
     * 打开钱箱
     *
     * @throws CashBoxException
     */
    public void trigger() throws CashBoxException{
        int ret;

        try
        {
            ret = nativeTrigger();
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new CashBoxException(-31001);
        }
        // Only negative results fail; zero or positive counts as success.
        if (ret < 0)
        {
            // -20 is reported with the same code as a missing native binding.
            if (ret == -20){
                ret = -31001;
            }
            throw new CashBoxException(ret);
        }
    }
}
