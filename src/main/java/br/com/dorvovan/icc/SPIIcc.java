package br.com.dorvovan.icc;

import br.com.dorvovan.CalmezaAPIProxy;

import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.xinguodu.ddiinterface.GeneralDdi;

public class SPIIcc {
    private final CardReader cardReader;

    public SPIIcc() {
        cardReader = CalmezaAPIProxy.getDeviceEngine().getCardReader();
    }

    /**
     * <h2>Detectar SAM / Cartão Chip</h2>
     *
     * <p>Detecta se há cartão inserido no slot indicado pelos 3 bits menos significativos de flags (0: ICC1,
     * 2 a 5: PSAM1 a PSAM4). O bit 0x20 liga o controle de PPS.
     */
    public boolean detectSP(byte flags) {
        // PPS control is set on every call, before any slot check: 0x20 set sends 1, clear sends
        // 0.
        if ((flags & 0x20) == 0)
            GeneralDdi.ddi_iccpsam_ioctl_pps_control((byte) 0x00, (byte) 0x00);
        else
            GeneralDdi.ddi_iccpsam_ioctl_pps_control((byte) 0x00, (byte) 0x01);

        // Low 3 bits pick the slot, and 1, 6 and 7 match no case and return false. For example,
        // 0x23 turns PPS on and checks PSAM2.
        switch (flags & 0x07) {
            case 0:
                return cardReader.isCardExist(CardSlotTypeEnum.ICC1);
            case 2:
                return cardReader.isCardExist(CardSlotTypeEnum.PSAM1);
            case 3:
                return cardReader.isCardExist(CardSlotTypeEnum.PSAM2);
            case 4:
                return cardReader.isCardExist(CardSlotTypeEnum.PSAM3);
            case 5:
                return cardReader.isCardExist(CardSlotTypeEnum.PSAM4);
        }

        return false;
    }
}
