package com.jaltedex.smartpos.rki.response;

/**
 * Result of getDeviceCsr. Fields a constructor does not set stay null (csrData) or 0 (errorCode).
 */
public class CsrResponse {
  public String csrData;
  public int errorCode;

  // empty constructor
  public CsrResponse() {

  }

  // constructor with only error id
  public CsrResponse(int errorCode) {
    this.errorCode = errorCode;
  }

  // constructor with csr data
  public CsrResponse(String csrData) {
    this.csrData = csrData;
  }

  // constructor with csr data and error id
  public CsrResponse(String csrData, int errorCode) {
    this.csrData = csrData;
    this.errorCode = errorCode;
  }
}
