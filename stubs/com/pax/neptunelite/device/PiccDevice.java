/*
 * Keeps the reader's state in memory. Closing the reader, resetting the carrier or running a new
 * detect drops the authenticated Mifare sector. A value operation needs both its source block and
 * its target block in the authenticated sector. Removal marks the card inactive only once the card
 * field has been set to null.
 */
package com.pax.neptunelite.device;

import com.pax.dal.IPicc;
import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EM1KeyType;
import com.pax.dal.entity.EM1OperateType;
import com.pax.dal.entity.EPiccRemoveMode;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.entity.PiccPara;
import com.pax.dal.exceptions.EPiccDevException;
import com.pax.dal.exceptions.PiccDevException;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for a PAX contactless reader. A card is put in the field with {@link #card}; the reader
 * must be open, detect activates the card, and a Mifare sector must be authenticated with its key
 * before its blocks are read or written. Each detect counts as a contactless use or failure.
 * Codes: 1 bad parameter, 2 reader not open, 3 no card, 6 card not activated, 10 reader busy,
 * 11 Mifare authentication failed, 13 not a value block.
 */
public class PiccDevice implements IPicc {
    /** The card in the field, or null. */
    public SmartCard card;
    /** Set while another user holds the reader: open then fails. */
    public boolean busy;
    public byte led;
    public int baudRate = 106;
    public EUartPort port;

    private final DeviceInfoDevice counters;
    private boolean open;
    private boolean active;
    private int authenticatedSector = -1;
    private PiccPara para;

    public PiccDevice(DeviceInfoDevice counters) {
        this.counters = counters;
    }

    private void checkOpen() {
        if (!open) {
            throw new PiccDevException(2, "reader not open");
        }
    }

    private SmartCard activeCard() {
        checkOpen();
        if (card == null) {
            active = false;
            throw new PiccDevException(EPiccDevException.PICC_ERR_NOT_SEARCH_CARD.getErrCodeFromBasement(), "card not found");
        }
        if (!active) {
            throw new PiccDevException(6, "card not activated");
        }
        return card;
    }

    @Override
    public void open() {
        if (busy) {
            throw new PiccDevException(10, "reader busy");
        }
        open = true;
    }

    @Override
    public void close() {
        open = false;
        active = false;
        authenticatedSector = -1;
    }

    /** Mode 'A', 'B' or 'M' looks for that type only; any other byte for any. */
    @Override
    public PiccCardInfo detect(byte mode) {
        checkOpen();
        boolean found = card != null && (mode != 'A' && mode != 'B' && mode != 'M' || card.type == mode);
        counters.count(3, found);
        if (!found) {
            throw new PiccDevException(EPiccDevException.PICC_ERR_NOT_SEARCH_CARD.getErrCodeFromBasement(), "card not found");
        }
        active = true;
        authenticatedSector = -1;
        return new PiccCardInfo((byte) card.type, card.uid.clone(), (byte) 0, card.atr.clone());
    }

    @Override
    public PiccCardInfo detect(EDetectMode mode) {
        switch (mode) {
            case ONLY_A:
                return detect((byte) 'A');
            case ONLY_B:
                return detect((byte) 'B');
            case ONLY_M:
                return detect((byte) 'M');
            default:
                if (card != null && card.type == 'M') {
                    // EMV and ISO 14443-4 polling does not take a Mifare Classic card.
                    counters.count(3, false);
                    checkOpen();
                    throw new PiccDevException(EPiccDevException.PICC_ERR_NOT_SEARCH_CARD.getErrCodeFromBasement(), "card not found");
                }
                return detect((byte) 0);
        }
    }

    @Override
    public PiccCardInfo detect(byte mode, byte[] extraInfo) {
        return detect(mode);
    }

    @Override
    public byte[] isoCommand(byte cid, byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            throw new PiccDevException(1, "APDU shorter than its header");
        }
        return activeCard().exchange(apdu);
    }

    @Override
    public ApduRespInfo isoCommandByApdu(byte cid, ApduSendInfo apdu) {
        return IccDevice.split(isoCommand(cid, IccDevice.join(apdu)));
    }

    @Override
    public byte[] cmdExchange(byte[] data, int timeoutMs) {
        return activeCard().exchange(data);
    }

    @Override
    public void m1Auth(EM1KeyType keyType, byte blockNo, byte[] password, byte[] serialNo) {
        SmartCard mifare = activeCard();
        int sector = block(blockNo) / 4;
        byte[] trailer = mifare.blocks[sector * 4 + 3];
        byte[] key = keyType == EM1KeyType.TYPE_A ? Arrays.copyOfRange(trailer, 0, 6) : Arrays.copyOfRange(trailer, 10, 16);
        if (mifare.type != 'M' || !Arrays.equals(key, password) || !Arrays.equals(serialNo, mifare.uid)) {
            authenticatedSector = -1;
            throw new PiccDevException(11, "authentication failed");
        }
        authenticatedSector = sector;
    }

    private int block(byte blockNo) {
        int block = blockNo & 0xFF;
        if (block >= 64) {
            throw new PiccDevException(1, "no block " + block);
        }
        return block;
    }

    private byte[] authenticated(byte blockNo) {
        SmartCard mifare = activeCard();
        int block = block(blockNo);
        if (block / 4 != authenticatedSector) {
            throw new PiccDevException(11, "sector not authenticated");
        }
        return mifare.blocks[block];
    }

    @Override
    public byte[] m1Read(byte blockNo) {
        return authenticated(blockNo).clone();
    }

    @Override
    public void m1Write(byte blockNo, byte[] value) {
        if (value == null || value.length != 16) {
            throw new PiccDevException(1, "a block takes 16 bytes");
        }
        System.arraycopy(value, 0, authenticated(blockNo), 0, 16);
    }

    /** Value blocks hold the value, its inverse and the value again, then the address four times. */
    @Override
    public void m1Operate(EM1OperateType type, byte blockNo, byte[] value, byte updateBlockNo) {
        byte[] source = authenticated(blockNo);
        byte[] target = authenticated(updateBlockNo);
        if (type == EM1OperateType.BACKUP) {
            System.arraycopy(source, 0, target, 0, 16);
            return;
        }
        int current = ByteBuffer.wrap(source, 0, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        int inverse = ByteBuffer.wrap(source, 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        if (current != ~inverse) {
            throw new PiccDevException(13, "not a value block");
        }
        int amount = ByteBuffer.wrap(value, 0, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        int result = type == EM1OperateType.INCREMENT ? current + amount : current - amount;
        ByteBuffer out = ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        out.putInt(result).putInt(~result).putInt(result);
        byte address = updateBlockNo;
        out.put(address).put((byte) ~address).put(address).put((byte) ~address);
        System.arraycopy(out.array(), 0, target, 0, 16);
    }

    /** EMV removal waits for the card to leave the field: it fails while the card is still there. */
    @Override
    public void remove(EPiccRemoveMode mode, byte cid) {
        checkOpen();
        if (card != null) {
            throw new PiccDevException(15, "card still in the field");
        }
        active = false;
    }

    @Override
    public void initFelica(byte rate, byte polarity) {
        checkOpen();
        baudRate = rate == 2 ? 424 : 212;
    }

    @Override
    public void setFelicaTimeOut(long timeoutMs) {
    }

    @Override
    public void setFelicaTimeout(int timeoutMs) {
    }

    @Override
    public byte[] extendFunction(byte[] data) {
        checkOpen();
        throw new PiccDevException(16, "no extended function");
    }

    @Override
    public void setLed(byte led) {
        this.led = led;
    }

    @Override
    public PiccPara readParam() {
        checkOpen();
        if (para == null) {
            para = new PiccPara();
            para.setDrvVer("1.0.0".getBytes());
            para.setDrvDate("2024.01.01".getBytes());
        }
        return para;
    }

    @Override
    public void setParam(PiccPara para) {
        checkOpen();
        byte[] drvVer = readParam().getDrvVer();
        byte[] drvDate = readParam().getDrvDate();
        para.setDrvVer(drvVer);
        para.setDrvDate(drvDate);
        this.para = para;
    }

    @Override
    public void changeBaudRate(int baudRate) {
        if (baudRate != 106 && baudRate != 212 && baudRate != 424 && baudRate != 848) {
            throw new PiccDevException(1, "unsupported rate " + baudRate);
        }
        this.baudRate = baudRate;
    }

    @Override
    public void resetCarrier() {
        checkOpen();
        active = false;
        authenticatedSector = -1;
    }

    @Override
    public void setPort(EUartPort port) {
        this.port = port;
    }
}
