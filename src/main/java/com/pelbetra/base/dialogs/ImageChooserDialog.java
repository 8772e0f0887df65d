/*
 * Lets the user pick a photo from the gallery or take one with the camera, and delivers it as a
 * File through an Observable. show wraps this object; subscribing stores the emitter, chooses a
 * new file in the cache directory, and shows a two-item chooser that starts the matching activity
 * for a result. The host activity has to pass its onActivityResult calls here. A camera result
 * emits the output file directly, while a gallery result first copies the chosen content into that
 * file on an io thread. Only one request is tracked, because each subscription overwrites the
 * stored emitter and file.
 */
package com.pelbetra.base.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.commonsware.cwac.cam2.AbstractCameraActivity;
import com.commonsware.cwac.cam2.CameraActivity;
import com.pelbetra.base.R;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageChooserDialog implements ObservableOnSubscribe<File> {

    /**
     * These are the request codes the host must pass on unchanged to onActivityResult.
     */
    public static final int REQUEST_CODE_GALLERY = 3000;
    public static final int REQUEST_CODE_CAMERA = 3001;

    /**
     * These are positions in the chooser list and must match the order of the items array built in
     * subscribe.
     */
    private final static int SOURCE_GALLERY = 0;
    private final static int SOURCE_CAMERA = 1;

    private Activity mActivity;
    private File mOutputFile;
    private ObservableEmitter<File> mSubscriber;

    public ImageChooserDialog(@NonNull Activity activity) {
        mActivity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result emits nothing, so the subscriber neither receives a file nor
        // completes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Copy data into local file
                case REQUEST_CODE_GALLERY:
                    // The gallery gives back a content URI rather than a file. Its bytes are
                    // copied into mOutputFile, and the emitter is signalled only from the copy's
                    // callbacks.
                    FileUtils.copyContentUriToFile(
                            mActivity.getContentResolver(),
                            data.getData(),
                            mOutputFile)
                            .subscribeOn(Schedulers.io())
                            .subscribeWith(new BaseObserver<File>() {
                                @Override
                                public void onNext(File file) {
                                    mSubscriber.onNext(file);
                                    mSubscriber.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mSubscriber.onError(e);
                                }
                            });
                    break;

                case REQUEST_CODE_CAMERA:
                    // The camera was told to write straight to mOutputFile, so the file can be
                    // emitted as it is.
                    mSubscriber.onNext(mOutputFile);
                    mSubscriber.onComplete();
                    break;
            }
        }
    }

        /**
         * Runs once per subscription. The output file is chosen before the dialog opens, so the
         * camera intent can target it and the gallery copy has a destination.
         */
        @Override
        public void subscribe(ObservableEmitter<File> subscriber) {
            mSubscriber = subscriber;
            mOutputFile = createTempFile();

            CharSequence[] items = {getString(R.string.gallery), getString(R.string.camera)};
            new AlertDialog.Builder(mActivity)
                    .setTitle(mActivity.getString(R.string.select_photo))
                    .setItems(items, (DialogInterface dialog, int which) -> {
                        switch (which) {
                            case SOURCE_GALLERY:
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                mActivity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
                                break;

                            case SOURCE_CAMERA:
                                intent = new CameraActivity.IntentBuilder(mActivity)
                                        .to(mOutputFile)
                                        .skipConfirm()
                                        .requestPermissions()
                                        .quality(AbstractCameraActivity.Quality.HIGH)
                                        .build();
                                mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                                break;
                        }
                    })
                    .show();
    }

    public Observable<File> show() {
        return Observable.create(this);
    }

    private String getString(int resId) {
        return mActivity.getString(resId);
    }

    private File createTempFile() {
        // The file is named by the current time in milliseconds with a .jpg suffix and lives in
        // the app cache directory.
        return new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
    }
}
