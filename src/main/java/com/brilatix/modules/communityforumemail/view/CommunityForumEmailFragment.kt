/*
 * Shows a form for emailing the author of the forum post passed in the fragment's arguments.
 * Localized texts arrive through setLocalization and are kept for the dialogs and the send-button
 * label. A text watcher re-validates the message on every edit, switching between the warning and
 * the responses note and enabling the send button. Tapping send opens a confirmation dialog, and
 * its positive button builds the email body and hands it to the presenter. When onEmailHasBeenSent
 * is called, a non-cancelable success dialog is shown and the send button is locked.
 */
package com.brilatix.modules.communityforumemail.view

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.communityforum.CommunityForumEmailBodyEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.modules.communityforumemail.contract.CommunityForumEmailContract
import com.brilatix.modules.communityforumemail.di.CommunityForumEmailComponent
import com.brilatix.modules.communityforumemail.di.DaggerCommunityForumEmailComponent
import com.brilatix.modules.communityforumemail.presenter.CommunityForumEmailPresenter
import com.brilatix.utils.TextWatcherAdapter
import kotlinx.android.synthetic.main.fragment_community_forum_email.*

class CommunityForumEmailFragment : BaseToolbarFragment<CommunityForumEmailPresenter, CommunityForumEmailContract.View>(),
    CommunityForumEmailContract.View {

    companion object {
        /**
         * Argument key shared by newInstance, which stores the post, and postEntity, which reads
         * it back.
         */
        private const val POST_ENTITY = "community_post_entity"
        /**
         * The post is read back with getSerializableExtra, so the entity has to go into the bundle
         * as a Serializable.
         */
        fun newInstance(postEntity: CommunityForumPostEntity) =
            CommunityForumEmailFragment().apply {
                arguments = bundleOf(POST_ENTITY to postEntity)
            }
    }

    override val layoutId = R.layout.fragment_community_forum_email
    override val toolbarId = com.pikefour.R.id.toolbar

    override fun getViewForBind(): CommunityForumEmailContract.View = this

    // Built on first access, which needs an attached activity: the cast throws if there is no
    // activity or its application is not an HqoApplication.
    private val component: CommunityForumEmailComponent by lazy {
        DaggerCommunityForumEmailComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    private val textChangeWatcher = object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable) {
            // The warning, responses note and button label are updated inside isMessageValid, so
            // every keystroke refreshes them.
            send.isEnabled = isMessageValid()
        }
    }

    // Stays null until setLocalization runs. Until then the dialog texts are null and
    // setSendButton leaves the button label unchanged.
    private var localizedStrings: Map<String, String>? = null

    // Read from the arguments on each access rather than cached. It is null when the fragment was
    // not created through newInstance.
    private val postEntity: CommunityForumPostEntity?
        get() = arguments?.getSerializableExtra(CommunityForumPostEntity::class.java, POST_ENTITY)

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        message_field.addTextChangedListener(textChangeWatcher)
        send.setOnClickListener {
            // The message is checked again at tap time, which also refreshes the warning and the
            // label.
            if(isMessageValid()) {
                showSendEmailDialog()
            }
        }
    }

    override fun applyFonts() {
        val boldTypeface = fontsProvider.bodyBoldFont
        boldTypeface.applyToViews(*arrayOf(title))

        val regularTypeface = fontsProvider.bodyFont
        regularTypeface.applyToViews(*arrayOf(recipient_title, recipient, subject_title, subject, message_title, message_field, message_warning, responses_will_be_sent, send))
    }

    override fun applyColors() {

    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun getLocalizationKeys() =
        listOf(
            "community_forum_send_email", "community_forum_enter_message_body", "community_forum_recipient", "community_forum_Anonymous",
            "community_forum_tap_to_message", "community_forum_message_body", "community_forum_responses_will_be", "community_forum_subject_line",
            "Valid_input", "community_forum_are_you_sure", "community_forum_you_are_able_email_once", "community_forum_yes_send",
            "constants_Go_Back", "community_forum_email_sent", "community_forum_your_email_sent", "community_forum_back_to_forum", "community_forum_Community_forum_re_subject"
        )

    override fun setLocalization(texts: Map<String, String>) {
        // Kept so that later dialogs and setSendButton can look up labels without a new
        // localization round.
        this.localizedStrings = texts

        title.text = texts["community_forum_send_email"]
        recipient_title.text = texts["community_forum_recipient"]
        recipient.text = getRecipient(texts)
        subject_title.text = texts["community_forum_subject_line"]
        subject.text = "${texts["community_forum_Community_forum_re_subject"]} ${postEntity?.subject}"
        message_title.text = texts["community_forum_message_body"]
        message_field.hint = texts["community_forum_tap_to_message"]
        message_warning.text = texts["Valid_input"]
        // The starting label is the prompt to enter a body, which matches the disabled state
        // before any input.
        send.text = texts["community_forum_enter_message_body"]
    }

    private fun showSendEmailDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("community_forum_are_you_sure"))
            .setIcon(R.drawable.ic_send)
            .setMessage(localizedStrings?.get("community_forum_you_are_able_email_once"))
            .setPositiveButton(localizedStrings?.get("community_forum_yes_send")) { dialog, _ ->
                dialog.dismiss()
                // The confirmation dialog is dismissed before the presenter is asked to send.
                sendEmail()
            }
            .setNegativeButton(localizedStrings?.get("constants_Go_Back")) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    private fun sendEmail() {
        val email = postEntity?.senderInfo?.email
        // The message is trimmed before sending. It is not empty here, because the dialog only
        // opens after an isNotBlank check has passed.
        val message = message_field.text.toString().trim()
        // The reply title comes from a string resource, not from the localized prefix shown in the
        // subject view.
        val replyTitle = getString(R.string.community_forum_re_subject, postEntity?.subject)
        val emailBodyEntity = CommunityForumEmailBodyEntity(email, message, replyTitle)
        presenter.handleSendEmailClick(emailBodyEntity, postEntity?.uuid)
    }

    override fun onEmailHasBeenSent() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("community_forum_email_sent"))
            .setIcon(R.drawable.ic_card_action_done_mark)
            .setMessage(localizedStrings?.get("community_forum_your_email_sent"))
            .setPositiveButton(localizedStrings?.get("community_forum_back_to_forum")) { dialog, _ ->
                dialog.dismiss()
                // Leaves this screen and the one beneath it
                parentFragmentManager.popBackStack()
                parentFragmentManager.popBackStack()
            }
            .setCancelable(false)
            .show()
        // messageValid keeps its default of false, so the button is disabled and shows the sent
        // label whatever the field contains.
        setSendButton(isMessageSent = true)
    }

    private fun getRecipient(localizedStrings: Map<String, String>) =
        if(postEntity?.senderInfo?.isNameHidden == true) {
            localizedStrings["community_forum_Anonymous"]
        } else {
            // Missing names become empty strings, so the formatted name can have blank parts
            // instead of failing.
            val firstName = postEntity?.senderInfo?.firstName ?: ""
            val lastName = postEntity?.senderInfo?.lastName ?: ""
            requireContext().getString(R.string.community_post_name, firstName, lastName)
        }

    private fun isMessageValid(): Boolean {
        // A message of only spaces, such as "   ", counts as blank and is invalid, so the warning
        // shows and the responses note is hidden.
        val isValid = message_field.text.toString().isNotBlank()
        message_warning.setVisible(!isValid)
        responses_will_be_sent.setVisible(isValid)
        setSendButton(isValid)
        return isValid
    }

    private fun setSendButton(messageValid: Boolean = false, isMessageSent: Boolean = false) {
        // The sent state takes priority: with messageValid true and isMessageSent true the button
        // is still disabled. The label order is sent text, then send text when enabled, then the
        // enter-body prompt.
        send.isEnabled = messageValid && !isMessageSent
        localizedStrings?.let {
            send.text =
                if(isMessageSent) it["community_forum_email_sent"] else if(send.isEnabled) it["community_forum_send_email"] else it["community_forum_enter_message_body"]
        }
    }
}
