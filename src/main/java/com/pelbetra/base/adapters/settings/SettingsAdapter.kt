/*
 * Builds the rows of a settings screen and binds each row to a view holder. A fixed catalogue of
 * row keys, each paired with a view type, is copied into rows and trimmed in the init block
 * according to the community's and config's settings. The surviving keys are passed to the base
 * adapter. getItemViewType, onCreateViewHolder and onBindViewHolder all look up rows by position.
 * Taps on rows are forwarded to an optional Listener.
 */
package com.pelbetra.base.adapters.settings

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelbetra.base.R
import com.pelbetra.base.adapters.BaseRecyclerAdapter
import com.pelbetra.base.client.Config
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.User
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsFooterViewHolder
import com.pelbetra.base.views.settings.SettingsPrimaryViewHolder
import com.pelbetra.base.views.settings.SettingsSecondaryViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder

/**
 * The constructor arguments are read both while filtering rows in init and again on every bind.
 * They are never reloaded, so a change in community or config after construction is not reflected
 * in which rows exist.
 */
class SettingsAdapter(
    val context: Context,
    val config: Config,
    val user: User,
    val community: Community
) : BaseRecyclerAdapter<String>() {

    /**
     * These are the only view types getItemViewType can return, because every pair in items
     * carries one of them. onCreateViewHolder must handle each value it gives, or it throws.
     */
    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_DIVIDER = 1
        private const val VIEW_PRIMARY = 2
        private const val VIEW_SECONDARY = 3
        private const val VIEW_FOOTER = 4
    }

    /**
     * Each click lambda reads this property when the tap happens, not when the row is bound.
     * Setting it after binding still takes effect. While it is null, taps do nothing.
     */
    var listener: Listener? = null

    /**
     * This is the full, ordered catalogue of 18 rows, and it is never modified. Each key is what
     * onBindViewHolder matches on, so a new key needs a branch in the when block for its view
     * type.
     */
    val items = arrayOf(
        "header" to VIEW_HEADER,
        "divider1" to VIEW_DIVIDER,
        "email" to VIEW_PRIMARY,
        "password" to VIEW_PRIMARY,
        "emails" to VIEW_PRIMARY,
        "notifications" to VIEW_PRIMARY,
        "subscriptions" to VIEW_PRIMARY,
        "cardOnFile" to VIEW_PRIMARY,
        "invoices" to VIEW_PRIMARY,
        "connectedAccounts" to VIEW_PRIMARY,
        "accountAndData" to VIEW_PRIMARY,
        "divider2" to VIEW_DIVIDER,
        "legal" to VIEW_SECONDARY,
        "support" to VIEW_SECONDARY,
        "about" to VIEW_SECONDARY,
        "debug" to VIEW_SECONDARY,
        "logout" to VIEW_SECONDARY,
        "footer" to VIEW_FOOTER
    )

    /**
     * rows starts as the same array as items, and each helper then replaces it with a filtered
     * copy. It must stay in step with the list handed to addAll, because view type and binding
     * both index it by adapter position.
     */
    var rows = items

    /**
     * Property initializers run in declaration order, so items and rows already exist when this
     * block runs. For example, a community with non-empty sso that is brandless and not paid by
     * the user, with no social config, loses password, about, the three billing rows and
     * connectedAccounts. That leaves 12 rows.
     */
    init {

        // Remove Password if using sso
        if (community.sso.isNotEmpty()) removePassword()

        // Remove branding of community if brandless
        if (community.isBrandless()) removeBranding()

        // Remove billing pages if billing is not paid by the user
        if (!community.billingCommunitySetting.isPayByUser()) removeBillingLinks()

        // Remove link if not configured
        if (!config.isTwitterConfigured() && !config.isFacebookConfigured()) removeSocial()

        // Add all to Recycler Adapter
        addAll(rows.map { pair -> pair.first })
    }

    // ===== Recycler Adapter ===================================================================

    override fun getItemViewType(position: Int): Int {
        // This is read by position. With only password removed, position 3 is "emails", so it
        // returns VIEW_PRIMARY.
        return rows[position].second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_HEADER -> SettingsTitleViewHolder.inflate(parent)
            VIEW_DIVIDER -> SettingsDividerViewHolder.inflate(parent)
            VIEW_PRIMARY -> SettingsPrimaryViewHolder.inflate(parent)
            VIEW_SECONDARY -> SettingsSecondaryViewHolder.inflate(parent)
            VIEW_FOOTER -> SettingsFooterViewHolder.inflate(parent)
            else -> {
                // This is reached only if rows holds a type missing from the branches above.
                throw IllegalArgumentException("Unsupported viewType: $viewType")
            }
        }
    }

    /**
     * The branch is picked by the holder's class, which follows from the view type of
     * rows[position]. Within the primary and secondary branches, the row key then picks the title,
     * icons and click action. A key with no matching branch leaves the holder untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SettingsTitleViewHolder) {
            holder.setButtonIcon(R.drawable.ic_close_light)
            // The close button calls listener?.close() when tapped.
            holder.setButtonCallback { listener?.close() }
            holder.setTitle(context.getString(R.string.adapter_settings_title))
            // The subtitle is formatted from the user's display name and the community name.
            val sub = context.getString(R.string.adapter_settings_subtitle, user.getUsernameDisplay(), community.name)
            holder.setSubtitle(sub)
        } else if (holder is SettingsDividerViewHolder) {
            holder.setUp(20, 20)
        } else if (holder is SettingsPrimaryViewHolder) {
            // The rows that open outside the app (cardOnFile, invoices and subscriptions) use
            // ic_open_ext with a large detail icon. The other primary rows use the forward arrow
            // at normal size.
            when(rows[position].first) {
                "emails" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_email_settings))
                    holder.setIcon(R.drawable.ic_settings_email)
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.setDetailIconLarge(false)
                    // A recycled holder gets a new click listener on every bind, replacing the
                    // previous row's action.
                    holder.itemView.setOnClickListener { listener?.emails() }
                }
                "accountAndData" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_account_data))
                    holder.setIcon(R.drawable.ic_settings_account)
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.setDetailIconLarge(false)
                    holder.itemView.setOnClickListener { listener?.accountAndData() }
                }
                "connectedAccounts" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_connected_accounts))
                    holder.setIcon(R.drawable.ic_settings_connected_accounts)
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.setDetailIconLarge(false)
                    holder.itemView.setOnClickListener { listener?.connectedAccounts() }
                }
                "email" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_email_address))
                    holder.setIcon(R.drawable.icon_settings_email_address)
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.setDetailIconLarge(false)
                    holder.itemView.setOnClickListener { listener?.email() }
                }
                "cardOnFile" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_card_on_file))
                    holder.setIcon(R.drawable.ic_settings_credit_card)
                    holder.setDetailIcon(R.drawable.ic_open_ext)
                    holder.setDetailIconLarge(true)
                    holder.itemView.setOnClickListener { listener?.cardOnFile() }
                }
                "invoices" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_invoices))
                    holder.setIcon(R.drawable.ic_settings_invoices)
                    holder.setDetailIcon(R.drawable.ic_open_ext)
                    holder.setDetailIconLarge(true)
                    holder.itemView.setOnClickListener { listener?.invoices() }
                }
                "password" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_password))
                    holder.setIcon(R.drawable.ic_settings_password)
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.setDetailIconLarge(false)
                    holder.itemView.setOnClickListener { listener?.password() }
                }
                "notifications" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_notifications))
                    holder.setIcon(R.drawable.ic_settings_notifications)
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.setDetailIconLarge(false)
                    holder.itemView.setOnClickListener { listener?.notifications() }
                }
                "subscriptions" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_subscriptions))
                    holder.setIcon(R.drawable.ic_settings_subscription)
                    holder.setDetailIcon(R.drawable.ic_open_ext)
                    holder.setDetailIconLarge(true)
                    holder.itemView.setOnClickListener { listener?.subscriptions() }
                }
            }
        } else if (holder is SettingsSecondaryViewHolder) {
            // Secondary rows set only a title and a detail icon.
            when(rows[position].first) {
                "support" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_support))
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.itemView.setOnClickListener { listener?.support() }
                }
                "logout" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_logout))
                    // Passing null sets no detail icon for logout, and also for debug below.
                    holder.setDetailIcon(null)
                    holder.itemView.setOnClickListener { listener?.logout() }
                }
                "about" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_about))
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.itemView.setOnClickListener { listener?.about() }
                }
                "debug" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_debug))
                    holder.setDetailIcon(null)
                    holder.itemView.setOnClickListener { listener?.debug() }
                }
                "legal" -> {
                    holder.setTitle(context.getString(R.string.adapter_settings_legal))
                    holder.setDetailIcon(R.drawable.ic_arrow_forward_light)
                    holder.itemView.setOnClickListener { listener?.legal() }
                }
            }
        } else if (holder is SettingsFooterViewHolder) {
            // This uses the same brandless check that removed the about row in init.
            holder.setBranded(!community.isBrandless())
            // The version text comes from the string resource formatted with two literal
            // arguments, so it changes only when this line is edited.
            val version = context.getString(R.string.version, "1.55.6", 414)
            holder.setVersion(version)
        }
    }

    // ===== Helpers ====================================================================

    private fun removePassword() {
        // Each helper builds a new filtered array and assigns it to rows, leaving items unchanged.
        // Removing a key that is absent has no effect.
        rows = rows.filter { pair -> pair.first != "password" }.toTypedArray()
    }

    private fun removeBranding() {
        rows = rows.filter { pair -> pair.first != "about" }.toTypedArray()
    }

    private fun removeBillingLinks() {
        // All three billing rows are removed together whenever the billing setting is not paid by
        // the user.
        val links = arrayOf("subscriptions", "cardOnFile", "invoices")
        rows = rows.filter { pair -> !links.contains(pair.first) }.toTypedArray()
    }

    private fun removeSocial() {
        // The connected accounts row is removed only when neither Twitter nor Facebook is
        // configured, because the init block checks both.
        rows = rows.filter { pair -> pair.first != "connectedAccounts" }.toTypedArray()
    }

    // ===== Classes ============================================================================

    interface Listener {
        /**
         * There is one callback per tappable row, plus close for the header button. Every method
         * must be implemented, even for rows that init removed.
         */
        fun close()
        fun email()
        fun emails()
        fun password()
        fun notifications()
        fun subscriptions()
        fun cardOnFile()
        fun invoices()
        fun connectedAccounts()
        fun accountAndData()
        fun legal()
        fun support()
        fun about()
        fun logout()
        fun debug()
    }

}
