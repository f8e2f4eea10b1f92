/*
 * Bridges the device library's ASCaller callback to an SP-side ASCallerSP, passing each encryption
 * request's input bytes through and returning its result unchanged.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.ASCallerSP;

import com.pax.dal.entity.ASCaller;

public final class EncryptCallerAdapter extends ASCaller {
    public final ASCallerSP spCaller;

    public EncryptCallerAdapter(ASCallerSP spCaller) {
        this.spCaller = spCaller;
    }

    @Override
    public byte[] getEncryptData(byte[] atributes) {
        return spCaller.getEncryptData(atributes);
    }
}
