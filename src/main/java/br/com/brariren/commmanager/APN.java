package br.com.brariren.commmanager;

/**
 * One APN, as CommManager lists, adds, removes and switches to it.
 */
public class APN {
    private final ApnInfo apnInfo;

    public APN(ApnInfo apnInfo) {
        this.apnInfo = apnInfo;
    }

    public ApnInfo getApnInfo() {
        return apnInfo;
    }
}
