package br.com.priritix.tectoysallmodules;

import android.os.Bundle;
import android.os.IBinder;

import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;

/**
 * Card-check callback that only stores an IC card's ATR on the given reader; that and the errors
 * open the reader's checkDone. Every other event is ignored.
 */
public final class CheckCardCallbackAdapter extends CheckCardCallbackV2.Stub {
    public final Sle4442Reader result;

    public CheckCardCallbackAdapter(Sle4442Reader result) {
        this.result = result;
    }

    @Override
    public void findMagCard(Bundle info) {

    }

    @Override
    public void findICCard(String atr) {
        result.cachedData = atr;
        result.checkDone.countDown();
    }

    @Override
    public void findRFCard(String uuid) {

    }

    @Override
    public void onError(int code, String msg) {
        result.checkDone.countDown();
    }

    @Override
    public void findICCardEx(Bundle info) {

    }

    @Override
    public void findRFCardEx(Bundle info) {

    }

    @Override
    public void onErrorEx(Bundle info) {
        result.checkDone.countDown();
    }

    @Override
    public IBinder asBinder() {
        // This object is its own binder.
        return this;
    }


}
