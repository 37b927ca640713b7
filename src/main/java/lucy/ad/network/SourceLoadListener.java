/*
 * Listens to one source of an AdLoader, named by its index into the loader's sources list. A load
 * stores the ad in the loader's ads map under that source's key and preloads the ad's image and
 * icon URLs. After both a load and an error, the same index goes back to loadSource. Clicks,
 * closes and impressions pass straight to the loader's listener when one is set.
 */
package lucy.ad.network;

import android.content.Context;

import lucy.ad.Logger;
import lucy.ad.imageloader.ImageLoader;

class SourceLoadListener implements AdEventListener {
    final AdLoader manager;
    int index;
    Context context;
    public SourceLoadListener(AdLoader manager, Context context, int index){
        this.manager = manager;
        this.index = index;
        this.context = context;
    }
    @Override
    public void onError(String error) {
        Logger.error("Load current source " + manager.sources.get(index).source + " error : " + error);
        manager.loadSource(context, index);
    }

    @Override
    public void onLoaded(Ad ad) {
        // Keyed by source key, so a later ad for the same key replaces the earlier one in the map.
        manager.ads.put(manager.sources.get(index).key, ad);
        Logger.debug(manager.tag + " ad loaded " + ad.getTitle() + " index: " + index);

        // 预加载 ads 中的图片
        if (ad.getImageUrl() != null) {
            Logger.debug("preload " + ad.getImageUrl());
            ImageLoader.getInstance().preload(manager.context, ad.getImageUrl());
        }

        if (ad.getIconUrl() != null) {
            Logger.debug("preload " + ad.getIconUrl());
            ImageLoader.getInstance().preload(manager.context, ad.getIconUrl());
        }

        // Called only after the ad is stored and its images are queued.
        manager.loadSource(context, index);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (manager.listener != null) {
            manager.listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdClosed(Ad ad) {
        if (manager.listener != null) {
            Logger.debug("Ad closed");
            manager.listener.onAdClosed(ad);
        }
    }

    @Override
    public void onAdImpression(Ad ad) {
        if (manager.listener != null) {
            manager.listener.onAdImpression(ad);
        }
    }
}
