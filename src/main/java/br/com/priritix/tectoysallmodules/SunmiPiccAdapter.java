/*
 * Adapts the SPIPicc contactless-card interface to the reader service held in cardPackage and the
 * system service held in systemPackage. Most supported operations follow one pattern. They log the
 * call and fail early through PiccErrorThrower when SunmiServices reports the service unavailable.
 * They then validate arguments, call the vendor method, and turn a failing return into an
 * SPPiccException through SpReturnCodes.piccResult. A RemoteException is logged and rethrown as a
 * generic-error SPPiccException. The three APDU/exchange methods share state with the rest of the
 * program through PiccState.cardSerial: when it is non-null it is parsed as the card type, and
 * otherwise the NFC type is used.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.picc.SPApduRespInfo;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.SPPiccPara;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccRemoveModeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.bean.ApduRecvV2;
import com.sunmi.pay.hardware.aidlv2.bean.ApduSendV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;
import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;

import java.util.Arrays;

import lombok.SneakyThrows;
import sunmi.paylib.SunmiPayKernel;

public final class SunmiPiccAdapter implements SPIPicc {

	/**
	 * Reader service used for most card calls; closeSP's search cancel and cmdExchangeSP's
	 * exchange go through SunmiPayKernel's own reader instead.
	 */
	public final ReadCardOptV2 cardPackage;
	/**
	 * System service used only by setLedSP to drive the device LEDs.
	 */
	public final BasicOptV2 systemPackage;


	/**
	 * Only the two service handles are kept; the context and card-info arguments are not stored.
	 */
	public SunmiPiccAdapter(ReadCardOptV2 cardManager, BasicOptV2 systemManager, Context mContext, SPPiccCardInfo SPPiccCardInfo){
		this.cardPackage = cardManager;
		this.systemPackage = systemManager;
	}

	/**
	 * Always throws METHOD_UNAVAILABLE, as do the other one-line overrides here, so callers must
	 * treat these operations as unsupported.
	 */
	@Override
	public void changeBaudRateSP(int speed) throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}


	/**
	 * Cancels any pending card search, then powers off the card for the combined Mifare, Mifare
	 * Plus, DESFire and NFC type mask; a non-zero power-off result becomes an SPPiccException.
	 */
	@Override
	@SneakyThrows
	public void closeSP() {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "closeSP started", null);
		// The availability check runs before any remote call, so an unavailable service is
		// reported through PiccErrorThrower before the reader is touched.
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("closeSP");
		}

		try {
			// The card-type values are OR-ed into one bit mask so a single cardOff call covers all
			// four contactless families.
			int searchCardType = AidlConstants.CardType.MIFARE.getValue() |
					AidlConstants.CardType.MIFARE_PLUS.getValue() |
					AidlConstants.CardType.MIFARE_DESFIRE.getValue() |
					AidlConstants.CardType.NFC.getValue();

			SunmiPayKernel.getInstance().mReadCardOptV2.cancelCheckCard();
			int respManufacturer = cardPackage.cardOff(searchCardType);
			if (respManufacturer != 0) throw new SPPiccException(SpReturnCodes.piccResult(respManufacturer));
		} catch (RemoteException eException) {
			// The RemoteException is logged, then rethrown as a generic-error SPPiccException
			// carrying its message, the same mapping every remote-calling method here uses.
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "closeSP", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}
	}


	/**
	 * Sends raw bytes to the card and returns the filled reply buffer through ByteArrayConverter.
	 * recvLen fixes the reply size and must not be negative, since a negative length makes the
	 * array allocation throw NegativeArraySizeException.
	 */
	@Override
	@SneakyThrows
	public byte[] cmdExchangeSP(byte[] dataIn, int recvLen) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "cmdExchangeSP started", null);
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("cmdExchangeSP");
		}

		// Null or zero-length input is rejected before the all-zero scan below.
		if (dataIn == null || dataIn.length == 0) {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "data In cannot be null", null);
			throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
		}

		// at least one byte of the input must be non-zero
		boolean hasData = false;
		for (byte value : dataIn) {
			if (value != 0) {
				hasData = true;
				break;
			}
		}
		// For example, {0x00, 0x00} fails here, while {0x00, 0x01} passes because the scan stops
		// at the first non-zero byte.
		if (!hasData) {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "data In cannot be empty", null);
			throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
		}

		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "cmdExchangeSP Param sent by user: " + "dataIn: " + dataIn + "\nrecvLen: " + recvLen, null);

		// The reply array is sized by recvLen and passed whole to ByteArrayConverter, with no
		// trimming to the number of bytes the card sent.
		byte[] response = new byte[recvLen];

		int cardType = AidlConstants.CardType.NFC.getValue();
		{
			// cardSerial is parsed with Integer.parseInt, so a non-numeric value throws
			// NumberFormatException out of this method.
			if (PiccState.getInstance().cardSerial != null) {
				cardType = Integer.parseInt(PiccState.getInstance().cardSerial);
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "cmdExchangeSP Type card seletec is " + cardType, null);
			}
		}

		try {

			// Only a zero return counts as success for the exchange.
			int respManufacturer = SunmiPayKernel.getInstance().mReadCardOptV2.smartCardExchange(cardType, dataIn, response);
			if (respManufacturer != 0) {
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "smartCardExchange", new Exception("The manufacturer's method had an unexpected return: " + respManufacturer));
				throw new SPPiccException(SpReturnCodes.piccResult(respManufacturer));
			}
			System.out.println("Sunmi Response: " + Arrays.toString(response));

			return ByteArrayConverter.convert(response);

		} catch (RemoteException eException) {
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "cmdExchangeSP", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}
	}

	/**
	 * Each call builds a new SunmiPiccDetector and returns its detectRaw result for the given
	 * timeout.
	 */
	@Override
	public SPPiccCardInfo detectSP(byte timeout) {
		return new SunmiPiccDetector().detectRaw(timeout);
	}

	@Override
	public byte[] extendFunctionSP(byte[] data) throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	@Override
	public void initFelicaSP(byte baudrate, byte mode) throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	/**
	 * Copies the structured APDU into the vendor send bean and runs it. The receive bean's two
	 * status bytes and output data are then copied into an SPApduRespInfo.
	 */
	@Override
	@SneakyThrows
	public SPApduRespInfo isoCommandByApduSP(byte cid, SPApduSendInfo SPApduSendInfo) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "isoCommandByApduSP started", null);
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("isoCommandByApduSP");
		}

		// Validation comes before the logging and bean setup below, which read the request through
		// its getters.
		PiccValidator.getInstance().validateApduSendInfo(SPApduSendInfo);

		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "isoCommandByApduSP Param sent by user: " + "getLeSP: " + SPApduSendInfo.getLeSP() + "\ngetLcSP: " + SPApduSendInfo.getLcSP() + "\ngetCommandSP:" + Arrays.toString(SPApduSendInfo.getCommandSP()) + "\ngetDataInSP: " + Arrays.toString(SPApduSendInfo.getDataInSP()), null);

		ApduSendV2 apduSend = new ApduSendV2();
		ApduRecvV2 apduRecv = new ApduRecvV2();
		apduSend.command = SPApduSendInfo.getCommandSP();
		apduSend.dataIn = SPApduSendInfo.getDataInSP();
		// Lc and Le are narrowed to the short fields of the vendor send bean.
		apduSend.lc = (short) SPApduSendInfo.getLcSP();
		apduSend.le = (short) SPApduSendInfo.getLeSP();
		try {

			int cardType = AidlConstants.CardType.NFC.getValue();
			{
				if (PiccState.getInstance().cardSerial != null) {
					cardType = Integer.parseInt(PiccState.getInstance().cardSerial);
					CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "isoCommandByApduSP Type card seletec is " + cardType, null);
				}
			}

			// apduRecv is read only after this call returns zero; any other value throws before
			// the response object is built.
			int respManufacturer = cardPackage.apduCommand(cardType, apduSend, apduRecv);

			if (respManufacturer != 0) {
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "apduCommand The manufacturer's method had an unexpected return: " + respManufacturer, null);
				throw new SPPiccException(SpReturnCodes.piccResult(respManufacturer));
			}
		} catch (RemoteException eException) {
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "isoCommandByApduSP", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}

		// The response is assembled after the try block, so it is reached only when apduCommand
		// succeeded.
		SPApduRespInfo info = new SPApduRespInfo();
		info.setSwbSP(apduRecv.swb);
		info.setSwaSP(apduRecv.swa);
		info.setGetDataOutSP(apduRecv.outData);
		return info;
	}

	/**
	 * Sends a raw APDU through transmitApdu and returns exactly the bytes the card answered, which
	 * must be long enough to hold a status word.
	 */
	@Override
	@SneakyThrows
	public byte[] isoCommandSP(byte cid, byte[] apduSend) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - IsoCommand", null);
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("isoCommand");
		}

		if (apduSend == null || apduSend.length == 0) {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationAduSend", new Exception("apduSend is null or empty"));
			throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
		}

		PiccValidator.getInstance().validateDataNotEmpty(apduSend);

		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,"isoCommand Param sent by user: " + "apduSend: " + apduSend.toString() + "\ncid: " + cid, null);

		ApduSendV2 apduSend_S = new ApduSendV2();
		if (apduSend.length >= 4) {
			apduSend_S.command = new byte[]{apduSend[0]};
			apduSend_S.lc = apduSend[1];
			apduSend_S.dataIn = new byte[]{apduSend[3]};
			apduSend_S.le = apduSend[2];
		}
		try {
			int respManufacturer;
			// The reply buffer is fixed at 2048 bytes, and the vendor call's non-negative return
			// is read as the number of bytes written into it.
			byte[] response = new byte[2048];
			int cardType = AidlConstants.CardType.NFC.getValue();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "GetDetectMode: " + PiccState.getInstance().cardSerial, null);
			{
				if (PiccState.getInstance().cardSerial != null) {
					cardType = Integer.parseInt(PiccState.getInstance().cardSerial);
					CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "isoCommand Type card seletec is " + cardType, null);
				}
			}

			respManufacturer = cardPackage.transmitApdu(cardType, apduSend, response);

			// Unlike the other calls here, a non-negative return is a length rather than a status,
			// so only negative values are errors.
			if (respManufacturer < 0) {
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "isoCommand", new Exception("The manufacturer's method had an unexpected return:  code: " + respManufacturer));
				throw new SPPiccException(SpReturnCodes.piccResult(respManufacturer));
			}

			// Example: a return of 2 copies response[0] and response[1], say 0x90 0x00, into a
			// two-byte result.
			byte[] outputByte = new byte[respManufacturer];
			System.arraycopy(response, 0, outputByte, 0, respManufacturer);
			String outputString = HexCodec.toHexString(outputByte);
			// The length check is made on the hex text rather than on the byte count, and a reply
			// too short for it fails with PICC_ERR_LEN.
			if (outputString.length() < 4) {
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "transmitApdu", new Exception("Lenght of outputString: " + outputString.length()));
				throw new SPPiccException(EPiccReturnsSP.PICC_ERR_LEN);
			}

			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - IsoCommand", null);

			return outputByte;

		} catch (RemoteException eException) {
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - IsoCommand", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}
	}

	/**
	 * Authenticates one Mifare block with key A or B and the given password. keyNo is checked by
	 * the validator but is not passed to the reader.
	 */
	@Override
	@SneakyThrows
	public void m1AuthSP(EM1KeyTypeSP em1KeyTypeSP, byte blkNo, byte[] password, byte[] keyNo) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1AuthSP started", null);
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("m1AuthSP");
		}

		// The signed byte is masked to 0..255 so block numbers above 127 survive; for example,
		// blkNo 0x80 is -128 as a byte and becomes 128.
		int authenticationBlockNumber = blkNo & 255;
		PiccValidator.getInstance().validateKeyParams(em1KeyTypeSP, password, keyNo);

		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1AuthSP Param sent by user: " + "em1KeyTypeSP: " + em1KeyTypeSP.name() + "\nblkNo: " + blkNo + "\npassword: ****", null);

		try {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1ReadSP - blkNo unsigned result: " + authenticationBlockNumber, null);

			// TYPE_A maps to 0 and any other key type to 1.
			int result = cardPackage.mifareAuth(em1KeyTypeSP == EM1KeyTypeSP.TYPE_A ? 0 : 1, authenticationBlockNumber, password);
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "mifareAuth returned " + result, null);

			if (result != 0) {
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1AuthSP", new Exception(EPiccReturnsSP.OPERATION_FAILED.getRetString()));
				throw new SPPiccException(SpReturnCodes.piccResult(result));
			}

		} catch (RemoteException eException) {
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1AuthSP", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}
	}

	/**
	 * Runs a Mifare value operation. Increment and decrement are delegated to MifareCardOps.
	 * Backup copies block blkNo to block updateBlkNo by reading it into a 16-byte buffer and
	 * writing that buffer back out.
	 */
	@Override
	@SneakyThrows
	public void m1OperateSP(EM1OperateTypeSP em1OperateTypeSP, byte blkNo, byte[] blkValue, byte updateBlkNo) {
		MifareCardOps ops = new MifareCardOps(cardPackage);

		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1OperateSP started", null);
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("m1OperateSP");
		}

		PiccValidator.getInstance().validateBlockValue(blkValue);

		// The null check must stay before the switch, since switching on a null enum throws
		// NullPointerException.
		if (em1OperateTypeSP == null) {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationEnum", new Exception("EM1OperateTypeSP is null"));
			throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
		}


		// Both block numbers are masked to 0..255 in the same way as in m1AuthSP.
		int operateBlockNumber = blkNo & 255;
		int updateBlkNo_Converted = updateBlkNo & 255;
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1OperateSP Param sent by user: " + "em1OperateTypeSP: " + em1OperateTypeSP.name() + "\nblkNo: " + blkNo + "\nblkValue: " + blkValue + "\nupdateBlkNo: " + updateBlkNo, null);

		try {
			// Any operate type not listed in these cases leaves the switch without acting and
			// without an error.
			switch (em1OperateTypeSP) {
				case INCREMENT:
				case DECREMENT:

					ops.checkMifareOperation(em1OperateTypeSP,operateBlockNumber,blkValue,updateBlkNo_Converted);

					break;
				case BACKUP:

					// 16 bytes is the size of one Mifare Classic block.
					byte[] buffer = new byte[16];
					int respManufacturer = cardPackage.mifareReadBlock(operateBlockNumber, buffer);
					// The read treats only negative returns as errors, while the write below
					// treats any non-zero return as a failure.
					if (respManufacturer < 0) {
						CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[ERROR] - mifareReadBlock", new Exception("The manufacturer's method had an unexpected return: " + respManufacturer));
						throw new SPPiccException(SpReturnCodes.piccResult(respManufacturer));
					}

					// Backup writes the block exactly as it was read, so blkValue plays no part in
					// this branch.
					respManufacturer = cardPackage.mifareWriteBlock(updateBlkNo_Converted, buffer);
					if (respManufacturer != 0) {
						CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[ERROR] - mifareWriteBlock", new Exception("The manufacturer's method had an unexpected return: " + respManufacturer));
						throw new SPPiccException(SpReturnCodes.piccResult(respManufacturer));
					}
					break;
			}

		} catch (RemoteException eException) {
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1OperateSP", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}
	}



	/**
	 * Reading is delegated to a MifareReader built on the same reader service; blkNo is passed as
	 * the raw signed byte.
	 */
	@Override
	public byte[] m1ReadSP(byte blkNo) {
		return new MifareReader(cardPackage).readMifareBlock(blkNo);
	}

	/**
	 * Writes blkValue into one Mifare block after validating it, with the block number masked to
	 * 0..255 as in m1AuthSP.
	 */
	@Override
	@SneakyThrows
	public void m1WriteSP(byte blkNo, byte[] blkValue) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1WriteSP started", null);
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("m1WriteSP");
		}

		PiccValidator.getInstance().validateBlockValue(blkValue);

		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,"m1WriteSP Param sent by user: " + "blkNo: " + blkNo + "\nblkValue: " + blkValue, null);
		int blk = blkNo & 255;

		try {
			// Any non-zero write result is mapped through SpReturnCodes.piccResult and thrown.
			int respManufacturer = cardPackage.mifareWriteBlock(blk, blkValue);
			if (respManufacturer != 0) {
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1WriteSP", new Exception("The manufacturer's method had an unexpected return:  mifareWriteBlock: " + respManufacturer));
				throw new SPPiccException(SpReturnCodes.piccResult(respManufacturer));
			}
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1WriteSP SUCCESS", null);
		} catch (RemoteException eException) {
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1WriteSP", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}
	}

	/**
	 * Only logs; no service call or availability check is made here, so an unavailable service is
	 * first reported by the next real operation.
	 */
	@Override
	public void openSP() {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Open started", null);
	}

	@Override
	public SPPiccPara readParamSP() throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	/**
	 * Logs the remove mode and cid without otherwise using them, and only cancels the pending card
	 * search on the reader service.
	 */
	@Override
	@SneakyThrows
	public void removeSP(EPiccRemoveModeSP ePiccRemoveModeSP, byte cid) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "remove started", null);
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("remove");
		}

		// ePiccRemoveModeSP.name() dereferences the mode, so a null mode throws
		// NullPointerException before the cancel call.
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "remove Param sent by user: " + "ePiccRemoveModeSP: " + ePiccRemoveModeSP.name() + "\ncid: " + cid, null);

		try {
			cardPackage.cancelCheckCard();
		} catch (RemoteException eException) {
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "remove", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}
	}

	@Override
	public void resetCarrierSP() throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	@Override
	public void setFelicaTimeOutSP(long timeOut) throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	@Override
	public void setFelicaTimeoutSP(int timeoutMs) throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	/**
	 * Maps the option byte to LED calls. Options 0 and 15 set all four values at once through
	 * ledStatusOnDeviceEx, with opposite arguments. Options 1, 2, 4 and 8 call ledStatusOnDevice
	 * with indexes 1, 2, 3 and 4 and a second argument of 0.
	 */
	@Override
	@SneakyThrows
	public void setLedSP(byte ledOption) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "setLedSP started", null);
		if (!SunmiServices.getInstance().available) {
			PiccErrorThrower.throwPiccError("setLedSP");
		}

		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "setLedSP Param sent by user: " + "ledOption: " + ledOption, null);

		try {
			// The accepted values are single bits plus 0 and 15, so a combination such as 3 (1|2)
			// is not split into two calls and reaches the default, which throws
			// METHOD_UNAVAILABLE.
			switch (ledOption){
				case 0:
					int result = systemPackage.ledStatusOnDeviceEx(1,1,1,1);
					// Each non-zero vendor result is mapped through SpReturnCodes.piccResult, the
					// same as the reader calls.
					if (result != 0)
						throw new SPPiccException(SpReturnCodes.piccResult(result));
					break;
				case 1:
					result = systemPackage.ledStatusOnDevice(1,0);
					if (result != 0)
						throw new SPPiccException(SpReturnCodes.piccResult(result));
					break;
				case 2:
					result = systemPackage.ledStatusOnDevice(2, 0);
					if (result != 0)
						throw new SPPiccException(SpReturnCodes.piccResult(result));
					break;
				case 4:
					result = systemPackage.ledStatusOnDevice(3, 0);
					if (result != 0)
						throw new SPPiccException(SpReturnCodes.piccResult(result));
					break;
				case 8:
					result = systemPackage.ledStatusOnDevice(4, 0);
					if (result != 0)
						throw new SPPiccException(SpReturnCodes.piccResult(result));
					break;
				case 15:
					result = systemPackage.ledStatusOnDeviceEx(0,0,0,0);
					if (result != 0)
						throw new SPPiccException(SpReturnCodes.piccResult(result));
					break;
				default:
					throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
			}


		} catch (RemoteException eException) {
			eException.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "setLedSP", new Exception(eException.getMessage()));
			throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(eException.getMessage()));
		}
	}

	@Override
	public void setParamSP(SPPiccPara paras) throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	@Override
	public void setPortSP(EUartPortSP com) throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	/**
	 * Detection with an explicit type list is unsupported, while the timeout-only and mode-based
	 * overloads delegate to SunmiPiccDetector.
	 */
	@Override
	public SPPiccCardInfo detectSP(byte timeout, byte[] type) throws SPPiccException {
		throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
	}

	/**
	 * Mode-based detection builds a new SunmiPiccDetector and uses its detect method rather than
	 * detectRaw.
	 */
	@Override
	public SPPiccCardInfo detectSP(EDetectModeSP ePiccDetectModeSP) {
		return new SunmiPiccDetector().detect(ePiccDetectModeSP);
	}


}
