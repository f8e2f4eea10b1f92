/*
 * Parses a fixed-layout PIN request string into its fields, using built-in defaults when the
 * string is empty. The first three fields have fixed positions; a two-digit PAN length then
 * decides where the PAN ends and shifts every later field, so all positions after it are computed
 * from the parsed length. getInputString joins the fields back in the same order.
 */
package br.com.dorvovan.sharelibrary.Pin;

import android.util.Log;

import br.com.dorvovan.sharelibrary.Util.StringKt;

public class PinInput {

    private String input;
    private String cryptography;
    private String masterKey;
    private String key;
    private String panSize;
    private String pan;
    private String quantityPin;
    private String minPinSize;
    private String maxPinSize;
    private String message;

    public String getInput() {
        return input;
    }

    public PinInput(String input){
        this.input = input;
        cryptography = "3";
        masterKey = "12";
        key = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        panSize = "16";
        pan = "1234567890123456   ";
        quantityPin = "1";
        minPinSize = "04";
        maxPinSize = "12";
        message = "ENTRE COM O PIN:                ";

     // A null input throws NullPointerException at this check.
     if (!input.isEmpty()) {

        // the raw input carries the key, so only its length is logged
        Log.d("NEXGOBC", "input length: " + this.input.length());

        this.cryptography = StringKt.split(this.input, 1, 1);
        this.masterKey = StringKt.split(this.input, 2, 3);
        this.key = StringKt.split(this.input,4,35);

        // The PAN length is the two characters at positions 36 and 37 and is parsed as a decimal
        // number on each use; non-digits there throw NumberFormatException.
        this.panSize = StringKt.split(this.input,36, 37);

        Log.d("NEXGOBC", "panSize: " + Integer.parseInt(panSize));

        // With a PAN length of 16 the PAN spans 38 to 53, the PIN count sits at 54, the minimum
        // and maximum PIN sizes at 55 to 56 and 57 to 58, and the message at 59 to 90, so the full
        // input is 90 characters.
        this.pan = StringKt.split(this.input,38,37 + Integer.parseInt(panSize));

        Log.d("NEXGOBC", "pan length: " + this.pan.length());

        this.quantityPin = StringKt.split(this.input,38 + Integer.parseInt(panSize), 38 + Integer.parseInt(panSize));

        Log.d("NEXGOBC", "quantityPin: " + this.quantityPin);

        this.minPinSize = StringKt.split(this.input,39 + Integer.parseInt(panSize), 40 + Integer.parseInt(panSize));

        Log.d("NEXGOBC", "minPinSize: " + this.minPinSize);

        this.maxPinSize = StringKt.split(this.input,41 + Integer.parseInt(panSize), 42 + Integer.parseInt(panSize));

        Log.d("NEXGOBC", "maxPinSize: " + this.maxPinSize);

        // The message is always 32 characters wide, the same width as the default prompt.
        this.message = StringKt.split(this.input,43 + Integer.parseInt(panSize), 74 + Integer.parseInt(panSize));

        Log.d("NEXGOBC", "message: " + this.message);

        // After every field is parsed they are logged again together, with the key and PAN reduced
        // to their lengths.
        Log.d("NEXGOBC", "cryptography: " + this.cryptography);
        Log.d("NEXGOBC", "masterKey: " + this.masterKey);
        Log.d("NEXGOBC", "key length: " + this.key.length());
        Log.d("NEXGOBC", "panSize: " + this.panSize);
        Log.d("NEXGOBC", "pan length: " + this.pan.length());
        Log.d("NEXGOBC", "quantityPin: " + this.quantityPin);
        Log.d("NEXGOBC", "minPinSize: " + this.minPinSize);
        Log.d("NEXGOBC", "maxPinSize: " + this.maxPinSize);
        Log.d("NEXGOBC", "message: " + this.message);
        }
    }


    public String getCryptography() {
        return cryptography;
    }

    public void setCryptography(String cryptography) {
        this.cryptography = cryptography;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public void setMasterKey(String masterKey) {
        this.masterKey = masterKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPanSize() {
        return panSize;
    }

    public void setPanSize(String panSize) {
        this.panSize = panSize;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getQuantityPin() {
        return quantityPin;
    }

    public void setQuantityPin(String quantityPin) {
        this.quantityPin = quantityPin;
    }

    public String getMinPinSize() {
        return minPinSize;
    }

    public void setMinPinSize(String minPinSize) {
        this.minPinSize = minPinSize;
    }

    public String getMaxPinSize() {
        return maxPinSize;
    }

    public void setMaxPinSize(String maxPinSize) {
        this.maxPinSize = maxPinSize;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setInput(String input) {
        this.input = input;
    }

    /**
     * Concatenating in layout order rebuilds the parsed part of the input, so a 90-character
     * request with PAN length 16 and no setter calls comes back unchanged.
     */
    public final String getInputString() {
        return cryptography + masterKey + key + panSize + pan + quantityPin + minPinSize + maxPinSize + message;
    }
}
