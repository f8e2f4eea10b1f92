/*
 * Parses a packed decimal-and-hex command string into its fields and maps the type digit to a card
 * slot. ChipDirect reads the slot, op, size and command from the result.
 */
package br.com.dorvovan.sharelibrary.CPU;

import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

public class ChipDirectInput {

    private String input;
    private String type;
    private String op;
    private String sizeCmd;
    private String cmd;
    private String pinBlockType;
    private String msg;
    private CardSlotTypeEnum typeEnum;
    private String authCode;

    public final String getInput() {
        return input;
    }

    /**
     * Defaults cover an empty input: slot ICC1, op "0" and size zero. authCode is never read from
     * the input and keeps "000000".
     */
    public ChipDirectInput(String input) {
        this.input = input;
        this.type = "0";
        this.op = "0";
        this.sizeCmd = "00";
        this.cmd = "000";
        this.pinBlockType = "0";
        this.msg = "";
        this.typeEnum = CardSlotTypeEnum.ICC1;
        this.authCode = "000000";

        if (this.input.length() > 0) {
            // Character 1 is the type, 2 the op, and 3-5 a decimal size. When the size is above
            // zero, the command fills characters 6 through 5+size, the PIN block type follows at
            // 6+size, and msg takes the next 32 characters. For "1201000A4040000" + "0" + msg:
            // type "1", op "2", size 10, cmd "00A4040000", pinBlockType "0".
            this.type = StringKt.split(this.input, 1, 1);
            this.op = StringKt.split(this.input, 2, 2);
            this.sizeCmd = StringKt.split(this.input, 3, 5);
            // A size of "000" skips the command fields and keeps their defaults; a non-digit size
            // throws NumberFormatException.
            if (Integer.parseInt(this.sizeCmd) > 0) {
                this.cmd = StringKt.split(this.input, 6, 5 + Integer.parseInt(this.sizeCmd));
                this.pinBlockType = StringKt.split(this.input, 6 + Integer.parseInt(this.sizeCmd), 6 + Integer.parseInt(this.sizeCmd));
                this.msg = StringKt.split(this.input, 7 + Integer.parseInt(this.sizeCmd), 38 + Integer.parseInt(this.sizeCmd));
            }
        }

        // Type "1" selects ICC1, "2" to "4" select PSAM1 to PSAM3, and "9" selects RF; any other
        // type leaves the ICC1 default.
        switch (this.type) {
            case "1":
                this.typeEnum = CardSlotTypeEnum.ICC1;
                break;

            case "2":
                this.typeEnum = CardSlotTypeEnum.PSAM1;
                break;

            case "3":
                this.typeEnum = CardSlotTypeEnum.PSAM2;
                break;

            case "4":
                this.typeEnum = CardSlotTypeEnum.PSAM3;
                break;

            case "9":
                this.typeEnum = CardSlotTypeEnum.RF;
                break;

        }
    }

    public final String getType(){
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getOp(){
        return this.op;
    }

    public final void setOp(String op) {
        this.op = op;
    }

    public final String getSizeCmd(){
        return this.sizeCmd;
    }

    public final void setSizeCmd(String sizeCmd) {
        this.sizeCmd = sizeCmd;
    }

    public String getCmd(){
        return this.cmd;
    }

    public final void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getPinBlockType(){
        return this.pinBlockType;
    }

    public void setPinBlockType(String pinBlockType) {
        this.pinBlockType = pinBlockType;
    }

    public String getMsg(){
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CardSlotTypeEnum getTypeEnum(){
        return this.typeEnum;
    }

    public void setTypeEnum(CardSlotTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public String getAuthCode(){
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

}
