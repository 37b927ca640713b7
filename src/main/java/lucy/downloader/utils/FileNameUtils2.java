/*
 * Derives a download's file name from its URL, Content-Disposition header and Content-Type.
 * buildFileName tries the URL's title query parameter first, then the header's filename, then the
 * last URL path segment, and falls back to "downloadfile". It then settles the extension from the
 * MIME type, truncates the name through NameUtils and replaces characters that file systems
 * reject.
 */
package lucy.downloader.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FileNameUtils2 {
    private final static Pattern sharePattern = Pattern.compile("\\S*(www\\.pinterest\\.com|www\\.tumblr\\.com|imgur\\.com|instagram\\.com)\\S*");

    private final static Map<String, String> mimeTypeOverrides = new HashMap<>();
    static {
        mimeTypeOverrides.put("image/jpg", "jpg");
        mimeTypeOverrides.put("image/webp", "webp");
        mimeTypeOverrides.put("text/html", "html");
    }

    private static int maxFileNameLength = 200;

    private static String getTitleParam(Uri u) {
        return u.getQueryParameter("title");
    }
    /**
     * Splits the header on ';' and each part on '=', keeping the value of every part whose key
     * starts with "filename". A later match overwrites an earlier one, so a filename* after
     * filename wins, and a value that itself contains '=' splits into more than two pieces and is
     * skipped. Example: attachment; filename="a.pdf" gives a.pdf, and with no match the result is
     * null.
     */
    public static String getFileNameFromHeader(String header) {
        String filename = null;
        String []value = header.split(";");
        for (String s : value) {
            String[] t = s.split("=");
            if (t.length == 2 && t[0].trim().toLowerCase().startsWith("filename")) {
                // Strips the first "UTF-8" and every double quote, so filename*=UTF-8''x%20y.txt
                // leaves ''x%20y.txt, which the step below cuts after the last quote and decodes
                // to "x y.txt".
                filename = t[1].trim().replaceFirst("UTF-8", "").replaceAll("\"", "");
                // The extended form filename*=charset'language'value carries percent escapes.
                if (t[0].trim().endsWith("*"))
                    filename = Uri.decode(filename.substring(filename.lastIndexOf('\'') + 1));
            }
        }
        return filename;
    }
    /**
     * Only when the URL contains one of the two host fragments checked, returns its src query
     * parameter if that starts with "http"; otherwise returns the same url instance.
     */
    private static String fixBaiduImageUrl(String url, Uri uri) {
        if (url.contains(".baidu-img.") || url.contains(".bdimg.")) {
            String src = uri.getQueryParameter("src");
            if (src != null && src.startsWith("http"))
                return src;
        }
        return url;
    }

    /**
     * Keeps the name when its current extension already maps to mime. Otherwise it replaces the
     * text after the last dot with the extension MimeTypeMap gives for mime, or appends a dot and
     * that extension; for example, notes.dat with text/plain becomes notes.txt. A mime with no
     * known extension leaves the name unchanged.
     */
    private static String fixExtension(String mime, String file_name) {
        // With no dot in the name, lastIndexOf gives -1, the whole name is looked up as the
        // extension, and the mime's extension is added after the name.
        String ext = file_name.substring(file_name.lastIndexOf('.') + 1);
        String ext_mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (ext_mime != null && ext_mime.equals(mime))
            return file_name;
        ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (ext == null)
            return file_name;
        int dot = file_name.lastIndexOf('.');
        return (dot < 0 ? file_name + "." : file_name.substring(0, dot + 1)) + ext;
    }

    public static String buildFileName(String uri, String content_disposition, String content_type, boolean http_is_supported_type) {
        uri = uri.replace("/?", "?");

        if (content_type != null && content_type.isEmpty())
            content_type = null;
        String url_decoded = urlDecode(uri);
        String file_name = null;
        if (url_decoded != null) {
            Uri u = Uri.parse(url_decoded);
            if (content_type == null) {
                content_type = getMimeParam(u);
                if (content_type == null) {
                    // The URL is swapped for its src parameter only when no type was found, and
                    // the reference comparison works because fixBaiduImageUrl returns the same
                    // instance when nothing changes. The title below is still read from the Uri
                    // parsed before the swap.
                    String new_uri = fixBaiduImageUrl(uri, u);
                    if (new_uri != uri)
                        url_decoded = urlDecode(new_uri);
                    uri = new_uri;
                }
            }
            file_name = getTitleParam(u);
        }
        // The header is consulted only when the URL had no title, and any directory part is
        // dropped: dir/x.pdf becomes x.pdf.
        if (file_name == null && content_disposition != null) {
            file_name = getFileNameFromHeader(content_disposition);
            if (file_name != null) {
                int p = file_name.lastIndexOf('/') + 1;
                if (p > 0) file_name = file_name.substring(p);
            }
        }
        if (file_name == null && uri != null && url_decoded != null) {
            String local_path = url_decoded;
            int p = local_path.indexOf('?');
            if (p > 0)
                local_path = local_path.substring(0, p);
            p = local_path.indexOf('#');
            if (p > 0)
                local_path = local_path.substring(0, p);
            if (!local_path.endsWith("/")) {
                p = local_path.lastIndexOf('/') + 1;
                if (p > 0) file_name = local_path.substring(p);
            }
        }
        if (TextUtils.isEmpty(file_name))
            file_name = "downloadfile";
        String ext = null;
        // A name without a dot gets an extension from the type, trying MimeTypeMap, then
        // MimeExtensions, then .html for text/html, .txt for other text/ types and .bin otherwise.
        // Any other name, or a type flagged unsupported, goes through fixExtension instead, and no
        // suffix is added.
        if (file_name.indexOf('.') < 0 && http_is_supported_type) {
            if (content_type != null) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(content_type);
                if (ext == null)
                    ext = MimeExtensions.getExtension(content_type);
                if (ext != null) ext = "." + ext;
            }
            if (ext == null) {
                if (content_type != null && content_type.toLowerCase().startsWith("text/"))
                    ext = content_type.equalsIgnoreCase("text/html")?".html":".txt";
                if (ext == null)
                    ext = ".bin";
            }
        } else {
            file_name = fixExtension(content_type, file_name);
            ext = "";
        }

        //adjust length for filesystem considerations
        int ext_byte_len = ext.getBytes().length;
        file_name = NameUtils.truncateName(file_name, ext_byte_len) + ext;

        return sanitizeFileName(file_name);
    }

    private static String getMimeParam(Uri u) {
        return u.getQueryParameter("mime");
    }

    /**
     * Decodes percent escapes and '+' as UTF-8; if decoding throws, as it does for a malformed
     * escape like %zz, the input is returned unchanged.
     */
    private static String urlDecode(String text) {
        String decoded = null;
        try {
            decoded = java.net.URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {}
        if (decoded == null)
            decoded = text;
        return decoded;
    }

    // replaces each run of characters not allowed in file names with a single '_'
    private static String sanitizeFileName(String name) {
        StringBuffer out = new StringBuffer();
        boolean last_is_alt = false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if ((c >= 0 && c <= 0x1f) || c == '\"' || c == '*' || c == '/' || c == ':'
                    || c == '<' || c == '>' || c == '?' || c == '\\' || c == '|' || c == 0x7f) {
                if (!last_is_alt) {
                    out.append('_');
                    last_is_alt = true;
                }
            } else {
                out.append(c);
                last_is_alt = false;
            }
        }
        return out.toString();
    }
}
