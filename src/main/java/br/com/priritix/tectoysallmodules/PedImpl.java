/*
 * Adapts the Calmeza PED interface to two back ends reached through CalmezaAPIProxy: the device
 * engine's PinPad, which does the AES, DES, DUKPT, MAC, KCV and key-writing work, and the dorvovan
 * SPIPed, which handles key erasure, RSA generation and reading, the AES DUKPT KSN and keyboard
 * settings. Cryptographic methods follow one path: log the inputs, check ranges, call the PinPad
 * mode setters, then run the operation. The operation calls take no algorithm selection among
 * their arguments, so the setters have to come first. DUKPT results are returned in an
 * SPDUKPTResult holding the output and the KSN read after the operation. Catch blocks turn
 * failures into EPedReturnsSP codes, and PIN entry and PIN block work is handed to helper classes.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPDUKPTResult;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.SPKeyInfo;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.SPRSAKeyInfo;
import br.com.calmeza.ped.SPRSAPinKey;
import br.com.calmeza.ped.SPRSARecoverInfo;
import br.com.calmeza.ped.enums.EAesCheckModeSP;
import br.com.calmeza.ped.enums.EAlgorithmTypeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.ECryptOperateSP;
import br.com.calmeza.ped.enums.ECryptOptSP;
import br.com.calmeza.ped.enums.EDUKPTDesModeSP;
import br.com.calmeza.ped.enums.EDUKPTMacModeSP;
import br.com.calmeza.ped.enums.EDUKPTPinModeSP;
import br.com.calmeza.ped.enums.EFuncKeyModeSP;
import br.com.calmeza.ped.enums.EPedDesModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedMacModeSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;
import br.com.calmeza.ped.enums.EPinBlockModeSP;

import com.dorvovan.oaf.apiv3.device.pinpad.AlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.CalcModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.CipherModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DesAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DesKeyModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptAESGenerateKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptKeyModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.MacAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinKeyboardModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.pinpad.RSAKeyLenEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.RSAKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.WorkKeyTypeEnum;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;

/**
 * Implements SPIPed on top of the pinpad from CalmezaAPIProxy's device engine and the dorvovan SPIPed.
 * Every call logs START and END, masks sensitive data as "***", and throws METHOD_UNAVAILABLE for
 * operations it does not support.
 */
public final class PedImpl implements SPIPed {

