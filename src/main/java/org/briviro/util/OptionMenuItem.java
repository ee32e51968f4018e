/*
 * Declares an option-menu entry with a string id, an item id and a selection callback.
 */
package org.briviro.util;

public interface OptionMenuItem {

    public int getStringId();

    public int getId();

    public void onSelect();
}
