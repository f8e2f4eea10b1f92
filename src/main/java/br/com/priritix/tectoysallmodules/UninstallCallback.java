/*
 * Receives uninstall results through the binder stub. Each result callback overwrites one shared
 * static field, so only the latest outcome is kept, and a later success resets an earlier error
 * code to 0.
 */
package br.com.priritix.tectoysallmodules;

import com.sunmi.tmsmaster.aidl.softwaremanager.OnUninstallAppListener;

/**
 * Stores each uninstall outcome in ErrorConstants.defaultError: 0 on success, otherwise the
 * reported error code.
 */
public final class UninstallCallback extends OnUninstallAppListener.Stub {
    @Override
    public final void onUnInstallError(final int err) {
        ErrorConstants.defaultError = err;
    }

    @Override
    public final void onUnInstallFail(final String packageName, final int err) {
        ErrorConstants.defaultError = err;
    }

    @Override
    public final void onUnInstallSuccess(final String packageName) {
        ErrorConstants.defaultError = 0;
    }

    /**
     * Leaves the stored outcome as the result callbacks set it.
     */
    @Override
    public final void onUnInstallFinished() {
    }
}
