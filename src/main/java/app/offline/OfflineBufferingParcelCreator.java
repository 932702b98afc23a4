/*
 * Rebuilds a zza from a Parcel in the safe-parcel format by reading up to three string fields,
 * keyed by field ids 1 to 3, and passing them to its constructor in id order. createFromParcel
 * does all the reading, while newArray lets Parcel code build typed arrays of the result.
 */
package app.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.ads.internal.offline.buffering.zza;

public final class OfflineBufferingParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends.
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel stays null when passed to the constructor.
        String readString = null;
        String readString2 = null;
        String readString3 = null;
        // Fields are read until the end position that the header gives, in whatever order they
        // were written.
        while (parcel.dataPosition() < endPosition) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    readString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    readString2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    readString3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so parcels carrying extra
                    // fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new zza(readString, readString2, readString3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Every slot of the new array starts as null.
        return new zza[i];
    }
}
