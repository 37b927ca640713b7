/*
 * A UrlAction that carries an Android SslError; the Kotlin parameter check makes construction fail
 * when the error is null.
 */
package lucy.downloader.policy;

import android.net.http.SslError;

import kotlin.jvm.internal.Intrinsics;

public final class SslErrorAction extends UrlAction {
    private final SslError sslError;

    public SslErrorAction(SslError sslError) {
        super(null);
        Intrinsics.checkParameterIsNotNull(sslError, "sslError");
        this.sslError = sslError;
    }
}
