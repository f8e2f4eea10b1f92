/*
 * Drives an AT88SC1608 memory card in slot ICC1 through the device engine's MemoryCardHandler. The
 * handler is fetched once in the constructor and shared by every call. A session runs openSP to
 * reset the card as AT88SC1608, verifySCSP to send a password with a mode, and closeSP to power
 * the card off. The user zone, config zone, fuse, crypto and authentication methods have empty
 * bodies. Those with results return null or 0.
 */
package br.com.dorvovan.icc;

import br.com.dorvovan.CalmezaAPIProxy;

import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandler;
import com.dorvovan.oaf.apiv3.card.memory.VerifyEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

public class SPICardAT88SC1608 implements SPIMemoryCard {
    /**
     * Fixed to slot ICC1 for the object's life; setSlotSP does not change it.
     */
    private final MemoryCardHandler memoryCardHandler;

    public SPICardAT88SC1608() {
        memoryCardHandler = CalmezaAPIProxy.getDeviceEngine().getMemoryCardHandler(CardSlotTypeEnum.ICC1);
    }

    public byte[] openSP() throws SPAT88SC1608Exception {
        // The reset answer is not kept, so callers always get null from openSP.
        memoryCardHandler.reset(CardTypeEnum.AT88SC1608);
        return null;
    }

    public void closeSP() throws SPAT88SC1608Exception {
        memoryCardHandler.powerOff();
    }

    public void verifySCSP(int offset, int mode, byte[] passwd) throws SPAT88SC1608Exception {
        // Card type, mode and password go into the request before the handler verifies it.
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setCardType(CardTypeEnum.AT88SC1608);
        verifyEntity.setMode(mode);
        verifyEntity.setPwd(passwd);
        this.memoryCardHandler.verify(verifyEntity);
    }

    public void setUserZoneSP(int size) throws SPAT88SC1608Exception {
    }

    public byte[] readUserZoneSP(int offset, int len) throws SPAT88SC1608Exception {
        return null;
    }

    public void progUserZoneSP(int offset, byte[] data) throws SPAT88SC1608Exception {
    }

    @Override
    public void setSlotSP(byte slot) {
    }

    public void progConfigZoneSP(int offset, byte[] data) throws SPAT88SC1608Exception {
    }

    public void progFuseSP() throws SPAT88SC1608Exception {
    }

    public byte readFuseSP() throws SPAT88SC1608Exception {
        return 0;
    }

    public SPQInfo cryptoF2SP(byte[] challenge, byte[] key, byte[] pData) throws SPAT88SC1608Exception {
        return null;
    }

    public void initAuthSP(byte[] r) throws SPAT88SC1608Exception {
    }

    public void verifyAuthSP(byte[] key) throws SPAT88SC1608Exception {
    }
}
