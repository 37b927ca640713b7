/*
 * Routes messages on a DownloadThread's looper to that thread: initiate, redispatch with arg1 as
 * the phase, and task completion with the task in obj. If handling throws, it tries
 * cleanUpAndExit(491) and then quits the looper in a finally block, even if the cleanup also
 * throws.
 */
package lucy.downloader.download;

import android.os.Handler;
import android.os.Message;

class DownloadMessageCallback implements Handler.Callback {

    DownloadMessageCallback(DownloadThread owner) {
        mOwner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        try {
            switch (message.what) {
                case MSG_INITIATE:
                    mOwner.initDownload();
                    break;
                case MSG_REDISPATCH:
                    mOwner.dispatchTasks(message.arg1);
                    break;
                case MSG_CHANGE_STATE:
                    mOwner.onTaskFinished((DownloadTask) message.obj);
                    break;
                default:
                    break;
            }
        } catch (Throwable ex) {
            try {
                mOwner.cleanUpAndExit(491);
            } catch (Throwable inner) {
            } finally {
                mOwner.mHandler.getLooper().quit();
            }
        }

        // Returning false lets Handler run its own handleMessage after this callback.
        return false;
    }

    final DownloadThread mOwner;

    static final int MSG_INITIATE = 1;
    static final int MSG_REDISPATCH = 2;
    static final int MSG_CHANGE_STATE = 3;
}
