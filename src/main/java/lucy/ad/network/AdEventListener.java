/*
 * Callbacks an ad uses to report load failure or success, clicks, closes and impressions.
 */
package lucy.ad.network;

public interface AdEventListener {
    void onError(String error);

    void onLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onAdClosed(Ad ad);

    void onAdImpression(Ad ad);
}
