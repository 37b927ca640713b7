package lucy.downloader.bootstrap.source.handler;

import android.os.Message;

import io.reactivex.Scheduler;

import lucy.downloader.BrowserApp;
import lucy.downloader.bootstrap.task.Task;
import lucy.downloader.data.history.HistoryRepository;
import lucy.downloader.view.MessageBus;

/**
 * Fetches bookmarks asynchronously from the repository.
 *
 */
public class HandlerTask implements Task {

    /**
     * Set by HandlerInjector during component injection in the constructor.
     */
    HistoryRepository repository;

    /**
     * The scheduler the repository query is subscribed on.
     */
    Scheduler subscribeScheduler;

    /**
     * Injection must finish before execute, or repository and subscribeScheduler are null.
     */
    public HandlerTask() {
        // Inject the repository and subscribe handler.
        BrowserApp.getComponent().inject(this);
    }

    /**
     * Post bookmarks obtained from the repository into view.
     *
     * @param what describes what the object represents.
     * @param payload is the payload data, such as a bookmark bundle.
     */
    final void sendMessage(int what, Object payload) {
        // Create the message necessary.
        final Message message = Message.obtain();
        message.what = what;
        message.obj = payload;

        // Post it off to the message bus.
        final MessageBus bus = MessageBus.getInstance();
        // The payload reaches the view only through the message bus, not by direct call.
        bus.send(message);
    }

    @Override
    public boolean isDone() {
        // Never done, so every runTasks call queries again.
        return false;
    }

    @Override
    public boolean accepts(String data) {
        // This task has no accepts step and never reports a replacement.
        return false;
    }

    @Override
    public void execute() {
        // Skips the query before the application object exists.
        if (BrowserApp.getApplication() == null)
            return;
        // Queries with argument 255, subscribes on the injected scheduler, observes on the
        // main thread, and delivers the results to ResultSubscriber.
        repository.query(255).subscribeOn(subscribeScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultSubscriber(this));
    }
}
