/*
 * Lets a LiveStream travel inside an Android Parcel: five strings and the finished flag are
 * written in one fixed order and read back in that same order. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand it to the static write
 * and read. Both give each object an integer key that goes into the parcel ahead of its fields. An
 * object met again in the same pass is then sent only as its key, and read gives back the instance
 * it already built.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LiveStream$$Parcelable implements Parcelable, ParcelWrapper<LiveStream>
{

    private LiveStream liveStream$$0;
    public static final Creator<LiveStream$$Parcelable> CREATOR = new Creator<LiveStream$$Parcelable>()
    {


        public LiveStream$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new LiveStream$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public LiveStream$$Parcelable[] newArray(int size) {
            return new LiveStream$$Parcelable[size];
        }
    };

    public LiveStream$$Parcelable(LiveStream liveStream$$2)
    {
        liveStream$$0 = liveStream$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(liveStream$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(LiveStream liveStream$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written in this pass; any other key means only
        // that key is written.
        int identity$$0 = identityMap$$0 .getKey(liveStream$$1);
        if (identity$$0  != -1) {
            parcel$$1.writeInt(identity$$0 );
        } else {
            // The new key goes first. The writes below must stay in the order of the setter calls
            // in read, or values land in the wrong fields.
            parcel$$1.writeInt(identityMap$$0 .put(liveStream$$1));
            parcel$$1.writeString(liveStream$$1.getPlaybackUrlVod());
            parcel$$1.writeString(liveStream$$1.getIngestUrl());
            parcel$$1.writeString(liveStream$$1.getIngestName());
            parcel$$1.writeString(liveStream$$1.getPlaybackUrl());
            parcel$$1.writeString(liveStream$$1.getPlaybackUrlDvr());
            // finished travels as 1 or 0, and read takes only 1 as true.
            parcel$$1.writeInt(liveStream$$1.isFinished() ? 1 : 0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public LiveStream getParcel() {
        return liveStream$$0;
    }

    public static LiveStream read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((LiveStream) identityMap$$1 .get(identity$$1));
        } else {
            int key$$0 = identityMap$$1 .reserve();
            LiveStream liveStream$$0 = new LiveStream();
            identityMap$$1 .put(key$$0, liveStream$$0);
            liveStream$$0.setPlaybackUrlVod(parcel$$2.readString());
            liveStream$$0.setIngestUrl(parcel$$2.readString());
            liveStream$$0.setIngestName(parcel$$2.readString());
            liveStream$$0.setPlaybackUrl(parcel$$2.readString());
            liveStream$$0.setPlaybackUrlDvr(parcel$$2.readString());
            liveStream$$0.setFinished(parcel$$2.readInt() == 1);
            identityMap$$1 .put(identity$$1, liveStream$$0);
            return liveStream$$0;
        }
    }
}
