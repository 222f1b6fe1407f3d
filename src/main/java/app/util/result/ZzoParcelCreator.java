/*
 * Rebuilds a zzo from a Parcel whose object header gives the end position. Fields are read by id,
 * in any order, until that end. Ids 1 to 6 fill a string, two booleans, a binder and two more
 * booleans, and other ids go to skipUnknownField. Fields not present keep null or false, and
 * ensureAtEnd is called with the end before the constructor runs.
 */
package app.util.result;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzo;

import parcel.ParcelReader;

public final class ZzoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        IBinder binder = null;
        String stringValue = null;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        // Example: a parcel holding only field 4 yields a zzo with a null string, that binder and
        // all four flags false.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    stringValue = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    binder = ParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    thirdFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    fourthFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzo(stringValue, firstFlag, secondFlag, binder, thirdFlag, fourthFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }
}
