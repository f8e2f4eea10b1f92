/*
 * Receives the outcome of SDK startup: success, or failure with an error code.
 */
package com.jaltedex.smartpos;

public interface InitPosSdkListener {
    void onInitPosFail(int errorCode);

    void onInitPosSuccess();
}
