package lucy.downloader.bootstrap.source.navigation;

import java.util.List;

/**
 * NavigationData represents the JSON containing navigation data, such as
 * version, list of navigation items, and the like.
 *
 */
class NavigationData {

  /**
   * Compared with the version saved in settings to decide whether to merge.
   */
  public int version;
  public List<NavigationItem> items;

}
