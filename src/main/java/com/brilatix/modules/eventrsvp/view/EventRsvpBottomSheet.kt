/*
 * A bottom sheet asks the user to confirm or cancel their RSVP for one event, then shows a
 * confirmed state. In onViewCreated, dependencies are injected first; then the presenter is bound
 * and told the view exists. From there the presenter drives the sheet through setLocalization,
 * setView, showLoading/hideLoading, setSuccessConfirm and close. One test, whether the user's uuid
 * is in the event's attendants, picks every label and the action button's click handler. After a
 * confirm or a close, dismissing the sheet notifies the parent fragment, which must implement
 * EventRsvpListener.
 */
package com.brilatix.modules.eventrsvp.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.homecontent.EventPostEntity
import com.brilatix.modules.eventrsvp.contract.EventRsvpContract
import com.brilatix.modules.eventrsvp.di.DaggerEventRsvpComponent
import com.brilatix.modules.eventrsvp.presenter.EventRsvpPresenter
import com.brilatix.utils.extensions.getRippleDrawable

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

class EventRsvpBottomSheet : BottomSheetDialogFragment(), EventRsvpContract.View {

    /**
     * Built on first access from the hosting activity's application component, so it must only be
     * touched while the fragment is attached to an activity.
     */
    private val component by lazy {
        DaggerEventRsvpComponent.factory().create(
                (activity?.application as HqoApplication).component,
                this
        )
    }

    /**
     * Lateinit, so any call before injectDependencies runs in onViewCreated throws.
     */
    @Inject
    lateinit var presenter: EventRsvpPresenter

    /**
     * Set in onAttach from the parent fragment and cleared in onDetach, so it is non-null only
     * while attached.
     */
    private var rsvpListener: EventRsvpListener? = null

    @Inject
    lateinit var colorsProvider: ColorsProvider

    @Inject
    lateinit var fontsProvider: FontsProvider

    /**
     * Read from the arguments on every access, so it is null when no arguments were set or when
     * newInstance was given a null entity.
     */
    private val eventEntity: EventPostEntity?
        get() = arguments?.getSerializableExtra(EventPostEntity::class.java, EVENT_POST)

    /**
     * Int.MIN_VALUE is the "no colour" marker, both when the key is absent and when there are no
     * arguments; with it, the action button keeps its layout background.
     */
    private val primaryColor: Int
        get() = arguments?.getInt(PRIMARY_COLOR, Int.MIN_VALUE) ?: Int.MIN_VALUE

    private fun injectDependencies() {
        component.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.bottom_sheet_rsvp,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the presenter and providers below are used, because they are lateinit
        // and only filled here.
        injectDependencies()
        presenter.bindView(this)
        presenter.onViewCreated()

        fontsProvider.headerFont.applyToViews(
                requireView().findViewById<TextView>(R.id.rsvp_title)
        )

        fontsProvider.bodyFont.applyToViews(
                requireView().findViewById(R.id.rsvp_description),
                requireView().findViewById(R.id.rsvp_cancel_previous),
                requireView().findViewById(R.id.rsvp_action_button),
                requireView().findViewById(R.id.rsvp_cancel),
                requireView().findViewById(R.id.full_screen_progress_text),
        )

        colorsProvider.getDefaultTextColor().setColorToViews(
                requireView().findViewById(R.id.rsvp_title),
                requireView().findViewById(R.id.rsvp_description),
                requireView().findViewById(R.id.rsvp_cancel_previous),
        )
    }

