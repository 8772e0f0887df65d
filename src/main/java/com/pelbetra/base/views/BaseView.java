/*
 * Contract for a view that is told of a failure through one error callback.
 */
package com.pelbetra.base.views;

import android.support.annotation.NonNull;

public interface BaseView {
  void onError(@NonNull Throwable t);
}
