package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's DUKPT result (vendor SDK, absent here): the output data and the KSN used. */
public class SPDUKPTResult {
    private final byte[] resultSP;
    private final byte[] ksnSP;

    public SPDUKPTResult(byte[] resultSP, byte[] ksnSP) {
        this.resultSP = resultSP;
        this.ksnSP = ksnSP;
    }

    public byte[] getResultSP() {
        return resultSP;
    }

    public byte[] getKsnSP() {
        return ksnSP;
    }
}