    /**
     * Only a successful confirm or a close sets needRefresh, so dismissing by swipe or by the
     * Cancel/Still going button does not make the parent refresh.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (needRefresh) {
            rsvpListener?.onDismiss()
        }
    }

    override fun setView(userUuid: String, eventPostEntity: EventPostEntity?) {
        // Falls back to the entity passed in the arguments
        eventPostEntity?.let {
            setViewByEntity(userUuid, it)
        } ?: run {
            setViewByEntity(userUuid, eventEntity)
        }
    }

    private fun setViewByEntity(userUuid: String, eventPostEntity: EventPostEntity?) {
        // Null when startAt is null or parseDate returns null; otherwise formatted in the device
        // locale as weekday, month name, day, year and 12-hour time.
        val date = eventPostEntity?.startAt?.let {
            val parsedDate = it.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val myFormat = "EEEE, MMMM dd, yyyy h:mm a"
            // A new formatter is made per call because SimpleDateFormat is not thread-safe and
            // holds state between uses.
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            parsedDate?.let { date ->
                sdf.format(date)
            }
        }

        requireView().findViewById<TextView>(R.id.rsvp_description)?.let {
            // A null entity or null attendants list counts as "not attending", which shows the
            // confirm wording.
            val description = if (eventPostEntity?.attendants?.contains(userUuid) == true) {
                requireContext().getString(
                        R.string.rsvp_event_description,
                        localizedStrings?.get("cancel_attendance"),
                        eventPostEntity.title?.trim(),
                        localizedStrings?.get("on"),
                        date,
                        localizedStrings?.get("Please_confirm")
                )
            } else {
                requireContext().getString(
                        R.string.rsvp_event_description,
                        localizedStrings?.get("about_confirm"),
                        eventPostEntity?.title?.trim(),
                        localizedStrings?.get("on"),
                        date,
                        localizedStrings?.get("auth_Are_you_sure")
                )
            }
            it.text = description
        }

        // The listener set here is chosen by the same attendance test, so it must stay in step
        // with the label it returns.
        requireView().findViewById<AppCompatButton>(R.id.rsvp_action_button).let { button ->
            if (primaryColor != Int.MIN_VALUE) {
                button.background = requireContext().getRippleDrawable(primaryColor)
            }
            button.text = if (eventPostEntity?.attendants?.contains(userUuid) == true) {
                button.setOnClickListener {
                    // eventPostEntity is smart-cast to non-null here because contains(...) == true
                    // cannot hold for a null entity.
                    presenter.handleRsvpCancelClick(eventPostEntity.uuid ?: "")
                }
                localizedStrings?.get("Cancel_RSVP")
            } else {
                button.setOnClickListener {
                    // An entity without a uuid sends an empty string to the presenter.
                    presenter.handleRsvpConfirmClick(eventPostEntity?.uuid ?: "")
                }
                localizedStrings?.get("Confirm_RSVP")

            }
        }

        // This button only dismisses, so it never sets needRefresh; its label changes with
        // attendance, but its action does not.
        requireView().findViewById<TextView>(R.id.rsvp_cancel).let {
            it.text =
                    if (eventPostEntity?.attendants?.contains(userUuid) == true) {
                        localizedStrings?.get("Still_going")
                    } else {
                        localizedStrings?.get("Cancel")
                    }
            it.setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.rsvp_title).let { textView ->
            textView.text = if (eventPostEntity?.attendants?.contains(userUuid) == true) {
                localizedStrings?.get("auth_Are_you_sure")
            } else {
                localizedStrings?.get("RSVP")
            }
        }
    }

    /**
     * Switches the sheet to its final state after the presenter reports a successful confirm. It
     * reuses the same date formatting as setViewByEntity.
     */
    override fun setSuccessConfirm(eventPostEntity: EventPostEntity?) {
        val date = eventPostEntity?.startAt?.let {
            val parsedDate = it.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val myFormat = "EEEE, MMMM dd, yyyy h:mm a"
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            parsedDate?.let { date ->
                sdf.format(date)
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.rsvp_title)?.let {
            it.text = localizedStrings?.get("Confirmed")
            it.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_card_action_done_mark),
                    null,
                    null
            )
            it.compoundDrawablePadding = requireContext().resources.getDimensionPixelSize(
                    R.dimen.default_quarter_padding
            )
        }

        requireView().findViewById<TextView>(R.id.rsvp_description)?.let {
            // The last format argument is an empty string, so no closing question follows the date
            // in the confirmed text.
            it.text = requireContext().getString(
                    R.string.rsvp_event_description,
                    localizedStrings?.get("You_will_be_attending"),
                    eventPostEntity?.title?.trim(),
                    localizedStrings?.get("on"),
                    date,
                    ""
            )
        }
        // Set before the button is rewired so that any later dismiss, including the Done button,
        // notifies the parent.
        needRefresh = true
        requireView().findViewById<AppCompatButton>(R.id.rsvp_action_button)?.let { button ->
            if (primaryColor != Int.MIN_VALUE) {
                button.background = requireContext().getRippleDrawable(primaryColor)
            }
            button.text = localizedStrings?.get("Done")
            // Replaces the confirm or cancel handler, so a second tap cannot resend the RSVP.
            button.setOnClickListener {
                dismiss()
            }
        }

