/*
 * Loads the whole file into an in-memory list of byte arrays on open and rewrites the whole file
 * after each add or set, so the list and the file match after a successful call. The file is a
 * count, then each record's length and bytes, written as DataOutputStream ints and bytes. Ids are
 * list positions plus one, and no record is ever removed, so ids stay stable.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.briviro.core123.JavaApplicationManager;

/**
 * A named list of byte records, kept as the file "name.rms" in the runtime's record store
 * directory. Record ids start at 1, and every change is written to the file at once.
 */
public class RecordStore {

    private static final String SUFFIX = ".rms";

    private final File file;

    /**
     * Index i holds record id i + 1; the arrays are copies held by the store.
     */
    private final List<byte[]> records;

    private RecordStore(File file, List<byte[]> records) {
        this.file = file;
        this.records = records;
    }

    /**
     * Throws when the store is missing and createIfNecessary is false.
     */
    public static RecordStore openRecordStore(String name, boolean createIfNecessary)
            throws RecordStoreException {
        File file = new File(JavaApplicationManager.getInstance().getRMSDir(), name + SUFFIX);
        List<byte[]> records = new ArrayList<byte[]>();
        if (!file.exists()) {
            if (!createIfNecessary)
                throw new RecordStoreException("No record store " + name);
            RecordStore store = new RecordStore(file, records);
            // A new store is written at once as a file with count 0, so it exists for the next
            // open and for listRecordStores.
            store.save();
            return store;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A truncated file makes readInt or readFully throw EOFException, which becomes a
            // RecordStoreException.
            for (int n = in.readInt(); n > 0; n--) {
                byte[] record = new byte[in.readInt()];
                in.readFully(record);
                records.add(record);
            }
        } catch (IOException e) {
            throw new RecordStoreException(e.toString());
        }
        return new RecordStore(file, records);
    }

    public static void deleteRecordStore(String name) throws RecordStoreException {
        if (!new File(JavaApplicationManager.getInstance().getRMSDir(), name + SUFFIX).delete())
            throw new RecordStoreException("No record store " + name);
    }

    /** Null when there is none. */
    public static String[] listRecordStores() {
        List<String> names = new ArrayList<String>();
        for (String f : JavaApplicationManager.getInstance().getRMSDir().list()) {
            if (f.endsWith(SUFFIX))
                names.add(f.substring(0, f.length() - SUFFIX.length()));
        }
        // Only files ending in .rms count; "scores.rms" is listed as "scores".
        return names.isEmpty() ? null : names.toArray(new String[names.size()]);
    }

    /** Every change is already in the file. */
    public void closeRecordStore() {
    }

    public int getNumRecords() {
        return records.size();
    }

    /** Returns the new record's id. */
    public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
        // Copies the range so later changes to data do not reach the store; offset 2 and numBytes
        // 3 store data[2..4].
        records.add(Arrays.copyOfRange(data, offset, offset + numBytes));
        save();
        // The new record is last, so its id is the new size: the first add returns 1.
        return records.size();
    }

    /** A copy of the record; null when it is empty. */
    public byte[] getRecord(int recordId) throws RecordStoreException {
        byte[] record = records.get(index(recordId));
        // Hands out a clone so callers cannot change the stored bytes.
        return record.length == 0 ? null : record.clone();
    }

    public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
            throws RecordStoreException {
        records.set(index(recordId), Arrays.copyOfRange(newData, offset, offset + numBytes));
        save();
    }

    private int index(int recordId) throws RecordStoreException {
        // Ids start at 1; 0 and anything past the count fail, which covers every id on an empty
        // store.
        if (recordId < 1 || recordId > records.size())
            throw new RecordStoreException("No record " + recordId);
        return recordId - 1;
    }

    private void save() throws RecordStoreException {
        // Rewrites the file from scratch each time, in the layout openRecordStore reads.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(records.size());
            for (byte[] record : records) {
                out.writeInt(record.length);
                out.write(record);
            }
        } catch (IOException e) {
            throw new RecordStoreException(e.toString());
        }
    }
}
