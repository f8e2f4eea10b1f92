/*
 * Parses the finish-chip request by fixed positions and keeps the defaults when it is null or
 * empty. Position 1 gives status, 2 partialGradeEMV, 3 to 4 authRespCode, 5 to 7 a three-digit
 * length, then that many characters of bit55 from position 8. Example: "0000" + "004" + "9F27"
 * gives authRespCode "00" and bit55 "9F27".
 */
package br.com.dorvovan.sharelibrary.EMV;

import br.com.dorvovan.sharelibrary.Util.StringKt;

public class FinishChipInput {

    public FinishChipInput(String input, String bit55String) {

        // Defaults that stand when the matching argument is null or empty.
        this.status = "0";

        this.partialGradeEMV = "0";

        this.authRespCode = "00";

        this.sizeBit55 = "000";

        this.bit55 = "";

        this.authCode = "000000";

        if ((input != null) && (!input.isEmpty())) {

            this.status = StringKt.split(input, 1, 1);

            this.partialGradeEMV = StringKt.split(input, 1 + 1, 2);

            this.authRespCode = StringKt.split(input, 2 + 1, 4);

            this.sizeBit55 = StringKt.split(input, 4 + 1, 7);

            // The length counts characters of input, so "004" takes four; "000" leaves bit55
            // empty, and a non-numeric length makes Integer.parseInt throw NumberFormatException.
            if (Integer.parseInt(this.sizeBit55) > 0) {

                this.bit55 = StringKt.split(input, 7 + 1, 7 + Integer.parseInt(this.sizeBit55));

            }

        }

        if ((bit55String != null) && (!bit55String.isEmpty())) {

            // authCode comes from positions 1 to 5 of the second argument.
            this.authCode = StringKt.split(bit55String, 1, 5);

        }

    }

    // Bit 1 of the flags set means the second argument was left out
    public FinishChipInput(String input, String bit55String, int defaultsMask) {
        this(input, (defaultsMask & 2) != 0 ? "" : bit55String);
    }

    private String status;

    private String partialGradeEMV;

    private String authRespCode;

    private String sizeBit55;

    private String bit55;

    private String authCode;

    // ------- GETTERS AND SETTERS -------

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPartialGradeEMV() {
        return partialGradeEMV;
    }

    public void setPartialGradeEMV(String partialGradeEMV) {
        this.partialGradeEMV = partialGradeEMV;
    }

    public String getAuthRespCode() {
        return authRespCode;
    }

    public void setAuthRespCode(String authRespCode) {
        this.authRespCode = authRespCode;
    }

    public String getSizeBit55() {
        return sizeBit55;
    }

    public void setSizeBit55(String sizeBit55) {
        this.sizeBit55 = sizeBit55;
    }

    public String getBit55() {
        return bit55;
    }

    public void setBit55(String bit55) {
        this.bit55 = bit55;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

}
