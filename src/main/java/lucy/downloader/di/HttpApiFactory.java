package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lucy.downloader.search.request.HttpApi;

/**
 * Builds the HTTP API from a client resolved at get time, so a scoped client is reused and an
 * unscoped one is rebuilt each call.
 */
public final class HttpApiFactory implements Factory<HttpApi> {

    private final AppModule module;
    private final Provider<okhttp3.Cache> clientProvider;

    public HttpApiFactory(AppModule module, Provider<okhttp3.Cache> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public HttpApi get() {
        return HttpApiFactory.provideHttpApi(module, clientProvider);
    }

    public static HttpApiFactory create(AppModule module, Provider<okhttp3.Cache> clientProvider) {
        return new HttpApiFactory(module, clientProvider);
    }

    public static HttpApi provideHttpApi(AppModule instance, Provider<okhttp3.Cache> clientProvider) {
        // The client is resolved before the module is asked, so a failure in the client binding
        // surfaces first.
        return HttpApiFactory.provideNonNullHttpApi(instance, clientProvider.get());
    }

    public static HttpApi provideNonNullHttpApi(AppModule instance, okhttp3.Cache client) {
        // Throws when httpApi returns null for the given client.
        return Preconditions.checkNotNull(instance.httpApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
