/*
 * Analytics appends events to a file in the app's private files folder, counting them, and turns
 * the file into a named batch when the count reaches BATCH_SIZE, when flush is called, or when a
 * new instance finds leftovers. UploadManager then sends every batch file with the device UUID,
 * which is kept in shared preferences, and the current user id. Views passed to logImpression wait
 * in a main-thread list that a repeating Handler check drains as they become visible or are
 * collected. write, flush and closeBatch are synchronized on the instance, so one event is never
 * split between two batches.
 */
package com.lantenia.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own analytics. Each event is written as one JSON line to the current file; every
 * BATCH_SIZE events, and on flush, that file is closed as a batch and the closed batches are
 * uploaded to the backend. Batches that fail stay on disk for the next upload.
 */
public class Analytics
{

    /**
     * UploadManager picks its files by this ending, so the current file, which lacks it, is never
     * uploaded while it is still being written.
     */
    static final String BATCH_SUFFIX = ".batch";

    private static final String CURRENT_FILE = "events.current";

    private static final int BATCH_SIZE = 20;

    /**
     * How often views waiting for an impression are checked for visibility.
     */
    private static final long IMPRESSION_CHECK_MILLIS = 1000;

    private static final String PREFERENCES = "lantenia_analytics";

    private static final String DEVICE_UUID = "device_uuid";

    private final File directory;

    private final File currentFile;

    private final String deviceUuid;

    private final UploadManager uploadManager;

    /**
     * volatile because flush may run on any thread and must see the latest value set.
     */
    private volatile String userId;

    /**
     * Events written to the current file since the last close. The constructor closes any leftover
     * file, so this count matches the file's contents.
     */
    private int currentCount;

    /**
     * Starts at 0 for each instance and separates batches closed in the same millisecond.
     */
    private int batchSequence;

    /**
     * Bound to the main looper, so checkImpressions runs on the main thread with logImpression.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Views waiting until they are seen. Touched on the main thread only.
     */
    private final List<Impression> impressions = new ArrayList<>();

    public Analytics(Context context, String baseUrl)
    {
        directory = new File(context.getFilesDir(), "lantenia_analytics");
        // The folder must exist before currentFile can be appended to or renamed within it.
        directory.mkdirs();
        currentFile = new File(directory, CURRENT_FILE);
        deviceUuid = loadDeviceUuid(context);
        uploadManager = new UploadManager(new ApiService(baseUrl), directory);

        // Events left by the last run are closed as a batch, so they go with the next upload.
        closeBatch();
    } // end of method

    /**
     * The user that the next uploads are sent for, or null when signed out.
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    } // end of method

    /**
     * Records an event. where and properties may be null.
     */
    public void logEvent(String whatHappened, String where, Map<String, ?> properties)
    {
        JSONObject event = new JSONObject();
        try
        {
            event.put("what_happened", whatHappened);
            // Android's JSONObject.put drops the key when the value is null, so a null where is
            // left out of the event.
            event.put("where", where);
            event.put("properties", properties == null ? new JSONObject() : new JSONObject(properties));
            // The time is taken when the event is recorded, not when it is uploaded.
            event.put("timestamp", System.currentTimeMillis());
        }
        catch (JSONException exception)
        {
            Logger.log("Could not create event %s. %s", whatHappened, exception.getMessage());
            return;
        }
        write(event);
    } // end of method

    /**
     * Records the event once the view has been seen: at least half of it on screen in a focused
     * window. A view that is passed again replaces its earlier event, as a recycled cell shows new
     * content. Call on the main thread.
     */
    public void logImpression(View view, String whatHappened, String where, Map<String, ?> properties)
    {
        ViewWrapper wrapper = new ViewWrapper(view);
        Iterator<Impression> iterator = impressions.iterator();
        while (iterator.hasNext())
        {
            // Equality is decided by ViewWrapper, so a second wrapper for the same view still
            // matches and replaces the waiting entry.
            if (iterator.next().view.equals(wrapper))
            {
                iterator.remove();
            }
        }
        impressions.add(new Impression(wrapper, whatHappened, where, properties));
        // The check re-posts itself only while entries remain, so it is started again when the
        // list goes from empty to one entry.
        if (impressions.size() == 1)
        {
            handler.postDelayed(checkImpressions, IMPRESSION_CHECK_MILLIS);
        }
    } // end of method

