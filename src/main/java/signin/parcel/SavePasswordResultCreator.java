package signin.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SavePasswordResult; only the entry for which v returns 1 becomes its PendingIntent.
 */
public final class SavePasswordResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int length = SafeParcelReader.J(in);

        PendingIntent intent = null;
        while (true) {
            int start = in.dataPosition();

            if (start >= length) {
                SafeParcelReader.u(in, length);
                return new SavePasswordResult(intent);
            }

            int innerLength = SafeParcelReader.C(in);
            // If v returns 1 more than once, the last value read wins; other values go to I.
            if (SafeParcelReader.v(innerLength) == 1)
                intent = SafeParcelReader.o(in, innerLength, PendingIntent.CREATOR);
            else
                SafeParcelReader.I(in, innerLength);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavePasswordResult[size];
    }
}
