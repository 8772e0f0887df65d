/*
 * Carries an Attachment through a Parcel. write stores the fields in a fixed order and read
 * restores them in the same order, so the two lists must always change together. Both sides share
 * an IdentityCollection: an object met twice in one parcel is written once and after that referred
 * to by number. The nested MediaAsset goes through the same mechanism.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Attachment$$Parcelable implements Parcelable, ParcelWrapper<Attachment>
{

    private Attachment attachment$$0;
    public static final Creator<Attachment$$Parcelable> CREATOR = new Creator<Attachment$$Parcelable>()
    {


        public Attachment$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Attachment$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Attachment$$Parcelable[] newArray(int size) {
            return new Attachment$$Parcelable[size];
        }
    };

    public Attachment$$Parcelable(Attachment attachment$$2)
    {
        attachment$$0 = attachment$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(attachment$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Attachment attachment$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an attachment not yet written. Otherwise only its earlier number is
        // written and the fields are skipped.
        int identity$$0 = identityMap$$0 .getKey(attachment$$1);
        if (identity$$0  != -1) {
            parcel$$1.writeInt(identity$$0 );
        } else {
            // put assigns the next number, and that number is written before the fields so read
            // can register the same object under it.
            parcel$$1.writeInt(identityMap$$0 .put(attachment$$1));
            parcel$$1.writeString(attachment$$1.getAttachmentContentType());
            parcel$$1.writeString(attachment$$1.getAttachmentDimensions());
            parcel$$1.writeString(attachment$$1.getDescription());
            parcel$$1.writeInt(attachment$$1.getPosition());
            // The nested asset shares the identity map, so an asset referenced twice is written
            // only once.
            MediaAsset$$Parcelable.write(attachment$$1.getAttachment(), parcel$$1, flags$$0, identityMap$$0);
            // Dates are written as Java serialized objects and cast back to DateTime on reading.
            parcel$$1.writeSerializable(attachment$$1.getCreatedAt());
            parcel$$1.writeSerializable(attachment$$1.getUpdatedAt());
        }
    }

    public int describeContents() {
        return 0;
    }

    public Attachment getParcel() {
        return attachment$$0;
    }

    public static Attachment read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A known number means the object was already read earlier in this parcel, so it is
        // returned without reading any fields.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Attachment) identityMap$$1 .get(identity$$1));
        } else {
            // A slot is reserved and filled with the new empty Attachment before its fields are
            // read, so nested reads can find it.
            int key$$0 = identityMap$$1 .reserve();
            Attachment attachment$$0 = new Attachment();
            identityMap$$1 .put(key$$0, attachment$$0);
            attachment$$0.setAttachmentContentType(parcel$$2.readString());
            attachment$$0.setAttachmentDimensions(parcel$$2.readString());
            attachment$$0.setDescription(parcel$$2.readString());
            attachment$$0.setPosition(parcel$$2.readInt());
            attachment$$0.setAttachment(MediaAsset$$Parcelable.read(parcel$$2, identityMap$$1));
            attachment$$0.setCreatedAt(((DateTime) parcel$$2.readSerializable()));
            attachment$$0.setUpdatedAt(((DateTime) parcel$$2.readSerializable()));
            // Registered last under the number read from the parcel, which later back-references
            // use.
            identityMap$$1 .put(identity$$1, attachment$$0);
            return attachment$$0;
        }
    }
}
