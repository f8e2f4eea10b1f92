package com.pax.neptunelite.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Stand-in for a memory card in a PAX terminal's contact slot: its EEPROM, whether it is in the
 * slot and powered, and its security code with the count of wrong tries left. Each card type
 * reports faults with its own codes, thrown by {@link #fail}.
 */
public abstract class MemoryCard {
    public boolean inserted = true;
    public final byte[] memory;
    protected boolean powered;
    protected byte[] securityCode;
    protected boolean codeVerified;
    protected int triesLeft;

    protected MemoryCard(int size, byte[] securityCode, int tries) {
        memory = new byte[size];
        Arrays.fill(memory, (byte) 0xFF);
        this.securityCode = securityCode;
        this.triesLeft = tries;
    }

    /** Throws the card type's exception for the code. */
    protected abstract RuntimeException fail(int code, String message);

    protected void powerUp(int noCard) {
        if (!inserted) {
            throw fail(noCard, "no card");
        }
        powered = true;
        codeVerified = false;
    }

    protected void powerDown() {
        powered = false;
        codeVerified = false;
    }

    protected void ready(int noCard, int notPowered) {
        if (!inserted) {
            powered = false;
            throw fail(noCard, "no card");
        }
        if (!powered) {
            throw fail(notPowered, "card not powered");
        }
    }

    protected void range(int addr, int len, int limit, int badAddr, int badLen) {
        if (addr < 0 || addr >= limit) {
            throw fail(badAddr, "address out of range: " + addr);
        }
        if (len < 0 || addr + len > limit) {
            throw fail(badLen, "length out of range: " + len);
        }
    }

    protected byte[] copyOut(int offset, int len) {
        return Arrays.copyOfRange(memory, offset, offset + len);
    }

    protected void copyIn(int offset, byte[] data) {
        System.arraycopy(data, 0, memory, offset, data.length);
    }

    /** Compares the code; a wrong one spends a try, and with none left the card is locked. */
    protected void verify(byte[] code, int wrongCode, int lockedCode) {
        if (triesLeft <= 0) {
            throw fail(lockedCode, "card locked");
        }
        if (!Arrays.equals(code, securityCode)) {
            triesLeft--;
            throw fail(triesLeft <= 0 ? lockedCode : wrongCode, "wrong security code, " + triesLeft + " tries left");
        }
        codeVerified = true;
    }

    protected void needCode(int code) {
        if (!codeVerified) {
            throw fail(code, "security code not verified");
        }
    }

    /**
     * The crypto cards' F2 function, here a SHA-256 over the secret seed gc, the cryptogram ci and
     * the challenge q0: the first 8 bytes are Q1, the next 8 Q2. Card and terminal compute the
     * same values only when they share gc.
     */
    protected static byte[][] f2(byte[] gc, byte[] ci, byte[] q0) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(gc);
            digest.update(ci);
            byte[] hash = digest.digest(q0);
            return new byte[][]{Arrays.copyOfRange(hash, 0, 8), Arrays.copyOfRange(hash, 8, 16)};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
