/*
 * Lets code outside the class assign DownloadBootstrap's package-private settings field.
 */
package lucy.downloader.bootstrap;

import lucy.downloader.preferences.AppSettings;

/**
 * The Injection class
 *
 */
public final class BootstrapInjector {

    public static void setSettings(DownloadBootstrap bootstrap, AppSettings settings) {
        bootstrap.settings = settings;
    }

}
