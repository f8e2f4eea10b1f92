package sunmi.paylib.vsp;

import android.content.Context;

/** Holds the application context of the pay library; the pay kernel sets it when the SDK starts. */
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
