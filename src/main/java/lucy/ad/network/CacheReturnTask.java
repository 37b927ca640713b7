/*
 * Reports a cached ad to the owner's listener at most once, calling onLoaded with null only while
 * nothing has been returned and the owner's cache is still valid.
 */
package lucy.ad.network;

import lucy.ad.Logger;

class CacheReturnTask implements Runnable {
    final AdLoader owner;

    CacheReturnTask(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            if (!owner.returned) {
                Logger.debug( owner.name + " cache return to " + owner.listener);
                if (owner.isCacheValid()) {
                    // Setting the flag before the callback means any later run only logs "already
                    // returned".
                    owner.returned = true;
                    owner.listener.onLoaded(null);
                }
            } else {
                Logger.debug(owner.name + " already returned");
            }
        }
    }
}
