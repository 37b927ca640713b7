package lucy.ad.network;

public interface AdListener2 {
    void onError(String error);

    void onLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onAdClosed(Ad ad);

    void onAdImpression(Ad ad);
}
