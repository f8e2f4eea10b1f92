/*
 * Pairs certificate data with an error code. Each constructor sets only what it takes, so an unset
 * errorCode stays 0 and unset data stays null.
 */
package com.jaltedex.smartpos.rki.response;

public class CertificateResponse {
  public String cetificateData;
  public int errorCode;

  public CertificateResponse() {

  }

  public CertificateResponse(int errorId) {
    this.errorCode = errorId;
  }

  public CertificateResponse(String cetificateData) {
    this.cetificateData = cetificateData;
  }

  public CertificateResponse(String cetificateData, int errorId) {
    this.cetificateData = cetificateData;
    this.errorCode = errorId;
  }
}
