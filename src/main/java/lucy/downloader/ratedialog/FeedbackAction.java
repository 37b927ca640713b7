/*
 * Callback that logs the typed feedback as a "msg" parameter on the setting_rateus_feeback event
 * and then shows a toast from a string resource. It keeps the EditText's Editable instead of a
 * String, so the text is read when the callback runs, not when the dialog was built.
 */
package lucy.downloader.ratedialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.utils.LocaleUtils2;

final class FeedbackAction extends Lambda  implements Function0  {
    final Editable text;

    public void submitFeedback() {
        Bundle bundle = new Bundle();
        // An empty field still logs the event, with msg set to "".
        bundle.putString("msg", text.toString());
        Analytics.getInstance().logEvent("setting_rateus_feeback", bundle);
        LocaleUtils2.showToast((Context)BrowserApp.Companion.getApplication(), BrowserApp.Companion.getApplication().getResources().getString(R.string.eg));
    }

    @Override
    public Object invoke() {
        this.submitFeedback();
        return Unit.INSTANCE;
    }

    FeedbackAction(Editable text) {
        super(0);
        this.text = text;
    }
}
