/*
 * Keeps one process-wide bus that fans each sent message out to every registered Handler.Callback
 * on the main thread. init has to run before any send; it creates the main-looper Handler once,
 * and later calls keep the first one. send copies the message onto that Handler and counts it as
 * pending until dispatch has run the callbacks, which isBusy reports.
 */
package lucy.downloader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App-wide message bus: messages sent from any thread are delivered on the main thread to every
 * registered callback, in the order they were sent.
 */
public final class MessageBus {
    private static final MessageBus instance = new MessageBus();

    private final CopyOnWriteArrayList<Handler.Callback> callbacks = new CopyOnWriteArrayList<>();
    private final AtomicInteger pending = new AtomicInteger();
    private Handler handler;

    private MessageBus() {
    }

    public static MessageBus getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper(), this::dispatch);
        }
    }

    public void register(Handler.Callback callback) {
        // Registering the same callback twice still delivers each message to it once.
        callbacks.addIfAbsent(callback);
    }

    public void unregister(Handler.Callback callback) {
        callbacks.remove(callback);
    }

    public void send(Message message) {
        Handler target;
        synchronized (this) {
            target = handler;
        }
        if (target == null) {
            throw new IllegalStateException("MessageBus.init was not called");
        }
        // Counted before posting, so isBusy is already true when send returns; two sends give 2
        // until both are dispatched.
        pending.incrementAndGet();
        // Only what, arg1, arg2 and obj go into a fresh message, so the caller's own message is
        // never enqueued.
        Message copy = target.obtainMessage(message.what, message.arg1, message.arg2, message.obj);
        if (!target.sendMessage(copy)) {
            // sendMessage fails when the main looper is quitting; the count is undone so isBusy
            // does not stay true.
            pending.decrementAndGet();
        }
    }

    /** True while sent messages wait to be delivered. */
    public boolean isBusy() {
        return pending.get() > 0;
    }

    private boolean dispatch(Message message) {
        try {
            for (Handler.Callback callback : callbacks) {
                callback.handleMessage(message);
            }
        } finally {
            // In finally, so a callback that throws still releases its count, though callbacks
            // after it miss that message.
            pending.decrementAndGet();
        }
        return true;
    }
}
