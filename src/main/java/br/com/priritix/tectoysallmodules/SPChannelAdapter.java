/*
 * Adapts SPIChannel calls onto the shared static BluetoothChannel.instance. Each of the three
 * methods creates that instance from this adapter's context when it is null, then forwards the
 * enabled check, enable or disable to it.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.calmeza.commmanager.SPIChannel;

/**
 * {@link SPIChannel} implementation that delegates to the shared
 * {@link BluetoothChannel} instance, creating it on first use.
 */
public final class SPChannelAdapter implements SPIChannel {

    public final Context context;

    public SPChannelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isEnabledSP() {
        // Whichever adapter first finds the instance null supplies the context it is built with,
        // and later calls reuse that instance whatever context their adapter holds.
        if (BluetoothChannel.instance == null)
            BluetoothChannel.instance = new BluetoothChannel(context);
        return BluetoothChannel.instance.isEnabled();
    }

    @Override
    public final void enableSP() {
        if (BluetoothChannel.instance == null)
            BluetoothChannel.instance = new BluetoothChannel(context);
        BluetoothChannel.instance.enableChannel();
    }

    @Override
    public final void disableSP() {
        if (BluetoothChannel.instance == null)
            BluetoothChannel.instance = new BluetoothChannel(context);
        BluetoothChannel.instance.disableChannel();
    }
}
