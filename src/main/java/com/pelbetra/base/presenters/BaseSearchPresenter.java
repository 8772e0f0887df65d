/*
 * Keeps cursor paging state for search results: a flag saying whether more pages exist, and the id
 * of the last item loaded.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public abstract class BaseSearchPresenter<M extends Model, V extends BaseView> extends BasePresenter<V> {

  protected boolean canLoadMore;
  protected String maxId;

  /**
   * A fresh search (append false) allows loading again and clears the cursor. An append keeps
   * both.
   */
  protected void handlePaging(boolean append) {
    if (!append) {
      canLoadMore = true;
      maxId = null;
    }
  }

  protected boolean canLoadMore() {
    return canLoadMore;
  }

  /**
   * Example: a page ending with an item whose id is "c" sets maxId to "c" and allows more. A null
   * or empty page sets the flag to false and maxId to null.
   */
  protected void setMaxId(List<M> data) {
    canLoadMore = data != null && !data.isEmpty();
    if (canLoadMore) {
      maxId = data.get(data.size() -1).id;
    } else {
      maxId = null;
    }
  }

}
