/*
 * Wraps an SPApnInfo and returns its APN string as bytes, encoded with the platform default
 * charset.
 */
package br.com.dorvovan.commmanger;

import android.content.Context;

public class APN {
    private SPApnInfo spApnInfo;


    public APN(SPApnInfo spApnInfo){
        this.spApnInfo = spApnInfo;
    }


    public byte[] getApnByte(Context context){
        return spApnInfo.getApn().getBytes();
    }

    public SPApnInfo getApnInfoSP(){
        return this.spApnInfo;
    }


    @Override
    public String toString() {
        return super.toString();
    }

}
