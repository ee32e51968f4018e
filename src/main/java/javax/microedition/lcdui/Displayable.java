/*
 * The package-private constructor keeps subclasses inside this package.
 */
package javax.microedition.lcdui;

/**
 * A screen that a Display can make current. Canvas is the only kind.
 */
public abstract class Displayable {

    Displayable() {
    }
}
