/*
 * Binds one sent chat message into an inflated row layout. Setting chatMessage fills the time,
 * avatar, body text and media views, while present and offset change the presence background and
 * the container's top padding. The constructor's isTitle flag decides once whether the user view
 * shows. configureInteractions is separate from the chatMessage setter, so a caller binding a row
 * sets the message and wires listeners for that same message.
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
import com.pelbetra.base.databinding.ViewHolderChatSentBinding
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.toShort
import com.pelbetra.base.views.AbstractChatViewHolder
import com.pelbetra.base.views.LinkedTextView

class ChatSentViewHolder(
    internal val binding: ViewHolderChatSentBinding,
    internal val isTitle: Boolean,
) : AbstractChatViewHolder(binding.root) {

    init {
        // INVISIBLE rather than GONE keeps the user view's space in the layout, so rows without a
        // title keep the same alignment as rows with one.
        binding.viewHolderChatSentUser.visibility = if (!isTitle) View.INVISIBLE else View.VISIBLE
    }

    override val container: RelativeLayout
        get() = binding.viewHolderChatSentContainer
    override val time: AppCompatTextView
        get() = binding.viewHolderChatSentTime

    var chatMessage: ChatMessage? = null
        set(value) {
            field = value
            // Assigning null only clears the field; the views keep whatever the previous message
            // put in them.
            if (value != null) {
                binding.apply {
                    viewHolderChatSentTime.text = value.createdAt.toShort()

                    Glide.with(viewHolderChatSentIcon).load(value.user.squareIcon).into(viewHolderChatSentIcon)

                    // A null or empty body collapses the whole body container; any other body
                    // shows it.
                    viewHolderChatSentBodyContainer.visibility =
                        value.body.isNullOrEmpty().takeIf { it }?.let { View.GONE }
                            ?: View.VISIBLE

                    viewHolderChatSentBody.apply {
                        val linkColor = ContextCompat.getColor(context, R.color.link)
                        setWebUrlsLinkColor(linkColor)
                        setBoldLinks(true)

                        // The text is styled after the link color and bold-link options are set on
                        // the same view.
                        setTextStyledForChat(value, Color.WHITE)

                        requestLayout()
                    }

                    // Media is only shown for image and video messages
                    viewHolderChatSentMediaContainer.visibility =
                        (value.type == "image" || value.type == "video").takeIf { it }?.let { View.VISIBLE } ?: View.GONE
                    // setChat is called for every message type, even when the container above is
                    // GONE.
                    viewHolderChatSentMedia.setChat(value)
                }
            }
        }

    var present: Boolean = true
        set(value) {
            field = value
            // presenceDrawable comes from the base holder and picks the background from the flag.
            binding.viewHolderChatSentPresence.background = presenceDrawable(value)
        }

    var offset: Boolean = false
        set(value) {
            field = value
            // Values are in dp converted to pixels: left 65, right 15, bottom 0, and top 30 when
            // offset is true, otherwise 0.
            binding.viewHolderChatSentContainer.setPadding(
                AndroidUtils.dpToPx(65),
                AndroidUtils.dpToPx(if (value) 30 else 0),
                AndroidUtils.dpToPx(15),
                AndroidUtils.dpToPx(0)
            )
        }

    fun configureInteractions(
        chatMessage: ChatMessage,
        chatListener: AbstractGroupChatDelegate.OnChatInteraction,
        longClick: View.OnLongClickListener? = null
    ) {
        binding.apply {
            // The lambdas capture the chatMessage argument, not the property, so the call must be
            // repeated on each rebind to point at the new message.
            viewHolderChatSentIcon.setOnClickListener { chatListener.onChatProfileClicked(chatMessage.user.id) }
            viewHolderChatSentBody.apply {
                // The default null longClick clears any long-click listener set on an earlier
                // bind.
                setOnLongClickListener(longClick)
                setOnMentionListener { value ->
                    chatListener.onChatProfileClicked(value)
                }
                setOnUrlListener(LinkedTextView.OnWebUrlsListener { url -> chatListener.onChatUrlClicked(url) })
            }
            viewHolderChatSentMedia.setOnClickListener {
                chatListener.onChatMediaClicked(chatMessage)
            }
        }
    }

    companion object {
        /**
         * The view is inflated with the parent's layout params but not attached, since
         * attachToRoot is false.
         */
        fun inflate(parent: ViewGroup, isTitle: Boolean): ChatSentViewHolder =
            ViewHolderChatSentBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let { ChatSentViewHolder(it, isTitle) }
    }
}
