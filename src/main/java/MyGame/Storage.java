package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// Keeps named values in record stores, so they outlive the MIDlet
public final class Storage {

    // Read a stored value, "" when none is stored
    static String read(String name) {
        String value = "";
        try {
            // No store is created on reading; a missing one throws a RecordStoreException, so ""
            // is returned.
            RecordStore store = RecordStore.openRecordStore(name, false);
            if (store.getNumRecords() > 0) {
                // Record ids start at 1; the platform's default encoding is used both ways.
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // Ignore errors
        }
        return value;
    }

    // Store a value under a name
    static void write(String name, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            byte[] data = value.getBytes();
            // Each store keeps a single record, which is overwritten.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // Ignore errors
        }
    }
}
