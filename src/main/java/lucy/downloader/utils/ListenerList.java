package lucy.downloader.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listeners that may be added or removed while they are being iterated: between beginIteration
 * and endIteration a change goes to a fresh copy, so running iterators keep their snapshot.
 */
public final class ListenerList<T> implements Iterable<T> {
    private List<T> items = new ArrayList<>();
    private int iterating;

    public synchronized void beginIteration() {
        iterating++;
    }

    public synchronized void endIteration() {
        iterating--;
    }

    public synchronized boolean add(T listener) {
        // Duplicates are refused, and add then returns false.
        if (items.contains(listener)) {
            return false;
        }
        return writable().add(listener);
    }

    public synchronized boolean remove(T listener) {
        if (!items.contains(listener)) {
            return false;
        }
        return writable().remove(listener);
    }

    @Override
    public synchronized Iterator<T> iterator() {
        // Iterate only between beginIteration and endIteration, or a concurrent change can make
        // the iterator throw ConcurrentModificationException.
        return items.iterator();
    }

    private List<T> writable() {
        // With an iteration running, the list is copied and replaced, so earlier iterators keep
        // the old list. Otherwise it changes in place.
        if (iterating > 0) {
            items = new ArrayList<>(items);
        }
        return items;
    }
}
