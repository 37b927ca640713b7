/*
 * Four named failure kinds with no fields or behavior of their own.
 */
package lucy.downloader.download;

public enum DownloadError {
    TargetFilePathIsPlacedByDir,
    TargetDirPathIsPlacedByFile,
    TargetDirAndOptionUnavaliable,
    UnknownException;

    private DownloadError()
    {
    }

}
