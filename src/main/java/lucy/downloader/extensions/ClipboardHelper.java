package lucy.downloader.extensions;

import android.content.ClipData;
import android.content.ClipboardManager;

import e.e.b.Intrinsics;

public final class ClipboardHelper {
    public static final void copyToClipboard(ClipboardManager $this$copyToClipboard, String text) {
        Intrinsics.b($this$copyToClipboard, "$this$copyToClipboard");
        Intrinsics.b(text, "text");
        $this$copyToClipboard.setPrimaryClip(ClipData.newPlainText("URL", text));
    }
}
