/*
 * Stateless callback shared through INSTANCE. Invoking it does nothing and returns Unit.
 * RateUsDialog passes it as the second option of the feedback dialog.
 */
package lucy.downloader.ratedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final   class CancelAction extends Lambda  implements  Function0   {
     public static final CancelAction INSTANCE = new CancelAction();

    public void run() {
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    CancelAction() {
        super(0);
    }
}
