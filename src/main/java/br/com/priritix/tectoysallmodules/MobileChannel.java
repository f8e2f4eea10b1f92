/*
 * Turns mobile data on or off for the current SIM slot through the injected INetworkManager, and
 * reports whether mobile data is on by calling ConnectivityManager's getMobileDataEnabled through
 * reflection. Each of the three methods logs its start, then refuses with SERVICE_UNAVAILABLE
 * unless the shared SunmiServices singleton has available set, before touching any service. Remote
 * or reflection failures are logged and rethrown as SPChannelException with a generic code and the
 * original message.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.SPChannelException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.enums.EChannelReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;

import java.lang.reflect.Method;

/**
 * Implementação de {@link SPIChannel} para comunicação via rede móvel.
 * <p>
 * Esta classe permite habilitar/desabilitar e verificar o status da rede móvel
 * utilizando a API da Sunmi.
 * </p>
 */
public final class MobileChannel implements SPIChannel {

    public final INetworkManager networkManager;
    public final Context context;

    public MobileChannel(INetworkManager networkManager, Context context) {
        this.networkManager = networkManager;
        this.context = context;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** {@inheritDoc} */
    @Override
    public void disableSP() throws SPChannelException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "disableSP started", null);

        // The gate reads the singleton flag, not the injected networkManager, so
        // SunmiServices.available must be true before this channel does anything.
        if (!SunmiServices.getInstance().available) {
            EChannelReturnsSP errorSP = EChannelReturnsSP.SERVICE_UNAVAILABLE;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "SPChannelMobile - disableSP", new Exception(errorSP.getRetString()));
            throw new SPChannelException(errorSP);
        }

        try {
            // The slot is read on every call, so the change applies to whichever slot
            // getCurrentNetworkSlot reports at that moment.
            int slot = networkManager.getCurrentNetworkSlot();
            networkManager.enableMobileNetwork(slot, false);
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "SPChannelMobile - disableSP", new Exception(e.getMessage()));
            // Only the message of the RemoteException is kept; its stack trace goes to
            // printStackTrace.
            throw new SPChannelException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void enableSP() throws SPChannelException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "enableSP started", null);

        if (!SunmiServices.getInstance().available) {
            EChannelReturnsSP errorSP = EChannelReturnsSP.SERVICE_UNAVAILABLE;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "enableSP", new Exception(errorSP.getRetString()));
            throw new SPChannelException(errorSP);
        }

        try {
            int slot = networkManager.getCurrentNetworkSlot();
            networkManager.enableMobileNetwork(slot, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "enableSP", new Exception(e.getMessage()));
            throw new SPChannelException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabledSP() throws SPChannelException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "isEnabledSP started", null);

        if (!SunmiServices.getInstance().available) {
            EChannelReturnsSP errorSP = EChannelReturnsSP.SERVICE_UNAVAILABLE;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "enableSP", new Exception(errorSP.getRetString()));
            throw new SPChannelException(errorSP);
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // getDeclaredMethod looks only at methods declared by the runtime class itself, not
            // inherited ones, so this relies on that class declaring getMobileDataEnabled.
            Class<?> cmClass = Class.forName(connectivityManager.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            // Lets a non-public declaration be invoked.
            method.setAccessible(true);
            // Any failure here, such as a missing method, an access error or an exception thrown
            // inside the invoked method, lands in the catch below as a generic error.
            return (boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "SPChannelMobile - isEnabledSP", new Exception(e.getMessage()));
            throw new SPChannelException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }
}
