package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.picc.SPPiccException;

import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.util.Arrays;

import lombok.SneakyThrows;

/**
 * Encapsulates the reading of a Mifare type card
 */
public final class MifareReader {
    public final ReadCardOptV2 readCard;

    public MifareReader(ReadCardOptV2 readCard) {
        this.readCard = readCard;
    }

    @SneakyThrows
    public final byte[] readMifareBlock(byte blkNo) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1ReadSP started", null);
        if (!SunmiServices.getInstance().available) PiccErrorThrower.throwPiccError("");
        /* *internal log data* */LogHelper.log("m1ReadSP Param sent by user: blkNo: ", blkNo, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);/* *internal log data* */
        // Block numbers above 127 arrive as negative bytes, so read the byte as unsigned.
        int unsignedResult = blkNo & 0xFF;
        try {
            final byte[] data = new byte[128];
            /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1ReadSP - blkNo unsigned result: " + unsignedResult, null);/* *internal log data* */
            /* *Native usage of the manufacturer* */int result = readCard.mifareReadBlock(unsignedResult, data);/* *Native usage of the manufacturer* */
            /* *error log data* */if (result < 0) {
                /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "mifareReadBlock ", new Exception("The manufacturer's method had an unexpected return: " + result));/* *error log data* */
                /* *error log data* */throw new SPPiccException(SpReturnCodes.piccResult(result));/* *error log data* */
            }
            return Arrays.copyOf(data, 16);
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "", new Exception(e.getMessage()));/* *error log data* */
            throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }
}
