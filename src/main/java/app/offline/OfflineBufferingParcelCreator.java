package app.offline;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import com.google.android.gms.ads.internal.offline.buffering.zza;

public final class OfflineBufferingParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int beginHeader = ParcelReader.beginHeader(parcel);
        String readString = null;
        String readString2 = null;
        String readString3 = null;
        // The value from beginHeader serves as the end position, so fields are read until that
        // offset, in whatever order they were written.
        while (parcel.dataPosition() < beginHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 1:
                    readString = ParcelReader.readString(parcel, readHeader);
                    break;
                case 2:
                    readString2 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    readString3 = ParcelReader.readString(parcel, readHeader);
                    break;
                default:
                    // Unrecognized field ids are skipped so newer writers stay readable.
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, beginHeader);
        // Any field id 1 to 3 absent from the parcel stays null.
        return new zza(readString, readString2, readString3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
