package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.SPPiccCardInfo;

/**
 * Copies a card found by the JalteDex contactless reader into the SP type, and keeps its card type
 * in the DAL's holder, where m1AuthSP reads it.
 */
public abstract class PiccCardInfoConverter {

    public static SPPiccCardInfo convert(com.jaltedex.smartpos.calmeza.picc.SPPiccCardInfo cardInfo, IntValueHolder cardType) {
        SPPiccCardInfo info = new SPPiccCardInfo();
        info.setCardTypeSP(cardInfo.getCardTypeSP());
        info.setCidSP(cardInfo.getCidSP());
        info.setSerialInfoSP(cardInfo.getSerialInfoSP());
        info.setOtherSP(cardInfo.getOtherSP());
        cardType.value = cardInfo.getCardTypeSP();
        return info;
    }
}
