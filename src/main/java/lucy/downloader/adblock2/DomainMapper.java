/*
 * Maps a list of allow-list entries to the set of their domains; it serves as the RxJava map step
 * in AllowListRepositoryImpl.
 */
package lucy.downloader.adblock2;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import lucy.downloader.database.allowlist.AdBlockAllowListEntry;

final class DomainMapper<T, R> implements Function {
    public static final DomainMapper<List<AdBlockAllowListEntry>, HashSet<String>> INSTANCE = new DomainMapper();

    public final HashSet<String> toHostSet(List<AdBlockAllowListEntry> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        Iterable iterable = (Iterable) list;
        // Presizes the list to the input's size, or to 10 if the iterable is not a Collection; a
        // List always is one, so its size is used.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((AdBlockAllowListEntry) it.next()).getDomain());
        }
        // Converting to a HashSet drops duplicate domains, so two entries for one domain yield a
        // single host.
        return CollectionsKt.toHashSet((Iterable) (List) arrayList);
    }

    public Object apply(Object obj) {
        List list = (List) obj;
        return toHostSet(list);
    }
}
