/*
 * Sends chat messages through the upload manager, keeping the pending queue in preferences. For an
 * entry with media, only the first media item is uploaded to S3, its returned URL becomes the
 * entry's only direct URL, and the entry is then sent as a chat. Entries without media are sent
 * straight away. Both paths block the pool thread until the first result arrives.
 */
package com.pelbetra.base.network;

import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.utils.ListUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class UploadChatManager extends AbstractUploadManager<ChatMessage> {

    private ChatService chatService;
    private S3 s3;
    private Preferences preferences;

    public UploadChatManager(@NonNull ChatService chatService, @NonNull S3 s3, @NonNull Preferences preferences, @NonNull ExecutorService executorService) {
        super(executorService);
        this.chatService = chatService;
        this.s3 = s3;
        this.preferences = preferences;
    }

    // ------------------------- EXTENDED METHODS -----------------------------

    @Override
    protected ChatMessage createObject(@NonNull UploadData data) {
        if (ListUtils.notEmpty(data.medias)) {
            // The S3 upload and the send are chained, so the chat goes out only after the media
            // URL is known.
            return s3.upload(data.medias.get(0))
                    .map(directURL -> {
                        data.setDirectURLs(Collections.singletonList(directURL));
                        return data;
                    }).flatMap(data1 -> chatService.sendChat(data1).toObservable())
                    .blockingFirst();
        } else {
            // blockingFirst rethrows a failed send, which makes the manager report the error and
            // drop the entry.
            return chatService.sendChat(data).blockingFirst();
        }
    }

    @Override
    protected List<UploadData> getUploadQueue() {
        return preferences.getChatUploadQueue();
    }

    @Override
    protected void setUploadQueue(List<UploadData> queue) {
        preferences.setChatUploadQueue(queue);
    }

    /**
     * No analytics are recorded for chat messages.
     */
    @Override
    protected void logAnalytics(UploadData data, ChatMessage object) {}
}
