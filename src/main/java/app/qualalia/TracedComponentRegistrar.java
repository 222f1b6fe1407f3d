package app.qualalia;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.qualalia.c_2;
import k6.e_2;
import k6.j_2;

/**
 * Sostituisce la factory di ogni componente con nome restituito dal
 * {@link ComponentRegistrar} con una che ne esegue la creazione tra
 * {@link c_2#b(String)}, chiamato con il nome del componente, e {@link c_2#a()}.
 */
public class TracedComponentRegistrar implements j_2 {

    /**
     * The finally block calls c_2.a() even when the factory throws, so every c_2.b(name) is
     * matched by exactly one c_2.a().
     */
    public static Object invokeTraced(String name, k6.c_2 component, e_2 container) {
        try {
            c_2.b(name);
            return component.h().a(container);
        } finally {
            c_2.a();
        }
    }

    @Override
    public List a(ComponentRegistrar registrar) {
        List traced = new ArrayList();

        List<k6.c_2> components = (List<k6.c_2>) registrar.getComponents();

        for (final k6.c_2 component : components) {
            String name = component.i();
            // Components with a null name keep their own factory and are added unchanged.
            if (name == null) {
                traced.add(component);
            } else {
                // The lambda captures the original component, so the replacement still builds
                // through its h() factory.
                k6.c_2 replacement = component.t((e_2 container) -> invokeTraced(name, component, container));
                traced.add(replacement);
            }
        }

        return traced;
    }
}
