/*
 * Assigns a HandlerTask's package-private repository and subscribe scheduler. execute uses both,
 * so both must be set before a HandlerTask runs.
 */
package lucy.downloader.bootstrap.source.handler;

import io.reactivex.Scheduler;

import lucy.downloader.data.history.HistoryRepository;

/**
 * Handles HandlerTask injections.
 *
 */
public final class HandlerInjector {

  public static void setRepository(HandlerTask task, HistoryRepository repo) {
    task.repository = repo;
  }

  public static void setScheduler(HandlerTask task, Scheduler scheduler) {
    task.subscribeScheduler = scheduler;
  }
}
