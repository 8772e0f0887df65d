/*
 * Uploads a local file to an S3 bucket through an AWS TransferUtility and exposes the result as an
 * Observable. Each subscription picks a random UUID, builds object metadata carrying the file's
 * MIME type, starts the transfer under the "uploads/" prefix, and emits the bare UUID once the
 * listener reports COMPLETED.
 */
package com.pelbetra.base.rx;

import android.support.annotation.NonNull;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.UUID;

public class S3 {
    private static final String TAG = "S3";
    private TransferUtility transferUtility;
    String bucket;

    public S3(String bucket, TransferUtility transferUtility) {
        this.bucket = bucket;
        this.transferUtility = transferUtility;
    }

    /**
     * Nothing is uploaded until subscription. The emitted key is the UUID without the "uploads/"
     * prefix, so callers rebuild the stored object path with getKey. Transfer failures reach
     * subscribers through onError.
     */
    public Observable<String> upload(@NonNull final File file) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // A fresh UUID is made per subscription, so subscribing twice uploads the same
                // file twice under two different keys.
                String key = UUID.randomUUID().toString();
                TransferObserver observer = getTransferObserver(key, file, FileUtils.getMimeType(file));
                observer.setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        // All other states are ignored, so the stream ends only on COMPLETED or on
                        // the error callback.
                        if (state == TransferState.COMPLETED) {
                            emitter.onNext(key);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        emitter.onError(ex);
                    }
                });
            }
        });
    }

    private TransferObserver getTransferObserver(String key, File file, String mimeType) {
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType(mimeType);
        return transferUtility.upload(
                bucket,
                getKey(key),
                file,
                objectMetadata
        );
    }

    /**
     * Prefixes the object key, for example "abc" is stored as "uploads/abc".
     */
    final String getKey(String key) {
        return "uploads/"+key;
    }
}
