package yqy.yichip.yc_lib_ota_2_gen.model;

/**
 * What a flash file says of its firmware: the device address it carries.
 */
public class _2GenOtaFlashInfo {
    private String address;

    public void setAddress(String address) {
        this.address = address;
    }
}
