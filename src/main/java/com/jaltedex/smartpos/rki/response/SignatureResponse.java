/*
 * Pairs signature data with an error code, and each constructor sets only the fields it takes,
 * leaving the other at null or 0.
 */
package com.jaltedex.smartpos.rki.response;

public class SignatureResponse {
  public String signatureData;
  public int errorCode;

  public SignatureResponse() {

  }

  public SignatureResponse(int errorId) {
    this.errorCode = errorId;
  }

  public SignatureResponse(String signatureData) {
    this.signatureData = signatureData;
  }

  public SignatureResponse(String signatureData, int errorId) {
    this.signatureData = signatureData;
    this.errorCode = errorId;
  }
}
