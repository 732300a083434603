/*
 * An X509 trust manager that rejects a null or empty chain, or a null auth type, with
 * IllegalArgumentException. It then hands each check to the platform's default X509 trust manager.
 * That manager is looked up again on every check, from the default-algorithm factory initialised
 * with the system key store. mode only reaches getAcceptedIssuers, which returns an empty array
 * for every mode.
 */
package com.app.sansui.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

    public final int mode;

    public TrustAllManager(int mode) {
        this.mode = mode;
    }

    // The platform's default trust manager, used to really verify certificate chains
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first X509 manager the factory offers. If there is none, the loop ends and
            // control reaches the CertificateException below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wraps factory errors as CertificateException, so callers see the same exception type
            // as for a rejected chain.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        if (certs == null || certs.length == 0 || authType == null) {
            throw new IllegalArgumentException("Empty certificate chain or null auth type");
        }
        systemTrustManager().checkClientTrusted(certs, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        if (certs == null || certs.length == 0 || authType == null) {
            throw new IllegalArgumentException("Empty certificate chain or null auth type");
        }
        systemTrustManager().checkServerTrusted(certs, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        switch (mode) {
            case 0:
            default:
                return new X509Certificate[0];
            case 1:
                return new X509Certificate[0];
        }
    }
}
