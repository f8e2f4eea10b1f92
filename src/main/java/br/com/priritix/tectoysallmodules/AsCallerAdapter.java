package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.sys.ASCallerSP;

/**
 * Exposes a calmeza ASCallerSP as a dorvafen ASCallerSP by forwarding encryption calls.
 */
public final class AsCallerAdapter extends ASCallerSP {
    public final br.com.calmeza.sys.ASCallerSP delegate;

    public AsCallerAdapter(br.com.calmeza.sys.ASCallerSP delegate) {
        this.delegate = delegate;
    }


    @Override
    public final byte[] getEncryptData(byte[] bytes) {
        return delegate.getEncryptData(bytes);
    }
}
