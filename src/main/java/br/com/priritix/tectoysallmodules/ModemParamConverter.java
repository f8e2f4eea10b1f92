/*
 * Copies each field of an SPModemParam into a new PAX ModemParam, one getter to one setter, with
 * no checks or conversions.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPModemParam;

import com.pax.dal.entity.ModemParam;

public abstract class ModemParamConverter {
    /**
     * s must not be null, or the first getter throws NullPointerException; note that setSsetup
     * takes the value of getSetupSP.
     */
    public static ModemParam toModemParam(SPModemParam s) {
        ModemParam dst = new ModemParam();

        dst.setAsyncMode(s.getAsyncModeSP());
        dst.setChdt(s.getChdtSP());
        dst.setDelayTime(s.getDelayTimeSp());
        dst.setDialBlocking(s.isDialBlockingSP());
        dst.setDp(s.getDpSP());
        dst.setDt1(s.getDt1SP());
        dst.setDt2(s.getDt2SP());
        dst.setExtNum(s.getExtNumSP());
        dst.setWt(s.getWtSP());
        dst.setTimeout(s.getTimeoutSP());
        dst.setTelNo3(s.getTelNo3SP());
        dst.setTelNo2(s.getTelNo2SP());
        dst.setTelNo1(s.getTelNo1SP());
        dst.setSsetup(s.getSetupSP());
        dst.setRedialTimes(s.getRedialTimesSP());
        dst.setLevel(s.getLevelSP());
        dst.setHt(s.getHtSP());

        return dst;
    }
}
