package lucy.downloader.download;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * Serializable snapshot, for example as built by DownloadInfo.toInfo. Fields are public and
 * unchecked.
 */
public class DownloadItem implements Serializable {
    /**
     * ID of the download.
     */
    public long id;

    /**
     * Total size of the download, or -1 if no size was given
     */
    public long totalBytes;

    /**
     * Amount of bytes already completed.
     */
    public long bytesCompleted;

    /**
     * Total amount of bytes currently downloaded for this download.
     */
    public long bytesDownloaded;

    /**
     * Path of the file where the downloaded data is stored.
     */
    public String filePath;

    /**
     * Reason for the last error.
     */
    public int reason;

    /**
     * Current status of the download.
     */
    public int status;

    /**
     * Date and time of creation of the download. Might be <code>null</code>.
     */
    public Date dateAdded;

    /**
     * The URL of the download
     */
    public String url;

    /**
     * Title of the download.
     */
    public String title;

    /**
     * The MIME type of the file
     */
    public String mimeType;

    /**
     * Status category when the entry is built; afterwards the continuing state the worker reports.
     */
    public int flags;

    public String fileName;

    /**
     * Download speed in bytes per second, as last reported.
     */
    public long speed;

    /**
     * Another address of the same file to retry with, when one is known.
     */
    public String alternateUrl;

    /**
     * Category 8 is a finished download.
     */
    public boolean isComplete() {
        // True only for status 8.
        return status == 8;
    }

    public boolean isRunning() {
        // True only for status 2.
        return status == 2;
    }

    /**
     * Is this information valid?
     *
     * Algorithm: If the status is 2 or 3 or there is a valid progress, it is valid.
     */
    public boolean isValid() {
        // Status -1 is checked first, so it is invalid whatever the progress.
        if (status == -1)
            return false;

        if (status == 2 || status == 3)
            return true;

        // Nothing downloaded with a size of -1 counts as valid.
        if (bytesDownloaded == 0 && totalBytes == -1)
            return true;

        // A size of 0 or below -1 is invalid. So is -1 once bytes have arrived: -1 with 10 bytes
        // downloaded returns false.
        if (totalBytes > 0)
            return true;

        return false;
    }

    public String getFileName (){
        // filePath must not be null; the File constructor throws NullPointerException for it.
        File file = new File(filePath);
        return file.getName();
    }

    /**
     * Is this Download's total size known?
     */
    public boolean hasTotalSize() {
        // A size of 0 counts as unknown, the same as -1.
        return totalBytes > 0L;
    }

    /**
     * Returns the progress of this download on a scale from 0.0f to 1.0f. If the download size is unknown, 0 is returned.
     */
    public float getProgressRatio() {
        // Example: 512 of 2048 bytes gives 0.25, so getProgressPercent returns 25. The division is
        // done in double, then narrowed to float.
        if (totalBytes <= 0L)
            return 0.0f;
        if (bytesDownloaded <= 0L)
            return 0.0f;

        // Not clamped: more bytes than totalBytes gives a ratio above 1.0.
        return (float) ((double) (bytesDownloaded) / (double) totalBytes);
    }

    /**
     * Returns the progress of this download, in percent. If the download size is unknown, 0 is returned.
     */
    public float getProgressPercent () {
        return getProgressRatio() * 100.0f;
    }

    /**
     * Returns the progress that is already complete.
     */
    public float getCompletedRatio() {
        // Same as getProgressRatio, but uses bytesCompleted.
        if (totalBytes <= 0L)
            return 0.0f;
        if (bytesCompleted <= 0L)
            return 0.0f;

        // Example: 1024 of 4096 completed bytes gives 0.25, so getCompletedPercent returns 25.
        return (float) ((double) (bytesCompleted) / (double) totalBytes);
    }

    /**
     * Returns the progress that is completed, in percent. If the download size is unknown, 0 is returned.
     */
    public float getCompletedPercent () {
        return getCompletedRatio() * 100.0f;
    }
}
