/*
 * Binds one received chat message to an inflated layout. inflate creates the binding, and the
 * isTitle flag then fixes, once at construction, whether the sender avatar and name show. Setting
 * chatMessage fills the time, icon, colored name, body text and media. The bgColor, present,
 * mentioned and offset setters each adjust one part of the look on their own. configureOptions and
 * configureInteractions route taps to an OnChatInteraction listener.
 */
package com.pelbetra.base.views.chat_views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.pelbetra.base.R
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate
import com.pelbetra.base.databinding.ViewHolderChatReceivedBinding
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.toShort
import com.pelbetra.base.views.AbstractChatViewHolder
import com.pelbetra.base.views.LinkedTextView

class ChatReceivedViewHolder(internal val binding: ViewHolderChatReceivedBinding, internal val color: Int, internal val isTitle: Boolean) : AbstractChatViewHolder(binding.root) {

    init {
        // For non-title rows the avatar is INVISIBLE, so it keeps its layout space, while the name
        // is GONE and takes none.
        binding.viewHolderChatReceivedUser.visibility =
            if (isTitle) View.VISIBLE else View.INVISIBLE
        binding.viewHolderChatReceivedName.visibility =
            if (isTitle) View.VISIBLE else View.GONE
    }

    var chatMessage: ChatMessage? = null
        set(chatMessage) {
            field = chatMessage
            // Assigning null only stores null; the views keep whatever the previous message put in
            // them.
            if (chatMessage != null) {
                binding.viewHolderChatReceivedTime.text = chatMessage.createdAt.toShort()
                Glide.with(binding.viewHolderChatReceivedIcon).load(chatMessage.user.squareIcon).into(binding.viewHolderChatReceivedIcon)
                // The constructor's color is passed here to style the sender name.
                binding.viewHolderChatReceivedName.text =
                    chatMessage.user.getNamedColorDisplay(color)
                // A null or empty body counts as empty and hides the whole body container.
                val textEmpty = (chatMessage.body?.length ?: 0) <= 0
                binding.viewHolderChatReceivedBodyContainer.visibility =
                    if (textEmpty) View.GONE else View.VISIBLE
                val receivedBody = binding.viewHolderChatReceivedBody
                receivedBody.setWebUrlsLinkColor(
                    ContextCompat.getColor(
                        receivedBody.context,
                        R.color.link
                    )
                )
                receivedBody.setBoldLinks(true)
                // Body text always uses this fixed dark color, whatever bgColor is.
                receivedBody.setTextStyledForChat(chatMessage, Color.parseColor("#232527"))
                receivedBody.requestLayout()
                // The media container shows only for type "image" or "video", yet setChat runs for
                // every message.
                val mediaVisible = chatMessage.type == "image" || chatMessage.type == "video"
                binding.viewHolderChatReceivedMediaContainer.visibility = if (mediaVisible) View.VISIBLE else View.GONE
                binding.viewHolderChatReceivedMedia.setChat(chatMessage)
            }
        }

    override val container: RelativeLayout
        get() {
            return binding.viewHolderChatReceivedContainer
        }

    override val options: ChatOptionsView
        get() {
            return binding.viewHolderChatReceivedOptions
        }

    override val time: AppCompatTextView
        get() {
            return binding.viewHolderChatReceivedTime
        }

    /**
     * A null color is stored but leaves the current backgrounds unchanged.
     */
    var bgColor: Int? = null
        set(bgColor) {
            field = bgColor
            if (bgColor != null) {
                binding.viewHolderChatReceivedBody.setBackgroundColor(bgColor)
                binding.viewHolderChatReceivedMedia.setBackgroundColor(bgColor)
            }
        }

    var present = false
        set(present) {
            field = present
            // Swaps the background to presenceDrawable's result for the new state on every
            // assignment.
            binding.viewHolderChatReceivedPresence.background =
                presenceDrawable(present)
        }

    var mentioned = false
        set(mentioned) {
            field = mentioned
            binding.viewHolderChatReceivedMention.visibility =
                if (mentioned) View.VISIBLE else View.GONE
        }

    var offset = false
        set (offset) {
            field = offset
            // True gives 30dp of top padding, false none; left stays 15dp, right 65dp and bottom
            // 0.
            binding.viewHolderChatReceivedContainer.setPadding(AndroidUtils.dpToPx(15), AndroidUtils.dpToPx(if (offset) 30 else 0), AndroidUtils.dpToPx(65), AndroidUtils.dpToPx(0))
        }

    fun configureOptions(chatMessage: ChatMessage, chatListener: AbstractGroupChatDelegate.OnChatInteraction, position: Int, flags: Int) {
        options.setUp(chatMessage, chatListener, position, flags)
    }

    /**
     * The listeners capture this chatMessage, so calling again for a new message replaces them
     * with ones that report the new message.
     */
    fun configureInteractions(chatMessage: ChatMessage, chatListener: AbstractGroupChatDelegate.OnChatInteraction, longListener: View.OnLongClickListener? = null) {
        binding.viewHolderChatReceivedIcon.setOnClickListener { chatListener.onChatProfileClicked(chatMessage.user.id) }
        // A null longListener clears any long-click handler on the body.
        binding.viewHolderChatReceivedBody.setOnLongClickListener(longListener)
        binding.viewHolderChatReceivedBody.setOnMentionListener{ chatListener.onChatProfileClicked(it) }
        binding.viewHolderChatReceivedBody.setOnUrlListener(LinkedTextView.OnWebUrlsListener { chatListener.onChatUrlClicked(it) })

        binding.viewHolderChatReceivedMedia.setOnClickListener { chatListener.onChatMediaClicked(chatMessage) }
    }

    companion object {

        /**
         * Passing false uses parent for layout params but leaves adding the view to the caller.
         */
        fun inflate(parent: ViewGroup, color: Int, isTitle: Boolean): ChatReceivedViewHolder {
            val binding = ViewHolderChatReceivedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ChatReceivedViewHolder(binding, color, isTitle)
        }
    }
}
