package sunmi.paylib.vsp;

import android.content.Context;

/** Stand-in for the pay library's application context holder (vendor SDK, absent here); initPaySDK sets it. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private Context context;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
