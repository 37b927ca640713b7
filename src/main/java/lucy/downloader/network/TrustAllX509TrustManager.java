/*
 * Accepts every certificate chain: both checks only log a message and never throw, and no issuers
 * are reported as accepted.
 */
package lucy.downloader.network;

import android.util.Log;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllX509TrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        Log.i("trustAllHosts", "checkClientTrusted");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        Log.i("trustAllHosts", "checkServerTrusted");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, not null, for the accepted issuers.
        return new X509Certificate[0];
    }
}
