/*
 * Registers the five default device-manager implementations in the shared service registry under
 * fixed string keys, so the rest of the SDK can look them up by key instead of constructing them
 * directly. Each registration pairs a key with an anonymous ServiceFetcher whose getService builds
 * the matching *DefaultImpl. None of the fetchers reads the passed DeviceContext.
 */
package ixritec.device.sdk.internal;

import ixritec.device.sdk.core.DeviceContext;

public class DeviceContextDefaultImpl extends DeviceContext {

    /**
     * Registration order does not matter here, because every key is distinct and no fetcher
     * depends on another service.
     */
    @Override
    public void init() {
        registerService("ixritec.middleware.wisnmanager", new ServiceFetcher<WisNManagerDefaultImpl>() {

            @Override
            public WisNManagerDefaultImpl getService(DeviceContext ctx) {
                // Each call creates a fresh instance; these implementations hold no per-device
                // state, so fresh instances behave identically.
                return new WisNManagerDefaultImpl();
            }
        });
        registerService("ixritec.middleware.wisphonemanager", new ServiceFetcher<WisPhoneManagerDefaultImpl>() {

            @Override
            public WisPhoneManagerDefaultImpl getService(DeviceContext ctx) {
                return new WisPhoneManagerDefaultImpl();
            }
        });
        registerService("ixritec.middleware.wisnetworkmanager", new ServiceFetcher<WisNetworkManagerDefaultImpl>() {

            @Override
            public WisNetworkManagerDefaultImpl getService(DeviceContext ctx) {
                return new WisNetworkManagerDefaultImpl();
            }
        });
        registerService("ixritec.middleware.wisdeviceinfomanager", new ServiceFetcher<WisDeviceInfoManagerDefaultImpl>() {

            @Override
            public WisDeviceInfoManagerDefaultImpl getService(DeviceContext ctx) {
                return new WisDeviceInfoManagerDefaultImpl();
            }
        });
        registerService("ixritec.middleware.wiscommmanager", new ServiceFetcher<WisCommManagerDefaultImpl>() {

            @Override
            public WisCommManagerDefaultImpl getService(DeviceContext ctx) {
                return new WisCommManagerDefaultImpl();
            }
        });
    }
}