    /**
     * Closes the current batch and uploads every closed batch.
     */
    public synchronized void flush()
    {
        closeBatch();
        // upload only queues the work on UploadManager's executor, so this lock is held briefly.
        uploadManager.upload(deviceUuid, userId);
    } // end of method

    private synchronized void write(JSONObject event)
    {
        FileWriter writer = null;
        try
        {
            // The true argument appends, so each call adds exactly one line after the earlier
            // events.
            writer = new FileWriter(currentFile, true);
            writer.write(event.toString());
            writer.write('\n');
        }
        catch (IOException exception)
        {
            Logger.log("Could not write event. %s", exception.getMessage());
            return;
        }
        finally
        {
            AndroidUtil.closeSilently(writer);
        }

        // Reached only after a successful write: a failed write neither counts nor triggers a
        // flush. Example: the 20th event takes the count to 20, flush closes the batch, and the
        // count returns to 0.
        currentCount++;
        if (currentCount >= BATCH_SIZE)
        {
            // The lock is reentrant, so calling the synchronized flush from here does not block.
            flush();
        }
    } // end of method

    /**
     * Renames the current file to a batch name that sorts by time, e.g. 1702550000000-0003.batch.
     */
    private synchronized void closeBatch()
    {
        // An empty or missing file gives length 0 and is not turned into a batch.
        if (currentFile.length() > 0)
        {
            // %013d pads the time to 13 digits so names sort in time order as text; % 10000 keeps
            // the sequence at four digits, so sequence 10003 becomes 0003.
            String name = String.format(Locale.US, "%013d-%04d%s", System.currentTimeMillis(), batchSequence++ % 10000, BATCH_SUFFIX);
            // If the rename fails, the file stays current and later events are added to it; the
            // count is reset anyway.
            if (!currentFile.renameTo(new File(directory, name)))
            {
                Logger.log("Could not close batch %s", name);
            }
        }
        currentCount = 0;
    } // end of method

    private static String loadDeviceUuid(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uuid = preferences.getString(DEVICE_UUID, null);
        // A UUID is generated on the first run only and reused after that.
        if (uuid == null)
        {
            uuid = UUID.randomUUID().toString();
            // apply saves in the background; the value returned here is the one this instance
            // uses.
            preferences.edit().putString(DEVICE_UUID, uuid).apply();
        }
        return uuid;
    } // end of method

    /**
     * Logs the impressions whose views are now seen and drops those whose views are gone.
     */
    private final Runnable checkImpressions = new Runnable()
    {
        @Override
        public void run()
        {
            Iterator<Impression> iterator = impressions.iterator();
            while (iterator.hasNext())
            {
                Impression impression = iterator.next();
                // An entry whose view has been collected can never be seen, so it is dropped
                // without an event.
                if (impression.view.wasGarbageCollected())
                {
                    iterator.remove();
                }
                else if (impression.view.isVisible())
                {
                    // logEvent writes on the main thread here, as write runs on the caller's
                    // thread.
                    logEvent(impression.whatHappened, impression.where, impression.properties);
                    iterator.remove();
                }
            }
            if (!impressions.isEmpty())
            {
                handler.postDelayed(this, IMPRESSION_CHECK_MILLIS);
            }
        } // end of method
    };

    private static class Impression
    {
        final ViewWrapper view;
        final String whatHappened;
        final String where;
        final Map<String, ?> properties;

        Impression(ViewWrapper view, String whatHappened, String where, Map<String, ?> properties)
        {
            this.view = view;
            this.whatHappened = whatHappened;
            this.where = where;
            this.properties = properties;
        } // end of method
    } // end of inner class definition

} // end of class
