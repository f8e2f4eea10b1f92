/*
 * Turns a finished GoOnChip run into one fixed-order response string. generateOutput reads from
 * the EMV handler the signature flag, CVM result and transaction status, and from GoOnChip the PIN
 * outcome and DUKPT KSN. It also fetches the TLV data for the tags requested in the GoOnChipInput,
 * then joins all of it with no separators.
 */
package br.com.dorvovan.sharelibrary.EMV;

import android.util.Log;

import br.com.dorvovan.sharelibrary.Util.ArraysKt;
import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.emv.EmvCvmResultEnum;

public class GoOnChipOutput {

    private GoOnChip goOnChip;

    public GoOnChip getGoOnChip() {
        return goOnChip;
    }

    public GoOnChipOutput(GoOnChip goOnChip) {
        this.goOnChip = goOnChip;
    }

    public void setGoOnChip(GoOnChip goOnChip) {this.goOnChip = goOnChip;}

    public final String generateOutput() {

        String emvTransStatus;
        String signatureRequired;
        String offlinePin;
        String pinInputErrors;
        String onlinePin;
        String pinBlocked;
        String pin;
        String ksnDukpt;
        String bit55Size;
        String bit55;

        if (goOnChip.getEmv().getEmvHandler2().getSignNeed()) {
            signatureRequired = "1";
        }
        else {
            signatureRequired = "0";
        }

        // The status is sent as the enum's ordinal, so reordering that enum changes the codes
        // emitted.
        emvTransStatus = String.valueOf(goOnChip.getEmv().getTransStatus().ordinal());

        if (goOnChip.isPinOnline()) {
            pin = ByteUtils.byteArray2HexString(goOnChip.getPinData());
            pinInputErrors = "0";
            onlinePin = "1";
            pinBlocked = "0";
        }
        else {
            // Without online PIN the PIN field is 16 zeros, so the field keeps its width.
            pin = "0000000000000000";

            // The error count is capped at "9" so that it stays one character; 12 errors, for
            // example, are sent as "9".
            if (goOnChip.getPinErrors() >= 10) {
                pinInputErrors = "9";
            }
            else {
                pinInputErrors = String.valueOf(goOnChip.getPinErrors());
            }

            if (goOnChip.isPinBlocked()) {
                pinBlocked = "1";
            }
            else {
                pinBlocked = "0";
            }

            onlinePin = "0";
        }

        if (goOnChip.getDukptKSN() != null) {
            ksnDukpt = ByteUtils.byteArray2HexString(goOnChip.getDukptKSN());
        }
        else {
            // Twenty zeros fill the KSN field when no KSN was captured.
            ksnDukpt = "00000000000000000000";
        }

        if (ArraysKt.contains(new EmvCvmResultEnum[]{EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_ENCIPHER, EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_ENCIPHER_SIGNATURE, EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_PLAINTEXT, EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_PLAINTEXT_SIGNATURE}, goOnChip.getEmv().getEmvHandler2().getEmvCvmResult())) {
            offlinePin = "1";
        }
        else {
            offlinePin = "0";
        }

        // This check runs after the PIN branch. An online-PIN CVM result therefore sets onlinePin
        // to "1" even when isPinOnline was false.
        if (goOnChip.getEmv().getEmvHandler2().getEmvCvmResult() == EmvCvmResultEnum.EMV_CVMR_ONLINEPIN) {
            onlinePin = "1";
        }

        // Required tags come before optional ones in the list passed to getTlvByTags.
        String[] tagList_ = ArraysKt.plus(goOnChip.getGoOnChipInput().reqTagsAsArray(), goOnChip.getGoOnChipInput().optTagsAsArray());

        if (tagList_.length != 0) {
            String strTlvByTags = goOnChip.getEmv().getEmvHandler2().getTlvByTags(tagList_);
            // The size is the hex string length halved, which is the byte count, written in three
            // digits: 190 hex characters give "095".
            bit55Size = StringKt.padStart(String.valueOf(strTlvByTags.length() / 2), 3, '0');
            bit55 = strTlvByTags;
        }
        else {
            bit55Size = "000";
            bit55 = "";
        }

        Log.d("NEXGOBC", "emvTransStatus:" + emvTransStatus);
        Log.d("NEXGOBC", "signatureRequired:" + signatureRequired);
        Log.d("NEXGOBC", "offlinePin:" + offlinePin);
        Log.d("NEXGOBC", "pinInputErrors:" + pinInputErrors);
        Log.d("NEXGOBC", "onlinePin:" + onlinePin);
        Log.d("NEXGOBC", "pinBlocked:" + pinBlocked);
        Log.d("NEXGOBC", "ksnDukpt:" + ksnDukpt);
        Log.d("NEXGOBC", "bit55Size:" + bit55Size);

        // This concatenation fixes the field order. Only bit55 varies in length, and bit55Size,
        // placed just before it, gives its byte count.
        String message = emvTransStatus + signatureRequired + offlinePin + pinInputErrors + onlinePin + pinBlocked + pin + ksnDukpt + bit55Size + bit55;
        return message;
    }
}
