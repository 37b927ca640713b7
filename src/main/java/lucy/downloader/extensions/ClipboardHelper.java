package lucy.downloader.extensions;

import android.content.ClipData;
import android.content.ClipboardManager;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardHelper {
    public static final void copyToClipboard(ClipboardManager $this$copyToClipboard, String text) {
        Intrinsics.checkParameterIsNotNull($this$copyToClipboard, "$this$copyToClipboard");
        Intrinsics.checkParameterIsNotNull(text, "text");
        $this$copyToClipboard.setPrimaryClip(ClipData.newPlainText("URL", text));
    }
}
