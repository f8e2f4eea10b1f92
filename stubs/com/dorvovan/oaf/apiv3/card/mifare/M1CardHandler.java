/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): MIFARE Classic commands on the
 * card in the RF field: key check per sector against the sector trailer, block read and write once
 * that sector is authenticated, and value-block increment, decrement and backup.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.PresentedCard;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class M1CardHandler {
    public static final int ERR_GENERAL = -1;
    public static final int ERR_PARAM = -2;
    public static final int ERR_NO_CARD = -4;
    public static final int ERR_AUTH = -10301;

    private final CardReader reader;
    private PresentedCard authCard;
    private int authSector = -1;

    public M1CardHandler(CardReader reader) {
        this.reader = reader;
    }

    public String readUid() {
        PresentedCard card = reader.rfCard();
        return card == null ? null : ByteUtils.byteArray2HexString(card.uid);
    }

    public int authority(AuthEntity auth) {
        PresentedCard card = reader.rfCard();
        if (card == null || card.blocks == null) {
            return ERR_NO_CARD;
        }
        if (auth.getPwd() == null || auth.getPwd().length != 6 || auth.getKeyType() == null
                || auth.getBlkNo() < 0 || auth.getBlkNo() >= card.blocks.length) {
            return ERR_PARAM;
        }
        // Four blocks per sector are assumed for every block; on a MIFARE Classic 4K card, sectors
        // from block 128 up hold sixteen.
        byte[] trailer = card.blocks[auth.getBlkNo() / 4 * 4 + 3];
        int from = auth.getKeyType() == M1KeyTypeEnum.KEYTYPE_A ? 0 : 10;
        byte[] key = Arrays.copyOfRange(trailer, from, from + 6);
        if (!Arrays.equals(key, auth.getPwd())) {
            authCard = null;
            authSector = -1;
            return ERR_AUTH;
        }
        authCard = card;
        authSector = auth.getBlkNo() / 4;
        return 0;
    }

    private int check(PresentedCard card, int blkNo) {
        if (card == null || card.blocks == null) {
            return ERR_NO_CARD;
        }
        if (blkNo < 0 || blkNo >= card.blocks.length) {
            return ERR_PARAM;
        }
        // The trailer's access bits are never consulted, so an authenticated key may read and
        // write any block, unlike a real MIFARE Classic card.
        return card == authCard && blkNo / 4 == authSector ? 0 : ERR_AUTH;
    }

    public int readBlock(BlockEntity block) {
        PresentedCard card = reader.rfCard();
        int ret = check(card, block.getBlkNo());
        if (ret == 0) {
            // A trailer read returns both stored keys, whereas a real card never reveals key A.
            block.setBlkData(card.blocks[block.getBlkNo()].clone());
        }
        return ret;
    }

    public int writeBlock(BlockEntity block) {
        PresentedCard card = reader.rfCard();
        int ret = check(card, block.getBlkNo());
        if (ret == 0) {
            if (block.getBlkData() == null || block.getBlkData().length != 16) {
                return ERR_PARAM;
            }
            card.blocks[block.getBlkNo()] = block.getBlkData().clone();
        }
        return ret;
    }

    /** Value operation on blkNo, with the result transferred to desBlkNo (same sector). */
    public int operateBlock(BlockEntity block) {
        PresentedCard card = reader.rfCard();
        int ret = check(card, block.getBlkNo());
        if (ret == 0) {
            ret = check(card, block.getDesBlkNo());
        }
        if (ret != 0) {
            return ret;
        }
        byte[] src = card.blocks[block.getBlkNo()];
        ByteBuffer in = ByteBuffer.wrap(src).order(ByteOrder.LITTLE_ENDIAN);
        int value = in.getInt(0);
        if (value != in.getInt(8) || value != ~in.getInt(4)) {
            return ERR_GENERAL;
        }
        if (block.getOperType() == M1CardOperTypeEnum.INCREMENT) {
            value += block.getBlkValue();
        } else if (block.getOperType() == M1CardOperTypeEnum.DECREMENT) {
            value -= block.getBlkValue();
        } else if (block.getOperType() != M1CardOperTypeEnum.BACKUP) {
            return ERR_PARAM;
        }
        byte addr = (byte) block.getDesBlkNo();
        ByteBuffer out = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(value).putInt(~value).putInt(value);
        out.put(addr).put((byte) ~addr).put(addr).put((byte) ~addr);
        card.blocks[block.getDesBlkNo()] = out.array();
        return 0;
    }
}
