/*
 * Nine MODE_ constants with no fields; their numeric suffixes are only names, not values.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum EDUKPTMacModeSP {

    MODE_00,
    MODE_01,
    MODE_02,
    MODE_20,
    MODE_21,
    MODE_22,
    MODE_40,
    MODE_41,
    MODE_42,


}
