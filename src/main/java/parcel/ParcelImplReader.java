/*
 * Unwraps a VersionedParcelable that was stored inside a ParcelImpl, either given directly or
 * nested in a Bundle.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public abstract class ParcelImplReader {

    /**
     * Any value other than a ParcelImpl, null included, is rejected with IllegalArgumentException.
     */
    public static VersionedParcelable readParcelImpl(Parcelable parcelable) {
        if (!(parcelable instanceof ParcelImpl)) {
            throw new IllegalArgumentException("Invalid parcel");
        }
        return ((ParcelImpl) parcelable).getVersionedParcel();
    }

    /**
     * Expects the value under key to be a Bundle whose entry named a is the ParcelImpl. Returns
     * null when that Bundle is missing or when any RuntimeException occurs, including the one
     * thrown for a wrong type.
     */
    public static VersionedParcelable readFromBundle(Bundle bundle, String key) {
        try {
            Bundle inner = bundle.getParcelable(key);
            if (inner == null) {
                return null;
            }
            // The class loader is set so the nested ParcelImpl can be unmarshalled from the inner
            // Bundle.
            inner.setClassLoader(ParcelImplReader.class.getClassLoader());
            return readParcelImpl(inner.getParcelable("a"));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
