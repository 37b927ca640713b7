package lucy.downloader.adblock;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * Reads the host names from one line of a hosts file: "0.0.0.0 ads.example.com",
 * "127.0.0.1 a.com b.com" or a bare "ads.example.com". Text after '#' is a comment; localhost
 * names and the address itself are skipped.
 */
public final class HostParser {
    private HostParser() {
    }

    /**
     * The form AdBlocker.Companion uses; the marker itself is ignored.
     */
    public HostParser(DefaultConstructorMarker marker) {
        this();
    }

    public final void parseLine(StringBuilder line, List<String> hosts) {
        int comment = line.indexOf("#");
        if (comment >= 0) {
            // Cuts the caller's StringBuilder in place, so the comment part is gone from it after
            // this call.
            line.setLength(comment);
        }
        String[] parts = line.toString().trim().split("\\s+");
        int first = parts.length > 1 && isAddress(parts[0]) ? 1 : 0;
        for (int i = first; i < parts.length; i++) {
            String host = parts[i].toLowerCase();
            if (!host.isEmpty() && !isAddress(host) && !host.equals("localhost") && !host.equals("local")) {
                hosts.add(host);
            }
        }
    }

    private static boolean isAddress(String token) {
        // Digits and dots only, as in IPv4, or any token with a colon, as in IPv6 such as "::1".
        return token.matches("[0-9.]+") || token.contains(":");
    }
}
