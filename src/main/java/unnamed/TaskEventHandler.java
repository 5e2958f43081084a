/*
 * Callbacks for a task's lifecycle: added, removed, failed and succeeded, three of them returning
 * a boolean.
 */
package unnamed;

public interface TaskEventHandler {
    void onTaskAdded(TaskRecord record);
    boolean onTaskRemoved(TaskRecord record);
    boolean onTaskFailed(String taskId, TaskResult result);
    boolean onTaskSucceeded(String taskId, TaskResult result);
}
