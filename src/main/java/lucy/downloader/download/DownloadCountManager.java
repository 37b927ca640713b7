/*
 * Counts downloads by incrementing a value stored in AppSettings, through one shared instance.
 */
package lucy.downloader.download;

import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.preferences.AppSettings;

public class DownloadCountManager {
    public AppSettings settings;
    private static  DownloadCountManager instance;

    /**
     * The constructor also sets the shared instance, so a direct new replaces the instance
     * getInstance returns.
     */
    public DownloadCountManager(FacebookActivity facebookActivity){
        BrowserApp.getComponent().inject(this);
        instance = this;
    }

    public static DownloadCountManager getInstance(FacebookActivity facebookActivity) {
        if(instance == null){
            instance =  new DownloadCountManager(facebookActivity);
        }
        return instance;
    }
    public void incrementCount(){
        // Reads then writes the setting, so a count of 4 becomes 5.
        int downloadCount = settings.getDownloadCount();
        settings.setDownloadCount(downloadCount + 1);
    }
}
