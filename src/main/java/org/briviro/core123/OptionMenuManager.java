/*
 * Keeps one shared, static list of option-menu entries for the host activity and rebuilds the
 * Android menu from that list. The first onPrepareOptionsMenu fills the list with About and Exit,
 * so isEmpty is true until then and again after recycle. onOptionsItemSelected matches the chosen
 * item's id against the list and hands the selection to the entry, which opens a dialog through
 * the activity proxy.
 */
package org.briviro.core123;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import org.briviro.test.R;
import org.briviro.util.AndroidActivityProxy;
import org.briviro.util.OptionMenuItem;

/**
 * The entries of the host activity's option menu: About and Exit, which open the host's dialogs.
 */
public final class OptionMenuManager {

    /**
     * The list is static, so it outlives any one activity; after recycle empties it, the next
     * prepare registers the entries again.
     */
    private static final ArrayList<OptionMenuItem> items = new ArrayList<OptionMenuItem>();

    public static boolean isEmpty() {
        return items.isEmpty();
    }

    /** Fills the menu with the entries, registering About and Exit on first use. */
    public static void onPrepareOptionsMenu(Menu menu) {
        if (items.isEmpty()) {
            items.add(new HostItem(R.string.about));
            items.add(new HostItem(R.string.exit_briviro));
        }
        // Clearing first keeps the entries from appearing twice when Android prepares the menu
        // again.
        menu.clear();
        for (OptionMenuItem item : items)
            menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getStringId());
    }

    public static void onOptionsItemSelected(MenuItem menuItem) {
        // Every entry whose id matches is selected, so ids must differ; here they are the two
        // distinct string resource ids.
        for (OptionMenuItem item : items)
            if (item.getId() == menuItem.getItemId())
                item.onSelect();
    }

    public static void recycle() {
        items.clear();
    }

    /** An entry of the host activity; its string id is its item id as well. */
    private static final class HostItem implements OptionMenuItem {

        private final int stringId;

        HostItem(int stringId) {
            this.stringId = stringId;
        }

        public int getStringId() {
            return stringId;
        }

        public int getId() {
            return stringId;
        }

        public void onSelect() {
            final AndroidActivityProxy host =
                    JavaApplicationManager.getInstance().getAndroidActivityProxy();
            // Any string id other than about opens the exit dialog.
            if (stringId == R.string.about)
                host.showAbout();
            else
                host.showExit();
        }
    }
}
