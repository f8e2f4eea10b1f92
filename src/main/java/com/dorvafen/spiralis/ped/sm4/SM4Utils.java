package com.dorvafen.spiralis.ped.sm4;

import com.dorvafen.spiralis.util.BytesUtil;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4 (GB/T 32907) with a 16-byte key given as hex, over Bouncy Castle's engine.
 */
public class SM4Utils {
    private final byte[] key;

    /** The key as hex (hexString) or as text; ECB takes no iv. */
    public SM4Utils(String secretKey, String iv, boolean hexString) {
        this.key = hexString ? BytesUtil.hexString2Bytes(secretKey) : secretKey.getBytes();
    }

    /** ECB encryption of whole 16-byte blocks; a shorter last block is padded with zeros. */
    public byte[] encryptDataECB(byte[] data) {
        SM4Engine engine = new SM4Engine();
        engine.init(true, new KeyParameter(key));
        byte[] in = new byte[(data.length + 15) / 16 * 16];
        System.arraycopy(data, 0, in, 0, data.length);
        byte[] out = new byte[in.length];
        for (int off = 0; off < in.length; off += 16) {
            engine.processBlock(in, off, out, off);
        }
        return out;
    }
}
