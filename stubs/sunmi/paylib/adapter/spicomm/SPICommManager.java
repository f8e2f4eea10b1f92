package sunmi.paylib.adapter.spicomm;

/** Stand-in for the Sunmi terminal's SPICommManager (vendor SDK, absent here); the SUNMI part fills its members. */
public class SPICommManager {
}
