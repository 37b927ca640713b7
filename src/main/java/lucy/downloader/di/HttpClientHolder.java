package lucy.downloader.di;

import lucy.downloader.net.api.HttpApi;

/**
 * Wraps a client supplied by the graph; the field is package-visible for same-package access.
 */
public final class HttpClientHolder implements HttpApi {

    final f.f_2 client;

    HttpClientHolder(f.f_2 client) {
        this.client = client;
    }

}
