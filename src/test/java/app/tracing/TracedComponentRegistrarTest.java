/*
 * processRegistrar wraps each named component in a new one whose factory still builds the same
 * value, and passes unnamed components through as the same object, in the same order.
 */
package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.firebase.components.Component;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TracedComponentRegistrarTest {

    @Test
    public void namedComponentsGetATracedFactoryThatStillBuilds() {
        Component<String> named = Component.builder(String.class).name("greeting").factory(c -> "built").build();
        Component<Integer> unnamed = Component.of(7, Integer.class);

        List<Component<?>> out = new TracedComponentRegistrar().processRegistrar(() -> Arrays.asList(named, unnamed));

        assertNotSame(named, out.get(0));
        // This factory ignores its container argument, so null is enough here.
        assertEquals("built", out.get(0).getFactory().create(null));
        assertSame(unnamed, out.get(1));
    }
}
