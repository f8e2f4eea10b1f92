/*
 * Exposes SLE4428 memory-card operations through the Sunmi reader held in cardReader. openSP
 * creates a fresh checkDone latch and starts an asynchronous card check with a
 * SunmiCheckCardCallback that is given this adapter. resetSP runs closeSP and then openSP, waits
 * on that latch and returns cardData as bytes. closeSP powers the card off, cancels the check and
 * clears cardData. Most PIN, read and write methods make a single reader call and map a failing
 * result to an SP error code.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.icc.SPICardSle4428;
import br.com.calmeza.icc.SPSle4428Exception;
import br.com.calmeza.icc.enums.ESle4428SP;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Adapts the Sunmi ReadCardOptV2 reader to SPICardSle4428. Every working method first requires
 * SunmiServices to be available and throws SERVICE_UNAVAILABLE otherwise. A RemoteException always
 * becomes GENERIC_ERROR, and a failure code from the reader the error of the operation.
 */
public final class Sle4428CardAdapter implements SPICardSle4428 {
    public final ReadCardOptV2 cardReader;
    /**
     * Starts empty and is reset to empty by closeSP. resetSP encodes whatever this holds after its
     * wait, so if nothing was reported it returns an empty array.
     */
    public String cardData;
    /**
     * Opened by the callback of the check that the last openSP started, once it reports a card or
     * an error.
     */
    public CountDownLatch checkDone;

    /**
     * checkDone stays null until the first openSP. resetSP always calls openSP before awaiting,
     * and propagates openSP's exception, so it never waits on a null latch.
     */
    public Sle4428CardAdapter(ReadCardOptV2 service) {
        this.cardReader = service;
        this.cardData = "";
    }

    @Override
    public void closeSP() throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);

        try {
            // The card is powered off before the check is cancelled. cardData is cleared only if
            // both calls succeed, because a RemoteException skips the assignment.
            cardReader.cardOff(AidlConstants.CardType.SLE4428.getValue());
            cardReader.cancelCheckCard();
            cardData = "";
        } catch (RemoteException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }
    }

    @Override
    public void editPinCounterSP(byte counter) {

    }

    @Override
    public void editPinSP(byte[] newPin) throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);
        // The PIN must be exactly 2 bytes; a null array fails with NullPointerException when its
        // length is read.
        if(newPin.length != 2) throw new SPSle4428Exception(ESle4428SP.INVALID_PARAMETER);

        try {
            // Any nonzero result from sleChangeKey, negative or positive, is treated as a PSC
            // error.
            if(cardReader.sleChangeKey(newPin) != 0) throw new SPSle4428Exception(ESle4428SP.SLE4428_PSC_ERR);
        } catch (RemoteException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }
    }

    @Override
    public byte[] iccInitSP() {
        return new byte[0];
    }

    @Override
    public void openSP() throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);

        try {
            int cardType = AidlConstants.CardType.SLE4428.getValue();
            int timeoutSec = 120;
            // openSP returns as soon as checkCard is issued, without waiting for the callback; a
            // card found within the 120 seconds is reported later through that callback.
            checkDone = new CountDownLatch(1);
            cardReader.checkCard(cardType, new SunmiCheckCardCallback(this), timeoutSec);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }
    }

    @Override
    public byte readPinCounterSP() throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);

        int pinCount;

        try {
            pinCount = cardReader.sleGetRemainAuthCount();
            // Negative counts are read errors. Other counts are narrowed to a byte, so 3 stays 3,
            // but 200 would come back as -56.
            if(pinCount < 0) throw new SPSle4428Exception(ESle4428SP.SLE4428_RDWR_ERR);
        } catch (RemoteException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }

        return (byte) pinCount;
    }

    @Override
    public byte[] readWithPBSP(short address, short length) throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);

        // The buffer is sized from length before the reader is called, so a negative length throws
        // NegativeArraySizeException and zero gives an empty array. Only a negative result from
        // the reader counts as an error.
        byte[] data = new byte[length];
        try {
            if(cardReader.sleReadMemoryProtectionStatus(address, length, data) < 0) throw new SPSle4428Exception(ESle4428SP.SLE4428_RDWR_ERR);
        } catch (RemoteException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }

        return data;
    }

    @Override
    public byte[] readWithoutPBSP(short address, short length) throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);

        // Same buffer rule as readWithPBSP, but the reader fills it through sleReadData instead of
        // sleReadMemoryProtectionStatus.
        byte[] data = new byte[length];

        try {
            if(cardReader.sleReadData(address, length, data) < 0) throw new SPSle4428Exception(ESle4428SP.SLE4428_RDWR_ERR);
        } catch (RemoteException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }

        return data;
    }

    @Override
    public byte[] resetSP() throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);

        // Reset is close followed by open, so any previous cardData is cleared and a new
        // asynchronous check starts; its answer is awaited below.
        closeSP();
        openSP();

        int status;
        try {
            status = cardReader.getCardExistStatus(AidlConstants.CardType.IC.getValue());
        } catch (RemoteException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }

        // Only a status of exactly 2 lets the wait go ahead; any other value gives GENERIC_ERROR.
        if(status != 2) throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        // The await result is ignored, so a timeout is not an error. The method then returns
        // cardData as it stands, which is empty after the closeSP above unless the callback has
        // set it.
        try {
            // The check reports the card's ATR later, from the service's thread; it gives up
            // after the 120 seconds that openSP passes.
            checkDone.await(120, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }
        // Returns the ATR the check reported, encoded as UTF-8, or empty if it reported none.
        return cardData.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void setPBSP(short address, short length, byte[] data) {

    }

    @Override
    public void verifyPinSP(byte[] pin) throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);
        // Same 2-byte rule as editPinSP, and any nonzero result from sleAuthKey is a PSC error.
        if(pin.length != 2) throw new SPSle4428Exception(ESle4428SP.INVALID_PARAMETER);

        try {
            if(cardReader.sleAuthKey(pin) != 0) throw new SPSle4428Exception(ESle4428SP.SLE4428_PSC_ERR);
        } catch (RemoteException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }
    }

    @Override
    public void writeWithPBSP(short address, short length, byte[] data) throws SPSle4428Exception {
        // Always refuses with METHOD_UNAVAILABLE, without even checking whether the service is
        // available.
        throw new SPSle4428Exception(ESle4428SP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeWithoutPBSP(short address, short length, byte[] data) throws SPSle4428Exception {
        SunmiServices sunmiServices = SunmiServices.getInstance();
        if(!sunmiServices.available) throw new SPSle4428Exception(ESle4428SP.SERVICE_UNAVAILABLE);

        try {
            // The length argument is not passed on: sleWriteData receives the whole data array at
            // address, and any nonzero result is a read/write error.
            if(cardReader.sleWriteData(address, data) != 0) throw new SPSle4428Exception(ESle4428SP.SLE4428_RDWR_ERR);
        } catch (RemoteException e) {
            throw new SPSle4428Exception(ESle4428SP.GENERIC_ERROR);
        }
    }
}
