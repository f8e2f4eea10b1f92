/*
 * Static checks on arguments for contactless card operations. Each check throws SPPiccException
 * with INVALID_PARAMETER when it rejects an argument and returns normally otherwise. All of them
 * write a CalmezaFileLogger entry first, except the length check in validateByteStruct. Apart from
 * the lazily created instance, the checks share no state and can be called in any order.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class PiccValidator {
    public static PiccValidator instance;
    /**
     * Creates the instance on the first call and returns the same one afterwards; the checks
     * themselves are static and do not use it.
     */
    public static PiccValidator getInstance() {
        if (instance == null) {
            instance = new PiccValidator();
        }
        return instance;
    }

    /**
     * Accepts only a non-null array of exactly 16 bytes; its contents are not examined here.
     */
    public static void validateBlockValue(byte[] blkValue) throws SPPiccException {
        if (blkValue == null || blkValue.length != 16) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validBlkValue",new Exception("The blkValue is not valid value"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
    }

    /**
     * Passes when at least one byte is non-zero. An all-zero array and a zero-length array both
     * fail, because the loop then never sets isValid. A null array throws NullPointerException at
     * data.length before anything is logged.
     */
    public static void validateDataNotEmpty(byte[] data) throws SPPiccException {
        boolean isValid = false;
        byte[] bytes = data;
        int i = 0;
        int length = data.length;

        while(i < length) {
            byte value = bytes[i];
            if (value != 0) {
                isValid = true;
                break;
            }

            ++i;
        }

        if (!isValid) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "data In cannot be empty",null);
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
    }


    /**
     * A null info is logged with one message. A null or zero-length command or data-in array is
     * logged with another.
     */
    public static void validateApduSendInfo(SPApduSendInfo apduSendInfo) throws SPPiccException {
        if (apduSendInfo == null){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationSPApduSendInfo",new Exception("SPApduSendInfo is null"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }

        else if (    apduSendInfo.getCommandSP() == null ||
                        apduSendInfo.getCommandSP().length == 0 ||
                        apduSendInfo.getDataInSP() == null ||
                        apduSendInfo.getDataInSP().length == 0
        ){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationSPApduSendInfo",new Exception("SPApduSendInfo is empty"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
    }

    public static void validateMode(byte mode) throws SPPiccException {
        // Modes 0, 1, 65, 66, 77, 109, 97 and 98 pass the first test, and 16 to 19 are let through
        // by the switch. Any other value, such as 20, is logged with its number and rejected.
        if (!(mode == 0 || mode == 1 || mode == 65 || mode == 66 || mode == 77 || mode == 109 || mode == 97 || mode == 98)){
            switch (mode) {
                case 16:
                case 17:
                case 18:
                case 19:
                    break;

                default:
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "invalid mode set to this operation. mode set: " + mode,new Exception(EPiccReturnsSP.INVALID_PARAMETER.getRetString()));
                    throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }
        }
    }

    /**
     * The checks run in a fixed order: a six-byte password, then a serial number of four or seven
     * bytes, then a non-null key type. Only the first failure is logged, so a 6-byte password with
     * a 10-byte serial number fails at the second check even when keyType is null.
     */
    public static void validateKeyParams(EM1KeyTypeSP keyType, byte[] pwd, byte[] sn) throws SPPiccException {
        if (pwd == null || pwd.length != 6) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,"validPasswordLength",new Exception("The password's length is not 6 bytes"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }

        if (sn == null || !(sn.length == 4 || sn.length == 7)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,"validSerialNoLength",new Exception("The blkNo is not valid value"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
        if (keyType == null){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationEM1KeyType",new Exception("EM1KeyType is null"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
    }

    // Value block layout: value, inverted value, value (little endian), then address, inverted address, address, inverted address
    public static void validateByteStruct(byte[] mBlock) throws SPPiccException {
        // A wrong length throws without writing a log entry.
        if (mBlock == null || mBlock.length != 16) {
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        } else {
            ByteBuffer value1Buffer = ByteBuffer.wrap(Arrays.copyOfRange(mBlock, 0, 4));
            int value1 = value1Buffer.order(ByteOrder.LITTLE_ENDIAN).getInt();
            byte[] value2Bytes = Arrays.copyOfRange(mBlock, 4, 8);
            ByteBuffer value2Buffer = ByteBuffer.wrap(Arrays.copyOfRange(mBlock, 8, 12));
            int value2 = value2Buffer.order(ByteOrder.LITTLE_ENDIAN).getInt();
            byte address1 = mBlock[12];
            byte address1Inverted = mBlock[13];
            byte address2 = mBlock[14];
            byte address2Inverted = mBlock[15];
            byte[] value3Bytes = new byte[4];

            int value3Buffer;
            // Inverting the bytes of the second copy and reading them little-endian recovers the
            // stored value. For value 100 the block starts 64 00 00 00, 9B FF FF FF, 64 00 00 00,
            // and all three reads give 100.
            for(value3Buffer = 0; value3Buffer < 4; ++value3Buffer) {
                value3Bytes[value3Buffer] = (byte)(~value2Bytes[value3Buffer]);
            }

            ByteBuffer invertedBuffer = ByteBuffer.wrap(value3Bytes);
            int value3 = invertedBuffer.order(ByteOrder.LITTLE_ENDIAN).getInt();
            boolean isValueValid = value1 == value2 && value1 == value3;
            boolean addressCheck;
            // Positions 12 and 14 must match, 13 and 15 must match, and 13 must be the bitwise
            // complement of 12, so address 5 needs 05 FA 05 FA.
            if (address1 == address2 && address1Inverted == address2Inverted && address1 == (byte)(~address1Inverted)) {
                addressCheck = true;
            } else {
                addressCheck = false;
            }

            boolean isAddressValid = addressCheck;
            if (!isValueValid || !isAddressValid) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validateByteStruct",new Exception("Estrutura do Bloco de Valor inválida: Valor=" + isValueValid + ", Endereço=" + isAddressValid));
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

        }
    }
}
