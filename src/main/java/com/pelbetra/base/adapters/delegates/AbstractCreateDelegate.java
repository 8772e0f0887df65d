/*
 * Base class for the rows of the create list, typed to CreateItem. Subclasses bind each item and
 * call Listener to remove it or to capture its media again. isValidDelegateForFile gives them a
 * shared check on the file.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.utils.FileUtils;

import java.io.File;

/**
 * Base for the rows of the create list; its listener is told when an item is removed or the media
 * is to be captured again.
 */
public abstract class AbstractCreateDelegate extends AdapterDelegate<CreateItem> {

  public interface Listener {

    void remove(CreateItem item);

    void recapture();
  }

  public AbstractCreateDelegate(@NonNull Context context) {
    super(context);
  }

  /** A file can be shown when it exists as a path and has a known mime type. */
  protected boolean isValidDelegateForFile(@Nullable File file) {
    // The null check comes first, so getMimeType is only ever asked about a real File.
    return file != null && FileUtils.getMimeType(file) != null;
  }
}
