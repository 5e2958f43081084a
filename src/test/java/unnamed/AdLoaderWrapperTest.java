/*
 * Builds an AdLoaderWrapper over params whose listener records errors, takes the controller's own
 * listener out by reflection and calls its onAdError with null, checking that the caller still
 * gets an error callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderWrapperTest {

    /** An ad error the controller reports without its error object still reaches the caller as an error. */
    @Test
    public void adErrorWithoutErrorObjectReachesCaller() throws ReflectiveOperationException {
        List<String> events = new ArrayList<>();
        AdWorkerParams params = new AdWorkerParams();
        params.setContext(RuntimeEnvironment.getApplication());
        params.setPositionId("pos-error");
        params.setListener(new AdListener() {
            // The expected "error null" means the caller receives an error object whose message is
            // null.
            @Override public void onAdError(ResponseBean errorInfo) { events.add("error " + errorInfo.getMessage()); }
        });

        // Reads the wrapper's adController field, then that object's listener field; both names
        // must match declared fields.
        AdListener2 controllerListener = (AdListener2) field(field(new AdLoaderWrapper(params), "adController"), "listener");
        controllerListener.onAdError(null);

        assertEquals(List.of("error null"), events);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass would not be found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
