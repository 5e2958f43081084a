package unnamed;

/** An event MainActivity subscribes to (see EventBusIndex). */
public class BusEvent5 {
}