        // Swaps the plain cancel link for the rsvp_cancel_previous view in the confirmed state.
        requireView().findViewById<TextView>(R.id.rsvp_cancel_previous)?.isVisible = true
        requireView().findViewById<TextView>(R.id.rsvp_cancel)?.isVisible = false
    }

    override fun close() {
        // Marks the sheet for refresh first, because dismiss triggers onDismiss, which reads this
        // flag.
        needRefresh = true
        dismiss()
    }

    /**
     * Starts false for each new sheet and is never reset; once true, onDismiss notifies the
     * listener.
     */
    private var needRefresh = false

    interface EventRsvpListener {
        fun onDismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast unless the sheet is shown from a fragment that implements EventRsvpListener;
        // with no parent fragment, parentFragment is null and this also throws.
        if (parentFragment !is EventRsvpListener) {
            throw RuntimeException("$parentFragment must implement EventRsvpListener")
        }
        rsvpListener = parentFragment as EventRsvpListener
    }

    override fun onDetach() {
        super.onDetach()
        rsvpListener = null
    }

    /**
     * Stays null until setLocalization runs; until then, every label read from it is null.
     */
    private var localizedStrings: Map<String, String>? = null

    /**
     * Every key read through localizedStrings in this class is listed here; a new label needs its
     * key added, or its lookup returns null.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf(
                "cancel_attendance",
                "on",
                "Please_confirm",
                "auth_Are_you_sure",
                "about_confirm",
                "Cancel_RSVP",
                "Confirm_RSVP",
                "Still_going",
                "Cancel",
                "RSVP",
                "Confirmed",
                "You_will_be_attending",
                "Done"
        )
    }



    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
    }

    /**
     * Content views are made invisible rather than gone, so they keep their space and the sheet's
     * height does not jump while the progress layout covers them.
     */
    override fun showLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.progress_layout)?.isVisible = true

        requireView().findViewById<TextView>(R.id.rsvp_cancel)?.isInvisible = true

        requireView().findViewById<AppCompatButton>(R.id.rsvp_action_button)?.isInvisible = true

        requireView().findViewById<TextView>(R.id.rsvp_description)?.isInvisible = true

        requireView().findViewById<AppCompatTextView>(R.id.rsvp_title)?.isInvisible = true
    }

    /**
     * Makes all content views visible again, including rsvp_cancel, whatever state
     * setSuccessConfirm left it in.
     */
    override fun hideLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.progress_layout)?.isVisible = false

        requireView().findViewById<TextView>(R.id.rsvp_cancel)?.isVisible = true

        requireView().findViewById<AppCompatButton>(R.id.rsvp_action_button)?.isVisible = true

        requireView().findViewById<TextView>(R.id.rsvp_description)?.isVisible = true

        requireView().findViewById<AppCompatTextView>(R.id.rsvp_title)?.isVisible = true
    }

    companion object {
        /**
         * Tag to pass to the fragment manager when showing this sheet.
         */
        const val TAG = "ArticleEventRsvpBottomSheet"
        private const val EVENT_POST = "event_post"
        private const val PRIMARY_COLOR = "primary_color"

        /**
         * The entity goes into the arguments bundle as a Serializable and is read back through
         * eventEntity. Passing Int.MIN_VALUE as primaryColor keeps the button's default
         * background.
         */
        fun newInstance(eventPostEntity: EventPostEntity?, primaryColor: Int): EventRsvpBottomSheet {
            val fragment = EventRsvpBottomSheet()
            fragment.arguments = bundleOf(
                    EVENT_POST to eventPostEntity,
                    PRIMARY_COLOR to primaryColor
            )

            return fragment
        }
    }
}
