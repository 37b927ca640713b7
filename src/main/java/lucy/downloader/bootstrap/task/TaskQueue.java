/*
 * Holds bootstrap tasks in insertion order and drives them in two passes. runTasks calls execute
 * and checkTasks calls accepts(""), and each pass skips tasks reporting done.
 */
package lucy.downloader.bootstrap.task;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue extends UiTaskRunner {

  private static TaskQueue instance;

  private List<Task> tasks = new ArrayList<>();

    private TaskQueue() {
    }

    public static TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    private boolean processTask(Task task) {
    return task.accepts("");
  }

  public void add(Task task) {
    tasks.add(task);
  }

  public boolean checkTasks() {
    for (int i = 0; i < tasks.size(); i++) {
      // Each task has its own try, so an exception from one is printed and later tasks still run.
      try {
        if (!tasks.get(i).isDone()) {
          processTask(tasks.get(i));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }

  public void runTasks() {
    for (int i = 0; i < tasks.size(); i++) {
      try {
        if (!tasks.get(i).isDone()) {
          tasks.get(i).execute();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

}
