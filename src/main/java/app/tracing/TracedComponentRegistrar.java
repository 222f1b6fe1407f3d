package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.tracing.FirebaseTrace;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

/**
 * Sostituisce la factory di ogni componente con nome restituito dal
 * {@link ComponentRegistrar} con una che ne esegue la creazione tra
 * {@link FirebaseTrace#pushTrace(String)}, chiamato con il nome del componente, e {@link FirebaseTrace#popTrace()}.
 */
public class TracedComponentRegistrar implements ComponentRegistrarProcessor {

    /**
     * The finally block calls FirebaseTrace.popTrace() even when the factory throws, so every FirebaseTrace.pushTrace(name) is
     * matched by exactly one FirebaseTrace.popTrace().
     */
    public static Object invokeTraced(String name, com.google.firebase.components.Component component, ComponentContainer container) {
        try {
            FirebaseTrace.pushTrace(name);
            return component.getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List traced = new ArrayList();

        List<com.google.firebase.components.Component> components = (List<com.google.firebase.components.Component>) (List) registrar.getComponents();

        for (final com.google.firebase.components.Component component : components) {
            String name = component.getName();
            // Components with a null name keep their own factory and are added unchanged.
            if (name == null) {
                traced.add(component);
            } else {
                // The lambda captures the original component, so the replacement still builds
                // through its getFactory() factory.
                com.google.firebase.components.Component replacement = component.withFactory((ComponentContainer container) -> invokeTraced(name, component, container));
                traced.add(replacement);
            }
        }

        return traced;
    }
}
