package lucy.downloader.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lucy.downloader.adblock2.AllowListRepositoryImpl;
import lucy.downloader.data.config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hostListFromAssetBlocksListedHostsAndTheirSubdomains() {
        CoreComponent blocker = new CoreComponent(app, Schedulers.trampoline(), (tag, msg) -> { });
        assertTrue(blocker.isAd("https://doubleclick.net/pixel"));
        assertTrue(blocker.isAd("https://stats.g.doubleclick.net/x?y=1"));
        assertTrue(blocker.isAd("http://PAGEAD2.googlesyndication.com/ads.js"));
        assertFalse(blocker.isAd("https://m.facebook.com/watch/"));
        assertFalse(blocker.isAd("https://notdoubleclick.net/"));
        assertFalse(blocker.isAd("about:blank"));
        assertFalse(new NetworkComponent().isAd("https://doubleclick.net/"));
    }

    @Test
    public void hostsLinesGiveTheirHostNamesOnly() {
        List<String> hosts = new ArrayList<>();
        String[] lines = {"# comment line", "", "0.0.0.0 ads.one.com ads.two.com # trailing", "127.0.0.1 localhost",
                "::1 ip6-localhost", "bare.example.org", "   0.0.0.0\tTabbed.Example.com  "};
        for (String line : lines) {
            CoreComponent.Companion.parseLine(new StringBuilder(line), hosts);
        }
        assertEquals(Arrays.asList("ads.one.com", "ads.two.com", "ip6-localhost", "bare.example.org", "tabbed.example.com"), hosts);
    }

    @Test
    public void allowListAnswersForStoredHostsOnly() {
        ConfigStore store = new ConfigStore(app);
        store.getWritableDatabase().execSQL("INSERT INTO allow_list (domain) VALUES (?)", new Object[]{"news.example.com"});
        AllowListRepositoryImpl allowList = new AllowListRepositoryImpl(store, Schedulers.trampoline(), (tag, msg) -> { });
        assertTrue(allowList.isAllowed("https://news.example.com/page"));
        assertFalse(allowList.isAllowed("https://example.com/"));
        assertFalse(allowList.isAllowed("not a url"));
    }
}
