/*
 * Rebuilds a zzq from a Parcel, reading fields by id until the end position from the object
 * header. Id 1 is a boolean, 2 a string, and 3 and 4 ints, while other ids go to skipUnknownField.
 * Absent fields stay false, null or 0, and ensureAtEnd is called with the end before the zzq is
 * built.
 */
package app.util.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzq;

import parcel.ParcelReader;

public final class ZzqParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        boolean flag = false;
        int firstInt = 0;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // The nested checks act as a switch on the id. Example: fields 3 = 7 and 1 = true, in
            // either order, give flag true, firstInt 7 and secondInt 0.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondInt = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        firstInt = ParcelReader.readInt(parcel, header);
                    }
                } else {
                    stringValue = ParcelReader.createString(parcel, header);
                }
            } else {
                flag = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzq(flag, stringValue, firstInt, secondInt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
