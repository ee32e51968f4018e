/*
 * Replaces the class-loader configuration Robolectric builds for each test method with a copy that
 * also acquires javax.microedition and javax.wireless classes into the sandbox. The copy's fields
 * are read by reflection. shouldAcquire adds the two package prefixes before deferring to
 * Robolectric's own rules, and equals and hashCode keep the copy apart from the configuration it
 * copies.
 */
package org.briviro.plugin.device;

import java.lang.reflect.Field;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * A RobolectricTestRunner that loads the app's javax packages, javax.microedition (the MIDP layer)
 * and javax.wireless (the SMS stand-in), inside the sandbox as well. Robolectric loads no javax
 * class there, so the MIDP layer would otherwise run on the bare Android jar and on its own copies
 * of the runtime's classes.
 */
public class MIDPTestRunner extends RobolectricTestRunner {

    public MIDPTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // super builds the usual configuration for this method; wrapping it keeps all of
        // Robolectric's rules.
        return new Configuration(super.createClassLoaderConfig(method));
    }

    /** Robolectric's configuration, and the app's javax packages. */
    private static final class Configuration extends InstrumentationConfiguration {

        Configuration(InstrumentationConfiguration c) {
            // Each value is read from the private field of that name on the original. A name that
            // InstrumentationConfiguration lacks makes field throw IllegalStateException while the
            // runner sets up the test.
            super(field(c, "classNameTranslations"), field(c, "interceptedMethods"),
                    field(c, "instrumentedPackages"), field(c, "instrumentedClasses"),
                    field(c, "classesToNotAcquire"), field(c, "packagesToNotAcquire"),
                    field(c, "classesToNotInstrument"), field(c, "packagesToNotInstrument"),
                    field(c, "classesToNotInstrumentRegex"));
        }

        @Override
        public boolean shouldAcquire(String name) {
            // The trailing dot limits the match to these packages and their subpackages, for
            // example javax.microedition.lcdui.Canvas; every other name keeps Robolectric's
            // answer.
            return name.startsWith("javax.microedition.") || name.startsWith("javax.wireless.")
                    || super.shouldAcquire(name);
        }

        /** Not the sandbox of Robolectric's own configuration. */
        @Override
        public boolean equals(Object o) {
            return o instanceof Configuration && super.equals(o);
        }

        @Override
        public int hashCode() {
            // Two equal Configurations still get equal hashes, since both add 1 to the same
            // superclass hash.
            return super.hashCode() + 1;
        }

        @SuppressWarnings("unchecked")
        private static <T> T field(InstrumentationConfiguration c, String name) {
            try {
                Field field = InstrumentationConfiguration.class.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(c);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
