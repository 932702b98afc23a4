/*
 * Writes a safe-parcel object by hand with fields 3, 9 and 1 in that order and reads it back
 * through OfflineBufferingParcelCreator. The test then checks each field by its number and checks
 * that newArray gives an array of the zza type at the asked length.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.ads.internal.offline.buffering.zza;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading the offline-buffering object back from a safe-parcel. */
@RunWith(RobolectricTestRunner.class)
public class OfflineBufferingParcelCreatorTest {

    @Test
    public void readsFieldsOneToThreeSkipsUnknownOnesAndLeavesAbsentOnesNull() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 3, "third", false);
        // An id the reader does not know sits between the known ones and must be skipped by its
        // recorded size.
        SafeParcelWriter.writeString(parcel, 9, "from a newer writer", false);
        SafeParcelWriter.writeString(parcel, 1, "first", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // This is written after the header is closed, so reading it back proves the creator leaves
        // the position exactly at the object's end.
        parcel.writeString("after the object");
        parcel.setDataPosition(0);

        OfflineBufferingParcelCreator creator = new OfflineBufferingParcelCreator();
        zza read = (zza) creator.createFromParcel(parcel);
        assertEquals("first", read.zza);
        assertNull(read.zzb);
        assertEquals("third", read.zzc);
        assertEquals("after the object", parcel.readString());

        Object[] array = creator.newArray(3);
        assertTrue(array instanceof zza[]);
        assertEquals(3, array.length);
        parcel.recycle();
    }
}
