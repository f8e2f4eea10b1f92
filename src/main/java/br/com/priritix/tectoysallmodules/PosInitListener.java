/*
 * Passes the POS SDK init outcome to the IxritecDal listener held in service. Success reports
 * service.self as connected, and failure reports a disconnect without passing errCode on.
 */
package br.com.priritix.tectoysallmodules;

import com.jaltedex.smartpos.InitPosSdkListener;

/**
 * Forwards POS SDK init results to the IxritecDal listener.
 */
public final class PosInitListener implements InitPosSdkListener {
    public final IxritecDal service;

    public PosInitListener(IxritecDal ixritecDal) {
        service = ixritecDal;
    }

    @Override
    public final void onInitPosSuccess() {
        service.listener.onServiceConnected(service.self);
    }

    @Override
    public final void onInitPosFail(int errCode) {
        service.listener.onServiceDisconnected();
    }
}
