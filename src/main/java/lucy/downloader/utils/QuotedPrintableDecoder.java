/*
 * Decodes quoted-printable bytes. decodeToStream writes the decoded bytes and returns their count,
 * decodeBytes turns that output into a String in the given charset, and decodeString feeds
 * decodeBytes a String's bytes in the default charset.
 */
package lucy.downloader.utils;

import java.io.ByteArrayOutputStream;

public class QuotedPrintableDecoder {
    public static int decodeToStream(byte[] bytes, ByteArrayOutputStream byteArrayOutputStream) {
        if (byteArrayOutputStream == null) {
            return -1;
        }
        int length = bytes.length;
        int count = 0;
        for (int i = 0; i < length; i++) {
            // '=' (61) counts as an escape only when at least two bytes follow it. =\r\n is a soft
            // line break and is dropped, =41 writes 0x41 ('A'), and any other sequence falls
            // through and is copied as ordinary bytes.
            if (bytes[i] == 61 && length - i > 2) {
                int next = i + 1;
                int afterNext;
                if (bytes[next] == 13) {
                    afterNext = i + 2;
                    if (bytes[afterNext] == 10) {
                        // soft line break "=\r\n"
                        i = afterNext;
                        continue;
                    }
                }
                if (isHexDigit(bytes[next])) {
                    afterNext = i + 2;
                    if (isHexDigit(bytes[afterNext])) {
                        count++;
                        byteArrayOutputStream.write(hexValue(bytes[next]) * 16 + hexValue(bytes[afterNext]));
                        i = afterNext;
                        continue;
                    }
                }
            }
            byte b = bytes[i];
            // Other bytes are kept only if they are printable ASCII, tab, CR or LF; Java bytes are
            // signed, so every byte above 127 is negative and is dropped.
            if ((b >= 32 && b <= 127) || b == 9 || b == 13 || b == 10) {
                count++;
                byteArrayOutputStream.write(bytes[i]);
            }
        }
        return count;
    }

    private static boolean isHexDigit(byte b) {
        // Accepts only 0-9 and uppercase A-F, so a lowercase escape like =3d is copied literally.
        return (b >= 48 && b <= 57) || (b >= 65 && b <= 70);
    }

    private static byte hexValue(byte b) {
        return (byte) Character.digit((char) b, 16);
    }

    public static String decodeBytes(byte[] bytes, String charsetName) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int decodedLength = decodeToStream(bytes, byteArrayOutputStream);
        // An unknown charset name falls back to the platform default charset.
        try {
            return new String(byteArrayOutputStream.toByteArray(), 0, decodedLength, charsetName);
        } catch (Exception e) {
            return new String(byteArrayOutputStream.toByteArray(), 0, decodedLength);
        }
    }

    public static String decodeString(String text, String charsetName) {
        return text != null ? decodeBytes(text.getBytes(), charsetName) : text;
    }
}
