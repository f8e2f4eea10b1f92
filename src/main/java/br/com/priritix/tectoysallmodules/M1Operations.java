/*
 * Validates a 16-byte value block and runs INCREMENT, DECREMENT or BACKUP on an M1 card through
 * the device engine's M1 card handler. operateM1 checks the operation type and the block value,
 * then calls validateStruct. It reads the integer from the first four bytes and fills a
 * BlockEntity with the operation, source block, value and destination block. When source and
 * destination differ and the operation is not BACKUP, the source block is read and its data is
 * written to the destination before operateBlock runs. Handler status codes and thrown failures
 * become SPPiccException codes, and progress is logged through the shared CalmezaFileLogger
 * instance.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.dorvovan.oaf.apiv3.card.mifare.BlockEntity;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardOperTypeEnum;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Holds only static methods, so no instance is ever needed.
 */
public abstract class M1Operations {
    /**
     * Esse método valida a estrutura de bytes conforme a máscara passada
     *
     * @param struct array de bytes a ser validado
     * @throws SPPiccException
     */
    public static void validateStruct(byte[] struct) throws SPPiccException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Validating byte struct...", null);
        // Bytes 0-3 are read as a little-endian int, so the value 100 is stored as 64 00 00 00.
        int valueLittleEndian = ByteBuffer.wrap(Arrays.copyOfRange(struct, 0, 4))
                .order(ByteOrder.LITTLE_ENDIAN)
                .getInt();
        // Bytes 4-7 must hold the bitwise inverse of bytes 0-3, which is 9B FF FF FF for 100. They
        // are copied here and inverted below before the comparison.
        byte[] bytesValueBigEndian = Arrays.copyOfRange(struct, 4, 8);

        // Bytes 8-11 must repeat bytes 0-3 exactly.
        int bytesIsomorphic = ByteBuffer.wrap(Arrays.copyOfRange(struct, 8, 12))
                .order(ByteOrder.LITTLE_ENDIAN)
                .getInt();

        // Bytes 12-15 must follow the pattern b, ~b, b, ~b, as the padding comparisons below
        // check.
        byte[] padding = Arrays.copyOfRange(struct, 12, 16);

        for (int i = 0; i < bytesValueBigEndian.length; i++) {
            // XOR with (byte) 0xffffffff, which is -1, flips every bit, so 9B FF FF FF turns back
            // into 64 00 00 00.
            bytesValueBigEndian[i] = (byte) ((byte) 0xffffffff ^ bytesValueBigEndian[i]);
        }
        int valueBigEndianToInt = ByteBuffer.wrap(bytesValueBigEndian)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getInt();

        // padding[0] == ~padding[1] compares after promotion to int. For padding 04 FB, padding[1]
        // is -5 and ~(-5) is 4, so it matches.
        boolean estruturaValida = (
                valueLittleEndian == bytesIsomorphic &&
                        valueLittleEndian == valueBigEndianToInt) &&
                padding[0] == padding[2] &&
                padding[0] == ~padding[1] &&
                padding[1] == padding[3];

