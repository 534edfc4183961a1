package signin.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SavePasswordResult; only the entry whose field id is 1 becomes its PendingIntent.
 */
public final class SavePasswordResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int length = SafeParcelReader.validateObjectHeader(in);

        PendingIntent intent = null;
        while (true) {
            int start = in.dataPosition();

            if (start >= length) {
                SafeParcelReader.ensureAtEnd(in, length);
                return new SavePasswordResult(intent);
            }

            int innerLength = SafeParcelReader.readHeader(in);
            // If field id 1 appears more than once, the last value read wins; other fields are skipped.
            if (SafeParcelReader.getFieldId(innerLength) == 1)
                intent = SafeParcelReader.createParcelable(in, innerLength, PendingIntent.CREATOR);
            else
                SafeParcelReader.skipUnknownField(in, innerLength);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavePasswordResult[size];
    }
}