  /**
   * Asks the PinPad to cancel input. The boolean it returns is only written to the log and is
   * never turned into an exception or a return value, so a caller has no way to learn from this
   * method whether the cancel took effect. Nothing is caught here either, so a runtime exception
   * from the device engine reaches the caller directly.
   */
  @Override
  public final void cancelInputSP() {
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - cancelInput", null);
    boolean result = CalmezaAPIProxy.getDeviceEngine().getPinPad().cancelInput();
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
        "result cancel input: " + result, null);
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - cancelInput", null);
  }

  /**
   * Runs an AES encrypt or decrypt on the PinPad with the work key at keyIdx. Every argument check
   * runs before the device is touched: keyIdx in 1..40, dataIn at most 1024 bytes, a non-null IV a
   * multiple of 8 bytes, and CBC additionally needs a non-null IV. A null result from the device
   * becomes PED_ERROR. SPPedExceptions leave unchanged through the first catch, and any other
   * exception is wrapped as GENERIC_ERROR with the original kept as its cause.
   */
  @Override
  public final byte[] calcAesSP(
      byte keyIdx,
      byte[] initVector,
      byte[] dataIn,
      ECryptOperateSP eCryptOperateSP,
      ECryptOptSP eCryptOptSP)
      throws SPPedException {

    try {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - calcAesSP.", null);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Param sent by user: \n"
                  + "keyIdx: "
                  + keyIdx
                  + "\ninitVector: "
                  + Arrays.toString(initVector)
                  + "\ndataIn: ***"
                  + "\neCryptOperateSP: "
                  + eCryptOperateSP
                  + "\neCryptOptSP: "
                  + eCryptOptSP,
              null);

      // keyIdx is a signed byte, so the values 128 to 255 arrive negative and fail the lower
      // bound. For example 0x80 arrives as -128 and is rejected here, while 40 is the largest
      // index accepted and 0 is refused.
      if (keyIdx < 1 || keyIdx > 40) {
        CalmezaFileLogger.getInstance()
            .writeLog(
                EModuleLogger.SPPed,
                "[EXCEPTION] - keyIndex set is out of range 1..40",
                null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      // dataIn is dereferenced here with no null check before it, so a null array raises
      // NullPointerException, which the final catch turns into GENERIC_ERROR. A length of exactly
      // 1024 passes this check and 1025 fails it with INVALID_PARAMETER.
      if (dataIn.length > 1024) {
        CalmezaFileLogger.getInstance()
            .writeLog(
                EModuleLogger.SPPed,
                "[EXCEPTION] - dataIn exceed max limit (1024). "
                    + "Current data in length: "
                    + dataIn.length,
                null);

        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      // A null IV passes this check; whether null is acceptable is decided by the cipher mode
      // switch below. For example a 16-byte IV passes because 16 % 8 is 0, while a 12-byte IV
      // fails because 12 % 8 is 4.
      if (initVector != null && initVector.length % 8 != 0) {
        CalmezaFileLogger.getInstance()
            .writeLog(
                EModuleLogger.SPPed,
                "[EXCEPTION] - IV length not a multiple of 8. "
                    + "Current length: "
                    + initVector.length,
                null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "set algorithm", null);
      // AES is selected before calcByWKey because that call takes no algorithm argument, so the
      // selection must already be in place when it runs.
      padCrypt.setAlgorithmMode(AlgorithmModeEnum.AES);

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Starting set cipherMode", null);
      com.dorvovan.oaf.apiv3.device.pinpad.CipherModeEnum dorvoVanCipherMode;
      // Only CBC hands the IV to the PinPad; ECB leaves it unused even when one is supplied. Any
      // other option goes to the default and is rejected with PED_ERR_PARAM_PTR_NULL. A null
      // eCryptOptSP makes the switch itself throw NullPointerException, which bypasses the default
      // and ends as GENERIC_ERROR.
      switch (eCryptOptSP) {
        case CBC:
          dorvoVanCipherMode = com.dorvovan.oaf.apiv3.device.pinpad.CipherModeEnum.CBC;
          if (initVector != null) {
            padCrypt.setCipherInitializationVector(initVector);
          } else {
            CalmezaFileLogger.getInstance()
                .writeLog(
                    EModuleLogger.SPPed,
                    "[EXCEPTION] - initVector is null",
                    null);
            throw new SPPedException(EPedReturnsSP.PED_ERR_PARAM_PTR_NULL);
          }
          break;
        case ECB:
          dorvoVanCipherMode = com.dorvovan.oaf.apiv3.device.pinpad.CipherModeEnum.ECB;
          break;
        default:
          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "[EXCEPTION] - eCryptOptSP set is unavailable",
                  null);
          throw new SPPedException(EPedReturnsSP.PED_ERR_PARAM_PTR_NULL);
      }
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Set crypt operate mode", null);
      com.dorvovan.oaf.apiv3.device.pinpad.CalcModeEnum dorvoVanCalcMode;
      // Only ENCRYPT and DECRYPT have a calc mode; anything else is rejected with
      // PED_ERR_PARAM_PTR_NULL from the default. A null eCryptOperateSP throws
      // NullPointerException at the switch and ends as GENERIC_ERROR through the last catch. In
      // CBC the IV has already been handed to the PinPad at this point, before the operation
      // direction is checked.
      switch (eCryptOperateSP) {
        case ENCRYPT:
          dorvoVanCalcMode = com.dorvovan.oaf.apiv3.device.pinpad.CalcModeEnum.ENCRYPT;
          break;
        case DECRYPT:
          dorvoVanCalcMode = com.dorvovan.oaf.apiv3.device.pinpad.CalcModeEnum.DECRYPT;
          break;
        default:
          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "[EXCEPTION] - eCryptOperateSP set is unavailable",
                  null);
          throw new SPPedException(EPedReturnsSP.PED_ERR_PARAM_PTR_NULL);
      }

      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Set cipher in DorvoVan lib with params:\n"
                  + "dorvoVanCipherMode: "
                  + dorvoVanCipherMode
                  + "\ndorvoVanCalcMode: "
                  + dorvoVanCalcMode,
              null);
      // The cipher mode is applied after the IV and before the calculation, so both the IV (in
      // CBC) and the mode are set on the PinPad when calcByWKey runs.
      padCrypt.setCipherMode(dorvoVanCipherMode);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "calc AES cipher", null);
      // The second argument is passed as null, and the length given is the whole of dataIn, so the
      // full array is processed in one call.
      byte[] result = padCrypt.calcByWKey(keyIdx, null, dataIn, dataIn.length, dorvoVanCalcMode);

      if (result == null) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Return from calcAes is null", null);
        throw new SPPedException(EPedReturnsSP.PED_ERROR);
      }
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - calcAesSP", null);

      return result;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - calcAesSP. The parameter set to crypt operate is invalid",
              new Exception(e));

      throw e;
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - Something wrong happened in calc AES",
              new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e));
    }
  }

  /**
   * Encrypts or decrypts dataIn with the AES DUKPT key of group groupIdx, taking the derived key
   * type from eAlgorithmTypeSP and the key side and chaining from mode, then returns the output
   * together with the KSN read after the operation. groupIdx is not range-checked and keyVarType
   * is only logged. Every SPPedException, whatever its original code, leaves as INVALID_PARAMETER;
   * any other exception leaves as GENERIC_ERROR.
   */
  @Override
  public final SPDUKPTResult calcAesDUKPTDataSP(
      byte groupIdx,
      byte keyVarType,
      byte[] iv,
      byte[] dataIn,
      EAlgorithmTypeSP eAlgorithmTypeSP,
      byte mode)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - calcAesDUKPTDataSP.", null);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Param sent by user: \n"
                  + "groupIndex: "
                  + groupIdx
                  + "\nkeyVarType: "
                  + keyVarType
                  + "\niv: "
                  + Arrays.toString(iv)
                  + "\ndataIn: ***"
                  + "\neAlgorithmTypeSP: "
                  + eAlgorithmTypeSP
                  + "\nmode: "
                  + mode,
              null);

      // A null IV passes and is handed to the DUKPT call as null. Any multiple of 8 passes, so 8,
      // 16 and 24 bytes are all accepted, while a 12-byte IV is rejected with INVALID_PARAMETER.
      if (iv != null && iv.length % 8 != 0) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "IV length can not be different then 8 or 16!",
                new SPPedException(EPedReturnsSP.INVALID_PARAMETER));
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      PinPad padAPI = CalmezaAPIProxy.getDeviceEngine().getPinPad();

      // DUKPT must be selected first and AES as its algorithm second; the generated key type set
      // further down refines this selection and only applies once both are in place.
      padAPI.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
      padAPI.setDukptAlgorithmMode(
          com.dorvovan.oaf.apiv3.device.pinpad.DukptAlgorithmModeEnum.AES);
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Selected DUKPT AES MODE KEY", null);

      DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum;
      // Each algorithm type maps one to one onto a generated key type, the two TDEA variants
      // included. An unmapped value reaches the default and ends as INVALID_PARAMETER, while a
      // null eAlgorithmTypeSP throws NullPointerException at the switch and ends as GENERIC_ERROR.
      switch (eAlgorithmTypeSP) {
        case _AES128_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES128;
          break;
        case _AES192_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES192;
          break;
        case _AES256_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES256;
          break;
        case _2TDEA_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA;
          break;
        case _3TDEA_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA;
          break;
        default:
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Selecting DUKPT cipher mode", null);

      DukptKeyModeEnum dukptKeyModeEnum;
      DesAlgorithmModeEnum desAlgorithmModeEnum;
      // mode packs two choices: bit 0 picks the key side (0 gives RESPONSE, 1 gives REQUEST) and
      // bit 1 picks the chaining (0 gives ECB, 1 gives CBC). For example mode 3 gives REQUEST with
      // CBC and mode 0 gives RESPONSE with ECB. Any value outside 0..3 is rejected before the key
      // type is set on the PinPad.
      switch (mode) {
        case 0:
          dukptKeyModeEnum = DukptKeyModeEnum.RESPONSE;
          desAlgorithmModeEnum = DesAlgorithmModeEnum.ECB;
          break;
        case 1:
          dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          desAlgorithmModeEnum = DesAlgorithmModeEnum.ECB;
          break;
        case 2:
          dukptKeyModeEnum = DukptKeyModeEnum.RESPONSE;
          desAlgorithmModeEnum = DesAlgorithmModeEnum.CBC;
          break;
        case 3:
          dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          desAlgorithmModeEnum = DesAlgorithmModeEnum.CBC;
          break;
        default:
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Set Entity to calc DorvoVan AES Dukpt with params:"
                  + "\nDukptKeyMode: "
                  + dukptKeyModeEnum
                  + "\nDukptAESMode: "
                  + dukptAESGenerateKeyTypeEnum,
              null);

      // The key type is set only after mode has been validated, and must be in place before the
      // decrypt or encrypt call that uses it.
      padAPI.setDukptAESGenerateKeyType(dukptAESGenerateKeyTypeEnum);

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Calculating Dorvovan Dukpt", null);

      SPDUKPTResult spdukptResult = new SPDUKPTResult();

      byte[] result = null;
      // Even modes (0 and 2, the RESPONSE side) decrypt and odd modes (1 and 3, the REQUEST side)
      // encrypt. The earlier switch has already rejected every other value, so result is always
      // assigned here. The two calls take the chaining and key-side arguments in different
      // positions, so they cannot be swapped without reordering them.
      switch (mode) {
        case 0:
        case 2:
          result =
              padAPI.dukptDecryptV2(
                  groupIdx,
                  desAlgorithmModeEnum,
                  dukptKeyModeEnum,
                  dataIn,
                  dataIn.length,
                  iv);
          break;
        case 1:
        case 3:
          result =
              padAPI.dukptEncrypt(
                  groupIdx,
                  dukptKeyModeEnum,
                  dataIn,
                  dataIn.length,
                  desAlgorithmModeEnum,
                  iv);
          break;
      }

      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "SET KSN & DUKPTRESULT."
                  + "\nThe result for the crypt is: ***",
              null);
      spdukptResult.setResultSP(result);

      // The KSN is read from the same group after the cipher call has finished, so it reflects the
      // PinPad state following the operation rather than before it.
      spdukptResult.setKsnSP(padAPI.dukptCurrentKsn(groupIdx));
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[END] - calcAesDUKPTDataSP", null);

      return spdukptResult;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - calcAesDUKPTDataSP. The parameter set in 'mode' is invalid for this operation",
              new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.INVALID_PARAMETER.getCod(), EPedReturnsSP.INVALID_PARAMETER.getRetString(),
              new Exception(e));
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - calcAesDUKPTDataSP", new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
              new Exception(e));
    }
  }

  @Override
  public final byte[] calcDesfireAuthSP(
      byte keytype, byte keyIdx, byte[] keyValue, byte[] rndTerminal, byte[] rndPicc, byte authLV)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Runs DES with the TDKEY work key at keyIdx, where mode packs direction and chaining: 0 is ECB
   * decrypt, 1 ECB encrypt, 2 CBC decrypt and 3 CBC encrypt. keyIdx must be within 1..100, CBC
   * needs a non-null IV and any non-null IV must be a multiple of 8 bytes. The catch keeps
   * INVALID_PARAMETER and reissues every other SPPedException, including the one for a null device
   * result, as PED_ERROR.
   */
  @Override
  public final byte[] calcDesSP(byte keyIdx, byte[] initVector, byte[] dataIn, byte mode)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - calcDes", null);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Param sent by user: \n"
                  + "keyIndex: "
                  + keyIdx
                  + "\ninitVector: "
                  + Arrays.toString(initVector)
                  + "\ndataIn: ***"
                  + "\nmode: "
                  + mode,
              null);

      if (keyIdx < 1 || keyIdx > 100) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "Key index set is out of bound 1..100", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      PinPad pinPad = CalmezaAPIProxy.getDeviceEngine().getPinPad();
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Set calc mode and cipher mode", null);
      CipherModeEnum cipherMode;
      CalcModeEnum calcMode;
      // For modes 2 and 3 the IV is handed to the PinPad inside this switch, and only afterwards
      // are its presence and length checked by the two blocks that follow.
      switch (mode) {
        case 0:
          cipherMode = CipherModeEnum.ECB;
          calcMode = CalcModeEnum.DECRYPT;
          break;
        case 1:
          cipherMode = CipherModeEnum.ECB;
          calcMode = CalcModeEnum.ENCRYPT;
          break;
        case 2:
          cipherMode = CipherModeEnum.CBC;
          calcMode = CalcModeEnum.DECRYPT;
          pinPad.setCipherInitializationVector(initVector);
          break;
        case 3:
          cipherMode = CipherModeEnum.CBC;
          calcMode = CalcModeEnum.ENCRYPT;
          pinPad.setCipherInitializationVector(initVector);
          break;
        default:
          CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Invalid mode set.", null);
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }
      // Example: mode 2 with a null IV stops here with INVALID_PARAMETER, while mode 0 with a null
      // IV continues, since ECB never uses the IV.
      if (mode == 2 || mode == 3) {
        if (initVector == null) {
          CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Cannot use mode CBC with a null IV", null);
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
      }
      // This length check also applies in ECB: an 8-byte IV given with mode 1 is accepted, and a
      // 5-byte IV given with mode 1 is rejected even though ECB never hands the IV to the PinPad.
      if (initVector != null) {
        if (initVector.length % 8 != 0) {
          CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Init vector must be a multiple of 8", null);
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
      }

      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Creating Dorvovan DES entity to set algorithm and cipher mode."
                  + "\nCipherMode: "
                  + cipherMode.toString()
                  + "\nCalcMode: "
                  + calcMode.toString(),
              null);

      // Algorithm and cipher mode are set immediately before desByWKey, which takes neither among
      // its arguments, so both must already be on the PinPad when it runs.
      pinPad.setAlgorithmMode(AlgorithmModeEnum.DES);
      pinPad.setCipherMode(cipherMode);

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Calc DorvoVan DES", null);
      // The key is always addressed as a TDKEY work key with KEY_ALL, and the whole of dataIn is
      // processed. A null dataIn fails here with NullPointerException and ends as GENERIC_ERROR
      // through the last catch.
      byte[] result =
          pinPad.desByWKey(
              keyIdx,
              WorkKeyTypeEnum.TDKEY,
              dataIn,
              dataIn.length,
              DesKeyModeEnum.KEY_ALL,
              calcMode);
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "calc DES result: ***", null);

      if (result == null) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "DES is null", null);
        throw new SPPedException(EPedReturnsSP.PED_ERROR);
      }

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - calcDes", null);
      return result;
    } catch (SPPedException e) {

      // The code of the caught exception decides the outcome: INVALID_PARAMETER keeps its code,
      // while anything else, such as the PED_ERROR raised for a null result, is reissued as
      // PED_ERROR. Both keep the original as the cause.
      if (e.getCodeError() == EPedReturnsSP.INVALID_PARAMETER.getCod()) {
        CalmezaFileLogger.getInstance()
            .writeLog(
                EModuleLogger.SPPed,
                "[EXCEPTION] - calcDes. The parameter set is invalid for this operation",
                new Exception(e));
        throw new SPPedException(
            EPedReturnsSP.INVALID_PARAMETER.getCod(), EPedReturnsSP.INVALID_PARAMETER.getRetString(),
            new Exception(e));
      }
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed, "[EXCEPTION] - calcDes. Operation failed", new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e));
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - calcDes", new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e));
    }
  }

  /**
   * Performs a DUKPT MAC or cipher operation in group groupIdx (1..100), steered by two codes:
   * mode picks the key side and, for 16 to 19, the AES DUKPT algorithm with ECB or CBC, while
   * keyVarType picks MAC (0 or 3) or cipher (every other value). The output and the KSN read
   * afterwards are returned in an SPDUKPTResult. Every SPPedException leaves as INVALID_PARAMETER
   * and any other failure as GENERIC_ERROR.
   */
  @Override
  public final SPDUKPTResult calcDUKPTDataSP(
      byte groupIdx, byte keyVarType, byte[] iv, byte[] dataIn, byte mode) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - calcDUKPTDataSP.", null);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Param sent by user: \n"
                  + "groupIndex: "
                  + groupIdx
                  + "\nkeyVarType: "
                  + keyVarType
                  + "\niv: "
                  + Arrays.toString(iv)
                  + "\ndataIn: ***"
                  + "\nmode: "
                  + mode,
              null);

      if (groupIdx < 1 || groupIdx > 100) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "Key index set is out of bound 1..100", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();

      // keyVarType 0 only adds a log line at this point; the MAC branch itself is chosen in the
      // keyVarType switch further down.
      if (keyVarType == 0) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Using MAC operation", null);
      }

      // DUKPT is selected before the mode switch so that the AES cases inside it can then refine
      // the DUKPT algorithm and cipher mode on top of it.
      padCrypt.setAlgorithmMode(AlgorithmModeEnum.DUKPT);

      DukptKeyModeEnum dukptKeyModeEnum;
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Set Dukpt key mode...", null);
      // Mode mapping: 0 RESPONSE, 1 REQUEST, 2 RESPONSE with IV, 3 REQUEST with IV, 16 REQUEST AES
      // ECB, 17 RESPONSE AES ECB, 18 RESPONSE AES CBC, 19 REQUEST AES CBC. The AES pairs assign
      // the key side in opposite order: in 16/17 the odd value is RESPONSE, in 18/19 the even
      // value is. Modes 0 to 3 set neither the DUKPT algorithm nor the cipher mode.
      switch (mode) {
        case 0:
          dukptKeyModeEnum = DukptKeyModeEnum.RESPONSE;
          break;
        case 1:
          dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          break;
        case 2:
        case 3:
          if (mode == 3) {
            dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          } else {
            dukptKeyModeEnum = DukptKeyModeEnum.RESPONSE;
          }
          // Modes 2 and 3 hand iv to the PinPad with no null or length check, and this is the only
          // place this method uses the IV.
          padCrypt.setCipherInitializationVector(iv);

          break;
        case 16:
        case 17:
          padCrypt.setDukptAlgorithmMode(
              com.dorvovan.oaf.apiv3.device.pinpad.DukptAlgorithmModeEnum.AES);
          padCrypt.setCipherMode(com.dorvovan.oaf.apiv3.device.pinpad.CipherModeEnum.ECB);

          if (mode == 17) {
            dukptKeyModeEnum = DukptKeyModeEnum.RESPONSE;
          } else {
            dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          }
          break;
        case 18:
        case 19:
          padCrypt.setDukptAlgorithmMode(
              com.dorvovan.oaf.apiv3.device.pinpad.DukptAlgorithmModeEnum.AES);
          padCrypt.setCipherMode(com.dorvovan.oaf.apiv3.device.pinpad.CipherModeEnum.CBC);

          if (mode == 18) {
            dukptKeyModeEnum = DukptKeyModeEnum.RESPONSE;
          } else {
            dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          }
          break;
        default:
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Validating keyVarType...", null);
      // keyVarType 0 and 3 produce a MAC, 1 and 4 force the DES DUKPT algorithm and then encrypt,
      // and every other value reaches the default and encrypts with the DUKPT algorithm chosen by
      // the mode switch. Values 3 and 4 override the key side taken from mode with REQUEST.
      switch (keyVarType) {
        case 0:
        case 3:
          CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "KeyVarType to MAC", null);

          if (3 == keyVarType) {
            CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "Only encrypt to MAC operation", null);

            dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          }
          CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Calculating MAC...", null);
          // The MAC always uses MAC9606, with the key side taken from mode unless keyVarType 3
          // forced REQUEST. dataIn is passed straight through without a length argument.
          byte[] resultMac =
              padCrypt.calcMac(
                  groupIdx, MacAlgorithmModeEnum.MAC9606, dukptKeyModeEnum, dataIn);
          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "MAC Result: \n"
                      + "result: "
                      + Arrays.toString(resultMac)
                      + "\nksn: "
                      + Arrays.toString(padCrypt.dukptCurrentKsn(groupIdx)),
                  null);

          SPDUKPTResult macResult = new SPDUKPTResult();
          // The KSN is read once for the log above and again here for the result object; both
          // reads come after the MAC call.
          macResult.setKsnSP(padCrypt.dukptCurrentKsn(groupIdx));
          macResult.setResultSP(resultMac);

          return macResult;
        case 1:
        case 4:
          CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "KeyVarType to DES", null);

          if (4 == keyVarType) {
            CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "Only encrypt to DES operation", null);

            dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          }
          // Forcing DES here overrides the AES algorithm set by modes 16 to 19, while the ECB or
          // CBC cipher mode they set stays. For example mode 16 with keyVarType 1 encrypts with
          // DES DUKPT on the REQUEST side with ECB.
          padCrypt.setDukptAlgorithmMode(
              com.dorvovan.oaf.apiv3.device.pinpad.DukptAlgorithmModeEnum.DES);
          // falls through: other key variants encrypt with the algorithm mode already set
        default:
          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "DUKPT key mode set is: "
                      + dukptKeyModeEnum.toString()
                      + "\nCreating request to DorvoVan DUKPT data...",
                  null);

          // This encrypt call takes no IV and no chaining argument, so chaining comes from the
          // PinPad settings made above. It is used for every non-MAC keyVarType, including when
          // mode chose the RESPONSE side.
          byte[] resultCipher =
              padCrypt.dukptEncrypt(groupIdx, dukptKeyModeEnum, dataIn, dataIn.length);

          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "Result from dukptCipher: " + Arrays.toString(resultCipher),
                  null);

          SPDUKPTResult spdukptResult = new SPDUKPTResult();
          spdukptResult.setKsnSP(padCrypt.dukptCurrentKsn(groupIdx));
          spdukptResult.setResultSP(resultCipher);

          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "DUKPT RESULT DATA: "
                      + Arrays.toString(spdukptResult.getResultSP())
                      + "\nksn: "
                      + Arrays.toString(spdukptResult.getKsnSP()),
                  null);
          CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - calcDUKPTDataSP", null);

          return spdukptResult;
      }
    } catch (SPPedException e) {
      // All SPPedException codes collapse to INVALID_PARAMETER here, including the one raised for
      // an unknown mode and the one for a groupIdx outside 1..100.
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - calcDUKPTDataSP. The parameter set in 'mode' is invalid for this operation",
              new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.INVALID_PARAMETER.getCod(), EPedReturnsSP.INVALID_PARAMETER.getRetString(),
              new Exception(e));
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - calcDUKPTDataSP", new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
          new Exception(e));
    }
  }

  /**
   * DES DUKPT MAC or cipher for group groupIdx (1..100), with edukptDesModeSP fixing chaining, key
   * side and PinPad cipher mode together. keyVarType 0 or 3 yields a MAC and any other value a
   * cipher whose direction follows the key side: RESPONSE decrypts and REQUEST encrypts. The
   * output and the KSN read after the call are returned. Every SPPedException leaves as
   * INVALID_PARAMETER and any other failure as GENERIC_ERROR.
   */
  @Override
  public final SPDUKPTResult calcDUKPTDesSP(
      byte groupIdx,
      byte keyVarType,
      byte[] iv,
      byte[] dataIn,
      EDUKPTDesModeSP edukptDesModeSP)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[START] - calcDUKPTDesSP."
                  + "\nParam sent by user: \n"
                  + "groupIndex: "
                  + groupIdx
                  + "\nkeyVarType: "
                  + keyVarType
                  + "\niv: "
                  + Arrays.toString(iv)
                  + "\ndataIn: ***"
                  + "\nedukptDesModeSP: "
                  + edukptDesModeSP,
              null);

      // The default is applied before the length check, so a null IV always passes it, since the
      // substituted array is exactly 8 bytes; the same zero IV then reaches the cipher call.
      if (iv == null) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "Iv is null. Set default iv", null);
        iv = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
      }

      // The ECB modes skip this length check entirely, so an ECB call with a 5-byte IV proceeds
      // and the IV is handed unchanged to the DUKPT call. A null mode also counts as non-ECB here,
      // so a bad IV length is reported before the mode switch runs.
      if (iv.length % 8 != 0) {
        if (edukptDesModeSP != EDUKPTDesModeSP.ECB_DECRYPTION
            && edukptDesModeSP != EDUKPTDesModeSP.ECB_ENCRYPTION) {
          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "[EXCEPTION] - IV length not a multiple of 8. "
                      + "Current length: "
                      + iv.length,
                  null);
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
      }

      // The range is checked after the IV, so when both are wrong the IV message is the one
      // logged; either way the result is INVALID_PARAMETER.
      if (groupIdx < 1 || groupIdx > 100) {
        CalmezaFileLogger.getInstance()
            .writeLog(
                EModuleLogger.SPPed,
                "[EXCEPTION] - groupIndex is out of bound 1..100",
                null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();

      DesAlgorithmModeEnum desAlgorithmModeEnum;
      DukptKeyModeEnum dukptKeyModeEnum;
      CipherModeEnum cipherMode;

      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed, "Set Key mode, cipher mode and cipher operator...", null);
      // Each mode fixes three settings together: the DES chaining passed to the DUKPT cipher, the key
      // side, and the pinpad cipher mode.
      switch (edukptDesModeSP) {
        // A null edukptDesModeSP that gets this far throws NullPointerException at the switch and
        // ends as GENERIC_ERROR; an unlisted value reaches the default and ends as
        // INVALID_PARAMETER.
        case CBC_DECRYPTION:
          desAlgorithmModeEnum = DesAlgorithmModeEnum.CBC;
          dukptKeyModeEnum = DukptKeyModeEnum.RESPONSE;
          cipherMode = CipherModeEnum.CBC;
          break;
        case CBC_ENCRYPTION:
          desAlgorithmModeEnum = DesAlgorithmModeEnum.CBC;
          dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          cipherMode = CipherModeEnum.CBC;
          break;
        case ECB_DECRYPTION:
          desAlgorithmModeEnum = DesAlgorithmModeEnum.ECB;
          dukptKeyModeEnum = DukptKeyModeEnum.RESPONSE;
          cipherMode = CipherModeEnum.ECB;
          break;
        case ECB_ENCRYPTION:
          desAlgorithmModeEnum = DesAlgorithmModeEnum.ECB;
          dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          cipherMode = CipherModeEnum.ECB;
          break;
        default:
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Success set!\nKey mode: "
                  + dukptKeyModeEnum.toString()
                  + "\nDesAlgorithmMode: "
                  + desAlgorithmModeEnum
                  + "\ncipherOperatorMode: "
                  + cipherMode
                  + "\nStarting calc DUKPT DES in DorvoVan...",
              null);
      // The order matters: DUKPT first, then DES as the DUKPT algorithm, then the cipher mode, all
      // before the MAC or cipher call.
      padCrypt.setAlgorithmMode(AlgorithmModeEnum.DUKPT);

      padCrypt.setDukptAlgorithmMode(
          DukptAlgorithmModeEnum.DES);

      padCrypt.setCipherMode(cipherMode);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Validating keyVarType...", null);
      // keyVarType 0 and 3 produce a MAC; 1, 4 and every other value go to the cipher branch, and
      // 3 and 4 also force the REQUEST side whatever edukptDesModeSP chose.
      switch (keyVarType) {
        case 0:
        case 3:
          CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "KeyVarType to MAC", null);

          if (3 == keyVarType) {
            CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "Only encrypt to MAC operation", null);

            dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          }

          CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Calculating MAC...", null);
          // The MAC uses MAC9606 under the DES DUKPT settings made above; with keyVarType 3 it
          // runs on the REQUEST side even for a decryption mode.
          byte[] resultMac =
              padCrypt.calcMac(
                  groupIdx, MacAlgorithmModeEnum.MAC9606, dukptKeyModeEnum, dataIn);
          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "MAC Result: \n"
                      + "result: "
                      + Arrays.toString(resultMac)
                      + "\nksn: "
                      + Arrays.toString(padCrypt.dukptCurrentKsn(groupIdx)),
                  null);

          SPDUKPTResult spdukptResult = new SPDUKPTResult();
          spdukptResult.setKsnSP(padCrypt.dukptCurrentKsn(groupIdx));
          spdukptResult.setResultSP(resultMac);

          return spdukptResult;
        case 1:
        case 4:
          CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "KeyVarType to DES", null);

          if (4 == keyVarType) {
            CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "Only encrypt to DES operation", null);

            dukptKeyModeEnum = DukptKeyModeEnum.REQUEST;
          }
          // DES is already the DUKPT algorithm from the setup above, so this call repeats the same
          // setting before falling into the cipher branch.
          padCrypt.setDukptAlgorithmMode(
              DukptAlgorithmModeEnum.DES);
          // falls through: other key variants use the same cipher call
        default:
          // The key side selects the call: RESPONSE decrypts through dukptDecryptV2 and REQUEST
          // encrypts through dukptEncrypt. Because keyVarType 4 forces REQUEST, CBC_DECRYPTION
          // with keyVarType 4 ends up encrypting. Both calls receive the same IV, which may be the
          // zero default, and the whole of dataIn.
          byte[] resultCipher = dukptKeyModeEnum == DukptKeyModeEnum.RESPONSE
                ? padCrypt.dukptDecryptV2(
                    groupIdx, desAlgorithmModeEnum, dukptKeyModeEnum, dataIn, dataIn.length, iv)
                : padCrypt.dukptEncrypt(
                    groupIdx,
                    dukptKeyModeEnum,
                    dataIn,
                    dataIn.length,
                    desAlgorithmModeEnum,
                    iv);

          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "Result of calc dukpt des: " + Arrays.toString(resultCipher),
                  null);

          SPDUKPTResult result = new SPDUKPTResult();
          result.setResultSP(resultCipher);
          result.setKsnSP(padCrypt.dukptCurrentKsn(groupIdx));

          CalmezaFileLogger.getInstance()
              .writeLog(
                  EModuleLogger.SPPed,
                  "Result in object to return: " + result + "\n[END] - calcDUKPTDesSP.",
                  null);

          return result;
      }
    } catch (SPPedException e) {
      // Any SPPedException reaching here, including a range or IV-length error, is reissued as
      // INVALID_PARAMETER with the original as the cause.
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - calcDUKPTDesSP. The parameter set in 'edukptDesModeSP' is invalid for this operation",
              new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.INVALID_PARAMETER.getCod(), EPedReturnsSP.INVALID_PARAMETER.getRetString(),
              new Exception(e));
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - calcDUKPTDesSP.", new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
          new Exception(e));
    }
  }

  @Override
  public final byte[] calcHMACSP(int alorithmMode, byte[] initVector, int keyLength)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final byte[] CARecoverSP(byte keyID, byte capkRID, byte[] dataBlk)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final SPRSARecoverInfo RSARecoverSP(byte rsaKeyIndex, byte[] dataIn)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Delegates to the dorvovan SPIPed. A dorvovan SPPedException becomes PED_ERROR, and anything else
   * becomes GENERIC_ERROR.
   */
  @Override
  public final void eraseKeyExSP(byte keyTypeMask) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - eraseKeyExSP", null);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed, "Param sent by user: \n" + "mode: " + keyTypeMask, null);
      // No range check is made on the mask; it is handed to the dorvovan SPIPed exactly as
      // received.
      CalmezaAPIProxy.getSPIPed().eraseKeyExSP(keyTypeMask);
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - eraseKeyExSP", null);
    } catch (br.com.dorvovan.ped.SPPedException e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed, "[EXCEPTION] - Operation error: " + e.getMessage(),
              new Exception(e));
      throw new SPPedException(EPedReturnsSP.PED_ERROR);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - eraseKeyExSP", new Exception(e));
      throw new SPPedException(EPedReturnsSP.GENERIC_ERROR);
    }
  }

  /**
   * The key type is converted to the dorvovan enum first. A dorvovan SPPedException becomes
   * INVALID_PARAMETER, and any other failure becomes PED_ERROR.
   */
  @Override
  public final void eraseKeySP(EPedKeyTypeSP ePedKeyTypeSP, byte keyIndex)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - eraseKeySP", null);
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Param sent by user: \n" + "ePedKeyTypeSP: " + ePedKeyTypeSP
              + "\nkeyIndex: " + keyIndex, null);
      // The converter runs inside the try, so any exception it throws is caught by one of the two
      // handlers below; keyIndex is not range-checked before the erase.
      br.com.dorvovan.ped.enums.EPedKeyTypeSP tmpKeyType = PedKeyTypeConverter.toDorvovanKeyType(ePedKeyTypeSP);
      CalmezaAPIProxy.getSPIPed().eraseKeySP(tmpKeyType, keyIndex);
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Param sent by user: key erased." + keyIndex, null);
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - eraseKeySP", null);

    } catch (br.com.dorvovan.ped.SPPedException e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed, "[EXCEPTION] - eraseKeySP - INVALID PARAMETER" + e.getMessage(),
              new Exception(e));
      throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - eraseKeySP - Operation error: " + e.getMessage(),
                  new Exception(e));
      throw new SPPedException(EPedReturnsSP.PED_ERROR);
    }
  }

  /**
   * Formats the PinPad and returns the boolean it reports. Failure is signalled only through the
   * return value, and nothing is caught, so a runtime exception from the device engine reaches the
   * caller unwrapped.
   */
  @Override
  public final boolean eraseSP() {
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - erase", null);
    boolean eraseResult = CalmezaAPIProxy.getDeviceEngine().getPinPad().format();
    CalmezaFileLogger.getInstance()
        .writeLog(
            EModuleLogger.SPPed, "Result form erase: " + eraseResult + "\n" + "[END] - erase",
            null);

    return eraseResult;
  }

  @Override
  public final String genCSRSP(byte i, byte keyIndex, String dn)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Asks the dorvovan SPIPed to generate an RSA key at private index pvtKeyIdx and public index
   * pubKeyIdx after checking both indexes lie in 1..10, modLenBit is 512, 1024 or 2048 and
   * pubExpType is 0 or 1. A failed check gives INVALID_PARAMETER, a dorvovan SPPedException gives
   * PED_ERROR and any other exception GENERIC_ERROR, none of them carrying the cause.
   */
  @Override
  public final void genRSAKeySP(
      byte pvtKeyIdx, byte pubKeyIdx, short modLenBit, byte pubExpType)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - genRSAKeySP", null);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Param sent by user: \n"
                  + "pvtKeyIdx: "
                  + pvtKeyIdx
                  + "\npubKeyIdx: "
                  + pubKeyIdx
                  + "\nmodLenBit: "
                  + modLenBit
                  + "\npubExpType: "
                  + pubExpType,
              null);

      if (pvtKeyIdx < 1 || pvtKeyIdx > 10) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "pvtKeyIdx set is out of bound 1..10", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      if (pubKeyIdx < 1 || pubKeyIdx > 10) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "pubKeyIdx set is out of bound 1..10", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      // modLenBit is a short, so 4096 is representable but is rejected here along with values such
      // as 768; only the three listed sizes pass.
      if (modLenBit != 512 && modLenBit != 1024 && modLenBit != 2048) {
        CalmezaFileLogger.getInstance()
            .writeLog(
                EModuleLogger.SPPed,
                "Modulus length set is not support. Try one of these support modulus 512, 1024, 2048. "
                    + "Current modulus set: "
                    + modLenBit,
                null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      // pubExpType is a signed byte and only 0 or 1 pass; for example -1 and 2 are both rejected
      // with INVALID_PARAMETER.
      if (pubExpType < 0 || pubExpType > 1) {
        CalmezaFileLogger.getInstance()
            .writeLog(
                EModuleLogger.SPPed,
                "Invalid pubExpType set. Try set 0 or 1. " + "pubExpType used: " + pubExpType,
                null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Generating RSA Key...", null);
      CalmezaAPIProxy.getSPIPed().genRSAKeySP(pvtKeyIdx, pubKeyIdx, modLenBit, pubExpType);
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Generated RSA Key done", null);
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[END] - genRSAKeySP", null);
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - Invalid parameter to execute method",
              new Exception(e));
      throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
    } catch (br.com.dorvovan.ped.SPPedException e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Operation error", new Exception(e));
      throw new SPPedException(EPedReturnsSP.PED_ERROR);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - genRSAKeySP", new Exception(e));
      throw new SPPedException(EPedReturnsSP.GENERIC_ERROR);
    }
  }

  /**
   * Returns the current AES DUKPT KSN of groupIdx from the dorvovan SPIPed rather than from the
   * PinPad that the other DUKPT methods use. The group must be in 1..40, a narrower range than the
   * 1..100 of getDUKPTKsnSP. A range error leaves as INVALID_PARAMETER and any other failure, a
   * dorvovan exception included, as GENERIC_ERROR.
   */
  @Override
  public final byte[] getAesDUKPTKsnSP(byte groupIdx) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - getAesDUKPTKsnSP." + "\nParam sent by user: \n" +
                  "groupIndex: " + groupIdx, null);

      // Example: group 41 is rejected here, although getDUKPTKsnSP would accept the same number.
      if (groupIdx < 1 || groupIdx > 40) {
        CalmezaFileLogger.getInstance()
            .writeLog(
                EModuleLogger.SPPed,
                "[EXCEPTION] - groupIndex set is out of range 1..40",
                null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Getting current KSN in groupIndex: " + groupIdx, null);

      byte[] resultKsnAesDukpt = CalmezaAPIProxy.getSPIPed().getAesDUKPTKsnSP(groupIdx);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Result in getAesDukpt: " + Arrays.toString(resultKsnAesDukpt),
              null);
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[END] - getAesDUKPTKsnSP", null);

      return resultKsnAesDukpt;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - getAesDUKPTKsnSP. The parameter set to crypt operate is invalid",
              new Exception(e));

      throw new SPPedException(
          EPedReturnsSP.INVALID_PARAMETER.getCod(), EPedReturnsSP.INVALID_PARAMETER.getRetString(),
          new Exception(e));
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - Something wrong happened in getAesDUKPTKsnSP",
              new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
          new Exception(e));
    }

  }

  /**
   * Computes an AES-CMAC with the AES DUKPT key of groupIdx, after selecting DUKPT, AES and the
   * derived key type from eAlgorithmTypeSP. mode is only logged and groupIdx is not range-checked.
   * The MAC is returned with the KSN read after it; an unmapped algorithm type leaves as
   * INVALID_PARAMETER, while a null type or a device failure leaves as GENERIC_ERROR.
   */
  @Override
  public final SPDUKPTResult getAesDUKPTMacSP(byte groupIdx,
                                              byte[] dataIn, EAlgorithmTypeSP eAlgorithmTypeSP,
                                              byte mode) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - getAesDUKPTMacSP."
                  + "\nParam sent by user: \n"
                  + "groupIndex: " + groupIdx
                  + "\ndataIn: ***"
                  + "\neAlgorithmTypeSP: " + eAlgorithmTypeSP
                  + "\nmode: " + mode,
              null);

      PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Preparing to set AES ALGORITHM...", null);
      DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum;
      switch (eAlgorithmTypeSP) {
        case _AES128_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES128;
          break;
        case _AES192_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES192;
          break;
        case _AES256_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES256;
          break;
        case _2TDEA_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA;
          break;
        case _3TDEA_:
          dukptAESGenerateKeyTypeEnum =
              DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA;
          break;
        default:
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
              .writeLog(
                      EModuleLogger.SPPed,
                      "AES Algorithm set: "
                              + dukptAESGenerateKeyTypeEnum.toString(),
                      null);

      // All three settings must be in place before calcMac, which receives only the group, MAC
      // algorithm, key side and data.
      padCrypt.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
      padCrypt.setDukptAlgorithmMode(
              DukptAlgorithmModeEnum.AES);
      padCrypt.setDukptAESGenerateKeyType(
              dukptAESGenerateKeyTypeEnum);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Starting calc DUKPT MAC", null);
      // AES_CMAC on the RESPONSE side is fixed, so eAlgorithmTypeSP affects only the derived key
      // type and the mode argument changes nothing.
      byte[] result = padCrypt.calcMac(groupIdx, MacAlgorithmModeEnum.AES_CMAC, DukptKeyModeEnum.RESPONSE, dataIn);
      CalmezaFileLogger.getInstance()
              .writeLog(
                      EModuleLogger.SPPed,
                      "Result in calc mac: " + Arrays.toString(result),
                      null);

      SPDUKPTResult spdukptResult = new SPDUKPTResult();
      spdukptResult.setKsnSP(padCrypt.dukptCurrentKsn(groupIdx));
      spdukptResult.setResultSP(result);

      CalmezaFileLogger.getInstance()
              .writeLog(
                      EModuleLogger.SPPed,
                      "DUKPT RESULT: " + spdukptResult
                              + "\n[END] - getAesDUKPTMacSP",
                      null);
      return spdukptResult;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(
                      EModuleLogger.SPPed,
                      "[EXCEPTION] - getAesDUKPTMacSP. The parameter set in 'eAlgorithmTypeSP' is invalid for this operation",
                      new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.INVALID_PARAMETER.getCod(), EPedReturnsSP.INVALID_PARAMETER.getRetString(),
              new Exception(e));
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - getAesDUKPTMacSP.", new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
              new Exception(e));
    }
  }

  @Override
  public final SPDUKPTResult getAesDUKPTPinSP(
      byte groupIndex, String panCard, byte[] dataIn, EAlgorithmTypeSP eAlgorithmTypeSP, byte mode, long timeout)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Reads the current KSN of groupIdx (1..100) directly from the PinPad without setting any
   * algorithm. A null return from the PinPad is passed back unchecked.
   */
  @Override
  public final byte[] getDUKPTKsnSP(byte groupIdx) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - getDUKPTKsnSP.", null);

      if (groupIdx < 1 || groupIdx > 100) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - groupIndex set is out of range 1..100", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      // No DUKPT algorithm is selected before this read, unlike the calculation methods that set
      // one before their own KSN reads.
      byte[] resultCurrentKsn = CalmezaAPIProxy.getDeviceEngine().getPinPad().dukptCurrentKsn(groupIdx);

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[END] - getDUKPTKsnSP.", null);
      return resultCurrentKsn;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - getDUKPTKsnSP. The parameter set to crypt operate is invalid",
              new Exception(e));

      throw new SPPedException(
          EPedReturnsSP.INVALID_PARAMETER.getCod(), EPedReturnsSP.INVALID_PARAMETER.getRetString(),
          new Exception(e));
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - Something wrong happened in getDUKPTKsnSP",
              new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
          new Exception(e));
    }

  }

  /**
   * Computes a MAC9606 MAC with the DUKPT key of groupIndex on the RESPONSE side and returns it
   * with the KSN read afterwards. edukptMacModeSP is accepted but never read, and groupIndex is
   * not range-checked. Every failure, whatever its type, becomes GENERIC_ERROR with the cause
   * attached.
   */
  @Override
  public final SPDUKPTResult getDUKPTMacSP(
      byte groupIndex, byte[] dataIn, EDUKPTMacModeSP edukptMacModeSP) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - getDUKPTMacSP."
                  + "\nParam sent by user: \n"
                  + "groupIndex: " + groupIndex
                  + "\ndataIn: ***",
              null);

      PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Starting calc mac...", null);

      padCrypt.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
      // Only the top-level algorithm is set to DUKPT before calcMac; the DUKPT algorithm itself is
      // not set in this method.
      byte[] resultCurrentMac = padCrypt.calcMac(groupIndex, MacAlgorithmModeEnum.MAC9606, DukptKeyModeEnum.RESPONSE, dataIn);

      SPDUKPTResult spdukptResult = new SPDUKPTResult();
      spdukptResult.setResultSP(resultCurrentMac);
      spdukptResult.setKsnSP(padCrypt.dukptCurrentKsn(groupIndex));

      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Result to return"
                  + Arrays.toString(spdukptResult.getResultSP())
                  + "\n[END] - getDUKPTMacSP.",
                  null);

      return spdukptResult;
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - getDUKPTMacSP.", new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
          new Exception(e));
    }
  }

  @Override
  public final SPDUKPTResult getDUKPTMacSP(byte groupIndex, byte[] dataIn, byte mode)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final SPDUKPTResult getDUKPTPinSP(
      byte groupIndex,
      String pin,
      byte[] dataIn,
      boolean isFirst,
      String expireDate,
      String headerInfo,
      int timeOuts)
      throws SPPedException {
    // All arguments go to PedDukptPinHelper unchanged; no checking, logging or exception mapping
    // happens in this method.
    return PedDukptPinHelper.getDukptPin(
        groupIndex, pin, dataIn, isFirst, expireDate, headerInfo, timeOuts);
  }

  @Override
  public final SPDUKPTResult getDUKPTPinSP(
      byte groupIndex, String panCard, byte[] dataIn, EDUKPTPinModeSP edukptPinModeSP, int timeout)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Returns the key check value of a work key, mapping the key type: TAK to MACKEY, TDK to TDKEY,
   * TPK to PINKEY, and both TMK and TIK to ENCRYPTIONKEY. cipherType and sign are only logged and
   * keyIndex is not range-checked. An unmapped type gives INVALID_PARAMETER; a null type throws
   * NullPointerException at the switch and, like a device failure, ends as PED_ERROR.
   */
  @Override
  public final byte[] getKcvSP(
      EPedKeyTypeSP ePedKeyTypeSP, byte keyIndex, byte cipherType, byte[] sign) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - getKcvSP", null);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Param sent by user: \n"
                  + "ePedKeyTypeSP: "
                  + ePedKeyTypeSP
                  + "\nePedKeyTypeSP: "
                  + keyIndex
                  + "\nePedKeyTypeSP: "
                  + cipherType
                  + "\nePedKeyTypeSP: "
                  + Arrays.toString(sign),
              null);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Set work key...", null);
      WorkKeyTypeEnum workKeyType;
      switch (ePedKeyTypeSP) {
        case TAK:
          {
            workKeyType = WorkKeyTypeEnum.MACKEY;
            break;
          }
        case TDK:
          {
            workKeyType = WorkKeyTypeEnum.TDKEY;
            break;
          }
        case TPK:
          {
            workKeyType = WorkKeyTypeEnum.PINKEY;
            break;
          }
        case TMK:
        case TIK:
          {
            workKeyType = WorkKeyTypeEnum.ENCRYPTIONKEY;
            break;
          }
          default:
            {
            CalmezaFileLogger.getInstance()
                    .writeLog(
                            EModuleLogger.SPPed,
                            "[EXCEPTION] - ePedKeyTypeSP chosen is not valid. "
                                    + "ePedKeyTypeSP: " + ePedKeyTypeSP,
                            null
                    );
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
          }

      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Work key set: " + workKeyType, null);

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Getting KCV...", null);
      // The KCV comes from the PinPad without any algorithm being set first, and a null result is
      // returned unchecked rather than turned into an error.
      byte[] resultKcv = CalmezaAPIProxy.getDeviceEngine().getPinPad().calcWKeyKCV(keyIndex, workKeyType);

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Return KCV: " + Arrays.toString(resultKcv), null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - getKcvSP", null);

      return resultKcv;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - INVALID_PARAMETER", new Exception(e));
      throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Error in execute operation", new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(),
              new Exception(e));
    }
  }

  /**
   * Reads the keyboard type from the dorvovan SPIPed and accepts only 0, 1 or 2. An out-of-range
   * value and a dorvovan SPPedException both leave as PED_ERROR, while other failures become
   * GENERIC_ERROR with the cause. For example a returned 3 is thrown as PED_ERROR and reissued as
   * PED_ERROR by the first catch.
   */
  @Override
  public final int getKeyBoardTypeSP() throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - GetKeyboardType", null);
      int keyBoardType = CalmezaAPIProxy.getSPIPed().getKeyBoardTypeSP();

      if (keyBoardType < 0 || keyBoardType > 2) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Keyboard model type is out of range 0..2", null);
        throw new SPPedException(EPedReturnsSP.PED_ERROR);
      }

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[END] - GetKeyboardType", null);

      return keyBoardType;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - GetKeyboardType. Keyboard model type is out of range 0..2",
                      new Exception(e));
      throw new SPPedException(EPedReturnsSP.PED_ERROR);
    } catch (br.com.dorvovan.ped.SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - GetKeyboardType. Error internal in dorvovan method",
                      new Exception(e));
      throw new SPPedException(EPedReturnsSP.PED_ERROR);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - GetKeyboardType", new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
              new Exception(e));
    }
  }

  /**
   * Always returns null for every input, without touching the PinPad or writing any log line.
   */
  @Override
  public final byte[] getMacSP(byte keyIndex, byte[] dataIn, EPedMacModeSP ePedMacModeSP) {
    return null;
  }

  @Override
  public final byte[] getPinBlockSP(byte keyIndex, String panCard, byte[] dataIn, byte mode, int timeout)
      throws SPPedException {
    // The raw mode byte goes straight to PedPinHelper; the enum overload below produces the same
    // byte for its four supported modes.
    return PedPinHelper.getPinBlock(keyIndex, panCard, dataIn, mode, timeout);
  }

  @Override
  public final byte[] getPinBlockSP(
      byte keyIndex, String panCard, byte[] dataIn, EPinBlockModeSP ePinBlockModeSP, int timeout)
      throws SPPedException {
    // Translates the enum into the mode byte handed to PedPinHelper: ISO9564_0 to 0, ISO9564_1 to
    // 1, ISO9564_3 to 2 and HKEPS to 3. ISO9564_3 maps to 2, not 3, so the byte is a position, not
    // the format number. A null enum throws NullPointerException at the switch before anything is
    // logged.
    int mode = 0;
    switch (ePinBlockModeSP) {
      case ISO9564_0:
        mode = 0;
        break;
      case ISO9564_1:
        mode = 1;
        break;
      case ISO9564_3:
        mode = 2;
        break;
      case HKEPS:
        mode = 3;
        break;
      default:
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                "[EXCEPTION] - Invalid param to mode. Param sent by user: " + ePinBlockModeSP,
                new SPPedException(EPedReturnsSP.INVALID_PARAMETER)
        );
        EPedReturnsSP invalidParam = EPedReturnsSP.INVALID_PARAMETER;
        throw new SPPedException(invalidParam);
    }
    return PedPinHelper.getPinBlock(keyIndex, panCard, dataIn, (byte) mode, timeout);
  }

  @Override
  public final byte[] getPinBlockSP(byte keyIndex, String panCard, byte[] dataIn, byte mode, int timeout,
      int pinLength)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final String getSnSP() throws SPPedException {
    String result;

    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - getSnSP.", null);

      // The serial number comes from CalmezaAPIProxy's base info source, not from the PED, and is
      // logged in full before being returned. Any failure becomes GENERIC_ERROR with the cause
      // attached.
      result = CalmezaAPIProxy.getSPBaseExInfo().getSnSP();
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed, "CurrentSn returned: " + result + "\n" + "[END] - getSnSP.",
              null);
      return result;
    }catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - Something wrong happened trying to execute the method.",
              new Exception(e));

      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
          new Exception(e));
    }
  }

  @Override
  public final String getVersionSP() throws SPPedException {
    String result;
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - getVersionSP.", null);

      // The version string comes from the dorvovan SPIPed unchanged; any failure, a null proxy
      // included, becomes GENERIC_ERROR with the cause.
      result = CalmezaAPIProxy.getSPIPed().getVersionSP();
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed, "Current version got: " + result + "\n" + "[END] - getVersionSP.",
              null);

      return result;
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - Something wrong happened trying to execute the method.",
              new Exception(e));

      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e));
    }
  }

  /**
   * Selects AES as the DUKPT algorithm and then increases the KSN of groupIdx, so the increase is
   * made with AES DUKPT selected. The top-level algorithm is not set to DUKPT here, groupIdx is
   * not range-checked, and no exception is caught, so a device failure reaches the caller
   * unwrapped.
   */
  @Override
  public final void incAesDUKPTKsnSP(byte groupIdx) {
    CalmezaFileLogger.getInstance()
        .writeLog(EModuleLogger.SPPed, "[START] - incAesDUKPTKsnSP."
                + "\nParam sent by user: \n"
                + "groupIndex: " + groupIdx,
            null);

    PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();

    padCrypt.setDukptAlgorithmMode(
        com.dorvovan.oaf.apiv3.device.pinpad.DukptAlgorithmModeEnum.AES);
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Increasing KSN", null);
    padCrypt.dukptKsnIncrease(groupIdx);
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - incAesDUKPTKsnSP.", null);

  }

  /**
   * Increases the KSN of groupIdx without setting any algorithm first, unlike the AES variant
   * above. groupIdx is not range-checked and nothing is caught.
   */
  @Override
  public final void incDUKPTKsnSP(byte groupIdx) {
    CalmezaFileLogger.getInstance()
        .writeLog(EModuleLogger.SPPed, "[START] - incDUKPTKsnSP."
                + "\nParam sent by user: \n"
                + "groupIndex: " + groupIdx,
            null);

    PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Increasing KSN", null);
    padCrypt.dukptKsnIncrease(groupIdx);
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - incDUKPTKsnSP.", null);
  }

  @Override
  public final void inputPinSP(String panCard, long timeouts, byte keyIdx) throws SPPedException {
    // The PAN, timeout and key index are handed to PinInputHelper unchanged, with no logging or
    // checks here.
    PinInputHelper.inputPin(panCard, timeouts, keyIdx);
  }

  @Override
  public final String inputStrSP(
      byte inputText, byte minLength, byte maxLength, int timeout)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final byte[] keyCalcMacSP(byte keyIndex, byte keyType, byte[] dataIn, byte mode)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final SPDUKPTResult pinEndGetAesDUKPTPinSP(
      byte groupIndex, byte[] dataIn, EAlgorithmTypeSP eAlgorithmTypeSP, byte mode)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final SPDUKPTResult pinEndGetDUKPTPinSP(byte groupIndex, byte[] dataIn, byte mode)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Encrypts dataIn with the PINKEY work key at keyIndex (1..100) through calcByWKey in ENCRYPT
   * mode, setting no algorithm or cipher mode first; mode is only logged. A null result gives
   * PED_ERROR. SPPedExceptions are rethrown as they are, while any other exception is wrapped in
   * RuntimeException, so it reaches the caller unchecked instead of as an SPPedException.
   */
  @Override
  public final byte[] pinEndGetPinBlockSP(byte keyIndex, byte[] dataIn, byte mode)
      throws SPPedException {

    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - pinEndGetPinBlockSP", null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "Param sent by user: \n" +
                              "keyIndex: " + keyIndex +
                              "\ndataIn: ***" +
                              "\nmode: " + mode, null);

      if(keyIndex < 1 || keyIndex > 100){
        CalmezaFileLogger.getInstance()
                .writeLog(
                        EModuleLogger.SPPed,
                        "Key index out of bound 1..100",
                        null
                );

        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      byte[] result = CalmezaAPIProxy
              .getDeviceEngine()
              .getPinPad().calcByWKey(
                      keyIndex,
                      WorkKeyTypeEnum.PINKEY,
                      dataIn,
                      dataIn.length,
                      CalcModeEnum.ENCRYPT
              );

      // This null check throws without a log line, so only the START entry appears in the log when
      // the device returns nothing.
      if (result == null) {
        throw new SPPedException(EPedReturnsSP.PED_ERROR);
      }
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - pinEndGetPinBlockSP", null);

      return result;
    } catch (SPPedException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public final byte[] pinEndVerifyCipherPinSP(byte iccSlot, SPRSAPinKey rsaPinKey, byte mode)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final byte[] pinEndVerifyPlainPinSP(byte iccSlot, byte mode)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final SPKeyInfo querySPKeyInfoSP(byte keyType, byte keyIndex)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final byte[] readCASP(byte rID) throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final byte[] readKeyInfoSP(byte keyidx, byte checkMode, byte checkBuf)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Reads the RSA key at rsaKeyIndex from the dorvovan SPIPed and returns it as a Calmeza
   * SPRSAKeyInfo. rsaKeyIndex is not range-checked here, unlike the 1..10 enforced by
   * writeRSAKeySP. The modulus and both lengths are written to the log before and after the
   * conversion, and any failure becomes GENERIC_ERROR with the cause.
   */
  @Override
  public final SPRSAKeyInfo readRSAKeySP(byte rsaKeyIndex)
      throws SPPedException {
    SPRSAKeyInfo result;
    try {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - readRSAKeySP.", null);
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed,
                  "Param sent by user: \n" +
                          "rsaKeyIndex: " + rsaKeyIndex,
                  null);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Getting RSAKey...", null);
      // A null key info from dorvovan fails on the first getter and ends as GENERIC_ERROR.
      br.com.dorvovan.ped.SPRSAKeyInfo dorvovanRsaKeyInfo = CalmezaAPIProxy.getSPIPed().readRSAKeySP(rsaKeyIndex);

      CalmezaFileLogger
              .getInstance()
              .writeLog(
                      EModuleLogger.SPPed,
                      "RSA KEY GOT: \n" +
                              "getKeyInfoSP: ***" +
                              "\ngetExponentLenSP: " + dorvovanRsaKeyInfo.getExponentLenSP() +
                              "\ngetExponentSP: ***" +
                              "\ngetModulusLenSP: " + dorvovanRsaKeyInfo.getModulusLenSP() +
                              "\ngetModulusSP: " + Arrays.toString(dorvovanRsaKeyInfo.getModulusSP()),
                      null);


      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Converting dorvovan RSAKeyInfo entity to calmeza entity...", null);

      // Fields are copied one by one into the Calmeza entity; key info and exponent are masked in
      // the logs.
      SPRSAKeyInfo sprsaKeyInfo = new SPRSAKeyInfo();
      sprsaKeyInfo.setKeyInfoSP(dorvovanRsaKeyInfo.getKeyInfoSP());

      sprsaKeyInfo.setExponentSP(dorvovanRsaKeyInfo.getExponentSP());

      sprsaKeyInfo.setExponentLenSP(dorvovanRsaKeyInfo.getExponentLenSP());

      sprsaKeyInfo.setModulusSP(dorvovanRsaKeyInfo.getModulusSP());

      sprsaKeyInfo.setModulusLenSP(dorvovanRsaKeyInfo.getModulusLenSP());

      result = sprsaKeyInfo;
      CalmezaFileLogger
              .getInstance()
              .writeLog(
                      EModuleLogger.SPPed,
                      "RSA KEY CONVERTED: \n" +
                              "getKeyInfoSP: ***" +
                              "\ngetExponentLenSP: " + result.getExponentLenSP() +
                              "\ngetExponentSP: ***" +
                              "\ngetModulusLenSP: " + result.getModulusLenSP() +
                              "\ngetModulusSP: " + Arrays.toString(result.getModulusSP()),
                      null);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - readRSAKeySP", null);


      return result;
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "[EXCEPTION] - Something wrong happened trying to execute the method.",
              new Exception(e));

      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
          new Exception(e));
    }

  }

  @Override
  public final void setAmountSP(String amount) throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Forwards a language code to the dorvovan SPIPed after allowing only 0, 0x0A or 0x0B; for
   * example 12 is rejected. Every SPPedException becomes INVALID_PARAMETER and any other exception
   * GENERIC_ERROR with the cause attached.
   */
  @Override
  public final void setDoubleTapKeyboardLanguageSP(byte tapLanguage)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[START] - setDoubleTapKeyboardLanguageSP.\n" +
                              "Param sent by user: \n" +
                              "language: " + tapLanguage,
                      null);

      if (tapLanguage != 0 && tapLanguage != 0x0A && tapLanguage != 0x0B) {

        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - Invalid param to execute change language.",
                        new SPPedException(EPedReturnsSP.INVALID_PARAMETER));
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Set language in dorvovan method...", null);
      CalmezaAPIProxy.getSPIPed().setDoubleTapKeyboardLanguageSP(tapLanguage);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - setDoubleTapKeyboardLanguageSP.", null);
    }catch (SPPedException e){
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Invalid param to execute change language. " +
                              "Need to be 0x00 or 0x0A or 0x0B",
                      new SPPedException(EPedReturnsSP.INVALID_PARAMETER));
      throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Something wrong happened trying to execute the method.",
                      new Exception(e));

      throw new SPPedException(
              EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
              new Exception(e)
      );
    }
  }

  /**
   * Translates the function-key mode into the dorvovan enum and applies it. Null and unmapped
   * values both end as INVALID_PARAMETER, since the catch reissues every SPPedException with that
   * code and drops the longer message built for null. Other failures become GENERIC_ERROR whose
   * cause holds only the original message, not the original exception.
   */
  @Override
  public final void setFunctionKeySP(EFuncKeyModeSP eFuncKeyModeSP) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - setFunctionKeySP." +
                      "\nParam sent by user: \n" +
                      "eFuncKeyModeSP: " + eFuncKeyModeSP, null);

      // The null test has to come before the switch, because switching on a null enum throws
      // NullPointerException and would otherwise end in the GENERIC_ERROR branch.
      if (eFuncKeyModeSP == null) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "Sent param is null. Impossible setFunctionKey", null);
        throw new SPPedException(
                EPedReturnsSP.INVALID_PARAMETER.getCod(),
                EPedReturnsSP.INVALID_PARAMETER.getRetString() + "eFuncKeyModeSP param can not be null!",
                new SPPedException(EPedReturnsSP.INVALID_PARAMETER)
        );
      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Casting Calmeza EFuncKeyMode to DorvoVan EFuncKeyMode...", null);
      br.com.dorvovan.ped.enums.EFuncKeyModeSP dorvovanFuncKeyMode;
      // Only CLEAR_ALL and CLEAR_LAST have a dorvovan counterpart; any other value is rejected.
      switch (eFuncKeyModeSP) {
        case CLEAR_ALL:
          dorvovanFuncKeyMode = br.com.dorvovan.ped.enums.EFuncKeyModeSP.CLEAR_ALL;
          break;
        case CLEAR_LAST:
          dorvovanFuncKeyMode = br.com.dorvovan.ped.enums.EFuncKeyModeSP.CLEAR_LAST;
          break;
        default:
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Converted successful. keyFunction selected: " + dorvovanFuncKeyMode +
                      "\nExecuting dorvovan function...", null);
      CalmezaAPIProxy.getSPIPed().setFunctionKeySP(dorvovanFuncKeyMode);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - setFunctionKeySP.", null);
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Invalid param to execute function",
                      new SPPedException(EPedReturnsSP.INVALID_PARAMETER));
      throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - An error occurred while executing the method",
                      new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
              new Exception(e.getMessage())
      );
    }
  }

  /**
   * A value outside the forwarded range leaves as INVALID_PARAMETER from the default branch. A
   * failure inside the dorvovan call becomes PED_ERROR carrying only the original message, whereas
   * the enum overload maps the same kind of failure to GENERIC_ERROR.
   */
  @Override
  public final void setFunctionKeySP(byte ucKey) throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - setFunctionKeySP.", null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Param sent by user: \n" +
                      "ucKey: " + ucKey, null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "checking if ukKey set is valid", null);
      // Only -1 through 8 are forwarded to dorvovan.
      switch (ucKey) {
        case -1:
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          CalmezaFileLogger.getInstance()
                  .writeLog(EModuleLogger.SPPed, "executing setFunctionKey in dorvovan...", null);
          CalmezaAPIProxy.getSPIPed().setFunctionKeySP(ucKey);
          CalmezaFileLogger.getInstance()
                  .writeLog(EModuleLogger.SPPed, "key function set.", null);
          CalmezaFileLogger.getInstance()
                  .writeLog(EModuleLogger.SPPed, "[END] - setFunctionKeySP.", null);
          return;
        default:
          CalmezaFileLogger.getInstance()
                  .writeLog(EModuleLogger.SPPed, "Invalid ucKey set to this operation.", null);
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Invalid param to execute function",
                      new SPPedException(EPedReturnsSP.INVALID_PARAMETER));
      throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - An error occurred while executing the method",
                      new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(),
              new Exception(e.getMessage())
      );
    }
  }

  @Override
  public final void setInputPinListenerSP(SPIPed.SPIPedInputPinListener listener) throws SPPedException {
    // A new PedInputPinManager is created on each call and the listener is registered through it;
    // this class keeps no reference to the manager afterwards.
    new PedInputPinManager().setInputPinListener(listener);
  }

  @Override
  public final void setIntervalTimeSP(int firstTime, int secondTime) throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Always returns false and changes nothing on the device, whatever value enable has.
   */
  @Override
  public final boolean setKeyboardLightSP(boolean enable) {
    return false;
  }

  @Override
  public final byte[] setKeyBoardLayoutSP(boolean isOnce, LinkedHashMap layout)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Passes the layout flag and the key string to the dorvovan SPIPed and returns the byte array it
   * gives back; a null result gives PED_ERROR. Both catches log without the cause: any
   * SPPedException becomes PED_ERROR and anything else, a dorvovan exception included, becomes
   * GENERIC_ERROR.
   */
  @Override
  public final byte[] setKeyBoardLayoutSP(boolean isOnLayout, String actualKey)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - setKeyBoardLayoutSP", null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "Param sent by user: \n" +
                              "isOnce: " + isOnLayout +"\n" +
                              "layoutInfo: " + actualKey,
                      null);
      byte[] result = CalmezaAPIProxy.getSPIPed().setKeyBoardLayoutSP(isOnLayout, actualKey);

      if (result == null) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "Keyboard Layout result is null", null);
        throw new SPPedException(EPedReturnsSP.PED_ERROR);
      }

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
              "keyboard layout result: " + Arrays.toString(result), null);
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
              "[END] - setKeyBoardLayoutSP", null);
      return result;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Operation error. Cannot set keyboard layout", null);
      throw new SPPedException(EPedReturnsSP.PED_ERROR);
    }catch (Exception e){
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Something wrong happened in the code", null);
      throw new SPPedException(EPedReturnsSP.GENERIC_ERROR);

    }
  }

  /**
   * Accepts a keyboard type in 0..2 and forwards it to the dorvovan SPIPed. An out-of-range type
   * gives INVALID_PARAMETER and any other failure GENERIC_ERROR, whose cause keeps only the
   * original message. Example: 2 is forwarded, 3 is rejected.
   */
  @Override
  public final void setKeyBoardTypeSP(int type)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - setKeyBoardTypeSP." +
                      "\nParam sent by user: \n" +
                      "type: " + type,
                      null);

      if (type < 0 || type > 2) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "type selected is invalid. Select a type among 0..2",
                        new SPPedException(EPedReturnsSP.INVALID_PARAMETER));
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Set keyBoardType...",
                      new SPPedException(EPedReturnsSP.INVALID_PARAMETER)
              );
      CalmezaAPIProxy.getSPIPed().setKeyBoardTypeSP(type);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - setKeyBoardTypeSP.", null);

    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Invalid param to execute function. " +
                              "select a type among 0..2",
                      new SPPedException(EPedReturnsSP.INVALID_PARAMETER));
      throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      } catch (Exception e) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - An error occurred while executing the method",
                        new Exception(e));

        throw new SPPedException(
                EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())
        );
    }
  }

  @Override
  public final void setKeyboardLayoutLandscapeSP(boolean layout)
      throws SPPedException {

    // Forwards the landscape flag to the dorvovan SPIPed without checks; every failure becomes
    // GENERIC_ERROR with no cause attached.
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - setKeyboardLayoutLandscapeSP", null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Param sent by user: \n" +
                              "landscape: " + layout,
                      null);
      CalmezaAPIProxy.getSPIPed().setKeyboardLayoutLandscapeSP(layout);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - setKeyboardLayoutLandscapeSP", null);
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - setKeyboardLayoutLandscapeSP", new Exception(e));
      throw new SPPedException(EPedReturnsSP.GENERIC_ERROR);
    }
  }

  /**
   * Switches the PinPad PIN keyboard between RANDOM and FIXED from the boolean. The first log line
   * goes through BooleanLogHelper, which receives the message prefix and the flag separately. No
   * exception is caught, so a device failure reaches the caller unwrapped.
   */
  @Override
  public final void setKeyboardRandomSP(boolean random) {
    BooleanLogHelper.logMessage(
        "[START] - setKeyboardRandomSP."
                + "\nParam sent by user: \n"
                + "random: ",
        random,
        CalmezaFileLogger.getInstance(),
        EModuleLogger.SPPed,
        null);

    if (random) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Set RANDOM in pin keyboard", null);
      CalmezaAPIProxy.getDeviceEngine().getPinPad().setPinKeyboardMode(PinKeyboardModeEnum.RANDOM);
    } else {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Set FIXED in pin keyboard", null);
      CalmezaAPIProxy.getDeviceEngine().getPinPad().setPinKeyboardMode(PinKeyboardModeEnum.FIXED);
    }
    CalmezaFileLogger.getInstance()
        .writeLog(EModuleLogger.SPPed, "[END] - setKeyboardRandomSP", null);
  }

  @Override
  public final void setKeyboardSP(byte type)
      throws SPPedException {
    try {

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - setKeyboardSP." +
                      "\nParam sent by user: \n" +
                      "type: " + type, null);

      // Only 1 and 2 are forwarded; 0 and 3, for example, are rejected with INVALID_PARAMETER
      // before the dorvovan SPIPed is called. Any other failure becomes GENERIC_ERROR with the
      // cause.
      if (type != 1 && type != 2) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - Invalid param to type. Param sent by user: " + type,
                        new SPPedException(EPedReturnsSP.INVALID_PARAMETER)
                );
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaAPIProxy.getSPIPed().setKeyboardSP(type);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - setKeyboardSP.", null);
    }catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Invalid param set to execute the method.",
                      new SPPedException(EPedReturnsSP.INVALID_PARAMETER)
              );
      throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
    }catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Something wrong happened trying to execute the method.",
                      new Exception(e));
      throw new SPPedException(
              EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e)
      );
    }
  }

  @Override
  public final void setPortSP(EUartPortSP port) throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final void showInputBoxSP(boolean status, String amountOnDisplay)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - showInputBoxSP",null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Param sent by user: \n" +
                              "flag: " + status + "\n" +
                              "title: " + amountOnDisplay,
                      null);
      // The display flag and amount text go to the dorvovan SPIPed unchecked; a dorvovan
      // SPPedException becomes PED_ERROR and any other failure GENERIC_ERROR, neither keeping the
      // cause.
      CalmezaAPIProxy.getSPIPed().showInputBoxSP(status, amountOnDisplay);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - showInputBoxSP", null);

    }catch (br.com.dorvovan.ped.SPPedException e){
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Operation error.", null);
      throw new SPPedException(EPedReturnsSP.PED_ERROR);
    }catch (Exception e){
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Something wrong happened.", null);
      throw new SPPedException(EPedReturnsSP.GENERIC_ERROR);
    }
  }

  @Override
  public final byte[] verifyCipherPinSP(
      byte iccSlot,
      String expPinLen,
      SPRSAPinKey rsaPinKey,
      byte mode,
      int timeout)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final byte[] verifyCipherPinSP(
      byte iccSlot,
      String expPinLen,
      SPRSAPinKey rsaPinKey,
      byte mode,
      int timeout,
      int pinLength)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final byte[] verifyPlainPinSP(
      byte iccSlot,
      String expPinLen,
      byte mode,
      int timeout)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final byte[] verifyPlainPinSP(
      byte iccSlot,
      String expPinLen,
      byte mode,
      int timeout,
      int pinLength)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Injects an AES DUKPT initial key into groupIndex on the PinPad once keyValue is 16, 24 or 32
   * bytes and ksn is 10 or 12 bytes. groupIndex is not range-checked; srcKeyIndex, checkMode and
   * checkBuf are only logged. The inject return code is mapped: -7002 to PED_ERR_KEY_IDX, -2 to
   * INVALID_PARAMETER and -1 to PED_ERROR, with any other value treated as success.
   */
  @Override
  public final void writeAesDUKPTTIKSP(
      byte groupIndex,
      byte srcKeyIndex,
      byte[] keyValue,
      byte[] ksn,
      byte checkMode,
      byte[] checkBuf)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - writeAesDUKPTTIKSP.", null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Param sent by user: \n" +
                              "groupIndex: " + groupIndex +"\n" +
                              "srcKeyIndex: " + srcKeyIndex +"\n" +
                              "keyValue: ***" +"\n" +
                              "ksn: " + Arrays.toString(ksn) +"\n" +
                              "checkMode: " + checkMode +"\n" +
                              "checkBuf: " + Arrays.toString(checkBuf),
                      null);

      // A null keyValue or ksn fails with NullPointerException on these length reads and ends as
      // PED_ERROR through the last catch. Example: a 24-byte key with a 12-byte KSN passes both
      // checks, while a 20-byte key is rejected.
      if (keyValue.length != 16 && keyValue.length != 24 && keyValue.length != 32) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - INVALID_PARAMETER. " +
                                "Key value length out of range: 16 or 24 or 32. " +
                                "keyValue length: " + keyValue.length,
                        null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      if (ksn.length != 10 && ksn.length != 12) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - INVALID_PARAMETER. " +
                                "Ksn length out of range: 10 or 12. " +
                                "Current ksn length: " + ksn.length,
                        null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Creating algorithm mode", null);
      // DUKPT and then AES are selected before dukptKeyInject, which takes no algorithm argument
      // of its own.
      padCrypt.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
      padCrypt.setDukptAlgorithmMode(
              DukptAlgorithmModeEnum.AES);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Injecting key...", null);
      // The key is always injected as IPEK type with its full length and the KSN exactly as given.
      int injectResult =
          padCrypt.dukptKeyInject(
                  groupIndex, DukptKeyTypeEnum.IPEK, keyValue, keyValue.length, ksn);

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "result for inject key: " + injectResult, null);
      if (injectResult == -7002) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - PinPad_KeyIdx_Error.", null);

        throw new SPPedException(EPedReturnsSP.PED_ERR_KEY_IDX);
      } else if (injectResult == -2) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Param_In_Invalid.", null);
        throw new SPPedException(
                EPedReturnsSP.INVALID_PARAMETER.getCod(), EPedReturnsSP.INVALID_PARAMETER.getRetString() +
                "Param to inject key is invalid.",
                new SPPedException(EPedReturnsSP.INVALID_PARAMETER)
        );
      } else if (injectResult == -1) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Fail", null);
        throw new SPPedException(
                EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString() +
                "Fail in inject key.",
                new SPPedException(EPedReturnsSP.PED_ERROR)
        );
      }
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - writeAesDUKPTTIKSP.", null);
    } catch (SPPedException e) {
      // Codes are checked in turn: INVALID_PARAMETER is reissued with an added message,
      // PED_ERR_DST_KEY_IDX and PED_ERROR are reissued without the cause, and anything else, such
      // as the PED_ERR_KEY_IDX thrown above for -7002, is rethrown unchanged.
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - writeAesDUKPTTIKSP.",
                      new Exception(e));
      if (e.getCodeError() == EPedReturnsSP.INVALID_PARAMETER.getCod()) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - Invalid parameter to inject KEY",
                        new Exception(e));
        throw new SPPedException(
                EPedReturnsSP.INVALID_PARAMETER.getCod(),
                EPedReturnsSP.INVALID_PARAMETER.getRetString() + "Param to inject key is invalid.",
                new SPPedException(EPedReturnsSP.INVALID_PARAMETER)
        );
      } else if (e.getCodeError() == EPedReturnsSP.PED_ERR_DST_KEY_IDX.getCod()) {
        CalmezaFileLogger.getInstance()
               .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Key index error.",
                       new Exception(e));
        throw new SPPedException(EPedReturnsSP.PED_ERR_DST_KEY_IDX);
      } else if (e.getCodeError() == EPedReturnsSP.PED_ERROR.getCod()) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - Error in operation", new Exception(e));
        throw new SPPedException(EPedReturnsSP.PED_ERROR);
      }
      throw e;

    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - ERROR EXECUTING METTHOD", new Exception(e));
      throw new SPPedException(EPedReturnsSP.PED_ERROR);
    }
  }

  /**
   * Writes destKeyValue as an AES TDKEY work key at destKeyIndex after switching the PinPad to
   * AES. Only destKeyIndex and destKeyValue are used; the source key, key types, check mode and
   * check buffer are ignored. Nothing is logged, validated or caught, so a null destKeyValue or a
   * device failure reaches the caller directly.
   */
  @Override
  public final void writeAesKeySP(
      byte srcKeyType,
      byte srcKeyIndex,
      byte destKeyType,
      byte destKeyIndex,
      byte[] destKeyValue,
      EAesCheckModeSP checkMode,
      byte[] checkBuf) {
    CalmezaAPIProxy.getDeviceEngine().getPinPad().setAlgorithmMode(AlgorithmModeEnum.AES);

    CalmezaAPIProxy.getDeviceEngine()
            .getPinPad()
            .writeAesWkey(destKeyIndex, WorkKeyTypeEnum.TDKEY, destKeyValue, destKeyValue.length);

  }

  @Override
  public final void writeAesKeySP(
      EPedKeyTypeSP srcKeyType,
      byte srcKeyIndex,
      byte destKeyIndex,
      byte[] destKeyValue,
      EAesCheckModeSP checkMode,
      byte[] checkBuf)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final void writeCipherKeySP(
      byte srcKeyIndex,
      byte destKeyIndex,
      byte[] keyValue,
      byte[] checkBuf,
      byte mode)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final void writeKeyExSP(
      EPedKeyTypeSP srcKeyType,
      byte srcKeyIndex,
      EPedKeyTypeSP destKeyType,
      byte destKeyIndex,
      byte[] destKeyValue,
      ECheckModeSP checkMode,
      byte[] checkBuf,
      byte[] keyInfo,
      byte keyFormat)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Writes a work key to the PinPad at destKeyIndex, with the work key type derived from
   * destKeyType by PedKeyValidator and the device return code checked by
   * PedKeyValidator.checkErrorCode. Only the source index is range-checked, and only for TMK, TDK,
   * TPK and TAK sources; checkMode and checkBuf are only logged. Failures that are not
   * SPPedException become GENERIC_ERROR without the cause.
   */
  @Override
  public final void writeKeySP(
          EPedKeyTypeSP srcKeyType,
          byte srcKeyIndex,
          EPedKeyTypeSP destKeyType,
          byte destKeyIndex,
          byte[] destKeyValue,
          ECheckModeSP checkMode,
          byte[] checkBuf)
          throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - writeKeySP", null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Param sent by user: \n" +
                              "srcKeyType: " + srcKeyType + "\n" +
                              "srcKeyIndex: " + srcKeyIndex + "\n" +
                              "destKeyType " + destKeyType + "\n" +
                              "destkeyIndex: " + destKeyIndex + "\n" +
                              "destKeyValue: ***" + "\n" +
                              "checkMode: " + checkMode + "\n" +
                              "checkBuf: " + Arrays.toString(checkBuf)
                      , null);

      // For a TLK source the destination index is forced to 1, whatever the caller passed; the
      // reassignment changes only this method's parameter value.
      if (srcKeyType == EPedKeyTypeSP.TLK) {
        destKeyIndex = 1;
      }

      // Index 0 passes this check, since its range is 0..100 rather than the 1..100 used
      // elsewhere; for a TLK or any other source type no index check runs at all.
      if (EnumSet.of(
                      EPedKeyTypeSP.TMK,
                      EPedKeyTypeSP.TDK,
                      EPedKeyTypeSP.TPK,
                      EPedKeyTypeSP.TAK)
              .contains(srcKeyType)
              && (srcKeyIndex < 0 || srcKeyIndex > 100)){
        CalmezaFileLogger
                .getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - INVALID_PARAMETER. srcKeyType is " + srcKeyType + "and is out of bound 0..100",
                        null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Checking EPedKeyTypeSP to set work key...", null);

      WorkKeyTypeEnum workKeyTypeEnum = PedKeyValidator.toWorkKeyType(destKeyType);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Work key set: " + workKeyTypeEnum, null);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Writing Work key in dorvovan method...", null);
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,"index: " + destKeyIndex + "\ndestKeyValue: ***",
              null);

      // The write call receives no source key, so the key value is written as given with its full
      // length; a null destKeyValue fails on the length read with NullPointerException and ends as
      // GENERIC_ERROR.
      int writeWKeyResult
              = CalmezaAPIProxy
              .getDeviceEngine()
              .getPinPad()
              .writeWKey(destKeyIndex, workKeyTypeEnum, destKeyValue, destKeyValue.length);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Result in write key: " + writeWKeyResult, null);

      PedKeyValidator.checkErrorCode(writeWKeyResult);
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - writeKeySP", null);
    } catch (SPPedException e){
      // Each branch compares the caught code with a raw device value and reissues the matching SP
      // code with the cause attached; for example a code of -7008 leaves as PED_ERR_KEY_LEN and
      // -7001 as PED_ERR_NO_KEY.
      if(e.getCodeError() == -2){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - INVALID_PARAMETER", new Exception(e));
        throw new SPPedException(
                EPedReturnsSP.INVALID_PARAMETER.getCod(),
                EPedReturnsSP.INVALID_PARAMETER.getRetString(),
                new Exception(e)
        );
      }else if(e.getCodeError() == -7002){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - PED_ERR_KEY_IDX", new Exception(e));
        throw new SPPedException(
                EPedReturnsSP.PED_ERR_KEY_IDX.getCod(),
                EPedReturnsSP.PED_ERR_KEY_IDX.getRetString(),
                new Exception(e)
        );
      }else if(e.getCodeError() == -7008){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - PED_ERR_KEY_LEN", new Exception(e));
        throw new SPPedException(
                EPedReturnsSP.PED_ERR_KEY_LEN.getCod(),
                EPedReturnsSP.PED_ERR_KEY_LEN.getRetString(),
                new Exception(e)
        );
      }else if (e.getCodeError() == -7001){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - PED_ERR_NO_KEY", new Exception(e));
        throw new SPPedException(
                EPedReturnsSP.PED_ERR_NO_KEY.getCod(),
                EPedReturnsSP.PED_ERR_NO_KEY.getRetString(),
                new Exception(e)
        );
      }else if(e.getCodeError() == -1){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - PED_ERROR", new Exception(e));
        throw new SPPedException(
                EPedReturnsSP.PED_ERROR.getCod(),
                EPedReturnsSP.PED_ERROR.getRetString(),
                new Exception(e)
        );
      }
      // An exception that already carries its SP code, such as the ones checkErrorCode raises,
      // goes on unchanged.
      throw e;
    }catch (Exception e){
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - GENERIC_ERROR",
              new Exception(e));
      throw new SPPedException(EPedReturnsSP.GENERIC_ERROR);
    }
  }

  @Override
  public final void writeKeyVarSP(
      EPedKeyTypeSP keyType,
      byte srcKeyIndex,
      byte destKeyIndex,
      byte[] keyVar,
      ECheckModeSP checkMode,
      byte[] checkBuf)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Loads an RSA key into PinPad slot index (1..10), deriving the length class from the key info
   * size and the key type from the exponent and modulus lengths. sprsaKeyInfo is read while
   * building the first log line, so a null object fails before the index check and ends as
   * GENERIC_ERROR. Any SPPedException leaves as INVALID_PARAMETER with the cause attached.
   */
  @Override
  public final void writeRSAKeySP(byte index, SPRSAKeyInfo sprsaKeyInfo)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - writeRSAKeySP", null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Param sent by user: \n" +
                              "rsaKeyIndex: " + index + "\n" +
                              "sprsaKeyInfo.getKeyInfoSP(): ***" + "\n" +
                              "sprsaKeyInfo.getExponentSP(): ***" + "\n" +
                              "sprsaKeyInfo.getModulusSP(): " + Arrays.toString(sprsaKeyInfo.getModulusSP()) + "\n" +
                              "sprsaKeyInfo.getExponentLenSP(): " + sprsaKeyInfo.getExponentLenSP() + "\n" +
                              "sprsaKeyInfo.getModulusLenSP(): " + sprsaKeyInfo.getModulusLenSP()
                      , null);

      if (index < 1 || index > 10){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed, "rsaKeyIndex set is out of bound 1..10", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Checking length of RSA data...", null);

      RSAKeyLenEnum rsaKeyLenEnum;
      // Thresholds on the byte length of key info: up to 1024 gives RSA_LEN_1024, up to 2028 gives
      // RSA_LEN_2048 and anything larger RSA_LEN_4096. Example: 1500 bytes selects RSA_LEN_2048
      // and 2030 bytes selects RSA_LEN_4096.
      if (sprsaKeyInfo.getKeyInfoSP().length <= 1024){
        rsaKeyLenEnum = RSAKeyLenEnum.RSA_LEN_1024;
      }else if (sprsaKeyInfo.getKeyInfoSP().length <= 2028){
        rsaKeyLenEnum = RSAKeyLenEnum.RSA_LEN_2048;
      }else{
        rsaKeyLenEnum = RSAKeyLenEnum.RSA_LEN_4096;
      }

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, rsaKeyLenEnum + " was set.", null);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Checking the RSA Key to use...", null);

      RSAKeyTypeEnum rsaKeyTypeEnum;
      // Equal exponent and modulus lengths select a private key and any difference a public key;
      // for example an exponent length of 3 with a modulus length of 256 gives RSA_PUBLIC.
      if(sprsaKeyInfo.getExponentLenSP() == sprsaKeyInfo.getModulusLenSP()){
        rsaKeyTypeEnum = RSAKeyTypeEnum.RSA_PRIVATE;
      }else{
        rsaKeyTypeEnum = RSAKeyTypeEnum.RSA_PUBLIC;
      }

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, rsaKeyTypeEnum +" was set.", null);

      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Writing key at index...", null);
      // The whole key info array is sent as the key data; the separate exponent and modulus fields
      // only feed the type choice and the logs. No algorithm is set before the load.
      CalmezaAPIProxy.getDeviceEngine()
              .getPinPad().rsaLoadKey(index, rsaKeyTypeEnum, rsaKeyLenEnum, sprsaKeyInfo.getKeyInfoSP());
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Wrote done.", null);
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - writeRSAKeySP", null);
    }catch (SPPedException e){
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - INVALID_PARAMETER",
                      new Exception(e)
              );
      throw
              new SPPedException(
                      EPedReturnsSP.INVALID_PARAMETER.getCod(),
                      EPedReturnsSP.INVALID_PARAMETER.getRetString(),
                      new Exception(e)
              );
    }catch (Exception e){
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - GENERIC_ERROR",
                      new Exception(e)
              );
      throw new SPPedException(EPedReturnsSP.GENERIC_ERROR);
    }
  }

  @Override
  public final void writeTIKSP(
          byte groupIndex,
          byte srcKeyIndex,
          byte[] keyValue,
          byte[] ksn,
          ECheckModeSP checkMode,
          byte[] checkBuf) throws SPPedException {
    // Injects a DUKPT initial key into groupIndex (1..100) as an IPEK after rejecting a null
    // keyValue or ksn. Unlike writeAesDUKPTTIKSP it sets no algorithm and checks no lengths, so a
    // key or KSN of any size reaches the PinPad. srcKeyIndex, checkMode and checkBuf are only
    // logged.
    try {
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[START] - writeTIKSP", null);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Param sent by user: \n" +
                              "groupIndex: " + groupIndex + "\n" +
                              "srcKeyIndex: " + srcKeyIndex + "\n" +
                              "keyValue: ***" + "\n" +
                              "ksn: " + Arrays.toString(ksn) + "\n" +
                              "checkMode: " + checkMode + "\n" +
                              "checkBuf: " + Arrays.toString(checkBuf)
                      , null);

      if (groupIndex < 1 || groupIndex > 100){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "groupIndex out of bound 1..100", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      if (keyValue == null){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "Key value cannot be null", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      if(ksn == null){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "KSN cannot be null", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "injecting TIK...",null);
      int injectKeyResult = CalmezaAPIProxy
              .getDeviceEngine()
              .getPinPad()
              .dukptKeyInject(groupIndex, DukptKeyTypeEnum.IPEK, keyValue, keyValue.length, ksn);
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "result to inject: " + injectKeyResult,null);

      // The codes -7002, -7001, -2 and -1 become PED_ERR_KEY_IDX, PED_ERR_NO_KEY,
      // INVALID_PARAMETER and PED_ERROR. Any other result is treated as success.
      if(injectKeyResult == -7002){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "PinPad_KeyIdx_Error - Invalid Key index", null);
        throw new SPPedException(EPedReturnsSP.PED_ERR_KEY_IDX);
      }else if(injectKeyResult == -7001){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "PinPad_No_Key_Error - No key error", null);
        throw new SPPedException(EPedReturnsSP.PED_ERR_NO_KEY);
      } else if (injectKeyResult == -2) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "Param_In_Invalid - Invalid parameter to inject TIK", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      } else if (injectKeyResult == -1) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "Fail - Error to inject TIK", null);
        throw new SPPedException(EPedReturnsSP.PED_ERROR);
      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - writeTIKSP",null);
    }catch (SPPedException e){
      // PED_ERR_KEY_IDX, INVALID_PARAMETER and PED_ERR_NO_KEY are reissued as fresh exceptions
      // without the cause; other codes, such as the PED_ERROR raised for -1, pass through
      // unchanged.
      if(e.getCodeError() == EPedReturnsSP.PED_ERR_KEY_IDX.getCod()){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - PED_ERR_KEY_IDX", new Exception(e));
        throw new SPPedException(EPedReturnsSP.PED_ERR_KEY_IDX);
      }else if(e.getCodeError() == EPedReturnsSP.INVALID_PARAMETER.getCod()){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - INVALID_PARAMETER", new Exception(e));
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      } else if(e.getCodeError() == EPedReturnsSP.PED_ERR_NO_KEY.getCod()){
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPed,
                        "[EXCEPTION] - PED_ERR_NO_KEY", new Exception(e));
        throw new SPPedException(EPedReturnsSP.PED_ERR_NO_KEY);
      }
      throw e;

    }catch (Exception e){
      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed,
                      "[EXCEPTION] - Something wrong happened when injected key", new Exception(e));
      throw new SPPedException(EPedReturnsSP.GENERIC_ERROR);
    }
  }

  @Override
  public final void writeTIKSP(
      byte groupIndex,
      byte srcKeyIndex,
      byte keyFormat,
      byte[] keyData)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  @Override
  public final void writeTR31KeySP(
      byte srcKeyIndex,
      byte destKeyIndex,
      byte keyType,
      byte[] keyBlock)
      throws SPPedException {
    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
  }

  /**
   * Runs DES on the TDKEY work key at keyIndex (1..100), with the direction taken from
   * ePedDesModeSP. Only the algorithm is set; no cipher mode or IV is set in this overload.
   * SPPedExceptions are rethrown unchanged, unlike the byte-mode overload, which reissues them;
   * any other failure, including a null ePedDesModeSP at the switch, becomes GENERIC_ERROR.
   */
  @Override
  public final byte[] calcDesSP(byte keyIndex, byte[] dataIn, EPedDesModeSP ePedDesModeSP)
      throws SPPedException {
    try {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[START] - calcDesSP.", null);
      CalmezaFileLogger.getInstance()
          .writeLog(
              EModuleLogger.SPPed,
              "Param sent by user: \n"
                  + "keyIndex: "
                  + keyIndex
                  + "\ndataIn: ***"
                  + "\nePedDesModeSP: "
                  + ePedDesModeSP,
              null);

      if (keyIndex < 1 || keyIndex > 100) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "Key index set is out of bound 1..100", null);
        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      PinPad padCrypt = CalmezaAPIProxy.getDeviceEngine().getPinPad();

      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "Set calc mode to this operation...", null);
      CalcModeEnum calcModeEnum;
      switch (ePedDesModeSP) {
        case ENCRYPT:
          calcModeEnum = CalcModeEnum.ENCRYPT;
          break;
        case DECRYPT:
          calcModeEnum = CalcModeEnum.DECRYPT;
          break;
        default:
          CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "ePedDesModeSP set is invalid", null);
          throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Calc mode set is: " + calcModeEnum, null);

      padCrypt.setAlgorithmMode(AlgorithmModeEnum.DES);

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "Starting DorvoVan calc DES.", null);
      byte[] resultCalcDes =
          padCrypt.desByWKey(
              keyIndex,
              WorkKeyTypeEnum.TDKEY,
              dataIn,
              dataIn.length,
              DesKeyModeEnum.KEY_ALL,
              calcModeEnum);

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "DES result: ***", null);
      // A null device result becomes PED_ERROR, which the first catch rethrows unchanged to the
      // caller.
      if (resultCalcDes == null) {
        CalmezaFileLogger.getInstance()
            .writeLog(EModuleLogger.SPPed, "DES is null", null);
            throw new SPPedException(EPedReturnsSP.PED_ERROR);
      }

      CalmezaFileLogger.getInstance()
              .writeLog(EModuleLogger.SPPed, "[END] - calcDesSP", null);
      return resultCalcDes;
    } catch (SPPedException e) {
      CalmezaFileLogger.getInstance()
              .writeLog(
                      EModuleLogger.SPPed,
                      "[EXCEPTION] - calcDesSP. The parameter set is invalid for this operation",
                      new Exception(e)
              );
      throw e;
    } catch (Exception e) {
      CalmezaFileLogger.getInstance()
          .writeLog(EModuleLogger.SPPed, "[EXCEPTION] - calcDesSP", new Exception(e));
      throw new SPPedException(
          EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e));
    }
  }
}
