/*
 * Exercises RecordStore through one store named "save": opening without create fails, record ids
 * start at 1, setRecord replaces a record, and a partial add keeps only its slice. The records
 * survive closing and reopening until deleteRecordStore removes the store, after which both
 * opening and deleting it again fail.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.app.Application;

import org.briviro.core123.JavaApplicationManager;
import org.briviro.plugin.device.MIDPTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(MIDPTestRunner.class)
@Config(application = Application.class)
public class RecordStoreTest {

    @Test
    public void recordsNumberedFrom1OutliveClosingUntilTheStoreIsDeleted() throws Exception {
        // The record system is initialised with a Robolectric activity before any RecordStore
        // call.
        JavaApplicationManager.getInstance()
                .initRMS(Robolectric.buildActivity(Activity.class).get());
        assertThrows(RecordStoreException.class, () -> RecordStore.openRecordStore("save", false));
        // With no stores yet, the list is null rather than an empty array.
        assertNull(RecordStore.listRecordStores());

        RecordStore store = RecordStore.openRecordStore("save", true);
        assertEquals(1, store.addRecord(new byte[] { 7, 8 }, 0, 2));
        // Offset 1 and length 1 store only the byte 3.
        assertEquals(2, store.addRecord(new byte[] { 9, 3 }, 1, 1));
        // Record 1 is replaced by a longer, three-byte record.
        store.setRecord(1, new byte[] { 4, 5, 6 }, 0, 3);
        store.closeRecordStore();

        RecordStore reopened = RecordStore.openRecordStore("save", false);
        assertEquals(2, reopened.getNumRecords());
        assertArrayEquals(new byte[] { 4, 5, 6 }, reopened.getRecord(1));
        assertArrayEquals(new byte[] { 3 }, reopened.getRecord(2));
        // Id 3 was never added, so reading it throws instead of returning null.
        assertThrows(RecordStoreException.class, () -> reopened.getRecord(3));
        assertArrayEquals(new String[] { "save" }, RecordStore.listRecordStores());
        reopened.closeRecordStore();

        RecordStore.deleteRecordStore("save");
        assertThrows(RecordStoreException.class, () -> RecordStore.openRecordStore("save", false));
        // A store that no longer exists cannot be deleted again.
        assertThrows(RecordStoreException.class, () -> RecordStore.deleteRecordStore("save"));
    }
}
