/*
 * Runnable that BaseAd.startTimeout posts; when it runs, it calls its owner's onTimeout.
 */
package lucy.ad.network;

class TimeoutRunnable implements Runnable {
    final BaseAd owner;
    TimeoutRunnable(BaseAd owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.onTimeout();
    }
}
