/*
 * Turns a safe-parcel into a SaveAccountLinkingTokenResult by looping over field headers until the
 * object's end offset, keeping a PendingIntent read with PendingIntent.CREATOR.
 */
package signin.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SaveAccountLinkingTokenResult; only the entry whose field id is 1 is read, as a
 * PendingIntent.
 */
public final class SaveAccountLinkingTokenResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int length = SafeParcelReader.validateObjectHeader(in);

        PendingIntent intent = null;
        while (true) {
            int start = in.dataPosition();

            // The loop is left only at or past the end offset. ensureAtEnd then has
            // SafeParcelReader confirm the position before the result is built, with intent still
            // null if id 1 never appeared.
            if (start >= length) {
                SafeParcelReader.ensureAtEnd(in, length);
                return new SaveAccountLinkingTokenResult(intent);
            }

            int innerLength = SafeParcelReader.readHeader(in);
            if (SafeParcelReader.getFieldId(innerLength) == 1)
                intent = SafeParcelReader.createParcelable(in, innerLength, PendingIntent.CREATOR);
            else
                SafeParcelReader.skipUnknownField(in, innerLength);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives Parcel a correctly typed array for lists of these results; its elements start as
        // null.
        return new SaveAccountLinkingTokenResult[size];
    }
}
