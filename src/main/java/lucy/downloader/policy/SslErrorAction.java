package lucy.downloader.policy;

import android.net.http.SslError;

import e.e.b.k;

/**
 * Carries the SslError that led to this action.
 */
public final class SslErrorAction extends UrlAction {
    private final SslError sslError;

    public SslErrorAction(SslError sslError) {
        super(null);
        k.b(sslError, "sslError");
        this.sslError = sslError;
    }
}
