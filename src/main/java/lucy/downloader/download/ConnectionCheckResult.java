/*
 * Outcomes of checking whether the active network may carry a download.
 */
package lucy.downloader.download;

public enum ConnectionCheckResult {

    OK
    ,NO_CONNECTION
    ,UNUSABLE_DUE_TO_SIZE
    ,RECOMMENDED_UNUSABLE_DUE_TO_SIZE
    ,CANNOT_USE_ROAMING
    ,TYPE_DISALLOWED_BY_REQUESTOR
    ,BLOCKED


}
