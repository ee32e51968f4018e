package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * The volume control of a Player.
 */
public interface VolumeControl extends Control {
}
