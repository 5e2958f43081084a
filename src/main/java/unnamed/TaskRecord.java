package unnamed;

/** A task as TaskEventHandler hears it added or removed. */
public class TaskRecord {
}
