/*
 * Holds one parameter of the second-generation upgrade file, made of a start offset, a size and
 * the raw value bytes. It serialises that parameter into the record written to the chip. The
 * record is a 6-byte header followed by size value bytes. The header holds 0xAA, 0x55, then size
 * and startOffset, each as 16-bit little-endian. The setValue overloads set value and the type
 * tag.
 */
package yqy.yichip.yc_lib_ota_2_gen.model;

/**
 * description ：二代升级表及文件参数保存单元
 */
public class _2GenOtaFileParamUnit extends _2GenOtaFileParamSettingModel {

    /**
     * value的数据类型
     */
    final public static int  TYPE_INT          = 0;
    final public static int  TYPE_STRING       = 1;
    final public static int  TYPE_LONG         = 2;
    final public static int  TYPE_DOUBLE       = 3;
    final public static int  TYPE_BOOLEAN      = 4;
    final public static int  TYPE_BYTE_ARRAY   = 5;

    /**
     * 构造
     *
     */

    public _2GenOtaFileParamUnit(_2GenOtaFlashBTDataUnit unit){
        // The long address and length are cast to int, so high bits beyond int range are dropped.
        this.startOffset = (int)unit.getMemoryStartAddr();
        this.size = (int) unit.getDataLength();
        this.value = unit.getData();
    }

    public _2GenOtaFileParamUnit() {

    }

    public int getUnitLength(){
        // The 6 counts the two marker bytes plus two bytes each for size and startOffset.
        return  6 + size;
    }

    /**
     * 设置value
     * @param bytes_value value
     */
    @Override
    public void setValue(byte[] bytes_value){
        type      = TYPE_BYTE_ARRAY;
        value     = bytes_value;
        size      = value.length;
    }

    /**
     * 设置value
     * @param long_value value
     */
    public void setValue(long long_value){
        type      = TYPE_LONG;
        // Uses the size already set and does not change it. The lowest size bytes are written
        // little-endian, so size 2 with 0x1234 gives {0x34, 0x12}.
        value     = new byte[size];
        int i_bit =  0;
        for(int i = 0;i < size;i++){
            value[i] = (byte)(long_value >> i_bit);
            i_bit    += 8;
        }
    }

    /**
     * 设置value
     * @param string_value value字段
     */
    public void setValue(String string_value){
        type      = TYPE_STRING;
        value     = string_value.getBytes();
        size      = value.length;
    }

    /**
     * 获得升级文件可写入芯片的部分的数据
     * @return  int8数组
     */
    public byte[] getFileParamUnitValueArray(){
        byte[] array = new byte[getUnitLength()];
        int i_bit    = 0;
        array[i_bit] = (byte)0xAA;
        i_bit++;
        array[i_bit] = (byte)0x55;
        i_bit++;
        // Size and startOffset keep only their low 16 bits here, so values above 0xFFFF are
        // truncated.
        array[i_bit] = (byte)(size & 0xFF);
        i_bit++;
        array[i_bit] = (byte)((size >> 8) & 0xFF);
        i_bit++;
        array[i_bit] = (byte)(startOffset & 0xFF);
        i_bit++;
        array[i_bit] = (byte)((startOffset >> 8) & 0xFF);
        i_bit++;
        // Copies exactly size bytes, so value must hold at least that many.
        System.arraycopy(value, 0, array, i_bit, size);
        return  array;
    }

}
