/*
 * Immutable pair of a scheme and a host, with equality and hashing over both parts so it can work
 * as a map or cache key. Only the host has a getter.
 */
package lucy.downloader.favicon;

import kotlin.jvm.internal.Intrinsics;

public final class ValidUri {

    private final String scheme;
    private final String host;

    public ValidUri( String scheme,  String host) {
        // Intrinsics throws on a null argument, so a ValidUri that was built has both parts set.
        Intrinsics.checkParameterIsNotNull((Object)scheme, "scheme");
        Intrinsics.checkParameterIsNotNull((Object)host, "host");
        this.scheme = scheme;
        this.host = host;
    }

    public final String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            boolean result;
            // Uses case-sensitive String equality, so schemes "HTTP" and "http" make two unequal
            // values.
            if (object instanceof ValidUri && Intrinsics.areEqual((Object)this.scheme, (Object)((ValidUri)object).scheme) && Intrinsics.areEqual((Object)this.host, (Object)((ValidUri)object).host)) {
                result = true;
            } else {
                result = false;
            }
            return result;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String schemeValue;
        int hostHash = 0;
        // Result is 31 × scheme hash + host hash; if the scheme hashes to 2 and the host to 5, the
        // result is 67.
        int schemeHash = 31 * ((schemeValue = this.scheme) != null ? schemeValue.hashCode() : 0);
        String hostValue = this.host;
        if (hostValue != null) {
            hostHash = hostValue.hashCode();
        }
        return hostHash + schemeHash;
    }

    @Override
    public String toString() {
        return "ValidUri(scheme=" + this.scheme + ", host=" + this.host + ")";
    }
}
