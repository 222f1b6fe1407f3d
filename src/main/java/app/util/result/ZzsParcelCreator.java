/*
 * Rebuilds a zzs from a Parcel, reading fields by id until the end position from the object
 * header. Id 1 is a string, 2 a binder, and 3 and 4 booleans, while other ids go to
 * skipUnknownField. Missing fields stay null or false, and ensureAtEnd is called with the end
 * before the zzs is constructed.
 */
package app.util.result;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzs;

import parcel.ParcelReader;

public final class ZzsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        IBinder binder = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Example: a parcel holding only field 4 = true yields a null string, a null binder,
            // firstFlag false and secondFlag true.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    binder = ParcelReader.readIBinder(parcel, header);
                }
            } else {
                stringValue = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzs(stringValue, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}
