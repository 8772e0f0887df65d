/*
 * Estimates upload bandwidth by sending the same bundled file as five parallel S3 uploads and
 * reporting megabits per second. Each upload reports progress and state to a TransferListener that
 * writes into its Upload record. The first upload to start progressing stamps the start time and
 * schedules a 15-second timeout on the main looper. The result is published once, by whichever
 * comes first: that timeout, or every upload finishing or failing. All transfers are then
 * cancelled and the summed bytes are divided by the elapsed time. The emitter, upload list and
 * flags live in fields, so subscribing again resets them.
 */
package com.pelbetra.base.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class NetworkCondition {

    /**
     * 5,242,880 bytes, used only as the copy buffer size when writing the temporary upload file.
     */
    private static final int SIZE_5MB
            = 1024 /* 1kb */
            * 1024 /* 1mb */
            * 5;   /* 5mb */

    private static final int CONCURRENT_UPLOADS = 5;
    /**
     * The timeout of one measurement: 15 seconds.
     */
    private static final int TEST_DURATION_MILLIS = 15000;

    private Collection<Upload> uploads;
    private ObservableEmitter<Double> emitter;
    private Context context;
    private TransferUtility transferUtil;
    private Config config;
    private long startTime;
    /**
     * Both flags are read and set inside synchronized methods called from transfer callbacks and
     * from the main-thread timeout; each acts as a guard so its step runs once per measurement.
     */
    private volatile boolean started, published;
    private Handler handler;

    public NetworkCondition(@NonNull Context context, @NonNull Config config, @NonNull TransferUtility transferUtil) {
        this.context = context;
        this.config = config;
        this.transferUtil = transferUtil;

        // create a new handler to manage the callbacks to the UI thread
        this.handler = new Handler(Looper.getMainLooper());

        this.uploads = new ArrayList<>(CONCURRENT_UPLOADS);
    }

    public Observable<Double> measure(){
        // The temporary file is written when measure is called, not when the result is subscribed
        // to, and all five uploads reuse it.
        final File uploadFile = generateUploadFile(context);
        return Observable.create(emitter -> {
            this.emitter = emitter;
            this.uploads.clear();
            started = false;
            published = false;
            startTime = 0;

            Collection<Observable<Boolean>> observables = new ArrayList<>(CONCURRENT_UPLOADS);
            // Each test observable starts its transfer only when zip subscribes to it.
            for (int i = 0; i < CONCURRENT_UPLOADS; i++) {
                Pair<Upload, Observable<Boolean>> test = spawnTest(uploadFile);
                uploads.add(test.first);
                observables.add(test.second);
            }

            // Zip completes only when all five uploads complete or fail; the timeout posted in startTest
            // may publish first.
            Observable.zip(observables, objects -> new Object())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onComplete() {
                            publishResult();
                        }
                    });
        });
    }

    private synchronized void startTest() {
        // Only the first IN_PROGRESS callback counts and later ones return here, so startTime
        // marks when the first upload began moving bytes.
        if (started) return;

        started = true;
        startTime = System.currentTimeMillis();

        // Clears any earlier pending timeout on this handler before posting the one for this
        // measurement.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this::publishResult, TEST_DURATION_MILLIS);
    }

    private Pair<Upload, Observable<Boolean>> spawnTest(File uploadFile) {
        Upload upload = new Upload();
        return new Pair<>(upload, Observable.create(emitter -> {
            upload.observer = transferUtil.upload(config.getAwsBucket(),
                    generateKey(),
                    uploadFile);

            upload.observer.setTransferListener(new TransferListener(this, upload, emitter));
        }));
    }

    final synchronized void publishResult() {
        // The timeout and the zip completion can both call this; the flag lets only the first one
        // publish.
        if (published) return;

        published = true;

        this.handler.removeCallbacksAndMessages(null);

        // Cancels every transfer, including finished ones, so in the timeout case the uploads
        // still in flight stop.
        for (Upload upload : uploads) {
            transferUtil.cancel(upload.observer.getId());
        }

        // convert the transferred bytes to megabits per second
        double bytesPerSecond = (Observable.fromIterable(uploads)
                        .map(upload -> upload.bytesTransferred)
                        .reduce((aLong, aLong2) -> aLong + aLong2)
                        .blockingGet() / 1024.0 / 1024.0)
                * 8.0 / ((System.currentTimeMillis() - startTime) / 1000.0);

        // The emitted value is megabits per second. The last reported byte count of each upload is
        // summed, converted to mebibytes and multiplied by 8, then divided by elapsed seconds:
        // 3,932,160 bytes over 15,000 ms gives 3.75 × 8 / 15 = 2.0.
        emitter.onNext(bytesPerSecond);
        emitter.onComplete();
    }

    private File generateUploadFile(Context context){
        try {
            File file = File.createTempFile(UUID.randomUUID().toString(), "dat");
            InputStream inputStream = context.getResources().openRawResource(R.raw.speedtest);
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            byte[] buffer = new byte[SIZE_5MB];

            int read;
            while((read = inputStream.read(buffer)) != -1){
                fileOutputStream.write(buffer, 0, read);
            }

            return file;

        } catch (IOException e) {
            throw new RuntimeException("Error reading the file", e);
        }
    }

    /**
     * A fresh random key per upload keeps the five parallel transfers from targeting the same
     * object.
     */
    private String generateKey(){
        return String.format("uploads/speedtest-%s.dat", UUID.randomUUID());
    }

    private static class Upload{
        TransferObserver observer;
        long bytesTransferred;
    }

    private static class TransferListener implements com.amazonaws.mobileconnectors.s3.transferutility.TransferListener {
        ObservableEmitter<Boolean> emitter;
        NetworkCondition condition;
        Upload upload;

        TransferListener(NetworkCondition condition, Upload upload, ObservableEmitter<Boolean> emitter) {
            this.condition = condition;
            this.upload = upload;
            this.emitter = emitter;
        }

        @Override public void onStateChanged(int id, TransferState state) {
            // Only IN_PROGRESS and COMPLETED are acted on; any other state is ignored here.
            switch (state){
                case IN_PROGRESS:
                    condition.startTest();
                    break;
                case COMPLETED:
                    emitter.onNext(true);
                    emitter.onComplete();
                    break;
            }
        }

        @Override public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            // bytesCurrent is the running total for this transfer, so it replaces the stored value
            // rather than adding to it.
            upload.bytesTransferred = bytesCurrent;
        }

        @Override public void onError(int id, Exception ex) {
            // a failed upload counts as finished so the zip can still complete
            emitter.onNext(true);
            emitter.onComplete();
        }

    }
}
