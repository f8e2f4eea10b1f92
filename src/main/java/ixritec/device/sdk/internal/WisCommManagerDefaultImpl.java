/*
 * Provides a CommManager for APN and channel access that never reaches the modem or network stack.
 * Each method logs its name, and sometimes its arguments, under the "PolicyDefault" tag and
 * returns a fixed value. None of the declared CommManagerException cases is ever thrown, and the
 * methods share no state, so they may be called in any order.
 */
package ixritec.device.sdk.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ixritec.device.sdk.core.CommManagerException;
import ixritec.device.sdk.core.IChannel;
import ixritec.device.sdk.core.NManagerEnum;
import ixritec.device.sdk.wiscommmanager.APN;
import ixritec.device.sdk.wiscommmanager.ApnInfo;
import ixritec.device.sdk.wiscommmanager.CommManager;

public class WisCommManagerDefaultImpl implements CommManager {
    private final String TAG = this.getClass().getSimpleName();
    @Override
    public void apnAdd(APN apn) throws CommManagerException {
        Log.d("PolicyDefault", "apnAdd");
    }

    @Override
    public List<ApnInfo> getApnList() throws CommManagerException  {
        Log.d("PolicyDefault", "getApnList");
        // Returns a new empty list rather than null, so callers can iterate it without a null
        // check.
        return new ArrayList<>();
    }

    @Override
    public APN getCurrentApn() throws CommManagerException {
        Log.d("PolicyDefault", "getCurrentApn");
        // Callers must handle null, since no APN object is ever built.
        return null;
    }

    @Override
    public boolean removeApn(String apnID) throws CommManagerException  {
        Log.d("PolicyDefault", "removeApn id = " + apnID);
        // False for every id, including null, because the id is only concatenated into the log
        // text.
        return false;
    }

    @Override
    public int switchAPN(String name, String newAPN, String userName,
                         String password, int authType) throws CommManagerException  {
        // The password is replaced by a fixed mask in the log line, while name, APN, user name and
        // auth type are printed as given.
        Log.d("PolicyDefault", "switchAPN :  name = " + name + " newAPN = " + newAPN + " userName = " + userName + " password = ***" + " authType = " + authType);
        return -1;
    }

    @Override
    public IChannel getChannel(NManagerEnum.EChannelType channelType) throws CommManagerException  {
        Log.d("PolicyDefault", "getChannel");
        // Null for every channel type, so no IChannel is ever handed out.
        return null;
    }

}
