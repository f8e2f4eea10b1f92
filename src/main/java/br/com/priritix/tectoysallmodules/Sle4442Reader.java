/*
 * Drives an SLE4442 card through ReadCardOptV2. openSP starts an asynchronous card check with a
 * fresh latch and a callback adapter that holds this reader, and closeSP powers the card off and
 * cancels the check. resetSP chains the two and waits on the latch before returning cachedData.
 * Secure-code checks and changes take 3-byte codes, and main-memory reads and writes go straight
 * to the service. checkDone stays null until the first openSP, so resetSP relies on the openSP it
 * calls.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPSle4442Exception;
import br.com.calmeza.icc.enums.ESle4442SP;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Adapts the SPICardSle4442 contract to the ReadCardOptV2 card service. Every hardware call checks
 * service availability first, every RemoteException becomes GENERIC_ERROR, and a failure code from
 * the service becomes the error of the operation.
 */
public final class Sle4442Reader implements SPICardSle4442 {
    public final ReadCardOptV2 cardOpt;

    public Sle4442Reader(ReadCardOptV2 cardOpt) {
        this.cardOpt = cardOpt;
        // Starts empty, the same value closeSP restores.
        this.cachedData = "";
    }

    @Override
    public final void closeSP() throws SPSle4442Exception {
        // Checked before any service call, so a missing service gives SERVICE_UNAVAILABLE rather
        // than GENERIC_ERROR.
        if (!SunmiServices.getInstance().available) {
            throw new SPSle4442Exception(ESle4442SP.SERVICE_UNAVAILABLE);
        }
        try {
            this.cardOpt.cardOff(AidlConstants.CardType.SLE4442.getValue());
            this.cardOpt.cancelCheckCard();
            // Cleared only after both calls succeed, so data from the previous check is dropped.
            this.cachedData = "";
        } catch (RemoteException ignored) {
            throw new SPSle4442Exception(ESle4442SP.GENERIC_ERROR);
        }
    }

    @Override
    public final void openSP() throws SPSle4442Exception {
        if (!SunmiServices.getInstance().available) {
            throw new SPSle4442Exception(ESle4442SP.SERVICE_UNAVAILABLE);
        }

        try {
            // A new latch for each check, set before checkCard so it is in place whenever the
            // callback fires.
            this.checkDone = new CountDownLatch(1);
            // Returns at once, and the outcome comes later through CheckCardCallbackAdapter.
            this.cardOpt.checkCard(AidlConstants.CardType.SLE4442.getValue(), new CheckCardCallbackAdapter(this), 120);
        } catch (RemoteException ignored) {
            throw new SPSle4442Exception(ESle4442SP.GENERIC_ERROR);
        }
    }

    @Override
    public final byte[] readProMMemSP() {
        return new byte[0];
    }

    /**
     * Text whose UTF-8 bytes resetSP returns.
     */
    public String cachedData;
    /**
     * Opened by the callback of the check that the last openSP started, once it reports a card or
     * an error.
     */
    public CountDownLatch checkDone;

    @Override
    public final byte[] resetSP() throws SPSle4442Exception {
        if (!SunmiServices.getInstance().available) {
            throw new SPSle4442Exception(ESle4442SP.SERVICE_UNAVAILABLE);
        }

        // Both rethrow their errors, so a failed power-off stops the reset before the check
        // restarts.
        this.closeSP();
        this.openSP();

        try {
            // Cached data is returned only when the IC status is exactly 2. Any other status
            // raises GENERIC_ERROR. The reopened check reports the ATR later, from the service's
            // thread, so it is awaited for the 120 seconds that openSP gives the check.
            if (this.cardOpt.getCardExistStatus(AidlConstants.CardType.IC.getValue()) == 2) {
                // The await result is ignored. If no callback comes within the time, cachedData is
                // returned as it stands, which is empty after closeSP unless something has set it
                // since.
                this.checkDone.await(120, TimeUnit.SECONDS);
                return this.cachedData.getBytes(StandardCharsets.UTF_8);
            } else {
                throw new SPSle4442Exception(ESle4442SP.GENERIC_ERROR);
            }
        } catch (RemoteException | InterruptedException ignored) {
            throw new SPSle4442Exception(ESle4442SP.GENERIC_ERROR);
        }
    }

    @Override
    public final void setSlotSP(byte slot) {
    }

    @Override
    public final void updateScSP(byte[] sc) throws SPSle4442Exception {
        if (!SunmiServices.getInstance().available) {
            throw new SPSle4442Exception(ESle4442SP.SERVICE_UNAVAILABLE);
        }

        // The secure code must be exactly 3 bytes, so a 2-byte or 4-byte array fails with
        // INVALID_PARAMETER before reaching the card.
        if (sc.length != 3) {
            throw new SPSle4442Exception(ESle4442SP.INVALID_PARAMETER);
        }

        try {
            // Any nonzero result from the service counts as a failed change.
            if (this.cardOpt.sleChangeKey(sc) != 0) {
                throw new SPSle4442Exception(ESle4442SP.SLE4442_UP_SC_ERR);
            }
        } catch (RemoteException ignored) {
            throw new SPSle4442Exception(ESle4442SP.GENERIC_ERROR);
        }
    }

    @Override
    public final void verifyScSP(byte[] sc) throws SPSle4442Exception {
        if (!SunmiServices.getInstance().available) {
            throw new SPSle4442Exception(ESle4442SP.SERVICE_UNAVAILABLE);
        }

        if (sc.length != 3) {
            throw new SPSle4442Exception(ESle4442SP.INVALID_PARAMETER);
        }

        try {
            // Any nonzero result counts as a failed verification, reported as SLE4442_VER_SC_ERR.
            if (this.cardOpt.sleAuthKey(sc) != 0) {
                throw new SPSle4442Exception(ESle4442SP.SLE4442_VER_SC_ERR);
            }
        } catch (RemoteException ignored) {
            throw new SPSle4442Exception(ESle4442SP.GENERIC_ERROR);
        }
    }

    @Override
    public final void writeMMemSP(int address, int length, byte[] data) throws SPSle4442Exception {
        if (!SunmiServices.getInstance().available) {
            throw new SPSle4442Exception(ESle4442SP.SERVICE_UNAVAILABLE);
        }

        try {
            // Only address and data reach the service, so length has no effect.
            if (this.cardOpt.sleWriteData(address, data) != 0) {
                throw new SPSle4442Exception(ESle4442SP.SLE4442_RDWR_ERR);
            }
        } catch (RemoteException e) {
            throw new SPSle4442Exception(ESle4442SP.GENERIC_ERROR);
        }
    }

    @Override
    public final void writeProMMemSP(int address, int length, byte[] data) {
    }

    @Override
    public final byte[] readMMemSP(int address, int length) throws SPSle4442Exception {
        if (!SunmiServices.getInstance().available) {
            throw new SPSle4442Exception(ESle4442SP.SERVICE_UNAVAILABLE);
        }

        // The service fills this length-byte buffer. A negative length throws
        // NegativeArraySizeException before any service call.
        byte[] response = new byte[length];
        try {
            // Only a negative result is a failure here, unlike writes, where any nonzero result
            // fails. Otherwise the whole buffer is returned, whatever count the service gave.
            if (this.cardOpt.sleReadData(address, length, response) < 0) {
                throw new SPSle4442Exception(ESle4442SP.SLE4442_RDWR_ERR);
            }
            return response;
        } catch (RemoteException e) {
            throw new SPSle4442Exception(ESle4442SP.GENERIC_ERROR);
        }
    }
}
