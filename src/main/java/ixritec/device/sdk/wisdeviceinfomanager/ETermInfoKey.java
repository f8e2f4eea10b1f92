/*
 * Key set for the map returned by DeviceInfoManager.getTermInfo. Each constant carries a readable
 * description, and getDescription returns it.
 */
package ixritec.device.sdk.wisdeviceinfomanager;

public enum ETermInfoKey {
    AP_VER("ANDROID FIRMWARE VERSION"),
    AVAILABLE_MEMORY("Available memory"),
    AVAILABLE_STORAGE("Available storage"),
    BIOS_VER("BOOT VERSION"),
    CPU_TEMPERATURE("CPU temperature"),
    CPU_USAGE("CPU usage"),
    CSN("customer serial number"),
    EXTB_CFG("extended PCB configuration information"),
    HEIGHT_RESOLUTION("Display height resolution"),
    IMEI("IMEI"),
    MAGB_CFG("magcard reader PCB configuration information"),
    MAINB_VER("Main PCB hardware version"),
    /**
     * MODEL's description says upper case. MODEL_ORIG has a separate key, so both forms of the
     * model can appear.
     */
    MODEL("TERMINAL MODEL (UPPER CASE)"),
    MODEL_ORIG("Terminal model"),
    MON_VER("Monitor version"),
    PN("PART NUMBER"),
    PORTB_CFG("interface PCB configuration information"),
    RF_TYPE("rf chip type"),
    RPC_VER("rpc app version"),
    SN("SERIAL NUMBER"),
    /**
     * Its description matches MON_VER's except for letter case.
     */
    SP_VER("MONITOR VERSION"),
    TOTAL_MEMORY("Total memory"),
    TOTAL_STORAGE("Total storage"),
    WIDTH_RESOLUTION("Display width resolution");

    private final String description;

    ETermInfoKey(String description) {
        this.description = description;
    }

    /**
     * Returns only the label. valueOf and map lookups use the constant name, not this text.
     */
    public String getDescription() {
        return description;
    }
}
