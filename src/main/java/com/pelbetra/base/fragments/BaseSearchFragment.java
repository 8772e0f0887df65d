/*
 * Abstract base for search screens with presenter P and result type M. It stores the current
 * search term and declares the hooks subclasses supply for loading, drawing results and errors,
 * and EndlessRecyclerView's load-more callback.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.NonNull;

import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.EndlessRecyclerView;

import java.util.List;

public abstract class BaseSearchFragment<P extends LanteniaPresenter, M> extends InjectedFragment<P> implements EndlessRecyclerView.OnLoadMoreListener {
  /**
   * Null until setSearchTerm is called.
   */
  private String searchTerm;

  public void setSearchTerm(String searchTerm) {
    this.searchTerm = searchTerm;
  }

  public String getSearchTerm() {
    return searchTerm;
  }

  protected abstract void setUpRecyclerView();

  public abstract void searchStream(String search, boolean refresh);

  public abstract void drawSearch(List<M> results, boolean refresh);

  @Override
  public abstract void onLoadMore();

  public abstract void drawSearchError(@NonNull Throwable error);
}
