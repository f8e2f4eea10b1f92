/*
 * Saves and loads PedKey objects as JSON bytes in ApKeyStore slots addressed by an integer index.
 * readKey returns null when the slot is empty or when reading or parsing throws. writeKey returns
 * true only when keyWrite returns 1, and false for a null key or any exception.
 */
package com.dorvafen.spiralis.ped;

import com.google.gson.Gson;
import com.dorvafen.spiralis.util.Log;

public class ReadKeyUtil {

    private final static String TAG = "ReadKeyUtil.class";

    public static PedKey readKey(int index) {
        PedKey pedKey = null;
        try {
            byte[] result = ApKeyStore.keyRead(index);
            if (result == null) {
                return null;
            }
            Gson gson = new Gson();
            // The bytes are decoded with the platform default charset, the same one getBytes uses
            // in writeKey.
            pedKey = gson.fromJson(new String(result), PedKey.class);
            Log.d(TAG, "read key:" + index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pedKey;
    }

    public static boolean writeKey(int index, PedKey pedKey) {
        if (pedKey == null) {
            return false;
        }
        int ret = 0;
        try {
            Gson gson = new Gson();
            String pedkeyStr = gson.toJson(pedKey);
            Log.d(TAG, "write key:" + index);
            ret = ApKeyStore.keyWrite(index, pedkeyStr.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return ret == 1;
    }

}
