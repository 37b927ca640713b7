package lucy.downloader.database.allowlist;

import java.util.List;

import io.reactivex.Observable;

/**
 * The stored ad-block allow list.
 */
public interface AdBlockAllowListModel {
    /** Emits the whole list. */
    Observable<List<AdBlockAllowListEntry>> allItems();
}
