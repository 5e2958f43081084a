/*
 * Checks three things about ComponentManager. Its TaskRunner holds work until start and then runs
 * it in submission order. Every static path callers use reaches the one singleton and its
 * registered providers. getService builds a single implementer object and shares it across all the
 * interfaces that object serves.
 */
package com.syvetor.basis.componentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.push.IPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {

    @Test
    public void workWaitingForReadyRunsInOrderOnceTheComponentsStart() {
        ComponentManager.TaskRunner runner = new ComponentManager.TaskRunner();
        List<String> ran = new ArrayList<>();
        // Both queueing methods are used before start. Idling the looper afterwards shows neither
        // task runs yet.
        runner.runWhenReady(() -> ran.add("first"));
        runner.executeWhenReady(() -> ran.add("second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ran.size());

        // start releases the queue in the order the tasks were added. They are run through the
        // main looper, which is why another idle comes before the check.
        runner.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first", "second"), ran);

        // Once started, onReady runs the task at once: the assertion reads index 2 with no looper
        // idle in between.
        runner.onReady(() -> ran.add("after start"));
        assertEquals("after start", ran.get(2));
    }

    @Test
    public void everyNameCallersUseReachesTheSameLocatorAndItsProviders() {
        // A lambda works here because IPushService has a single abstract method, which takes a
        // context.
        IPushService push = context -> { };
        ComponentManager.getInstance().register(IPushService.class, push);

        assertSame(ComponentManager.instance, ComponentManager.Companion.getInstance());
        assertSame(ComponentManager.instance, ComponentManager.ComponentManagerInstance.getInstance());
        assertSame(ComponentManager.instance, ComponentManager.componentManagerInstance.getComponent());
        // The provider registered under IPushService comes back unchanged through
        // getComponentAccess.
        assertSame(push, ComponentManager.instance.getComponentAccess().getPushService());
        assertSame(ComponentManager.getInstance().mainService(), ComponentManager.getManager().getServiceProvider());
    }

    public interface Lifecycle { }

    public interface Business { }

    /**
     * A single class implementing both marker interfaces, so one implementer name can answer a
     * request for either of them.
     */
    public static final class MainBusiness implements Lifecycle, Business { }

    @Test
    public void aProviderIsMadeOnceWhicheverOfItsInterfacesIsAskedFirst() {
        ComponentManager manager = new ComponentManager();
        String implementer = MainBusiness.class.getName();

        // The second request names a different interface but the same implementer. assertSame then
        // shows the object made for the first request was reused.
        Lifecycle lifecycle = manager.getService(Lifecycle.class, null, implementer);
        Business business = manager.getService(Business.class, null, implementer);

        assertSame(lifecycle, business);
    }
}
