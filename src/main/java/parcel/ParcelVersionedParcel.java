/*
 * Reads and writes versioned fields on an Android Parcel. Each field is framed by a header of two
 * ints: the field's total length and its id. Writers call startField before each field's values,
 * which also closes the previous field by back-filling its length. Readers call seekToField, which
 * hops from header to header until it finds the wanted id. startChild opens a nested view over the
 * same Parcel that shares the caches. Values use plain Parcel calls, with booleans stored as ints
 * and byte arrays as a length (-1 for null) followed by the bytes.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import collection.CacheMap;

public class ParcelVersionedParcel extends BaseParcel {

    /**
     * Parcel position of each field's header, keyed by field id. closeField uses it to back-fill
     * the length.
     */
    public final SparseIntArray offsets;

    public final int parcelEnd;

    public final Parcel parcel;

    public final int parcelStart;

    public final String indent;

    /**
     * Position of the next header to read. readFieldId holds the id from the last header read, and
     * is -1 before any has been read.
     */
    public int readPosition;

    /**
     * Id of the field being written, or -1 while no field has been started; closeField does
     * nothing at -1.
     */
    public int pendingFieldId = -1;

    public int readFieldId = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the Parcel from its current position to its data size, with fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(), new CacheMap(), new CacheMap());
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence text) {
        TextUtils.writeToParcel(text, this.parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String val) {
        this.parcel.writeString(val);
    }

    @Override
    public void closeField() {
        int fieldId = this.pendingFieldId;
        if (fieldId >= 0) {
            // Write the field's length into the slot reserved by startField.
            int start = this.offsets.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(start);
            // The length includes the 8-byte header. Example: a field started at 100 that holds
            // one int closes at 112, so 12 is written at position 100.
            this.parcel.writeInt(dataPosition - start);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public BaseParcel startChild() {
        Parcel parcel = this.parcel;
        // A child created before any field has been read runs to the parent's end. Otherwise it
        // ends at the parent's readPosition, which is the end of the field last located.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(), this.readPosition == this.parcelStart ? this.parcelEnd : this.readPosition, this.indent + "  ", readCache, writeCache, classCache);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean seekToField(int val) {
        while (true) {
            int position = this.readPosition;
            if (position >= this.parcelEnd) {
                // At the end of the range, only the last header read can still match.
                return this.readFieldId == val;
            }
            int fieldId = this.readFieldId;
            if (fieldId == val) {
                return true;
            }
            // Fields are ordered by the string form of their ids.
            if (String.valueOf(fieldId).compareTo(String.valueOf(val)) > 0) {
                return false;
            }
            // Reads the next header and moves readPosition past the whole field. The Parcel is
            // left at that field's data, so a match on the next pass returns with values ready to
            // read.
            this.parcel.setDataPosition(this.readPosition);
            int size = this.parcel.readInt();
            this.readFieldId = this.parcel.readInt();
            this.readPosition += size;
        }
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public Parcelable readParcelable() {
        return this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void startField(int val) {
        closeField();
        this.pendingFieldId = val;
        // The header position is recorded before the placeholder length is written, so closeField
        // can overwrite that placeholder later.
        this.offsets.put(val, this.parcel.dataPosition());
        writeInt(0);
        writeInt(val);
    }

    @Override
    public void writeBoolean(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String indent, CacheMap readCache, CacheMap writeCache, CacheMap classCache) {
        super(readCache, writeCache, classCache);
        this.offsets = new SparseIntArray();
        this.parcel = parcel;
        this.parcelStart = start;
        this.parcelEnd = end;
        this.readPosition = start;
        this.indent = indent;
    }
}
