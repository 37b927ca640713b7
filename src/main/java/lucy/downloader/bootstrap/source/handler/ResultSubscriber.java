package lucy.downloader.bootstrap.source.handler;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Vector;

import lucy.downloader.bookmarks.model.BookmarkStore;
import lucy.downloader.data.HistoryEntry;

/**
 * Retrieve results from the Bookmark Store and pipe it to view.
 * 
 * 
 */
class ResultSubscriber implements Consumer<List<HistoryEntry>> {

    /**
     * Holds the task so results can be posted through its sendMessage.
     */
    final HandlerTask task;

    ResultSubscriber(HandlerTask task) {
        this.task = task;
    }

    /**
     * This method gets called when there is something on the bookmark list now.
     *
     * @param entries are the last visited pages.
     */
    @Override
    public void accept(List<HistoryEntry> entries) {
        // Copies the list into a Vector for the store. The message code is 2048.
        final BookmarkStore store = new BookmarkStore();
        store.setHistory(new Vector<HistoryEntry>(entries));
        // Post it back to view.
        task.sendMessage(2048, store);
    }

}
