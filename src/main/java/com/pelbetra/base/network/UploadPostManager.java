/*
 * Turns one queued UploadData into a created Post and keeps the upload queue in Preferences. When
 * the data has media, createObject uploads each item through S3, gathers the returned URLs back
 * into the media's order and passes them to PostsService.createPost; otherwise it passes the
 * data's directURLs. Both paths block the calling thread until the post comes back. Once a post
 * exists, logAnalytics records a post_created event.
 */
package com.pelbetra.base.network;

import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class UploadPostManager extends AbstractUploadManager<Post> {

    private PostsService postsService;
    private AnalyticsService analyticsService;
    private S3 s3;
    private Preferences preferences;

    public UploadPostManager(@NonNull PostsService postsService,
                             @NonNull AnalyticsService analyticsService,
                             @NonNull S3 s3,
                             @NonNull Preferences preferences,
                             @NonNull ExecutorService executorService) {
        super(executorService);

        this.postsService = postsService;
        this.analyticsService = analyticsService;
        this.s3 = s3;
        this.preferences = preferences;
    }

    @Override
    protected Post createObject(@NonNull UploadData uploadData) {
        if (ListUtils.notEmpty(uploadData.medias)) {
            // Each upload is paired with its index so the original media order can be restored
            List<Observable<Pair<String, Integer>>> uploads = new ArrayList<>();
            for (int i = 0; i < uploadData.medias.size(); i++) {
                // just(i) emits once, so zip yields at most one pair per upload, tying the S3
                // result to its position in medias.
                uploads.add(Observable.zip(s3.upload(uploadData.medias.get(i)), Observable.just(i), Pair::new));
            }

            // flatMap subscribes to every upload at once, so pairs arrive in completion order.
            // toList waits for all of them, and any failed upload fails the whole chain, which
            // blockingFirst rethrows.
            return Observable
                    .fromIterable(uploads)
                    .flatMap(upload -> upload)
                    .toList()
                    .toObservable()
                    .map(pairs -> {
                        // Sorting by index restores media order: completions for indices 2, 0, 1
                        // become 0, 1, 2. Indices are small and non-negative, so the subtraction
                        // cannot overflow.
                        Collections.sort(pairs, (first, second) -> first.second - second.second);

                        List<String> urls = new ArrayList<>();
                        for (Pair<String, Integer> pair : pairs) {
                            urls.add(pair.first);
                        }
                        return urls;
                    })
                    .flatMap(urls -> postsService.createPost(uploadData, urls))
                    .blockingFirst();
        } else {
            // With no media there is nothing to upload, so the post is created straight from the
            // direct URLs.
            return postsService.createPost(uploadData, uploadData.directURLs).blockingFirst();
        }
    }

    @Override
    protected List<UploadData> getUploadQueue() {
        return preferences.getUploadQueue();
    }

    @Override
    protected void setUploadQueue(List<UploadData> uploadDataList) {
        preferences.setUploadQueue(uploadDataList);
    }

    @Override
    protected void logAnalytics(UploadData uploadData, Post object) {
        Map<String, Object> map = new HashMap<>();
        // Only whether these fields are set is logged, not their text.
        map.put("parent_id", !TextUtils.isEmpty(object.parentId));
        map.put("post_type", object.postType);
        map.put("title", !TextUtils.isEmpty(object.title));
        map.put("body", !TextUtils.isEmpty(object.body));
        map.put("group_id", uploadData.groupId);

        // Errors from the event are dropped, so a failed log never affects the upload.
        analyticsService.logEvent("post_created", map).subscribe(() -> { }, error -> { });
    }
}
