package lucy.downloader.browser.activity;

import lucy.downloader.utils.FailureCallback;

/**
 * Ignores failure, for callers that need a callback but have no handling to give.
 */
public final class EmptyFailureCallback implements FailureCallback {
    EmptyFailureCallback() {
    }

    @Override
    public void onFailure() {
    }
}
