package lucy.downloader;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Local pages for the link tab: the test's own HTTP server on 127.0.0.1, also used as the HTTP
 * proxy for Facebook page links so that nothing leaves the machine.
 */
final class LinkPages {
    final HttpServer server;
    final String base;

    LinkPages() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            String type = "text/html";
            if (path.endsWith(".mp4")) {
                body = new byte[2048];
                type = "video/mp4";
            } else if (path.contains("private")) {
                body = "<html><body>You must log in to continue.</body></html>".getBytes(StandardCharsets.UTF_8);
            } else if (path.contains("video")) {
                body = ("<html><script>var v={sd_src:\"" + base + "/sd.mp4\",hd_src:\"" + base
                        + "/hd.mp4\"};</script></html>").getBytes(StandardCharsets.UTF_8);
            } else {
                body = "<html><body>no video here</body></html>".getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().add("Content-Type", type);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            // For HEAD the length -1 tells HttpServer that no body follows, so the write below is
            // skipped.
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.stop(0);
    }
}
