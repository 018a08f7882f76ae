/*
 * Builds a TLS socket factory on the platform's default X509 trust manager, which checks server
 * certificates against the system trust store. createSSLSocketFactory calls createTrustAllManager
 * to get that manager. Both return null instead of throwing when setup fails. The nested hostname
 * verifier hands every check to the default HttpsURLConnection verifier.
 */
package fire.star.com.utils;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketFactoryUtil {

    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            X509TrustManager trustManager = createTrustAllManager();
            // Null key managers mean no client certificate is offered. A null trust manager array
            // makes the context fall back to its default trust managers.
            sc.init(null, trustManager == null ? null : new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {

        }

        return ssfFactory;
    }

    public static X509TrustManager createTrustAllManager() {
        X509TrustManager tm = null;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory start from the system's default trusted
            // certificates.
            tmf.init((KeyStore) null);
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                // The first X509TrustManager is taken; if there is none, null is returned.
                if (trustManager instanceof X509TrustManager) {
                    tm = (X509TrustManager) trustManager;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return tm;
    }

    public static final class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String rserver, SSLSession arg1) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(rserver, arg1);
        }

    }
}
