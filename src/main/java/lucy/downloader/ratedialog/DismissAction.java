package lucy.downloader.ratedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless callback shared through INSTANCE that does nothing and returns Unit. RateUsDialog
 * passes it as the last callback argument of showViewDialog.
 */
final   class DismissAction extends Lambda  implements  Function0  {

     public static final DismissAction INSTANCE = new DismissAction();
    public void run() {
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    DismissAction() {
        super(0);
    }

}
