package br.com.brariren;

/**
 * Told by Sdk.init when the terminal's services are connected or lost.
 */
public interface ConnectCallback {
    void onConnectSDK(String serviceName);

    void onDisconnectSDK(String serviceName);
}
