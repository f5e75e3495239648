/*
 * Turns encoded certificate bytes into an upper-case, colon-separated hex SHA-1 fingerprint.
 */
package com.bralevo.live.utils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class CertificateUtils {
    private CertificateUtils() {
    }

    /** SHA-1 fingerprint "AA:BB:..." of an X.509 certificate (a package signature), or null. */
    public static String getCertificateSHA1Fingerprint(byte[] certificate) {
        try {
            // Any failure, such as bytes that are not a certificate, a null array or a missing
            // algorithm, is logged and returns null.
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X509")
                    .generateCertificate(new ByteArrayInputStream(certificate));
            // The digest is taken over cert.getEncoded(), the certificate's DER encoding, not over
            // the input bytes as given.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(cert.getEncoded());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // %02X prints each byte as two upper-case digits, so -1 gives FF and 0x0A gives
                // 0A. A 20-byte digest therefore gives 59 characters.
                sb.append(String.format("%02X", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            Utils.logError("CertificateUtils", "Unable to read certificate", e);
            return null;
        }
    }
}
