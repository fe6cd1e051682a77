// Stand-in for okhttputils (com.zhy:okhttputils), not served on Maven Central: builds the TLS
// socket factory and trust manager for an OkHttp client from bundled certificates.
package com.zhy.http.okhttp.https;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    /** A socket factory with its trust manager; new SSLParams() holds the platform defaults. */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;

        public SSLParams() {
            this(null, null);
        }

        SSLParams(X509TrustManager trust, KeyManager[] keys) {
            try {
                trustManager = trust != null ? trust : trustManagerOf(null);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keys, new TrustManager[]{trustManager}, null);
                sSLSocketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Trusts exactly the given PEM/DER certificates; when none of them can be read, the
     * platform's default trust applies. bksFile with password, when given, holds the client key.
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile,
                                                String password) {
        X509TrustManager trust = null;
        try {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            int index = 0;
            if (certificates != null) {
                for (InputStream in : certificates) {
                    try {
                        Certificate certificate = factory.generateCertificate(in);
                        store.setCertificateEntry("cert" + index++, certificate);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    } finally {
                        closeQuietly(in);
                    }
                }
            }
            if (index > 0) trust = trustManagerOf(store);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SSLParams(trust, keyManagersOf(bksFile, password));
    }

    private static KeyManager[] keyManagersOf(InputStream bksFile, String password) {
        if (bksFile == null || password == null) return null;
        try {
            KeyStore clientKeys = KeyStore.getInstance("BKS");
            clientKeys.load(bksFile, password.toCharArray());
            KeyManagerFactory factory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(clientKeys, password.toCharArray());
            return factory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(bksFile);
        }
    }

    /** The X509 trust manager for store, or for the platform's trusted certificates when null. */
    private static X509TrustManager trustManagerOf(KeyStore store) throws GeneralSecurityException {
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    private static void closeQuietly(InputStream in) {
        try {
            if (in != null) in.close();
        } catch (Exception ignored) {
        }
    }
}
