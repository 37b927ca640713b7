/*
 * Runs a queued request: inserts it through processRequest, then, the first time the ad-switch
 * setting is found off, turns it on and logs an analytics event.
 */
package lucy.downloader.download;

import lucy.downloader.analytics.Analytics;

class RequestTask implements Runnable
{
    final Request request;
    final DownloadDispatcher manager;
    
    RequestTask(final DownloadDispatcher manager, final Request request) {
        this.manager = manager;
        this.request = request;
    }
    
    @Override
    public void run() {
        this.manager.processRequest(this.request);
        if (!this.manager.prefs.isAdSwitchOpen()) {
            this.manager.prefs.setAdSwitchOpen(true);
            Analytics.getInstance().logEvent("ad_switch_main_open");
        }
    }
}
