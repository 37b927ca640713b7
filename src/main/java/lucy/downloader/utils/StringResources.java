/*
 * Looks up string resources through the application context, which is fetched from BrowserApp on
 * the first call and cached in a static field.
 */
package lucy.downloader.utils;

import android.content.Context;

import lucy.downloader.BrowserApp;

public final class StringResources {
    private static Context appContext;

    public final static String getString(int id){
        if (appContext == null){
            appContext = BrowserApp.getApplication();
        }
        return appContext.getResources().getString(id);
    }
}
