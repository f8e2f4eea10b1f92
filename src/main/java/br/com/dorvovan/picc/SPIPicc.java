/*
 * Wraps contactless card operations over the device engine's card reader and card-emulation
 * handler, plus a direct driver call for the SAK byte. The two handles are the only state kept
 * between calls.
 */
package br.com.dorvovan.picc;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.dorvovan.picc.enums.EPiccRemoveModeSP;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.card.ndef.CardEmulationHandler;
import com.dorvovan.oaf.apiv3.card.ndef.NfcTagTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.xinguodu.ddiinterface.Ddi;

public class SPIPicc {
    /**
     * Fetched once per instance from CalmezaAPIProxy's device engine when the object is built.
     */
    private final CardReader cardReader = CalmezaAPIProxy.getDeviceEngine().getCardReader();
    private final CardEmulationHandler cardEmulationHandler = CalmezaAPIProxy.getDeviceEngine().getCardEmulationHandler();

    public void removeSP(EPiccRemoveModeSP removeMode, byte timeoutInMs) {
        // Only REMOVE, or null, gets past this check; EMV and HALT throw.
        if(removeMode == EPiccRemoveModeSP.valueOf("EMV") ||
                removeMode == EPiccRemoveModeSP.valueOf("HALT")) {
            throw new UnsupportedOperationException("This method is deprecated.");
        }

        // With no card in the RF slot the method returns without closing anything.
        if (cardReader.isCardExist(CardSlotTypeEnum.RF)) {
            cardReader.close(CardSlotTypeEnum.RF);
        }
    }

    public byte[] extendFunctionSP(byte[] sendData) {
        if (sendData == null || sendData.length == 0) {
            throw new IllegalArgumentException("Data is empty.");
        }
        // The bytes are sent as a hex string, so two bytes become four characters.
        return cardEmulationHandler.getNfcDataWithUri(NfcTagTypeEnum.T2T, 0, ByteUtils.byteArray2HexString(sendData));
    }

    /**
     * Reads the SAK byte of the card in the RF field; returns 0 when the read fails.
     */
    public byte getSak() {
        byte[] sak = new byte[1];
        return Ddi.ddi_rf_ioctl_Sak(sak) == 0 ? sak[0] : 0;
    }
}
