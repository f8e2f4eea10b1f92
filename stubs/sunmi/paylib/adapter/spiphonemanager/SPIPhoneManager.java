package sunmi.paylib.adapter.spiphonemanager;

/** Stand-in for the Sunmi terminal's SPIPhoneManager (vendor SDK, absent here); the SUNMI part fills its members. */
public class SPIPhoneManager {
}
