/*
 * Loads, sends and reports chat messages through ChatsApi. sendChat builds form fields from an
 * UploadData, adding the body and the first direct upload URL only when each is present. It signs
 * the request with a bearer string built from the sending user's token in TokenService. The other
 * calls pass their arguments straight through.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.network.apis.ChatsApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatService extends LanteniaService<ChatMessage> {
    private final ChatsApi chatsApi;
    private final TokenService tokenService;

    public ChatService(@NonNull ChatsApi chatsApi, @NonNull TokenService tokenService) {
        this.chatsApi = chatsApi;
        this.tokenService = tokenService;
    }

    public Flowable<List<ChatMessage>> loadChatsForGroup(String id, String since, String until, String limit) {
        return chatsApi.getChatMessages(id, since, until, limit);
    }

    public Flowable<ChatMessage> sendChat(UploadData uploadData) {
        Map<String, String> chatOptions = new HashMap<>();
        if (!TextUtils.isEmpty(uploadData.body)) chatOptions.put("chat_message[body]", uploadData.body);
        // Only the first URL is sent; any further entries in directURLs are not included.
        if (ListUtils.notEmpty(uploadData.directURLs)) chatOptions.put("chat_message[direct_upload_url]", uploadData.directURLs.get(0));
        return chatsApi.sendChat(NetworkUtils.getBearerAuthString(getAccessToken(uploadData.userId)), uploadData.uuid, uploadData.groupId, chatOptions);
    }

    public Flowable<ChatMessage> reportChat(String authorization, ChatMessage message) {
        return chatsApi.reportChat(authorization, message.getId());
    }

    public Flowable<ChatMessage> sendIntroduction(String groupId) {
        return chatsApi.sendIntroduction(groupId);
    }

    /**
     * Looks up the token by the given user id rather than by the current user, so the message is
     * signed as the user recorded in the upload.
     */
    protected String getAccessToken(String userId) {
        return tokenService.getUserAccessToken(userId).getAccessToken();
    }

    @Override
    public BaseOperator<ChatMessage> createModelOperator() {
        return null;
    }
}
