/*
 * Checks that the reader unwraps a ParcelImpl kept inside a nested Bundle, and returns null for a
 * missing key or a Bundle without that entry.
 */
package parcel;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelImplReaderTest {

    @Test
    public void readsTheWrappedObjectAndGivesNullForMissingOrWrongEntries() {
        VersionedParcelable item = new VersionedParcelable() { };
        Bundle inner = new Bundle();
        // The wrapper sits under key "a" of an inner Bundle, not directly in the outer one.
        inner.putParcelable("a", new ParcelImpl(item));
        Bundle outer = new Bundle();
        outer.putParcelable("item", inner);
        outer.putParcelable("wrong", new Bundle());

        // assertSame asks for the very instance that was wrapped, not an equal copy.
        assertSame(item, ParcelImplReader.readFromBundle(outer, "item"));
        assertNull(ParcelImplReader.readFromBundle(outer, "missing"));
        assertNull(ParcelImplReader.readFromBundle(outer, "wrong"));
    }
}
