/*
 * Assigns NavigationManager's settings, which accepts reads and writes to compare and record the
 * navigation version.
 */
package lucy.downloader.bootstrap.source.navigation;

import lucy.downloader.preferences.AppSettings;

/**
 * The Injection class
 *
 */
public final class NavigationInjector {

  public static void setSettings(NavigationManager manager, AppSettings settings) {
    manager.settings = settings;
  }

}
