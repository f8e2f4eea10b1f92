/*
 * Receives key presses and the final PIN entry result from Pin.
 */
package br.com.dorvovan.sharelibrary.Pin;

public interface PinCallback {

    public void onSendKey(byte keyCode);

    public void onInputResult(int retData, byte[] pinBlock);

}
