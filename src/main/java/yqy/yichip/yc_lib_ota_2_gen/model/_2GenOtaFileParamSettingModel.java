package yqy.yichip.yc_lib_ota_2_gen.model;

/**
 * A parameter to write into the firmware: its memory start offset, its size in bytes, its value
 * and the value's type.
 */
public class _2GenOtaFileParamSettingModel {
    protected int startOffset;
    protected int size;
    protected byte[] value;
    protected int type;

    public int getStartOffset() {
        return startOffset;
    }

    public int getSize() {
        return size;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
