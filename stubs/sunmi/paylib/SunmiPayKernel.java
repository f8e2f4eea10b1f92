package sunmi.paylib;

/** Stand-in for the Sunmi terminal's SunmiPayKernel (vendor SDK, absent here); the SUNMI part fills its members. */
public class SunmiPayKernel {
}
