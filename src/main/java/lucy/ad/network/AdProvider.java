/*
 * Says whether a named source is available and lists the ad sources for a tag.
 */
package lucy.ad.network;

import java.util.List;

import lucy.ad.AdSource;

public interface AdProvider {

    boolean isAvailable(String sourceName);

    List<AdSource> getAds(String tag);
}
