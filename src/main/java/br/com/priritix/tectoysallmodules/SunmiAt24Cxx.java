/*
 * Drives an AT24Cxx memory card through the Sunmi ReadCardOptV2 service: openSP only records the
 * slot, closeSP later powers that slot off with cardOff, and reads and writes go to at24cReadData
 * and at24cWriteData. Each service call first checks SunmiServices availability, and a
 * RemoteException becomes GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.icc.SPAT24CxxException;
import br.com.calmeza.icc.SPICardAT24Cxx;
import br.com.calmeza.icc.enums.EAT24CxxSP;

import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

public final class SunmiAt24Cxx implements SPICardAT24Cxx {

    public final ReadCardOptV2 readCardOpt;
    /**
     * Written by openSP and read by closeSP; it stays 0 until openSP runs, so closing before
     * opening powers off slot 0.
     */
    public int slot;

    public SunmiAt24Cxx(ReadCardOptV2 readCardOpt) {
        this.readCardOpt = readCardOpt;
    }

    @Override
    public void closeSP() throws SPAT24CxxException {
        if(!SunmiServices.getInstance().available)
            throw new SPAT24CxxException(EAT24CxxSP.SERVICE_UNAVAILABLE);

        try {
            this.readCardOpt.cardOff(slot);

        } catch (RemoteException e) {
            throw new SPAT24CxxException(EAT24CxxSP.GENERIC_ERROR);
        }
    }

    @Override
    public void openSP(int i, byte b) {
        // Only the first argument is kept, as the slot; nothing is sent to the service here, so
        // this method cannot fail.
        slot = i;
    }

    @Override
    public byte[] readSP(int address, int length) throws SPAT24CxxException {
        if(!SunmiServices.getInstance().available)
            throw new SPAT24CxxException(EAT24CxxSP.SERVICE_UNAVAILABLE);

        // The buffer is sized to the requested length and filled by the service; a negative length
        // throws NegativeArraySizeException before any service call.
        byte[] buff = new byte[length];
        try {
            this.readCardOpt.at24cReadData(address, length, buff);

        } catch (RemoteException e) {
            throw new SPAT24CxxException(EAT24CxxSP.GENERIC_ERROR);
        }

        return buff;
    }

    @Override
    public void writeSP(int address, byte[] data) throws SPAT24CxxException {
        if(!SunmiServices.getInstance().available)
            throw new SPAT24CxxException(EAT24CxxSP.SERVICE_UNAVAILABLE);

        try {
            // The data array goes to the service as given, with no null or length check in this
            // class.
            this.readCardOpt.at24cWriteData(address, data);

        } catch (RemoteException e) {
            throw new SPAT24CxxException(EAT24CxxSP.GENERIC_ERROR);
        }
    }
}
