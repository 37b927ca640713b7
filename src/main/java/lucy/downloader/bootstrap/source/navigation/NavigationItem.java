package lucy.downloader.bootstrap.source.navigation;

import lucy.downloader.bookmarks.model.BookmarkItem;

/**
 * NavigationItem represents an item serialized from navigation.json.
 *
 */
class NavigationItem extends BookmarkItem {
  /**
   * Slot in the list. The parser sets it to -1, which means append at the end.
   */
  public int position;
}
