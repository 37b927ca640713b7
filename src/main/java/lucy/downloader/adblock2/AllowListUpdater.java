/*
 * Subscriber for the allow-list stream: after a non-null check, each host set it receives replaces
 * the repository's current set through setAllowList.
 */
package lucy.downloader.adblock2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

final class AllowListUpdater<T> implements Consumer<HashSet<String>> {
    final AllowListRepositoryImpl owner;

    AllowListUpdater(AllowListRepositoryImpl repository) {
        this.owner = repository;
    }

    public final void accept(HashSet<String> hashSet) {
        Intrinsics.checkExpressionValueIsNotNull(hashSet, "hashSet");
        AllowListRepositoryImpl.setAllowList(this.owner, hashSet);
    }
}
