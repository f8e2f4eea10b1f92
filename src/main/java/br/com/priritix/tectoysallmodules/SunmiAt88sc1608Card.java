/*
 * Implements the SPICardAT88SC1608 interface on top of a ReadCardOptV2 reader service. Each method
 * that calls the reader first checks SunmiServices' availability flag and turns a RemoteException
 * into GENERIC_ERROR. Reads and writes pass userZoneIndex, which starts at 0 and changes only
 * through setUserZoneSP, so the zone must be chosen before access. Operations with no reader call
 * throw METHOD_UNAVAILABLE.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.icc.SPAT88SC1608Exception;
import br.com.calmeza.icc.SPICardAT88SC1608;
import br.com.calmeza.icc.SPQInfo;
import br.com.calmeza.icc.enums.EAT88SC1608SP;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

public final class SunmiAt88sc1608Card implements SPICardAT88SC1608 {

    /**
     * The reader that every card call in this class goes through.
     */
    public final ReadCardOptV2 readCardOpt;

    /**
     * The zone passed to every at88sc read and write. It stays 0 until setUserZoneSP accepts a
     * value from 0 to 7.
     */
    public int userZoneIndex;

    public SunmiAt88sc1608Card(ReadCardOptV2 readCardOpt) {
        this.readCardOpt = readCardOpt;
        this.userZoneIndex = 0;
    }

    @Override
    public void closeSP() throws SPAT88SC1608Exception {

        // Service not available
        if (!SunmiServices.getInstance().available)
            throw new SPAT88SC1608Exception(EAT88SC1608SP.SERVICE_UNAVAILABLE);

        try {
            // Powers off the card by its AT88SC1608 type value, then cancels any pending card
            // detection.
            readCardOpt.cardOff(AidlConstants.CardType.AT88SC1608.getValue());
            readCardOpt.cancelCheckCard();
        } catch (RemoteException e) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.GENERIC_ERROR);
            // Generic Error in closing AT88SC1608 card
        }
    }

    @Override
    public SPQInfo cryptoF2SP(byte[] key, byte[] q0, byte[] q1) throws SPAT88SC1608Exception {
        throw new SPAT88SC1608Exception(EAT88SC1608SP.METHOD_UNAVAILABLE);
    }

    @Override
    public void initAuthSP(byte[] data) throws SPAT88SC1608Exception {
        throw new SPAT88SC1608Exception(EAT88SC1608SP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] openSP() {
        // Returns an empty array without calling the reader or checking service availability.
        return new byte[0];
    }

    @Override
    public void progConfigZoneSP(int address, byte[] data) throws SPAT88SC1608Exception {

        // Service not available
        if (!SunmiServices.getInstance().available)
            throw new SPAT88SC1608Exception(EAT88SC1608SP.SERVICE_UNAVAILABLE);

        try {
            // Config-zone and user-zone writes make the same call, so the target zone comes from
            // userZoneIndex and not from the method name.
            readCardOpt.at88scWriteData(address, userZoneIndex, data);
        } catch (RemoteException e) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.GENERIC_ERROR);
        }
    }

    @Override
    public void progFuseSP() throws SPAT88SC1608Exception {
        throw new SPAT88SC1608Exception(EAT88SC1608SP.METHOD_UNAVAILABLE);
    }

    @Override
    public void progUserZoneSP(int intAddress, byte[] data) throws SPAT88SC1608Exception {

        // Service not available
        if (!SunmiServices.getInstance().available)
            throw new SPAT88SC1608Exception(EAT88SC1608SP.SERVICE_UNAVAILABLE);

        try {
            readCardOpt.at88scWriteData(intAddress, userZoneIndex, data);
        } catch (RemoteException e) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.GENERIC_ERROR);
        }
    }

    @Override
    public byte[] readConfigZoneSP(int address, int length) throws SPAT88SC1608Exception {

        // Service not available
        if (!SunmiServices.getInstance().available)
            throw new SPAT88SC1608Exception(EAT88SC1608SP.SERVICE_UNAVAILABLE);

        // The buffer is sized to length and filled by the reader. A negative length throws
        // NegativeArraySizeException before the call.
        byte[] dataBuffer = new byte[length];

        try {
            readCardOpt.at88scReadData(address, length, userZoneIndex, dataBuffer);
        } catch (RemoteException e) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.GENERIC_ERROR);
        }

        return dataBuffer;
    }

    @Override
    public byte readFuseSP() throws SPAT88SC1608Exception {
        throw new SPAT88SC1608Exception(EAT88SC1608SP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] readUserZoneSP(int address, int length) throws SPAT88SC1608Exception {

        // Service not available
        if (!SunmiServices.getInstance().available)
            throw new SPAT88SC1608Exception(EAT88SC1608SP.SERVICE_UNAVAILABLE);

        byte[] dataBuffer = new byte[length];

        try {
            readCardOpt.at88scReadData(address, length, userZoneIndex, dataBuffer);
        } catch (RemoteException e) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.GENERIC_ERROR);
        }

        return dataBuffer;
    }

    @Override
    public void setUserZoneSP(int index) throws SPAT88SC1608Exception {

        // Check validation
        if (index < 0 || index > 7) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.INVALID_PARAMETER);
        } else {
            userZoneIndex = index;
        }
    }

    @Override
    public void verifyAuthSP(byte[] data) throws SPAT88SC1608Exception {
        throw new SPAT88SC1608Exception(EAT88SC1608SP.METHOD_UNAVAILABLE);
    }

    @Override
    public void verifySCSP(int keyIndex, int keyType, byte[] key) throws SPAT88SC1608Exception {

        // Service not available
        if (!SunmiServices.getInstance().available)
            throw new SPAT88SC1608Exception(EAT88SC1608SP.SERVICE_UNAVAILABLE);

        // A keyType of 0 stays mode 0, and any other value, such as 2 or -1, becomes mode 1.
        int keyMode = keyType == 0 ? 0 : 1;

        try {
            // The reader takes its arguments in the order key, mode, then keyIndex, which differs
            // from this method's parameter order.
            readCardOpt.at88scAuthKey(key, keyMode, keyIndex);
        } catch (RemoteException e) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.GENERIC_ERROR);
        }
    }
}
