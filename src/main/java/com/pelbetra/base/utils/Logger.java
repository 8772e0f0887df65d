/*
 * Sends Timber log calls to rotating files in a "logs" folder under the app's cache directory. A
 * lazily created singleton builds one FileLoggingTree and plants it on the first initialize call;
 * later calls do nothing. The tree wraps a java.util.logging FileHandler, formats each record as
 * date, time, padded level name and message, and maps Android priorities to logging levels.
 * getFiles flushes the handler before listing the log files, so callers reading them see the
 * latest lines.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class Logger {

    private static Logger instance;
    private FileLoggingTree fileLoggingTree;
    private boolean initialized = false;

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void initialize(final Context context) {
        // Guard so repeated calls never plant a second tree; Timber sends each message to every
        // planted tree, so a second one would open another handler on the same files.
        if (initialized) return;
        initialized = true;
        fileLoggingTree = new FileLoggingTree(context);
        Timber.plant(fileLoggingTree);
    }

    public boolean getInitialized() {
        return initialized;
    }

    /**
     * Null until initialize has run.
     */
    @Nullable
    public FileLoggingTree getFileLoggingTree() {
        return fileLoggingTree;
    }

    public static class FileLoggingTree extends Timber.Tree {

        /**
         * Argument 1 is a Date used twice: %tF gives year-month-day and %tT gives
         * hour:minute:second; the level name is left-aligned in 7 columns, the width of "WARNING",
         * so "INFO" gets three trailing spaces.
         */
        private static final String FORMAT = "[%1$tF %1$tT] [%2$-7s] %3$s %n";

        private File folder;
        private FileHandler handler;

        FileLoggingTree(Context context) {
            super();

            folder = new File(context.getCacheDir(), "logs");

            try {
                if (!folder.exists() && folder.mkdirs()) {
                    // The tree is not planted yet while its constructor runs, so this message
                    // reaches only trees planted earlier.
                    Timber.d("Created log folder");
                }
                // %g is the generation number, so files run from logger.0.log to logger.9.log;
                // each is capped at 5 MB (5,242,880 bytes), and append mode continues the current
                // file across app restarts.
                handler = new FileHandler(folder.getAbsolutePath() + "/logger.%g.log", 1024 * 1024 * 5, 10, true);

                handler.setFormatter(new SimpleFormatter() {

                    // Replaces SimpleFormatter's default layout with FORMAT; the record's
                    // millisecond timestamp becomes the Date.
                    @Override
                    public synchronized String format(LogRecord lr) {
                        return String.format(Locale.US, FORMAT,
                                new Date(lr.getMillis()),
                                lr.getLevel().getName(),
                                lr.getMessage()
                        );
                    }
                });
            } catch (IOException e) {
                // The handler stays null here, and log then drops every message.
                Timber.e(e, "Could not create file handler");
            }
        }

        /**
         * Flushing first writes buffered records to disk before the files are handed out; the
         * ".log" filter skips the handler's lock file, which ends in ".log.lck".
         */
        public File[] getFiles() {

            if (handler != null) handler.flush();

            return folder.listFiles((dir, name) -> name.endsWith(".log"));
        }

        @Override
        protected void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {
            // No handler means file creation failed, so messages are dropped.
            if (handler == null) return;

            StringBuilder consoleMessage = new StringBuilder();

            if (!TextUtils.isEmpty(tag)) {
                consoleMessage.append(tag);
                consoleMessage.append(": ");
            }

            // The space is added in both cases: tag "Net" with message "ok" gives "Net:  ok", and
            // no tag gives " ok".
            consoleMessage.append(" ");
            consoleMessage.append(message);

            // The full stack trace goes on the lines after the message, so one record holds both.
            if (t != null) {
                try (StringWriter sw = new StringWriter();
                     PrintWriter pw = new PrintWriter(sw)) {

                    t.printStackTrace(pw);

                    consoleMessage.append("\n");
                    consoleMessage.append(sw.toString());
                } catch (IOException ignore) {
                }
            }

            // ASSERT and ERROR both become SEVERE, VERBOSE becomes FINER and DEBUG becomes FINE;
            // any other priority value is not written.
            switch (priority) {
                case Log.ASSERT:
                    handler.publish(new LogRecord(Level.SEVERE, consoleMessage.toString()));
                    break;
                case Log.VERBOSE:
                    handler.publish(new LogRecord(Level.FINER, consoleMessage.toString()));
                    break;
                case Log.DEBUG:
                    handler.publish(new LogRecord(Level.FINE, consoleMessage.toString()));
                    break;
                case Log.INFO:
                    handler.publish(new LogRecord(Level.INFO, consoleMessage.toString()));
                    break;
                case Log.WARN:
                    handler.publish(new LogRecord(Level.WARNING, consoleMessage.toString()));
                    break;
                case Log.ERROR:
                    handler.publish(new LogRecord(Level.SEVERE, consoleMessage.toString()));
                    break;
                default:
                    break;
            }
        }
    }
}
