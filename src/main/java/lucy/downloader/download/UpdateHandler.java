/*
 * Main-looper handler created by init on modern API levels. Every message it receives, whatever it
 * contains, resumes the media queue thread if one has been started.
 */
package lucy.downloader.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UpdateHandler extends Handler
{
    final DownloadDispatcher manager;
    
    UpdateHandler(final DownloadDispatcher manager, final Looper looper) {
        super(looper);
        this.manager = manager;
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        if (this.manager.mediaQueue != null) {
            this.manager.mediaQueue.resumeQueue();
        }
    }
}
