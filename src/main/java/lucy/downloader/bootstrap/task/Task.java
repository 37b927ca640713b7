package lucy.downloader.bootstrap.task;

/**
 * Contract for a bootstrap task.
 *
 */
public interface Task {

  /**
   * When true, the queue skips both execute and accepts for this task.
   */
  boolean isDone();

  boolean accepts(String data);

  void execute();

}
