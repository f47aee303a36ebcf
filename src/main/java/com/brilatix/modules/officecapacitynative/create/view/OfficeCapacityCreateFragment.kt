/*
 * A form for requesting office attendance on the day passed in through `newInstance`. The caller
 * picks an arrival time, a priority and the agreements, and may type a department and a reason.
 * `setLocalization` fills the labels and attaches the two adapters, and `setData` fills their
 * lists. Each adapter callback and each time pick calls `checkSubmitEnabled`, which decides
 * whether the submit button is enabled. Submit hands the form values to the presenter, and
 * `showSuccessfulDialog` then closes the screen through the back stack.
 */
package com.brilatix.modules.officecapacitynative.create.view

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.officecapacity.OfficeAgreementEntity
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.modules.officecapacitynative.create.adapter.OfficeCapacityPriorityAdapter
import com.brilatix.modules.officecapacitynative.create.adapter.OfficeCapacityTermsAdapter
import com.brilatix.modules.officecapacitynative.create.contract.OfficeCapacityCreateContract
import com.brilatix.modules.officecapacitynative.create.di.DaggerOfficeCapacityCreateComponent
import com.brilatix.modules.officecapacitynative.create.presenter.OfficeCapacityCreatePresenter
import com.brilatix.utils.extensions.getCornerDrawable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class OfficeCapacityCreateFragment : BaseToolbarFragment<OfficeCapacityCreatePresenter, OfficeCapacityCreateContract.View>(), OfficeCapacityCreateContract.View {

    override val toolbarId = com.pikefour.R.id.toolbar

    /**
     * Built lazily from the application's component, so it needs an attached activity: a null
     * activity makes the cast to `HqoApplication` fail.
     */
    private val component by lazy { DaggerOfficeCapacityCreateComponent
        .factory()
        .create(
                (activity?.application as HqoApplication).component,
                this
        )
    }

    /**
     * Starts as the moment the fragment is created and is replaced only by `setTime`, which keeps
     * today's date and changes the hour and minute.
     */
    private var arrivalDate = Date()

    /**
     * The callback stores the chosen entity and then re-checks the submit button, so a new
     * selection takes effect at once.
     */
    private val priorityAdapter: OfficeCapacityPriorityAdapter by lazy {
        OfficeCapacityPriorityAdapter(this) {
            priority = it
            checkSubmitEnabled()
        }
    }
    /**
     * The callback reports whether every agreement is ticked; that flag is one of the three
     * conditions in `checkSubmitEnabled`.
     */
    private val termsAdapter: OfficeCapacityTermsAdapter by lazy {
        OfficeCapacityTermsAdapter(this) { confirmed: Boolean ->
            allTermsConfirmed = confirmed
            checkSubmitEnabled()
        }
    }
    private var allTermsConfirmed = false
    /**
     * The priority picked in priorityAdapter; its id is sent on submit.
     */
    private var priority: OfficePriorityEntity? = null

    /**
     * Written only by `setLocalization` and read later by `setData` and `showSuccessfulDialog`. If
     * `setData` runs first, the built-in terms entry gets null texts.
     */
    internal var localizedStrings: Map<String, String>? = null

    /**
     * Reads the arguments on every access; with no title stored, for example a null passed to
     * `newInstance`, it gives an empty string.
     */
    private val toolbarTitle: String get() = arguments?.getString(ARGUMENT_TOOLBAR_STRING) ?: ""
    /**
     * Also read on every access. When the argument is missing, each read makes a fresh current
     * `Date`, so the shown day and the submitted day could differ.
     */
    private val date: Date get() = arguments?.getSerializableExtra(Date::class.java, ARGUMENT_DATE) ?: Date()

    override fun injectDependencies() = component.inject(this)

    override val layoutId = R.layout.fragment_office_capacity_create

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.title = toolbarTitle
        (requireActivity() as? AppCompatActivity)?.enableBackButton(requireView().findViewById(R.id.toolbar))

        // The back arrow pops this fragment off the parent's back stack and does not finish the
        // activity.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        // The safe call skips all button setup if the layout has no submit button.
        requireView().findViewById<TextView>(R.id.submit_request_button)?.apply {
            val selector = StateListDrawable()

            // The disabled state uses the inactive colour and the enabled state uses
            // `primaryColor`, so toggling `isEnabled` in `checkSubmitEnabled` also changes the
            // background.
            selector.addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    requireContext().getCornerDrawable(
                            R.dimen.default_corners_radius,
                            ContextCompat.getColor(requireContext(), R.color.signin_next_button_inactive)
                    )
            )
            selector.addState(
                    intArrayOf(android.R.attr.state_enabled),
                    requireContext().getCornerDrawable(
                            R.dimen.default_corners_radius,
                            primaryColor
                    )
            )
            background = selector

            // Arguments go to the presenter in this order: department text, requested day, arrival
            // instant, priority id (null if none picked), reason text, and the terms adapter's
            // `selectedUuid`.
            setOnClickListener {
                // The requested day is sent as a local yyyy-MM-dd string, while arrivalDate is
                // formatted in UTC so that it matches the literal 'Z' suffix.
                presenter.handleSubmitClick(
                        requireView().findViewById<EditText>(R.id.department_input_field).text.toString(),
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date),
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(arrivalDate),
                        priority?.id,
                        requireView().findViewById<EditText>(R.id.reason_input_field).text.toString(),
                        termsAdapter.selectedUuid
                )
            }
        }

        // Tapping the arrival field opens the time picker, and the picker writes the formatted
        // time back into this field.
        requireView().findViewById<EditText>(R.id.arrival_time_value_edit)?.setOnClickListener {
            setTime()
        }
    }

    override fun getViewForBind(): OfficeCapacityCreateContract.View = this

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    /**
     * The keys this view asks texts for; `setLocalization`, `showSuccessfulDialog` and `setData`
     * look their texts up by these same strings.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf(
                "Done",
                "Office_Requests_Attendance_Request",
                "Office_Requests_Date",
                "Office_Requests_Arrival_time",
                "Office_Requests_Priority",
                "Office_Requests_Reason",
                "Office_Requests_Tap_to_enter",
                "Office_Requests_Department",
                "Office_Requests_Terms",
                "Office_Requests_Update",
                "Office_Requests_Submit",
                "Office_Requests_Request_sent",
                "Office_Requests_will_notify_you",
                "Office_Requests_I_agree",
                "Office_Requests_Arrival_time_desc",
                "Office_Requests_Agreement_expanded",
                "Office_Requests_attendance_terms"
        )
    }

    /**
     * Besides the texts, this attaches both adapters, so the priority and terms lists show nothing
     * until localization has arrived.
     */
    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts

        requireView().findViewById<TextView?>(R.id.date_title)?.text = texts["Office_Requests_Date"]
        // Shows the day as dd-MM-yyyy, while submit sends the same date as yyyy-MM-dd.
        requireView().findViewById<TextView?>(R.id.date_value)?.text = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date)
        requireView().findViewById<TextView?>(R.id.arrival_time_title)?.text = texts["Office_Requests_Arrival_time"]
        requireView().findViewById<EditText?>(R.id.arrival_time_value_edit)?.hint = texts["Office_Requests_Arrival_time_desc"]
        requireView().findViewById<TextView?>(R.id.priority_title)?.text = texts["Office_Requests_Priority"]
        requireView().findViewById<TextView?>(R.id.reason_title)?.text = texts["Office_Requests_Reason"]
        requireView().findViewById<EditText?>(R.id.reason_input_field)?.hint = texts["Office_Requests_Tap_to_enter"]
        requireView().findViewById<TextView?>(R.id.department_title)?.text = texts["Office_Requests_Department"]
        requireView().findViewById<EditText?>(R.id.department_input_field)?.hint = texts["Office_Requests_Tap_to_enter"]
        requireView().findViewById<TextView?>(R.id.terms_title)?.text = texts["Office_Requests_Terms"]

        // The button label comes from the "Office_Requests_Update" key.
        requireView().findViewById<TextView?>(R.id.submit_request_button)?.text = texts["Office_Requests_Update"]
        requireView().findViewById<RecyclerView?>(R.id.priority_list)?.adapter = priorityAdapter
        requireView().findViewById<RecyclerView?>(R.id.terms_list)?.adapter = termsAdapter
    }

    /**
     * The dialog cannot be cancelled, so Done is its only exit, and Done also leaves this screen.
     */
    override fun showSuccessfulDialog() {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("Office_Requests_Request_sent"))
            .setIcon(R.drawable.ic_card_action_done_mark)
            .setMessage(localizedStrings?.get("Office_Requests_will_notify_you"))
            .setPositiveButton(localizedStrings?.get("Done")) { dialog, _ ->
                dialog.dismiss()
                parentFragmentManager.popBackStack()
            }
            .setCancelable(false)
            .show()
        // The icon and the positive button exist only after `show()`, which is why they are tinted
        // here, after the dialog is built.
        val iconImageView = builder.findViewById<ImageView>(android.R.id.icon)
        iconImageView?.colorFilter = PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
        builder.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(primaryColor)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the dark system bar comes back when the user returns from
        // another screen.
        setDarkSystemBar(true)
    }

    /**
     * Applies the body font to every label, both input fields, the arrival field and the submit
     * button.
     */
    override fun applyFonts() = fontsProvider.bodyFont.applyToViews(
            requireView().findViewById(R.id.date_title),
            requireView().findViewById(R.id.date_value),
            requireView().findViewById(R.id.arrival_time_title),
            requireView().findViewById<EditText>(R.id.arrival_time_value_edit),
            requireView().findViewById(R.id.priority_title),
            requireView().findViewById(R.id.reason_title),
            requireView().findViewById(R.id.reason_input_field),
            requireView().findViewById(R.id.department_title),
            requireView().findViewById(R.id.department_input_field),
            requireView().findViewById(R.id.terms_title),
            requireView().findViewById(R.id.submit_request_button)
    )

    /**
     * Colours only the title labels; the value fields and the button keep their own colours.
     */
    override fun applyColors() = colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.date_title),
            requireView().findViewById(R.id.arrival_time_title),
            requireView().findViewById(R.id.priority_title),
            requireView().findViewById(R.id.reason_title),
            requireView().findViewById(R.id.department_title),
            requireView().findViewById(R.id.terms_title)
    )

    /**
     * Opens a 12-hour picker (the `false` argument) set to the current local time.
     */
    private fun setTime() {
        val cal = Calendar.getInstance()

        val timeSetDialog = TimePickerDialog(
                requireActivity(),
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    cal[Calendar.HOUR_OF_DAY] = hourOfDay
                    // Only hour and minute change, so the seconds and milliseconds of the moment
                    // the dialog opened remain. For example, picking 9:05 in a UTC+2 zone gives an
                    // instant that submit sends as 07:05 UTC on today's date.
                    cal[Calendar.MINUTE] = minute
                    arrivalDate = cal.time

                    requireView().findViewById<EditText>(R.id.arrival_time_value_edit)?.run {
                        val format = SimpleDateFormat("h:mm a z", Locale.getDefault())
                        // The "h:mm a z" pattern shows, for example, "9:05 AM" followed by the
                        // zone abbreviation. A non-empty field here is one of the conditions for
                        // enabling submit.
                        setText(format.format(cal.time))
                    }

                    checkSubmitEnabled()
                },
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE],
                false
        )
        timeSetDialog.show()
    }

    /**
     * Submit is enabled only when all agreements are confirmed, the arrival field has text, and
     * the priority adapter has a selection. If any one is missing, the button stays disabled and
     * shows the inactive background.
     */
    private fun checkSubmitEnabled() = requireView().findViewById<TextView>(R.id.submit_request_button)?.let { button ->
        button.isEnabled = allTermsConfirmed &&
                !requireView().findViewById<EditText?>(R.id.arrival_time_value_edit)?.text.isNullOrEmpty() &&
                priorityAdapter.selectedPriority != null
    }

    /**
     * A null `agreements` leaves the list with only the built-in terms entry. The terms link comes
     * from the `attendance_terms_url` string resource.
     */
    override fun setData(priorities: List<OfficePriorityEntity>?, agreements: List<OfficeAgreementEntity>?) {
        val aggreements: MutableList<OfficeAgreementEntity> = mutableListOf()
        // The attendance terms entry always comes first, ahead of the received agreements
        val term = OfficeAgreementEntity(
                null,
                localizedStrings?.get("Office_Requests_Agreement_expanded"),
                true,
                null,
                "{link}",
                localizedStrings?.get("Office_Requests_attendance_terms"),
                getString(R.string.attendance_terms_url)
        )
        aggreements.add(term)
        agreements?.let {
            aggreements.addAll(it)
        }
        // The priority list is passed to the adapter as received, including null.
        priorityAdapter.submitList(priorities)
        termsAdapter.submitList(aggreements)
    }

    companion object {
        const val ARGUMENT_DATE = "argument_date"
        private const val ARGUMENT_TOOLBAR_STRING = "toolbar_title"

        /**
         * Stores the title and the day under the keys that `toolbarTitle` and `date` read back.
         * `ARGUMENT_DATE` is public, while the title key is private.
         */
        fun newInstance(toolbarTitle: String?, date: Date) = OfficeCapacityCreateFragment().apply {
            arguments = bundleOf(
                    ARGUMENT_TOOLBAR_STRING to toolbarTitle,
                    ARGUMENT_DATE to date
            )
        }
    }
}
