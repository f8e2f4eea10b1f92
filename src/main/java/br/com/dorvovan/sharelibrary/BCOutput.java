/*
 * Holds a result code and output string that card operations pass back through BCOutputHandler.
 */
package br.com.dorvovan.sharelibrary;

import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes;

public class BCOutput {

    private int resultCode;
    private String output;

    public BCOutput(){}

    /**
     * The bit with value 1 swaps in BC_OK and the bit with value 2 swaps in an empty output, so
     * mask 3 gives (BC_OK, "") whatever was passed.
     */
    public BCOutput(int resultCode, String output, int mask) {
        this(((mask&1)!=0?ReturnCodes.INSTANCE.getBC_OK():resultCode), ((mask&2)!=0?"":output));
    }

    public final int getResultCode(){
        return this.resultCode;
    }

    public BCOutput(int resultCode, String output) {
        this.resultCode = resultCode;
        this.output = output;
    }

    public final String getOutput(){
        return this.output;
    }

}
