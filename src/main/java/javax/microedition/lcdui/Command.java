package javax.microedition.lcdui;

/**
 * A command of a screen. No screen here has any; the runtime only names the type.
 */
public class Command {
}
