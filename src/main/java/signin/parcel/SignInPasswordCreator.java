/*
 * Reads a safe-parcel field by field until its end offset and returns a SignInPassword built from
 * two strings, id and password, in that constructor order.
 */
package signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SignInPassword from the entries whose field id is 1 and 2; either stays null if
 * absent.
 */
public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Used as an absolute end position: the loop stops once dataPosition reaches it.
        int length = SafeParcelReader.validateObjectHeader(in);

        String id = null;
        String password = null;
        while (true) {
            int start = in.dataPosition();

            if (start >= length) {
                SafeParcelReader.ensureAtEnd(in, length);
                return new SignInPassword(id, password);
            }

            int innerLength = SafeParcelReader.readHeader(in);
            // Only the field id decides which local is set, so swapping the case bodies would swap
            // id and password in the result; a repeated id keeps the last string.
            switch (SafeParcelReader.getFieldId(innerLength)) {
                case 1:
                    id = SafeParcelReader.createString(in, innerLength);
                    break;

                case 2:
                    password = SafeParcelReader.createString(in, innerLength);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(in, innerLength);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInPassword[size];
    }
}
