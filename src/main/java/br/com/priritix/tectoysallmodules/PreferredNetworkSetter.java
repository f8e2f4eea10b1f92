/*
 * apply asks the network manager for the active SIM slot and then writes the requested mode, as
 * text, to a per-slot system parameter of the pay service. The order matters, because the slot
 * decides which key is written.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.phonemanager.SPPhoneException;

import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;

/**
 * Sets the preferred mobile network mode of the current SIM slot through the pay service's system parameters.
 */
public final class PreferredNetworkSetter {
    public final BasicOptV2 basicOpt;
    public final INetworkManager networkManager;

    public PreferredNetworkSetter(BasicOptV2 basicOpt, INetworkManager networkManager) {
        this.basicOpt = basicOpt;
        this.networkManager = networkManager;
    }

    /** Stores the device mode for the active slot; a non-zero result is mapped through SpReturnCodes. */
    public boolean apply(int mode) throws SPPhoneException {
        try {
            int slot = networkManager.getCurrentNetworkSlot();
            // For example, slot 1 and mode 9 write the key "PreferredNetworkMode1" with the value
            // "9".
            int ret = basicOpt.setSysParam("PreferredNetworkMode" + slot, String.valueOf(mode));
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "setPreferredNetworkMode Value sent by manufacturer: " + ret, null);
            // Any non-zero result throws, so the method returns true or throws and never returns
            // false.
            if (ret != 0) {
                throw new SPPhoneException(SpReturnCodes.phoneManagerResult(ret));
            }
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "setPreferredNetworkMode", new Exception(e.getMessage()));
            // A RemoteException from either remote call becomes a generic error. Its code comes
            // from EGenericsReturnsSP and its text from ECommManagerReturnsSP.
            throw new SPPhoneException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }
}
