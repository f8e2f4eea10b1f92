/*
 * Holds random bytes from nonce generation together with an error code. The array is stored as
 * passed, and fields a constructor does not set stay null or 0.
 */
package com.jaltedex.smartpos.rki.response;

public class DeviceNonceResponse {
  public byte[] randomBytes;
  public int errorCode;

  public DeviceNonceResponse() {

  }

  public DeviceNonceResponse(int errorId) {
    this.errorCode = errorId;
  }

  public DeviceNonceResponse(byte[] randomBytes) {
    this.randomBytes = randomBytes;
  }

  public DeviceNonceResponse(byte[] randomBytes, int errorId) {
    this.randomBytes = randomBytes;
    this.errorCode = errorId;
  }
}
