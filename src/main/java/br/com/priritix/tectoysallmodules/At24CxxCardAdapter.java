/*
 * Adapts a device-layer AT24Cxx memory-card handle to the SP memory-card interface, so callers
 * open, read, write and close the card through one wrapped object. Every method has the same
 * shape: it logs that it started, passes the call unchanged to the wrapped card, and on an
 * AT24CxxDevException prints the stack trace, logs the message and rethrows an SPAT24CxxException
 * whose code comes from At24ErrorMapper applied to the device error code. No state is kept beyond
 * the wrapped card, so any order between open and the other calls is left to the device layer.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPAT24CxxException;
import br.com.calmeza.icc.SPICardAT24Cxx;

import com.pax.dal.exceptions.AT24CxxDevException;
import com.pax.dal.memorycard.ICardAT24Cxx;

import java.util.Arrays;

public final class At24CxxCardAdapter implements SPICardAT24Cxx {
    /**
     * Device handle that every SP call is forwarded to; it is fixed at construction.
     */
    public final ICardAT24Cxx card;

    public At24CxxCardAdapter(ICardAT24Cxx card) {
        this.card = card;
    }

    @Override
    public void closeSP() throws SPAT24CxxException {
        final String LOG_TAG = "Close ICardAT24Cxx";
        ICardAT24Cxx icardAT24Cxx = this.card;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, LOG_TAG + " started", null);

        try {
            icardAT24Cxx.close();
        } catch (AT24CxxDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc,
                    LOG_TAG,
                    new Exception(e.getMessage()));
            // Only the device's numeric error code crosses into the SP exception; the original
            // message reaches only the log written just above.
            throw new SPAT24CxxException(
                    At24ErrorMapper
                            .mapErrorCode(e.getErrCode()));
        }
    }

    @Override
    public void openSP(int slotType, byte sz) throws SPAT24CxxException {
        final String LOG_TAG = "Open ICardAT24Cxx";
        ICardAT24Cxx icardAT24Cxx = this.card;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, LOG_TAG + " started", null);

        try {
            // slotType and sz are passed through unchecked, so their valid ranges are whatever the
            // device layer accepts.
            icardAT24Cxx.open(slotType, sz);
        } catch (AT24CxxDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc,
                    LOG_TAG,
                    new Exception(e.getMessage()));
            throw new SPAT24CxxException(
                    At24ErrorMapper
                            .mapErrorCode(e.getErrCode()));
        }
    }

    @Override
    public byte[] readSP(int posAddr, int len) throws SPAT24CxxException {
        final String LOG_TAG = "Read ICardAT24Cxx";
        ICardAT24Cxx icardAT24Cxx = this.card;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, LOG_TAG + " started", null);

        try {
            // The array the device returns is handed back directly, with no copy and no check of
            // its length against len.
            return icardAT24Cxx.read(posAddr, len);
        } catch (AT24CxxDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc,
                    LOG_TAG,
                    new Exception(e.getMessage()));
            throw new SPAT24CxxException(
                    At24ErrorMapper
                            .mapErrorCode(e.getErrCode()));
        }
    }

    @Override
    public void writeSP(int posAddr, byte[] buff) throws SPAT24CxxException {
        final String LOG_TAG = "Write ICardAT24Cxx";
        ICardAT24Cxx icardAT24Cxx = this.card;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, LOG_TAG + " started", null);

        // The whole buffer is logged with Arrays.toString before the write, so a large buffer
        // produces a long log line; a null buff logs as "null" and is still passed to the device.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc,
                LOG_TAG + " Param sent by user: addr: " + posAddr + " data: " + Arrays.toString(buff), null);

        try {
            icardAT24Cxx.write(posAddr, buff);
        } catch (AT24CxxDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc,
                    LOG_TAG,
                    new Exception(e.getMessage()));
            throw new SPAT24CxxException(
                    At24ErrorMapper
                            .mapErrorCode(e.getErrCode()));
        }
    }
}
