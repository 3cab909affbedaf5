/*
 * Keeps string preferences in an in-memory table that is filled from a device record store when
 * constructed and written back only when save is called. Each record holds one entry as the key, a
 * '|' and the value, encoded with the platform's default charset. Calls to put change only the
 * table, so they are lost unless save follows.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordPrefs {

    private String name;
    private Hashtable values;

    public RecordPrefs(String fileName) throws RecordStoreException {
        this.name = fileName;
        this.values = new Hashtable();
        load();
    }

    public String get(String key) {
        return (String)this.values.get(key);
    }

    public void put(String key, String value) {
        // Null values become empty strings, because the table cannot hold null and save writes the
        // value as text.
        if (value == null)
            value = "";
        this.values.put(key, value);
    }

    private void load() throws RecordStoreException {
        RecordStore rs = null;
        RecordEnumeration re = null;
        try {
            // Passing true creates an empty store when none exists, so the first run loads
            // nothing.
            rs = RecordStore.openRecordStore(this.name, true);
            re = rs.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                String record = new String(re.nextRecord());
                // Splitting at the first '|' lets values contain '|' but not keys; "a|b|c" loads
                // as key "a" with value "b|c".
                int index = record.indexOf('|');
                put(record.substring(0, index), record.substring(index + 1));
            }
        } finally {
            // The finally block releases the enumeration and store even when reading fails.
            if (re != null)
                re.destroy();
            if (rs != null)
                rs.closeRecordStore();
        }
    }

    public void save() throws RecordStoreException {
        RecordStore rs = null;
        RecordEnumeration re = null;
        try {
            rs = RecordStore.openRecordStore(this.name, true);
            re = rs.enumerateRecords(null, null, false);
            // All old records are deleted first, so removed or renamed keys do not survive and
            // each key ends up with exactly one record.
            while (re.hasNextElement()) {
                rs.deleteRecord(re.nextRecordId());
            }
            Enumeration keys = this.values.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                String value = get(key);
                String output = key + "|" + value;
                byte[] buffer = output.getBytes();
                rs.addRecord(buffer, 0, buffer.length);
            }
        } finally {
            if (re != null)
                re.destroy();
            if (rs != null)
                rs.closeRecordStore();
        }
    }
}
