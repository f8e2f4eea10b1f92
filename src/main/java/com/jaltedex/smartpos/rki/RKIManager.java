/*
 * Contract for remote key injection. It covers loading and reading device, trusted and RKMS
 * certificates, building a CSR, generating nonces and signatures, deriving a session key, and
 * loading TR-34 and TR-31 key blocks. Calls that only report success return an int status. Calls
 * that yield data return a response object carrying both the data and an errorCode. Format and
 * padding arguments are plain ints, with named values in CertDataFormat and RSAPaddingMode.
 */
package com.jaltedex.smartpos.rki;

import com.jaltedex.smartpos.rki.response.CertificateResponse;
import com.jaltedex.smartpos.rki.response.CsrResponse;
import com.jaltedex.smartpos.rki.response.DeviceNonceResponse;
import com.jaltedex.smartpos.rki.response.SessionResponse;
import com.jaltedex.smartpos.rki.response.SignatureResponse;
import com.jaltedex.smartpos.rki.response.TR34KeyResponse;

public interface RKIManager {
    int loadDeviceCertificate(String certData, int certDataFormat);

    int setAndVerifyRkmsCertificate(int certType, String rkmsCert, int certDataFormat);

    int loadTrustedCertificate(String certificate, int certDataFormat);

    CertificateResponse getTrustedCertificate(String pemCert, int caTrustedCertType);

    CertificateResponse getDeviceCertificate(int certificateType);

    CsrResponse getDeviceCsr(String pemCsr, int csrID, int sigMethod, String pemDeviceCert);

    DeviceNonceResponse genDeviceNonce(int deviceNonceType);

    int verifySignatureByRkmsKey(String signedDataBase64, String originalDataBaseBase64, int paddingMode);

    SignatureResponse genSignatureByDeviceKey(String originalDataBase64, int paddingMode);

    SessionResponse genSessionKeyByTR34(int certificateType, String encryptedDataBase64, int sessionKeyType);

    /**
     * Each byte array is passed together with a separate length argument rather than relying on
     * the array's own length.
     */
    TR34KeyResponse loadTr34Key(int keyType, int keyIndex, int keyMode, byte[] signData, int signDataLength, byte[] encodedKeyBlock, int encodedKeyBlockLength, int encryptedWorkingKeyLength, byte[] dukptrInitPINKey, int encryptedWorkingKeyVariant, String initialMAC);

    /**
     * Takes the TR-31 block and the key set identifier as byte arrays, with the block's length
     * given separately.
     */
    int loadTr31Key(int keyEncryKeyIndex, int keyEncryKeyLength, byte[] keySetIdentifier, int transportKeyLength, byte[] tr31KeyBlock, int keyLength, int keyId, byte[] headerLength, int tr31KeyBlockLength);
}
