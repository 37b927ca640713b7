/*
 * Checks UrlMatcher's shared instance against sample links for each kind it recognises. The
 * samples include links embedded after other words, plain profile and home links that must fail
 * the narrower checks, and null or empty input that must give false rather than throw.
 */
package lucy.downloader.links;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlMatcherTest {
    /**
     * A single shared instance serves every test; only its predicates are called.
     */
    private final UrlMatcher m = UrlMatcher.instance;

    @Test
    public void instagramKinds() {
        assertTrue(m.isInstagramPostUrl("https://www.instagram.com/p/Bx12/"));
        assertTrue(m.isInstagramTvUrl("https://www.instagram.com/tv/CA1/"));
        assertTrue(m.isInstagramStoryUrl("https://instagram.com/stories/someone/123"));
        assertTrue(m.isInstagramShareUrl("https://www.instagram.com/s/aGlnaGxp"));
        // The general check accepts a link that follows other text and carries a query string.
        assertTrue(m.isInstagramUrl("shared: https://www.instagram.com/someone?utm_source=ig_profile"));
        assertFalse(m.isInstagramPostUrl("https://www.instagram.com/someone/"));
        assertFalse(m.isInstagramUrl("https://www.facebook.com/watch?v=1"));
        assertFalse(m.isInstagramUrl(null));
        assertFalse(m.isInstagramStoryUrl(null));
    }

    @Test
    public void tikTokPrefixesAndSubstrings() {
        assertTrue(m.isTikTokUrl("https://vt.tiktok.com/ZS1/"));
        assertTrue(m.isTikTokUrl("https://www.tiktok.com/@a/video/1"));
        assertTrue(m.isTikTokUrl("look at http://vm.tiktok.com/x"));
        // With leading text, only the short-link hosts pass. A www profile link after the same
        // text is rejected, while a full video link at the start of the string is accepted.
        assertFalse(m.isTikTokUrl("look at https://www.tiktok.com/@a"));
        assertFalse(m.isTikTokUrl("https://www.facebook.com/"));
    }

    @Test
    public void twitterStatus() {
        assertTrue(m.isTwitterStatusUrl("https://twitter.com/someone/status/1234567"));
        assertTrue(m.isTwitterStatusUrl("https://mobile.twitter.com/i/web/status/99"));
        // A t.co short link counts as a status link even though it has no status path.
        assertTrue(m.isTwitterStatusUrl("https://t.co/abc"));
        assertFalse(m.isTwitterStatusUrl("https://twitter.com/someone"));
        assertFalse(m.isTwitterStatusUrl(""));
    }
}
