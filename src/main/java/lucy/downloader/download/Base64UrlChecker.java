package lucy.downloader.download;

import android.text.TextUtils;

public class Base64UrlChecker
{
    public static boolean isInlineDataUrl(final String s) {
        return !TextUtils.isEmpty(s) && ((s.startsWith("data:") && s.contains("base64")) || s.startsWith("http://base64/"));
    }
}
