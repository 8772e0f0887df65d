/*
 * Each call to upload queues a run on a single-thread executor. When the run starts it lists the
 * batch files in the folder, posts each one through ApiService, and blocks on the shared latch
 * until the answers are in or the timeout passes. Only then can the next queued run start.
 */
package com.lantenia.analytics;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Uploads the closed batch files of a folder, one run at a time on a background thread, so a file
 * is never sent by two runs at once.
 */
class UploadManager
{

    /**
     * How long a run waits for the backend's answers before the next run may start.
     */
    private static final long UPLOAD_TIMEOUT_SECONDS = 60;

    private final ApiService apiService;

    private final File directory;

    /**
     * A single thread runs each queued task to the end before starting the next, so runs never
     * overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    UploadManager(ApiService apiService, File directory)
    {
        this.apiService = apiService;
        this.directory = directory;
    } // end of method

    ApiService getApiService()
    {
        return apiService;
    } // end of method

    /**
     * The files are listed when the run starts, so it sees every batch closed until then.
     */
    void upload(final String deviceUuid, final String userId)
    {
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Selects files by BATCH_SUFFIX only, so the current events file is left out.
                File[] files = directory.listFiles(new FilenameFilter()
                {
                    @Override
                    public boolean accept(File dir, String name)
                    {
                        return name.endsWith(Analytics.BATCH_SUFFIX);
                    } // end of method
                });
                // listFiles returns null when the folder cannot be read; in that case, as with no
                // batches, the run ends without any request.
                if (files == null || files.length == 0)
                {
                    return;
                }
                // The files go into a resizable copy, since Arrays.asList gives a fixed-size list.
                new BatchUploadRunnable(UploadManager.this, new ArrayList<>(Arrays.asList(files)), deviceUuid, userId).run();
            } // end of method
        });
    } // end of method

    /**
     * Sends each file of the run as one batch and waits until every file has been answered.
     */
    static class BatchUploadRunnable
            extends UploadRunnable
    {

        BatchUploadRunnable(UploadManager uploadManager, List<File> files, String deviceUuid, String userId)
        {
            super(uploadManager, files, deviceUuid, userId);
        } // end of method

        @Override
        public void run()
        {
            super.run();

            for (File file : getFiles())
            {
                if (validateFile(file))
                {
                    continue;
                }
                getUploadManager().getApiService().upload(getDeviceUuid(), getUserId(), jsonFromFile(file), getCallback(file));
            }

            try
            {
                // The wait returns when the latch opens or after 60 seconds, whichever comes
                // first; answers still pending after that may arrive while the next run is already
                // under way.
                getLatch().await(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            }
            catch (InterruptedException exception)
            {
                // Restores the interrupt flag so the executor's thread can see it.
                Thread.currentThread().interrupt();
            }
        } // end of method
    } // end of inner class definition

} // end of class
