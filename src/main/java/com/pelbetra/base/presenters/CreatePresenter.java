/*
 * Backs the post-creation screen. It loads a group for display, turns captured media into view
 * callbacks, routes activity results to the camera, video, trimmer and gallery helpers, and
 * submits new posts through UploadPostManager. Each asynchronous result is observed on the Android
 * main thread and reported to the matching success or error view method, and each subscription is
 * passed to addDisposable. The cached user and community come from blocking service calls.
 */
package com.pelbetra.base.presenters;

import android.content.Intent;

import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.AbstractUploadManager;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class CreatePresenter extends BasePresenter<CreateContract.View> implements CreateContract.Presenter {

  private UploadPostManager uploadManager;

  private UsersService usersService;

  private CommunitiesService communitiesService;

  private GroupsService groupsService;

  @Inject
  public CreatePresenter(UploadPostManager uploadManager,
                         UsersService usersService,
                         CommunitiesService communitiesService,
                         GroupsService groupsService) {
    this.uploadManager = uploadManager;
    this.usersService = usersService;
    this.communitiesService = communitiesService;
    this.groupsService = groupsService;
  }

  @Override
  public void loadGroup(String groupId) {
    // Group results and failures go to separate view callbacks, so a load error is distinguishable
    // from a posting error.
    addDisposable(groupsService.getGroup(groupId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            group -> view.onGroupLoaded(group),
            e -> view.onGroupLoadedError(e)));
  }

  @Override
  public void createPost(String title, String body,
                         String groupId, List<File> medias) {
    // getCurrentUserBlocking runs on whichever thread calls createPost, before anything is sent to
    // the upload manager.
    UploadData data = new UploadData();
    data.setUserId(usersService.getCurrentUserBlocking().getId());
    data.setGroupId(groupId);
    data.setTitle(title);
    data.setBody(body);
    // A null or empty media list leaves UploadData's media unset instead of storing an empty list.
    if (ListUtils.notEmpty(medias)) {
      data.setMedias(medias);
    }
    // The post is submitted with AddType.NEW. Success delivers the resulting post to
    // onPostingSuccess, and failures go to onPostingError.
    addDisposable(uploadManager.add(data, AbstractUploadManager.AddType.NEW)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            post -> view.onPostingSuccess(post),
            e -> view.onPostingError(e)));
  }

  @Override
  public void captureMedias(Observable<List<File>> observable, final boolean keepOriginals) {
    // With trampoline, subscription happens on the calling thread, and results are then moved to
    // the main thread. keepOriginals is passed to the view unchanged.
    addDisposable(observable
        .subscribeOn(Schedulers.trampoline())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            files -> view.onFilesProcessed(files, keepOriginals),
            e -> view.onFilesProcessedError(e)));
  }

  @Override
  public boolean captureOnActivityResult(int requestCode, int resultCode, Intent data) {
    // The helpers are tried in order — camera, video, trimmer, gallery — and the first one that
    // returns true stops the chain. The result is false only when none of them accepts the
    // request.
    return Camera.onActivityResult(requestCode, resultCode, data)
            || Video.onActivityResult(requestCode, resultCode, data)
            || VideoTrimmer.onActivityResult(requestCode, resultCode, data)
            || Gallery.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  @Override
  public User getCachedUser() {
    return usersService.getCurrentUserBlocking();
  }

}
