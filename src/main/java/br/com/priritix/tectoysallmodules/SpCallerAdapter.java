/*
 * Lets an ASCallerSP serve where an ASCaller is expected, forwarding each encryption request to it
 * and returning its bytes.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.ASCallerSP;

import com.pax.dal.entity.ASCaller;

public final class SpCallerAdapter extends ASCaller {

    public final ASCallerSP sp;

    public SpCallerAdapter(ASCallerSP sp) {
        this.sp = sp;
    }

    @Override
    public final byte[] getEncryptData(byte[] data) {
        return sp.getEncryptData(data);
    }
}
