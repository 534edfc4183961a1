/*
 * Rebuilds a SignInCredential from a safe-parcel by reading field headers in a loop until the
 * offset from J is reached. Ids 1 to 7 each fill one local, and the constructor receives them in
 * id order, so a field absent from the parcel is passed as null. Id 5 is the only one read with
 * Uri.CREATOR, and every other id goes to I.
 */
package signin.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int length = SafeParcelReader.J(in);

        String password = null;
        String profilePictureUri = null;
        String name = null;
        String phoneNumber = null;
        // This local is a Uri, filled from id 5 and passed as the constructor's fifth argument.
        Uri googleIdToken = null;
        String familyName = null;
        String uname = null;
        while (true) {
            int start = in.dataPosition();

            if (start >= length) {
                SafeParcelReader.u(in, length);

                return new SignInCredential(password, profilePictureUri, name, phoneNumber, googleIdToken, familyName, uname);
            }

            int innerLength = SafeParcelReader.C(in);
            // A later entry with the same id replaces the earlier value, because each case simply
            // assigns.
            switch (SafeParcelReader.v(innerLength)) {
                case 1:
                    password = SafeParcelReader.p(in, innerLength);
                    break;

                case 2:
                    profilePictureUri = SafeParcelReader.p(in, innerLength);
                    break;

                case 3:
                    name = SafeParcelReader.p(in, innerLength);
                    break;

                case 4:
                    phoneNumber = SafeParcelReader.p(in, innerLength);
                    break;

                case 5:
                    googleIdToken = SafeParcelReader.o(in, innerLength, Uri.CREATOR);
                    break;

                case 6:
                    familyName = SafeParcelReader.p(in, innerLength);
                    break;

                case 7:
                    uname = SafeParcelReader.p(in, innerLength);
                    break;

                default:
                    SafeParcelReader.I(in, innerLength);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInCredential[size];
    }
}
