/*
 * Callback interface through which key presses arrive as EKeyCodeSP values.
 */
package br.com.dorvovan.ped;

public interface SPIPedInputPinListener {
    void onKeyEventSP(EKeyCodeSP result);
}
