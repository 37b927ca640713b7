/*
 * FailureCallback whose callback and failure methods both do nothing, for callers that ignore the
 * outcome.
 */
package lucy.downloader.browser.activity;

import lucy.downloader.utils.FailureCallback;

public final class EmptyFailureCallback implements FailureCallback {
    EmptyFailureCallback() {
    }

    @Override
    public void onCallback() {
    }

    @Override
    public void onFailure() {
    }
}
