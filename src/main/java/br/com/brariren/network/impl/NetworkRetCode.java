/*
 * Integer codes returned by the network service. Network uses REMOTE_SERVICE_EXCEPTION itself when
 * a remote call fails.
 */
package br.com.brariren.network.impl;

public interface NetworkRetCode {
    public final static int SUCCESS = 0;
    public final static int EXIST_SAME_RULE = 1;
    public final static int MODIFY_EXIST_RULE = 2;
    public final static int APP_UN_EXIST_NOW = 3;
    public final static int DELETE_RULE_UN_EXIST = 4;
    public final static int REMOTE_SERVICE_EXCEPTION = 5;
}
