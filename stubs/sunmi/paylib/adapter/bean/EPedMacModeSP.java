package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's MAC modes (vendor SDK, absent here). */
public enum EPedMacModeSP {
    MODE_00, MODE_01, MODE_02, MODE_03, MODE_05
}
