package lucy.downloader.view.modal;

import dagger.internal.Factory;

/**
 * Dagger factory; each get call builds a new presenter, with no caching here.
 */
public final class ModalPresenterFactory implements Factory<ModalPresenter> {
    /**
     * The presenter holds no state, so one shared factory is enough; create always returns it.
     */
    private static final ModalPresenterFactory INSTANCE = new ModalPresenterFactory();

    @Override
    public ModalPresenter get() {
        return new ModalPresenter();
    }

    public static ModalPresenterFactory create() {
        return INSTANCE;
    }
}
