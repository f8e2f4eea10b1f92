package sunmi.paylib.adapter.spiicc;

/** Stand-in for the Sunmi terminal's SPIICC (vendor SDK, absent here); the SUNMI part fills its members. */
public class SPIICC {
}
