/*
 * Keeps CalmezaDal's initialized flag in step with SDK connect and disconnect events, then reports
 * each change to the service listener and to InstanceHolder.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.ConnectCallback;
import br.com.calmeza.dal.HardwareServiceListenerSP;

public final class ServiceConnectCallback implements ConnectCallback {
    public final CalmezaDal service;

    public ServiceConnectCallback(CalmezaDal calmezaDal) {
        service = calmezaDal;
    }

    @Override
    public final void onConnectSDK(String str) {
        // The flag is set before anyone is notified, so a listener that reads service.initialized
        // already sees the new state.
        service.initialized = true;
        HardwareServiceListenerSP hardwareServiceListenerSP = service.listener;
        // A null listener only skips the notification; the flag update and the InstanceHolder
        // report still happen.
        if (hardwareServiceListenerSP != null) {
            hardwareServiceListenerSP.onServiceConnected(service.self);
        }
        InstanceHolder.getInstance().isInitCallback(service.initialized);
    }

    @Override
    public final void onDisconnectSDK(String str) {
        service.initialized = false;
        HardwareServiceListenerSP hardwareServiceListenerSP = service.listener;
        if (hardwareServiceListenerSP != null) {
            hardwareServiceListenerSP.onServiceDisconnected();
        }
        InstanceHolder.getInstance().isInitCallback(service.initialized);
    }
}
