package unnamed;

/** The outcome TaskEventHandler hears a task ended with. */
public class TaskResult {
}
