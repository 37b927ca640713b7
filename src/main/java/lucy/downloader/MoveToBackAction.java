/*
 * A no-argument callback for MainActivity's exit confirmation that refreshes the activity's
 * options, then moves its task to the background, and returns Unit to its Kotlin caller.
 */
package lucy.downloader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MoveToBackAction extends Lambda implements Function0 {
    MoveToBackAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void moveToBackground() {

        MainActivity.refreshOptions(this.activity);
        // With true the task moves back whichever of its activities this is, not only its root.
        this.activity.moveTaskToBack(true);
    }

    @Override
    public Object invoke() {
        moveToBackground();
        return Unit.INSTANCE;
    }

    final MainActivity activity;
}
