/*
 * Keeps one SelravelServiceManager in a static field: the first init creates it, and later calls
 * report its current connection state to the callback instead of initializing again.
 */
package br.com.brariren;

import android.content.Context;

import com.selravel.transireservice.SelravelServiceManager;

public final class Sdk {
    static SelravelServiceManager sSelravelServiceManger;
    public static final String BUILD_VERSION = "V5.3.0";

    public static final void init(Context context){
        init(context, null);
    }

    /**
     * A null field means no init has run yet, so only that first call passes the callback to
     * SelravelServiceManager.init.
     */
    public static final void init(Context context, ConnectCallback callback){

        if(sSelravelServiceManger == null){
            SelravelServiceManager.init(context, callback);
            sSelravelServiceManger = SelravelServiceManager.getInstance();
        }else{
            // A repeat call with a callback answers at once from isServiceConnected(); without one
            // it does nothing.
            if(callback != null) {
                if(sSelravelServiceManger.isServiceConnected()){
                    callback.onConnectSDK("SelravelServiceManager");
                }else{
                    callback.onDisconnectSDK("SelravelServiceManager");
                }
            }
        }

    }

    public static String getSdkVersion(){
        return BUILD_VERSION;
    }
}
