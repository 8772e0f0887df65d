package com.pelbetra.base.utils;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Util;

import timber.log.Timber;

public class FileUtils {

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private FileUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    private static final int BUFFER_SIZE = 4 * 1024;

    /**
     * Copy the contents of a {@link Uri} to a specified {@link File}.
     * <p>
     * This is useful when an intent returns a URI, but you need access
     * to the actual file that the URI points to in order to do local operations.
     *
     * @param contentResolver An Android content resolver which can be used to resolve URIs to files.
     * @param source          The URI to copy.
     * @param destination     The file to which we will copy the contents.
     * @return An observable emitting the destination file.
     */
    public static Observable<File> copyContentUriToFile(@NonNull final ContentResolver contentResolver,
            @NonNull final Uri source,
            @NonNull final File destination) {
        return Observable.create(emitter -> {
            InputStream input = null;
            OutputStream output = null;
            try {
                input = contentResolver.openInputStream(source);
                output = new FileOutputStream(destination);

                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    output.write(buffer, 0, n);
                }
                // Flushing before emitting ensures the destination holds every byte by the time
                // subscribers read it.
                output.flush();
                emitter.onNext(destination);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            } finally {
                // Both streams are closed on success and on failure, including when opening failed
                // part way. closeQuietly skips null streams and ignores close errors.
                Util.closeQuietly(input);
                Util.closeQuietly(output);
            }
        });
    }

    /**
     * Generates a list of URIs from an optional Intent object (usually used when picking pictures).
     */
    @SuppressWarnings("unused")
    public static Observable<List<Uri>> generateURIsFromData(final Intent resultData) {
        return Observable.create(emitter -> {

            // Null URIs are dropped here, so clip items without a URI are skipped silently and the
            // list holds only real URIs.
            List<Uri> returnList = new ArrayList<Uri>() {
                @Override
                public boolean add(Uri uri) {
                    if (uri != null) {
                        return super.add(uri);
                    }
                    return false;
                }
            };

            // ClipData carries multi-selection results. The single getData URI is used only when
            // there is no ClipData.
            if (resultData.getClipData() != null) {
                ClipData clipData = resultData.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    returnList.add(clipData.getItemAt(i).getUri());
                }
            } else if (resultData.getData() != null) {
                returnList.add(resultData.getData());
            }

            // With no URIs, the stream completes without emitting anything, so subscribers get no
            // item at all rather than an empty list.
            if (ListUtils.notEmpty(returnList)) {
                emitter.onNext(returnList);
                emitter.onComplete();
            } else {
                emitter.onComplete();
            }

        });
    }

    /**
     * Convert a list of URIs into Files.
     *
     * @param context A context for resolving URI contents.
     * @param uris    The list of URI objects we want to convert to Files.
     * @return A list of Files in the context cache directory that hold copies of the Uri contents
     */
    @SuppressWarnings("unused")
    public static Observable<List<File>> generateFilesFromURIs(final Context context, final List<Uri> uris) {
        // Each URI is copied into the cache directory, and toList emits once, only after every
        // copy has completed. Any single copy error ends the whole stream with that error.
        return Observable.fromIterable(uris).flatMap(uri -> {
            // The name is the current millis, a unique number, and the extension mapped from the
            // content's MIME type, e.g. "15000000000001234.jpg" for "image/jpeg".
            File outOfMyCache = File.createTempFile(String.valueOf(System.currentTimeMillis()),
                    "." + getContentType(context, uri), context.getCacheDir());
            return copyContentUriToFile(context.getContentResolver(), uri, outOfMyCache);
        })
                .toList()
                .toObservable();
    }


    /**
     * Get the type of content represented by a URI.
     *
     * @param context The current app context, used to access the {@link ContentResolver}.
     * @param uri     The URI to query.
     * @return File extension represented by the content URI.
     */
    @SuppressWarnings("WeakerAccess")
    public static String getContentType(final Context context, @NonNull final Uri uri) {
        ContentResolver cR = context.getContentResolver();
        // Returns null when the resolver reports no type or the type has no known extension.
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(cR.getType(uri));
    }


    @SuppressWarnings("unused")
    public static String getMimeType(@Nullable File file) {
        String type = null;
        // Both a null file and an unknown extension give a null type.
        if (file == null) return type;
        String url = file.getAbsolutePath();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static void copy(File aInputFile, File aOutputFile) {
        try {
            try (FileChannel inputChannel = new FileInputStream(aInputFile).getChannel();
                    FileChannel outputChannel = new FileOutputStream(aOutputFile).getChannel()) {
                // The copy starts at position 0 of the output and asks for the input's full size.
                outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            }
        } catch (IOException e) {
            // Failures are logged and swallowed, so callers cannot tell whether the copy happened.
            Timber.e(e);
        }
    }

}
