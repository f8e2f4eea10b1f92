/*
 * Builds an Android Bundle holding the given key plus a native/empty marker. Any failure while
 * filling it is rethrown as SPSysException with the generic error code and text.
 */
package br.com.priritix.tectoysallmodules;

import android.os.Bundle;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.sys.SPSysException;

public abstract class BundleFactory {
    public static Bundle createBundle(boolean isNative, String key) throws SPSysException {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("key", key);
            // The type and value entries always hold the same string: "native" when isNative is
            // true, otherwise "Empty".
            bundle.putString("type", isNative ? "native" : "Empty");
            bundle.putString("value", !isNative ? "Empty" : "native");
            return bundle;
        } catch (Exception e) {
            e.printStackTrace();
            InstanceHolder.getInstance().getClass();
            // Only the caught exception's message is kept, wrapped in a fresh Exception.
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }
}
