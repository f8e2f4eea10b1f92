/*
 * Turns the device's default Bluetooth adapter on or off and follows the change through a
 * broadcast receiver, which is this object itself. Each toggle call registers the receiver before
 * it asks the adapter to change. The receiver then unregisters itself when a final on or off state
 * is broadcast, so one registration covers at most one pending transition.
 */
package br.com.priritix.tectoysallmodules;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import br.com.calmeza.dal.enums.EModuleLogger;

public final class BluetoothChannel extends BroadcastReceiver {
    public static BluetoothChannel instance;
    /**
     * Null on hardware without Bluetooth, in which case both toggle methods return before
     * registering anything.
     */
    public final BluetoothAdapter adapter;
    public final Context context;

    public BluetoothChannel(Context context) {
        this.context = context;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * The receiver is registered before disable() is called so that the state broadcast for the
     * switch cannot be missed. It is dropped at once when no transition will follow: either the
     * adapter is already off, or disable() returns false.
     */
    public final void disableChannel() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "disableChannel started", null);

        if (this.adapter == null) {
            return;
        }
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        this.context.registerReceiver(this, filter);

        boolean isEnable = this.adapter.isEnabled();
        if (isEnable) {
            if (!this.adapter.disable()) {
                this.context.unregisterReceiver(this);
            }
        } else {
            this.context.unregisterReceiver(this);
        }
    }

    /**
     * Mirrors disableChannel. The receiver stays registered only when the adapter was off and
     * enable() accepted the request.
     */
    public final void enableChannel() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "enableChannel started", null);

        if (this.adapter == null) {
            return;
        }
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        this.context.registerReceiver(this, filter);

        boolean isEnable = this.adapter.isEnabled();
        if (!isEnable) {
            if (!this.adapter.enable()) {
                this.context.unregisterReceiver(this);
            }
        } else {
            this.context.unregisterReceiver(this);
        }
    }

    /**
     * Any exception is logged and reported as false, including the NullPointerException raised
     * when the adapter is null, so a device without Bluetooth reads as disabled.
     */
    public final boolean isEnabled() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "isEnable started", null);

        try {
            return this.adapter.isEnabled();
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "BluetoothCommon - isEnable", new Exception(e.getMessage()));
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action != null && action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            // A missing state extra falls back to Integer.MIN_VALUE, which matches no case. That
            // value and the intermediate turning-on or turning-off states leave the receiver
            // registered until a final state arrives.
            int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);

            // 10 = STATE_OFF, 12 = STATE_ON
            switch (state) {
                case 10:
                    context.unregisterReceiver(this);
                    break;
                case 12:
                    context.unregisterReceiver(this);
                    break;
            }
        }
    }
}
