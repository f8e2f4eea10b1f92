package ixritec.device.sdk.core;

import ixritec.device.policy.Policy;

public class PolicyFactory {
    private static IPolicy sPolicy;
    /**
     * Returns the policy, a Policy unless one was set; DeviceContext asks for it only while
     * building its singleton.
     */
    public static IPolicy getPolicy(){
        if (sPolicy == null) {
            synchronized (PolicyFactory.class) {
                if (sPolicy == null) {
                    sPolicy = new Policy();
                    }
                }
            }
        return sPolicy;
    }
}
