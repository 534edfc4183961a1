package signin.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a BeginSignInResult from a parcel, keeping only the entry for which v returns 1.
 */
public final class BeginSignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int length = SafeParcelReader.J(in);

        PendingIntent intent = null;
        while (true) {
            int start = in.dataPosition();

            // The loop ends at length; if no matching entry appears, the intent stays null.
            if (start >= length) {
                SafeParcelReader.u(in, length);
                return new BeginSignInResult(intent);
            }

            int innerLength = SafeParcelReader.C(in);
            if (SafeParcelReader.v(innerLength) == 1)
                intent = SafeParcelReader.o(in, innerLength, PendingIntent.CREATOR);
            else
                SafeParcelReader.I(in, innerLength);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInResult[size];
    }
}
