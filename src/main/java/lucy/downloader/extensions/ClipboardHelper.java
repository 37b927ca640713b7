/*
 * Puts the given text on the system clipboard as a plain-text clip labelled "URL", replacing
 * whatever clip was there before.
 */
package lucy.downloader.extensions;

import android.content.ClipData;
import android.content.ClipboardManager;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardHelper {
    public static final void copyToClipboard(ClipboardManager clipboard, String text) {
        Intrinsics.checkParameterIsNotNull(clipboard, "$this$copyToClipboard");
        Intrinsics.checkParameterIsNotNull(text, "text");
        clipboard.setPrimaryClip(ClipData.newPlainText("URL", text));
    }
}
