package sunmi.paylib.adapter.spiicc;

/** Stand-in for the pay library's ICC adapter (vendor SDK, absent here); the project only keeps its instance. */
public class SPIICC {
    private static final SPIICC INSTANCE = new SPIICC();

    public static SPIICC getInstance() {
        return INSTANCE;
    }
}
