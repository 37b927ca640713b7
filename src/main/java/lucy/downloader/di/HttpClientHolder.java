/*
 * Implements HttpApi by holding one okhttp3 Cache, set at construction and readable within the
 * package.
 */
package lucy.downloader.di;

import lucy.downloader.search.request.HttpApi;

public final class HttpClientHolder implements HttpApi {

    final okhttp3.Cache client;

    HttpClientHolder(okhttp3.Cache client) {
        this.client = client;
    }

}
