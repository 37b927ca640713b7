/*
 * Background action that reads the hosts.txt asset line by line, gathers the parsed entries in a
 * local list through LineAppender, closes the reader, then adds the whole list to the AdBlocker's
 * set and logs how long the read took.
 */
package lucy.downloader.adblock;

import android.content.res.AssetManager;

import io.reactivex.functions.Action;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

final class HostsLoader implements Action {
    final AdBlocker adBlocker;

    HostsLoader(AdBlocker adBlocker) {
        this.adBlocker = adBlocker;
    }

    @Override
    public final void run() throws IOException {
        try {
            AssetManager assets = AdBlocker.getApplication(adBlocker).getAssets();
            InputStreamReader reader = new InputStreamReader(assets.open("hosts.txt"));
            StringBuilder sb = new StringBuilder();
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList hosts = new ArrayList<>(1);
            Closeable closeable = reader;
            Throwable cause = null;
            try {
                TextStreamsKt.forEachLine((Reader) closeable, new LineAppender(sb, hosts));
                Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
                cause = error;
                throw cause;
            } finally {
                CloseableKt.closeFinally(closeable, cause);
            }
            // Entries reach the shared set in one addAll after the file is fully read, so a
            // failure partway through the file adds none of them.
            AdBlocker.getHosts(adBlocker).addAll(hosts);
            AdBlocker.getLogger(adBlocker).log("AdBlock", "Loaded ad list in: " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
        } catch (Throwable thrown) {
            // Every throwable, checked IOException included, is rethrown unchanged; T is inferred
            // as an unchecked type, so no throws clause is needed, and the throw here only tells
            // the compiler the path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
