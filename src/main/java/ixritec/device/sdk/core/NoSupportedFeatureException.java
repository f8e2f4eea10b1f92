/*
 * Thrown by DeviceContext.getService when no fetcher is registered for a name.
 */
package ixritec.device.sdk.core;

public class NoSupportedFeatureException extends Exception{

    public NoSupportedFeatureException(){
        super("the rom is not support the feature, please invoke 'FeatureUtils.isSupported' at first");
    }
}
