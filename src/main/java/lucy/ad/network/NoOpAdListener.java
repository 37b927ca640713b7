/*
 * Ignores every ad event except a successful load, which calls onReady, so subclasses can override
 * just that hook.
 */
package lucy.ad.network;

public class NoOpAdListener implements AdEventListener {
    public void onReady(){}
    @Override
    public void onError(String error) {

    }

    @Override
    public void onLoaded(Ad ad) {
        onReady();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdClosed(Ad ad) {

    }

    @Override
    public void onAdImpression(Ad ad) {

    }
}
