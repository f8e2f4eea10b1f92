package br.com.priritix.tectoysallmodules;

import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.enums.EMagReturnsSP;

public abstract class MagReturnHelper {
    /**
     * Linear search for the constant with the module's error code (getCod); any code with no match
     * yields GENERIC_ERROR rather than an exception.
     */
    public static EMagReturnsSP fromOrdinal(int ordinal) {
        for (EMagReturnsSP value : EMagReturnsSP.values()) {
            if (value.getCod() == ordinal) {
                return value;
            }
        }
        InstanceHolder.getInstance();
        return EMagReturnsSP.GENERIC_ERROR;
    }

    /**
     * Throws DEVICES_ERR_CONNECT when the holder is not valid, rethrown unchecked so callers need
     * not declare SPMagException.
     */
    public static void checkConnected(MagStateHolder magStateHolder) {
        try {
            if (!magStateHolder.valid) {
                throw new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it in the signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
