package lucy.downloader.policy;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UrlBehaviorRegistry implements BehaviorRegistry {

    private final HashMap<String, Decision> behaviors = new HashMap<String, Decision>();

    @Override
    public Decision getBehavior(String url) {
        String host;
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        // Returns null both when the URL has no host and, through the map lookup, when no decision
        // is stored for that host.
        if (uri == null || (host = uri.getHost()) == null) {
            return null;
        }
        return this.behaviors.get(host);
    }

    @Override
    public void setBehavior(String url, Decision decision) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(decision, "behavior");
        Uri uri = Uri.parse(url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        String host = uri.getHost();
        // A URL without a host is ignored silently, so nothing is stored for it.
        if (host != null) {
            Decision put = this.behaviors.put(host, decision);
        }
    }
}
