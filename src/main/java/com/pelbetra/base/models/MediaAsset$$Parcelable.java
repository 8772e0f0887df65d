/*
 * Writes a MediaAsset into an Android Parcel and reads it back, using Parceler's
 * IdentityCollection to track object identity. Each object starts with an int key. An object
 * already seen in the same collection is written as its key alone, so a shared reference is sent
 * once and comes back as a single instance. A Parcel is read by position, so read must call the
 * eight setters in exactly the order in which write wrote the eight strings. CREATOR builds a
 * wrapper from a parcel with a fresh identity map each time.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MediaAsset$$Parcelable implements Parcelable, ParcelWrapper<MediaAsset>
{

    private MediaAsset mediaAsset$$0;
    public static final Creator<MediaAsset$$Parcelable> CREATOR = new Creator<MediaAsset$$Parcelable>()
    {


        public MediaAsset$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh IdentityCollection for each parcel means keys never carry over from one
            // parcel to the next.
            return new MediaAsset$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public MediaAsset$$Parcelable[] newArray(int size) {
            return new MediaAsset$$Parcelable[size];
        }
    };

    public MediaAsset$$Parcelable(MediaAsset mediaAsset$$2)
    {
        mediaAsset$$0 = mediaAsset$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Starts a new identity map, so keys written into this parcel begin from an empty
        // collection.
        write(mediaAsset$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(MediaAsset mediaAsset$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A result of -1 here means this object has not been written to this parcel yet.
        int identity$$0 = identityMap$$0 .getKey(mediaAsset$$1);
        if (identity$$0  != -1) {
            // Repeat object: only its key is written, and read resolves the key to the instance it
            // already built.
            parcel$$1.writeInt(identity$$0 );
        } else {
            // put assigns a new key, and the key goes out before the fields so that read can
            // register the object under that same key.
            parcel$$1.writeInt(identityMap$$0 .put(mediaAsset$$1));
            // These eight strings must keep the same order as the setters in read; adding a field
            // to one method alone shifts every later string by one.
            parcel$$1.writeString(mediaAsset$$1.getPreview());
            parcel$$1.writeString(mediaAsset$$1.getThumbnail());
            parcel$$1.writeString(mediaAsset$$1.getLowResolution());
            parcel$$1.writeString(mediaAsset$$1.getStandardResolution());
            parcel$$1.writeString(mediaAsset$$1.getHighResolution());
            parcel$$1.writeString(mediaAsset$$1.getHls());
            parcel$$1.writeString(mediaAsset$$1.getSquare());
            parcel$$1.writeString(mediaAsset$$1.getOriginal());
        }
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public MediaAsset getParcel() {
        return mediaAsset$$0;
    }

    public static MediaAsset read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A known key means this instance was already read from this parcel, so it is returned
        // without reading any fields.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key whose object is still being built means an object refers back to
            // itself during construction, and reading stops with this exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MediaAsset) identityMap$$1 .get(identity$$1));
        } else {
            // Reserves a slot and puts the new object in it before reading its fields, so a nested
            // reference to it can be recognised.
            int key$$0 = identityMap$$1 .reserve();
            MediaAsset mediaAsset$$0 = new MediaAsset();
            identityMap$$1 .put(key$$0, mediaAsset$$0);
            mediaAsset$$0.setPreview(parcel$$2.readString());
            mediaAsset$$0.setThumbnail(parcel$$2.readString());
            mediaAsset$$0.setLowResolution(parcel$$2.readString());
            mediaAsset$$0.setStandardResolution(parcel$$2.readString());
            mediaAsset$$0.setHighResolution(parcel$$2.readString());
            mediaAsset$$0.setHls(parcel$$2.readString());
            mediaAsset$$0.setSquare(parcel$$2.readString());
            mediaAsset$$0.setOriginal(parcel$$2.readString());
            // Also stores the object under the key taken from the parcel, so later occurrences of
            // that key return this same instance.
            identityMap$$1 .put(identity$$1, mediaAsset$$0);
            return mediaAsset$$0;
        }
    }
}
