package ixritec.device.sdk.core;

import ixritec.device.policy.Policy;

public class PolicyFactory {
    private static IPolicy sPolicy;
    /**
     * Returns a Policy; DeviceContext asks for one only while building its singleton.
     */
    public static IPolicy getPolicy(){
        if (sPolicy == null) {
            synchronized (PolicyFactory.class) {
                if (sPolicy == null) {
                    sPolicy = new Policy();
                    }
                }
            }
        return new Policy();
    }
}
