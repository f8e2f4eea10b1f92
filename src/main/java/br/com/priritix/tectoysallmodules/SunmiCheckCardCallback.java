package br.com.priritix.tectoysallmodules;

import android.os.Bundle;
import android.os.IBinder;

import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;

/**
 * Only findICCard stores a result. It and both error callbacks open the holder's checkDone; the
 * other events are ignored, so a failed read leaves cardData unchanged.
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
        holder.checkDone.countDown();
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
        holder.checkDone.countDown();
    }

    @Override
    public final void onErrorEx(Bundle bundle) {
        holder.checkDone.countDown();
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
