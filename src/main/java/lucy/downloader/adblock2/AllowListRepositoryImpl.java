/*
 * Answers whether a URL's host is on the ad-block allow list, using a host set held in memory. The
 * constructor subscribes to the model's allItems stream on the IO scheduler. DomainMapper turns
 * each emitted entry list into a host set, and AllowListUpdater swaps it into allowList. Until the
 * first emission the set is empty, so isAllowed returns false for every URL.
 */
package lucy.downloader.adblock2;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

import lucy.downloader.database.allowlist.AdBlockAllowListModel;
import lucy.downloader.log.Logger;

/**
 * Keeps an in-memory copy of the hosts on the ad block allow list.
 */
public final class AllowListRepositoryImpl implements AllowListRepository {

    private final AdBlockAllowListModel adBlockAllowListModel;
    private final Scheduler ioScheduler;
    private final Logger logger;

    /**
     * Each emission replaces the whole set; nothing here mutates it in place.
     */
    private HashSet<String> allowList = new HashSet<>();

    public AllowListRepositoryImpl(AdBlockAllowListModel adBlockAllowListModel, Scheduler ioScheduler, Logger logger) {
        Intrinsics.checkParameterIsNotNull(adBlockAllowListModel, "adBlockAllowListModel");
        Intrinsics.checkParameterIsNotNull(ioScheduler, "ioScheduler");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.adBlockAllowListModel = adBlockAllowListModel;
        this.ioScheduler = ioScheduler;
        this.logger = logger;
        adBlockAllowListModel.allItems()
                .map(DomainMapper.INSTANCE).subscribeOn(ioScheduler).subscribe(new AllowListUpdater(this));
    }

    /**
     * Static setter for AllowListUpdater, which cannot reach the private field directly.
     */
    public static final void setAllowList(AllowListRepositoryImpl repository, HashSet allowList) {
        repository.allowList = allowList;
    }

    @Override
    public boolean isAllowed(String url) {
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        return host != null && allowList.contains(host);
    }

    public static final AllowListCompanion Companion = new AllowListCompanion(null);

}
