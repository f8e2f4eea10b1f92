/*
 * Factory hook that builds the DeviceContext singleton; Policy is the default.
 */
package ixritec.device.sdk.core;

public interface IPolicy {
    DeviceContext makeDeviceContext();
}