        if (!estruturaValida) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Byte value struct is invalid to performing operate.", null);
            // A mismatch ends as INVALID_PARAMETER, which operateM1's catch rethrows with the same
            // code.
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Byte validated", null);
    }
    /**
     * This methods runs operate block with some params maded by users.
     *
     * @param em1OperateType type of operation needed; INCREMENT, DECREMENT or BACKUP.
     * @param blkNo          the block number to operate.
     * @param blkValue       the byte array value follow the pattern struct and validate it passing
     * @param updateBlkNo    updating block number
     * @throws SPPiccException
     */
    public static void operateM1(EM1OperateTypeSP em1OperateType, byte blkNo, byte[] blkValue, byte updateBlkNo)
            throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - m1Operate.", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Param sent by user: \n" +
                    "em1OperateType: " + em1OperateType + "\n" +
                    "blkNo " + blkNo + "\n" +
                    "blkValue: " + Arrays.toString(blkValue) + "\n" +
                    "updateBlkNo: " + updateBlkNo, null);
            // Checked before the switch, because switching on null would throw
            // NullPointerException and be reported as GENERIC_ERROR instead of INVALID_PARAMETER.
            if (em1OperateType == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                        "Operation type not valid",
                        new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER)
                );
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            /// some operation return unsign int, but code receive int it was converting.
            int _blkNo = blkNo & 0xFF;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "unsigned byte after convert: " + _blkNo, null);

            // The same masking as blkNo turns a negative byte into 0-255, so (byte) 0x80, which is
            // -128, becomes 128.
            int _updateBlkNo = updateBlkNo & 0xFF;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "unsigned byte to updateBlkNo after convert: " + _updateBlkNo, null);

            // Translates the module's operation type into the handler's enum. Any constant not
            // listed falls to the default and is rejected.
            M1CardOperTypeEnum oper = null;
            switch (em1OperateType) {
                case INCREMENT:
                    oper = M1CardOperTypeEnum.INCREMENT;
                    break;
                case DECREMENT:
                    oper = M1CardOperTypeEnum.DECREMENT;
                    break;
                case BACKUP:
                    oper = M1CardOperTypeEnum.BACKUP;
                    break;
                default:
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                            "Operation type not valid",
                            new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER)
                    );
                    throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            // The length is checked here so that validateStruct always receives exactly 16 bytes.
            if (blkValue == null || blkValue.length != 16) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                        "Invalid byte value length",
                        new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER)
                );
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            /// Validating byteArray struct
            validateStruct(blkValue); // it will throws error if struct is not valid

            /// getting integer from bytes
            int blkValueInt = ByteBuffer.wrap(Arrays.copyOfRange(blkValue, 0, 4))
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .getInt();

            /// prepared struct
            BlockEntity blockEntity = new BlockEntity();
            blockEntity.setOperType(oper);
            blockEntity.setBlkNo(_blkNo);
            // Only the integer from bytes 0-3 goes to the handler. The inverted copy and the
            // padding serve only for validation.
            blockEntity.setBlkValue(blkValueInt);
            // The destination is set for every operation, including when it equals blkNo.
            blockEntity.setDesBlkNo(_updateBlkNo);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "BlockEntity created!\n" +
                    "Performing operateBlock...", null);

            /// need this because the destination block is different from block number.
            if (_blkNo != _updateBlkNo && oper != M1CardOperTypeEnum.BACKUP){
                // The read fills blockEntity's block data from the source block. The returned
                // status is only logged.
                int result = CalmezaAPIProxy.getDeviceEngine().getM1CardHandler().readBlock(blockEntity);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Making operation in other block. current data in current block: " + result, null);
                byte[] data = blockEntity.getBlkData(); /// getting data to create new block structure
                // From here on blockEntity points at the destination as well, so the operateBlock
                // below works on _updateBlkNo as both block and destination.
                blockEntity.setBlkNo(_updateBlkNo);

                /// creating new block
                BlockEntity newBlockEntity = new BlockEntity();
                newBlockEntity.setBlkNo(_updateBlkNo);
                newBlockEntity.setBlkData(data);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                        "Destination block with params: " + "\n" +
                                "updateBlkNo: " + _updateBlkNo + "\n" +
                                "data: " + Arrays.toString(newBlockEntity.getBlkData()), null);

                /// writing on destination
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Calling writeBlockValue, it is necessary " +
                        "to perform operateBlock in DorvoVan", null);
                // Copies the source block's current data to the destination, so the operation
                // starts from the source contents.
                CalmezaAPIProxy.getDeviceEngine().getM1CardHandler().writeBlock(newBlockEntity);
            }

            // With equal blocks or with BACKUP, blockEntity still carries the original blkNo here.
            int result = CalmezaAPIProxy.getDeviceEngine().getM1CardHandler().operateBlock(blockEntity);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Card operate block done. Current status code: " + result, null);

            /// throws error to end point
            if (result == -10301) {
                // Only these four negative statuses map to exceptions. Any other result finishes
                // normally.
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            } else if (result == -4) {
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            } else if (result == -2) {
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            } else if (result == -1) {
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
            }


            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - m1Operate.", null);
        } catch (SPPiccException spPiccException) {
            // An exception thrown inside this catch block bypasses the catch (Exception) below, so
            // these codes reach the caller as a new SPPiccException.
            if (spPiccException.getCodeError() == EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - " + EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getRetString(), new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            }
            if (spPiccException.getCodeError() == EPiccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] -  INVALID PARAMETER", new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }
            if (spPiccException.getCodeError() == EPiccReturnsSP.PICC_ERR_M1_VERIFY.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - ERROR IN VERIFY M1", new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            }
            if (spPiccException.getCodeError() == EPiccReturnsSP.OPERATION_FAILED.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - OPERATION_FAILED", new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
            }
        } catch (Exception ex) {
            // Any non-SPPiccException, such as a runtime failure from the device engine, becomes
            // GENERIC_ERROR with the original wrapped as the cause.
            EPiccReturnsSP error = EPiccReturnsSP.GENERIC_ERROR;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - m1Operate", new Exception(ex));
            throw new SPPiccException(error.getCod(), error.getRetString(), new Exception(ex));
        }

    }
}
