package com.lantenia.analytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses handle the files from getFiles(). The latch exists only after run(), so getCallback
 * and validateFile must not count it down before that. Each file should release exactly one count.
 */
abstract class UploadRunnable
        implements Runnable
{

    /**
     * At most this many files are taken per run; the rest stay on disk for a later run.
     */
    private static final int MAX_CONCURRENT_UPLOADS = 3;

    private List<File> files;

    private String deviceUuid;
    private String userId;

    private UploadManager uploadManager;

    private CountDownLatch latch;

    /**
     * Constructor
     */
    UploadRunnable(UploadManager uploadManager,
                   List<File> files,
                   String deviceUuid,
                   String userId)
    {
        this.uploadManager = uploadManager;
        // run() sorts this list in place, so the caller's list is reordered too. getFiles() then
        // returns a view backed by it.
        this.files = files;
        this.deviceUuid = deviceUuid;
        this.userId = userId;
    }

    /**
     * Logic to run in a background thread when the Runnable is executed.
     */
    @Override
    public void run()
    {
        // Sort the files by name so they are processed in a stable order.
        Collections.sort(files, new FileComparator());

        // We only want to upload a few files at a time.
        files = files.subList(0, Math.min(files.size(), MAX_CONCURRENT_UPLOADS));

        // Counts down once for each file that has finished processing.
        latch = new CountDownLatch(files.size());
    } // end of method

    /**
     * Getter
     */
    UploadManager getUploadManager()
    {
        return uploadManager;
    } // end of method

    /**
     * Getter
     */
    List<File> getFiles()
    {
        return files;
    } // end of method

    /**
     * Getter
     */
    String getUserId()
    {
        return userId;
    } // end of method

    /**
     * Getter
     */
    String getDeviceUuid()
    {
        return deviceUuid;
    } // end of method

    /**
     * This is called from the child implementation.
     * Deletes the file locally if the upload succeeded,
     * or leaves it in place otherwise.
     */
    ApiService.Callback getCallback(final File file)
    {
        final UploadRunnable instance = this;
        // The latch counts down whether or not the upload succeeded. A failed file stays on disk
        // for a retry and still releases its count.
        return new ApiService.Callback()
        {
            @Override
            public void callback(boolean uploaded)
            {
                // Remove the file if it's no longer needed, or leave it alone if it needs a re-try.
                if (uploaded)
                {
                    // Read the size before deleting, because a deleted file reports a length of 0.
                    long fileSize = file.length();
                    if (file.delete())
                    {
                        Logger.log("Successfully uploaded file. path=%s file_size=%d", file.getAbsolutePath(), fileSize);
                    }
                }

                // Let this Runnable know that it's done processing this file.
                instance.getLatch().countDown();
            } // end of method
        };
    } // end of method

    /**
     * CountDownLatch is a utility class for multi-threaded processing.
     */
    CountDownLatch getLatch()
    {
        return latch;
    } // end of method

    /**
     * Returns true if the file was empty and has been deleted, so it does not need to be processed.
     * Or false otherwise.
     * If returns true, you should probably return immediately from any and all method calls.
     */
    boolean validateFile(File file)
    {
        // Deletes files that are empty
        if (file.length() == 0)
        {
            // Don't need to upload this
            file.delete();
            // This already counts the file down, so the caller must not also fire its callback, or
            // the latch drops twice.
            getLatch().countDown();
            return true;
        }
        return false;
    } // end of method

    /**
     * Returns a JSONArray based on the data file.
     * The data file contains a list of data entries.
     * And each entry is a JSON record.
     */
    JSONArray jsonFromFile(File file)
    {
        JSONArray dataArray = new JSONArray();

        FileReader inputStream = null;
        BufferedReader bufferedReader = null;

        try
        {
            inputStream = new FileReader(file);
            bufferedReader = new BufferedReader(inputStream);
            String line;

            while ((line = bufferedReader.readLine()) != null)
            {
                final JSONObject entry;
                try
                {
                    // Only the exact text "{}" is skipped; "{ }" parses to an empty object and is
                    // kept.
                    if (line.equals("{}"))
                    {
                          /* Empty "{}" entries are skipped. */
                        continue;
                    }

                    entry = new JSONObject(line);
                }
                catch (JSONException exception)
                {
                    Logger.log("Could not create JSON from line: %s", exception.getMessage());
                    // A malformed line is dropped and reading continues with the next line.
                    continue;
                }

                dataArray.put(entry);
            } // end of while
        }
        catch (IOException exception)
        {
            // On a read error the entries parsed so far are still returned, so the caller cannot
            // tell a partial array from a full one.
            Logger.log("Exception while parsing data file. %s", exception.getMessage());
        }
        finally
        {
            AndroidUtil.closeSilently(inputStream);
            AndroidUtil.closeSilently(bufferedReader);
        } // end of try

        return dataArray;
    } // end of method

    /**
     * FileComparator is used to sort the files alphabetically by name.
     */
    static class FileComparator
            implements java.util.Comparator<File>
    {
        public int compare(File left, File right)
        {
            // Case-sensitive character order: "file10" sorts before "file9", and uppercase sorts
            // before lowercase.
            return left.getName().compareTo(right.getName());
        } // end of method
    } // end of inner class definition

} // end of class
