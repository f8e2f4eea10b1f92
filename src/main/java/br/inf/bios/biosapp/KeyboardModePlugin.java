/*
 * Lets the web layer choose how the activity window reacts to the soft keyboard: ADJUST_NOTHING
 * leaves the layout as it is, and ADJUST_RESIZE resizes it.
 */
package br.inf.bios.biosapp;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "KeyboardMode")
public class KeyboardModePlugin extends Plugin {

    @PluginMethod
    public void setAdjustNothing(PluginCall call) {
        // Window changes must run on the UI thread, so the change is posted there. The call
        // resolves at once, possibly before the posted change has run.
        getActivity().runOnUiThread(() ->
                getActivity().getWindow().setSoftInputMode(
                        android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                )
        );
        call.resolve();
    }

    @PluginMethod
    public void setAdjustResize(PluginCall call) {
        getActivity().runOnUiThread(() ->
                getActivity().getWindow().setSoftInputMode(
                        android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
        );
        call.resolve();
    }
}
