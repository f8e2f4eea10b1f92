package sunmi.paylib.adapter.spiped;

/** Stand-in for the Sunmi terminal's SPIPed (vendor SDK, absent here); the SUNMI part fills its members. */
public class SPIPed {
}
