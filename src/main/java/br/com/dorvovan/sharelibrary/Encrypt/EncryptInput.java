/*
 * Splits a fixed-width input string into four fields by character position, or keeps built-in
 * defaults when the string is empty; setters can replace single fields and getInputString joins
 * them back in the same order.
 */
package br.com.dorvovan.sharelibrary.Encrypt;

import br.com.dorvovan.sharelibrary.Util.StringKt;

public class EncryptInput {

    public EncryptInput(String input){
        this.input = input;
        cryptography = "1";
        masterKey = "12";
        key = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        data = "1234567890123456";

        // A null input throws NullPointerException here. The ranges 1 to 1, 2 to 3, 4 to 35 and 36
        // to 51 span 1, 2, 32 and 16 characters, the widths of the defaults, so a full input is 51
        // characters and comes back unchanged from getInputString if no setter runs.
        if(input.length() > 0){
            this.cryptography = StringKt.split(this.input, 1, 1);
            this.masterKey = StringKt.split(this.input, 2, 3);
            this.key = StringKt.split(this.input,4,35);
            this.data = StringKt.split(this.input,36,51);
        }
    }

    public final String getCryptography() {
        return cryptography;
    }

    public final void setCryptography(String cryptography) {
        this.cryptography = cryptography;
    }

    public final String getMasterKey() {
        return masterKey;
    }

    public final void setMasterKey(String masterKey) {
        this.masterKey = masterKey;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getData() {
        return data;
    }

    public final void setData(String data) {
        this.data = data;
    }


    public final String getInput() {
        return input;
    }

    public final String getInputString(){
        return (cryptography + masterKey + key + data);
    }

    private String input;
    private String cryptography;
    private String masterKey;
    private String key;
    private String data;
}
