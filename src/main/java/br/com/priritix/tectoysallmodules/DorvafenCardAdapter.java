/*
 * Wraps an SDK AT88SC1608 card and exposes it through the library's SPICardAT88SC1608 interface.
 * Each method that takes byte arrays first rejects a null array with INVALID_PARAMETER, so the SDK
 * is never called with one; otherwise the call is forwarded to the delegate unchanged. When the
 * delegate throws its own SPAT88SC1608Exception, the code from getCodeError() is converted through
 * IccEnumLookup.at88sc1608FromOrdinal and thrown again as the library exception.
 * InstanceHolder.getInstance() is called first in each catch. The adapter holds no state besides
 * the delegate and enforces no call order itself.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPAT88SC1608Exception;
import br.com.calmeza.icc.SPICardAT88SC1608;
import br.com.calmeza.icc.SPQInfo;
import br.com.calmeza.icc.enums.EAT88SC1608SP;

/**
 * Adapts the Dorvafen SDK AT88SC1608 card to this library's interface. Every SDK exception is
 * rethrown as this library's exception type, so callers never handle SDK types.
 */
public final class DorvafenCardAdapter implements SPICardAT88SC1608 {
    /**
     * The SDK card that every method forwards to; it is assigned once, by the constructor.
     */
    public final com.dorvafen.spiralis.icc.SPICardAT88SC1608 delegate;

    /**
     * Stores the delegate as given, with no null check, so a null delegate shows up only when a
     * method is first called.
     */
    public DorvafenCardAdapter(com.dorvafen.spiralis.icc.SPICardAT88SC1608 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void closeSP() throws SPAT88SC1608Exception {
        // Only the SDK's SPAT88SC1608Exception is caught, so any other exception thrown by the
        // delegate passes through unwrapped.
        try {
            this.delegate.closeSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            // Converts the SDK's integer code into an EAT88SC1608SP and throws the library
            // exception with it; the SDK exception itself is not passed to the new one.
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public SPQInfo cryptoF2SP(byte[] cardResponse, byte[] initialValue, byte[] secondaryInput) throws SPAT88SC1608Exception {
        // All three arrays are required, and any null one fails at once with INVALID_PARAMETER
        // before the SDK is reached.
        if (cardResponse == null || initialValue == null || secondaryInput == null) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.INVALID_PARAMETER);
        }
        try {
            // The SDK method is named cryptoF2PS and returns the SDK's own SPQInfo type, not the
            // library's.
            com.dorvafen.spiralis.icc.SPQInfo sdkResult = this.delegate.cryptoF2PS(cardResponse, initialValue, secondaryInput);
            // Copies Q1 and Q2 into a new library SPQInfo, so callers only ever receive library
            // types.
            SPQInfo result = new SPQInfo();
            result.setQ1SP(sdkResult.getQ1SP());
            result.setQ2SP(sdkResult.getQ2SP());
            return result;
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public void initAuthSP(byte[] challenge) throws SPAT88SC1608Exception {
        // A null challenge is rejected here, not in the SDK.
        if (challenge == null) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.INVALID_PARAMETER);
        }
        try {
            this.delegate.initAuthSP(challenge);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public byte[] openSP() throws SPAT88SC1608Exception {
        try {
            // Returns whatever array the SDK returns, without checking it.
            return this.delegate.openSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public void progConfigZoneSP(int offset, byte[] data) throws SPAT88SC1608Exception {
        // Only data is checked; offset is forwarded unchecked, which leaves range checks to the
        // SDK.
        if (data == null) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.INVALID_PARAMETER);
        }
        try {
            this.delegate.progConfigZoneSP(offset, data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public void progFuseSP() throws SPAT88SC1608Exception {
        try {
            // Takes no arguments, so there is nothing to validate; any failure comes only from the
            // delegate.
            this.delegate.progFuseSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public void progUserZoneSP(int offset, byte[] data) throws SPAT88SC1608Exception {
        // Same rule as the config-zone write: data must be non-null, while offset is not checked.
        if (data == null) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.INVALID_PARAMETER);
        }
        try {
            this.delegate.progUserZoneSP(offset, data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public byte[] readConfigZoneSP(int offset, int length) throws SPAT88SC1608Exception {
        try {
            // Offset and length go to the SDK unchecked, and the resulting array is returned as
            // is.
            return this.delegate.readConfigZoneSP(offset, length);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public byte readFuseSP() throws SPAT88SC1608Exception {
        try {
            // Returns the single fuse byte from the SDK unchanged.
            return this.delegate.readFuseSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public byte[] readUserZoneSP(int offset, int length) throws SPAT88SC1608Exception {
        try {
            return this.delegate.readUserZoneSP(offset, length);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public void setUserZoneSP(int state) throws SPAT88SC1608Exception {
        try {
            // The state value is forwarded without any range check.
            this.delegate.setUserZoneSP(state);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public void verifyAuthSP(byte[] key) throws SPAT88SC1608Exception {
        // A null key is rejected locally with INVALID_PARAMETER.
        if (key == null) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.INVALID_PARAMETER);
        }
        try {
            this.delegate.verifyAuthSP(key);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }

    @Override
    public void verifySCSP(int blockIndex, int keyIndex, byte[] key) throws SPAT88SC1608Exception {
        // Only key is checked; blockIndex and keyIndex reach the SDK unchanged.
        if (key == null) {
            throw new SPAT88SC1608Exception(EAT88SC1608SP.INVALID_PARAMETER);
        }
        try {
            this.delegate.verifySCSP(blockIndex, keyIndex, key);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC1608Exception sdkException) {
            InstanceHolder.getInstance();
            throw new SPAT88SC1608Exception(IccEnumLookup.at88sc1608FromOrdinal(sdkException.getCodeError()));
        }
    }
}
