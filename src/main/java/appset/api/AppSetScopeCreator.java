package appset.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;
import safeparcel.SafeParcelReader;

public final class AppSetScopeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.s(parcel);
        String stringValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Ids other than 1
            // and 2 go to the default branch.
            switch ((char) header) {
                case 1:
                    stringValue = SafeParcelReader.f(parcel, header);
                    break;
                case 2:
                    intValue = SafeParcelReader.o(parcel, header);
                    break;
                default:
                    SafeParcelReader.r(parcel, header);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        // A field missing from the parcel stays at null or 0.
        return new zzc(stringValue, intValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
