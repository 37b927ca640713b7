/*
 * Picks a SearchEngine from the numeric search choice held in settings. The constructor rejects
 * null for each of its five dependencies. createEngine reads the preference on every call, so a
 * changed setting takes effect on the next call without rebuilding the factory. Each call returns
 * a new engine instance.
 */
package lucy.downloader.search;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import lucy.downloader.log.Logger;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.search.engine.AskEngine;
import lucy.downloader.search.engine.BaiduEngine;
import lucy.downloader.search.engine.BingEngine;
import lucy.downloader.search.engine.SearchEngine;
import lucy.downloader.search.engine.DuckDuckGoEngine;
import lucy.downloader.search.engine.DuckDuckGoLiteEngine;
import lucy.downloader.search.engine.GoogleEngine;
import lucy.downloader.search.engine.LightningEngine;
import lucy.downloader.search.engine.NaverEngine;
import lucy.downloader.search.engine.StartpageEngine;
import lucy.downloader.search.engine.StartpageMobileEngine;
import lucy.downloader.search.engine.YahooEngine;
import lucy.downloader.search.engine.YandexEngine;
import lucy.downloader.search.request.HttpApi;

public final class SearchEngineFactory {
    private final AppSettings preferences;
    private final OkHttpClient httpClient;
    private final HttpApi requestFactory;
    private final Application application;
    private final Logger logger;

    public SearchEngineFactory(AppSettings userPreferences, OkHttpClient httpClient, HttpApi requestFactory, Application application, Logger logger) {
        Intrinsics.checkParameterIsNotNull(userPreferences, "userPreferences");
        Intrinsics.checkParameterIsNotNull(httpClient, "httpClient");
        Intrinsics.checkParameterIsNotNull(requestFactory, "requestFactory");
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.preferences = userPreferences;
        this.httpClient = httpClient;
        this.requestFactory = requestFactory;
        this.application = application;
        this.logger = logger;
    }

    public final SearchEngine createEngine() {
        SearchEngine engine;
        // The case numbers must match the values that getSearchChoice returns; each maps to
        // exactly one engine class.
        switch (this.preferences.getSearchChoice()) {
            case 0:
                // Choice 0 is the custom engine, the only one whose query URL is read from
                // settings instead of a fixed constant.
                engine = new LightningEngine(this.preferences.getSearchUrl());
                break;
            case 1:
                engine = new GoogleEngine();
                break;
            case 2:
                engine = new AskEngine();
                break;
            case 3:
                engine = new BingEngine();
                break;
            case 4:
                engine = new YahooEngine();
                break;
            case 5:
                engine = new StartpageEngine();
                break;
            case 6:
                engine = new StartpageMobileEngine();
                break;
            case 7:
                engine = new DuckDuckGoEngine();
                break;
            case 8:
                engine = new DuckDuckGoLiteEngine();
                break;
            case 9:
                engine = new BaiduEngine();
                break;
            case 10:
                engine = new YandexEngine();
                break;
            case 11:
                engine = new NaverEngine();
                break;
            // Any value outside 0 to 11, for example 12 or -1, falls back to the same engine as
            // choice 1.
            default:
                engine = new GoogleEngine();
                break;
        }
        return engine;
    }
}
