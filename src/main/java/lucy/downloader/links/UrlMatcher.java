/*
 * Stateless singleton that classifies URL strings as Instagram, TikTok or Twitter links, using
 * regexes, substring tests and prefix tests. isInstagramUrl combines the six Instagram checks with
 * OR, and isTwitterStatusUrl relies on the generic matchesPattern helper. Every check is
 * case-sensitive. The regex and contains checks are unanchored, so surrounding text does not stop
 * a match.
 */
package lucy.downloader.links;

import android.text.TextUtils;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class UrlMatcher {
    public static final UrlMatcher instance = new UrlMatcher();
    private static final Pattern twitterStatusPattern = Pattern.compile("https?://(?:www\\.|m\\.|mobile\\.)?twitter\\.com/(?:i/web|[^/]+)/status/(\\d+)");

    private UrlMatcher() {
    }

    public final boolean isInstagramPostUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return new Regex("https://www.instagram.com/p/(.*?)/(.*?)").containsMatchIn(url)
                    || new Regex("https://www.instagram.com/p/(.*?)").containsMatchIn(url)
                    || new Regex("https://ig.me/(.*?)").containsMatchIn(url)
                    || new Regex("https://www.instagram.com/(.*?)/p/(.*?)").containsMatchIn(url)
                    || new Regex("https://instagram.com/p/(.*?)").containsMatchIn(url);
        }
    }

    /**
     * Uses find, so a match anywhere counts; null or empty content, or a null pattern, gives
     * false.
     */
    public final boolean matchesPattern(String content, Pattern pattern) {
        return !TextUtils.isEmpty(content) && pattern != null
                ? pattern.matcher((CharSequence) content).find()
                : false;
    }

    /**
     * Any URL containing either Instagram root passes, so post and TV links also count as profiles
     * here.
     */
    public final boolean isInstagramProfileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            Regex instagramProfilePattern = new Regex("https://instagram.com/(.*?)");
            return instagramProfilePattern.containsMatchIn(url) || new Regex("https://www.instagram.com/(.*?)").containsMatchIn(url);
        }
    }

    public final boolean isInstagramTvUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Regex instagramTvPattern = new Regex("https://www.instagram.com/tv/(.*?)");
        return instagramTvPattern.containsMatchIn(url);
    }

    public final boolean isInstagramShareUrl(String url) {
        return url != null ? StringsKt.contains((CharSequence) url, (CharSequence) "instagram.com/s/", false) : false;
    }

    public final boolean isInstagramProfileShareUrl(String url) {
        return url != null ? StringsKt.contains((CharSequence) url, (CharSequence) "source=ig_profile", false) : false;
    }

    /**
     * Matches "com/stories" on any host.
     */
    public final boolean isInstagramStoryUrl(String url) {
        return url != null ? StringsKt.contains((CharSequence) url, (CharSequence) "com/stories", false) : false;
    }

    public final boolean isInstagramUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // Stops at the first true check: the TV check runs first and the broad profile check
            // last.
            return this.isInstagramTvUrl(url)
                    || this.isInstagramShareUrl(url)
                    || this.isInstagramProfileShareUrl(url)
                    || this.isInstagramStoryUrl(url)
                    || this.isInstagramPostUrl(url)
                    || this.isInstagramProfileUrl(url);
        }
    }

    public final boolean isTikTokUrl(String url) {
        return StringsKt.contains((CharSequence) url, (CharSequence) "http://vm", false)
                || StringsKt.startsWith(url, "https://m.tiktok", false)
                || StringsKt.startsWith(url, "http://api2", false)
                || StringsKt.contains((CharSequence) url, (CharSequence) "https://vm", false)
                || StringsKt.startsWith(url, "http://m.tiktok", false)
                || StringsKt.startsWith(url, "http://vt", false)
                || StringsKt.startsWith(url, "https://vt", false)
                || StringsKt.startsWith(url, "https://t.tiktok", false)
                || StringsKt.startsWith(url, "https://www.tiktok", false)
                || StringsKt.contains((CharSequence) url, (CharSequence) "http://vt.tiktok", false);
    }

    public final boolean isTwitterStatusUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (StringsKt.contains((CharSequence) url, (CharSequence) "t.co", false)) {
                return true;
            } else {
                return this.matchesPattern(url, twitterStatusPattern);
            }
        }
    }
}
