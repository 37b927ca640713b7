/*
 * Turns an android Uri into a ValidUri that holds only its scheme and host, which is the form the
 * favicon cache keys on.
 */
package lucy.downloader.favicon;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UriKt {

    // returns null unless both scheme and host are present and not blank
    public static final ValidUri toValidUri(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "$this$toValidUri");
        String validScheme;
        String scheme = uri.getScheme();
        if (scheme != null) {
            validScheme = scheme;
            // A blank scheme such as "  " is treated the same as a missing one.
            if (!(!StringsKt.isBlank((CharSequence)validScheme))) {
                validScheme = null;
            }
        } else {
            validScheme = null;
        }
        String host = uri.getHost();
        if (host != null) {
            if (!(!StringsKt.isBlank((CharSequence)host))) {
                host = null;
            }
        } else {
            host = null;
        }
        return validScheme != null && host != null ? new ValidUri((String)validScheme, (String)host) : null;
    }
}
