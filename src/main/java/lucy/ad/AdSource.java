/*
 * Describes one ad slot to load: the source, the slot key, how long a loaded ad may be cached, and
 * an optional AdMob banner size.
 */
package lucy.ad;

import com.google.android.gms.ads.AdSize;

public class AdSource {
    public long cacheTime;
    public AdSize adSize;
    public String key;
    public String source;

    public AdSource(String source, String key, long cacheTime) {
        this.key = key;
        this.source = source;
        this.cacheTime = cacheTime;
    }

    public AdSource(String source, String key, long cacheTime, int type) {
        this.key = key;
        this.source = source;
        this.cacheTime = cacheTime;

        // Types 0 to 3 pick BANNER, LARGE_BANNER, MEDIUM_RECTANGLE or SMART_BANNER. Any other
        // value leaves adSize null, as does the three-argument constructor.
        switch (type){
            case 0: adSize = AdSize.BANNER; break;
            case 1: adSize = AdSize.LARGE_BANNER; break;
            case 2: adSize = AdSize.MEDIUM_RECTANGLE; break;
            case 3: adSize = AdSize.SMART_BANNER; break;
        }
    }

    @Override
    public String toString() {
        return "source: " + this.source + " key:" + this.key + " cache_time:" + this.cacheTime;
    }
}
