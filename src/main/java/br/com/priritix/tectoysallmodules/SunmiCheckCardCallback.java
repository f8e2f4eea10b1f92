package br.com.priritix.tectoysallmodules;

import android.os.Bundle;
import android.os.IBinder;

import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;

/**
 * Only findICCard has an effect. Every other event, including both error callbacks, is ignored, so
 * a failed read leaves the holder unchanged.
 */
public final class SunmiCheckCardCallback extends CheckCardCallbackV2.Stub {

    public final Sle4428CardAdapter holder;

    public SunmiCheckCardCallback(Sle4428CardAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void findMagCard(Bundle bundle) {

    }

    @Override
    public final void findICCard(String atr) {
        // The ATR string is stored as received, and a later card overwrites it.
        holder.cardData = atr;
    }

    @Override
    public final void findICCardEx(Bundle bundle) {

    }

    @Override
    public final void findRFCard(String uuid) {

    }

    @Override
    public final void findRFCardEx(Bundle bundle) {

    }

    @Override
    public final void onError(int code, String message) {

    }

    @Override
    public final void onErrorEx(Bundle bundle) {

    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
