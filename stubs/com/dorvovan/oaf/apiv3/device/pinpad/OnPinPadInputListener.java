/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): PIN entry events.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public interface OnPinPadInputListener {
    void onInputResult(int retCode, byte[] pinBlock);

    void onSendKey(byte keyCode);
}
