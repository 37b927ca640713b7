/*
 * One-argument Kotlin function that maps a DialogOption to its display text. It resolves the
 * option's title resource id through the stored activity.
 */
package lucy.downloader.dialog;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemTitleResolver extends Lambda<String> implements Function1<DialogOption, String> {
    final Activity activity;

    ItemTitleResolver(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final String invoke(DialogOption receiver) {
        return activity.getString(receiver.getTitle());
    }
}
