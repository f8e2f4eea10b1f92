package sunmi.paylib;

/** Stand-in for the Sunmi terminal's SunmiCustomApi (vendor SDK, absent here); the SUNMI part fills its members. */
public class SunmiCustomApi {
}
