/*
 * Shows a user's office attendance requests next to a scrollable month calendar, acting as the
 * view half of a presenter contract. The presenter is expected to call setLocalization first: it
 * stores the string map that later labels, dialogs and click handlers read, and it attaches the
 * calendar adapter. setRequestsData then shows either an empty-state prompt or a list of requests.
 * showLoading hides both states and the metadata footer, so only what the next data call turns on
 * becomes visible. The calendar arrows and manual scrolling both move the adapter's selected month
 * and refresh the month title.
 */
package com.brilatix.modules.officecapacitynative.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.officecapacity.OfficeMetadataEntity
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.entities.officecapacity.OfficeRequestEntity
import com.brilatix.modules.officecapacitynative.adapter.OfficeRequestAdapter
import com.brilatix.modules.officecapacitynative.contract.OfficeCapacityContract
import com.brilatix.modules.officecapacitynative.di.DaggerOfficeCapacityComponent
import com.brilatix.modules.officecapacitynative.presenter.OfficeCapacityPresenter
import com.brilatix.utils.extensions.getRippleDrawable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OfficeCapacityFragment :
    BaseToolbarFragment<OfficeCapacityPresenter, OfficeCapacityContract.View>(),
    OfficeCapacityContract.View {

    /**
     * Built lazily because the activity is only reachable once the fragment is attached. The cast
     * throws if the activity is missing or its application is not HqoApplication.
     */
    private val component by lazy {
        DaggerOfficeCapacityComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun injectDependencies() = component.inject(this)

    override val toolbarId = com.pikefour.R.id.toolbar

    /**
     * Stays null until setLocalization runs, so lookups made before then return null. In the
     * string concatenations below, a null label renders as the text "null".
     */
    internal var localizedStrings: Map<String, String>? = null

    /**
     * Shared by the scroll listener, both arrow buttons and setLocalization. Whichever of them
     * touches it first creates it.
     */
    private val calendarAdapter by lazy {
        createCalendarAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.setTitle(getToolbarTitle())
        (requireActivity() as? AppCompatActivity)?.let {
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            it.enableBackButton(toolbar)
        }

        // Back navigation finishes the whole host activity instead of popping a back stack entry.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Keeps the title in step with manual swipes: the first visible item's position becomes
        // the selected month after every scroll. The cast assumes the calendar uses a
        // LinearLayoutManager.
        requireView().findViewById<RecyclerView>(R.id.calendar_recycler).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                calendarAdapter.setSelectMonthByPosition(firstVisibleItem)
                updateMonthName()
            }
        })

        requireView().findViewById<ConstraintLayout>(R.id.calendar_layout)?.setBackgroundColor(primaryColor)
        requireView().findViewById<TextView>(R.id.new_request_button)?.apply {
            background = requireContext().getRippleDrawable(primaryColor)
            setOnClickListener {
                presenter.handleCreateClick(localizedStrings?.get("Office_Requests_Attendance_Request"))
            }
        }

        // The adapter returns a pair of flags. The first sets the previous arrow's visibility and
        // the second sets the next arrow's, so an arrow can hide when the calendar reaches an end
        // of its range.
        requireView().findViewById<ImageView>(R.id.previous)?.setOnClickListener {
            val result = calendarAdapter.setPreviousMonth(requireView().findViewById(R.id.calendar_recycler))
            requireView().findViewById<ImageView>(R.id.previous)?.setVisible(result.first)
            requireView().findViewById<ImageView>(R.id.next)?.setVisible(result.second)
        }

        requireView().findViewById<ImageView>(R.id.next)?.setOnClickListener {
            val result = calendarAdapter.setNextMonth(requireView().findViewById(R.id.calendar_recycler))
            requireView().findViewById<ImageView>(R.id.previous)?.setVisible(result.first)
            requireView().findViewById<ImageView>(R.id.next)?.setVisible(result.second)
        }
    }

    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(
            *arrayOf(
                requireView().findViewById<TextView>(R.id.month_name),
                requireView().findViewById<TextView>(R.id.home_title),
                requireView().findViewById<TextView>(R.id.home_description),
                requireView().findViewById<TextView>(R.id.new_request_button),
                requireView().findViewById<TextView>(R.id.currently_requests),
                requireView().findViewById<TextView>(R.id.max_capacity)
            )
        )
    }

    override fun applyColors() {

    }

    /**
     * Formats the adapter's selected month as the full month name and a four-digit year, using the
     * device locale.
     */
    private fun updateMonthName() =
        requireView().findViewById<TextView>(R.id.month_name)?.setText(
            SimpleDateFormat(
                "MMMM yyyy",
                Locale.getDefault()
            ).format(calendarAdapter.getSelectedMonth())
        )

    override fun setRequestsData(
        officeMetadata: OfficeMetadataEntity?,
        officeRequests: List<OfficeRequestEntity>?,
        priorities: List<OfficePriorityEntity>,
        approvalStatuses: List<OfficePriorityEntity>,
        date: Date
    ) {
        // The footer appears only when metadata exists. A missing count is shown as 0.
        officeMetadata?.let {
            requireView().findViewById<LinearLayout>(R.id.bottom_metadata).setVisible(true)
            requireView().findViewById<TextView>(R.id.currently_requests)?.text =
                (localizedStrings?.get("Office_Requests_approved_requests") + " ${it.approvedRequestsCount ?: 0}")
            requireView().findViewById<TextView>(R.id.max_capacity)?.text =
                (localizedStrings?.get("Office_Requests_maximum_capacity") + " ${it.buildingCapacity ?: 0}")

        }
        // With no requests, the new-request button shows only while approved requests are below
        // building capacity. With approved 10 and capacity 10 it stays hidden. Missing metadata
        // gives 0 < 0, which also hides it.
        if (officeRequests.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.new_request).setVisible(true)
            requireView().findViewById<TextView>(R.id.new_request_button)?.run {
                val approved = officeMetadata?.approvedRequestsCount ?: 0
                val capacity = officeMetadata?.buildingCapacity ?: 0
                setVisible(approved < capacity)
            }

        } else {
            // A new adapter is built on every data call. Its first click callback does nothing.
            // The second opens the attendance terms URL, titled with the localized terms label.
            requireView().findViewById<RecyclerView>(R.id.requests_list).setVisible(true)
            requireView().findViewById<RecyclerView>(R.id.requests_list).run {
                OfficeRequestAdapter(
                    { },
                    { presenter.handleUrlClick(getString(R.string.attendance_terms_url), localizedStrings?.get("Office_Requests_Terms")) },
                    priorities,
                    approvalStatuses,
                    localizedStrings,
                    date,
                    fontsProvider,
                    colorsProvider
                ).let {
                    // The list is submitted before the adapter is attached, so the RecyclerView
                    // receives an adapter that already holds its data.
                    it.submitList(officeRequests)
                    adapter = it
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun getViewForBind(): OfficeCapacityContract.View = this

    /**
     * All three content sections are hidden here, so stale content never shows under the progress
     * indicator. setRequestsData re-enables only the sections that fit the new data.
     */
    override fun showLoading() {
        showActivityProgress(true)
        requireView().findViewById<ConstraintLayout>(R.id.new_request).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.bottom_metadata).setVisible(false)
        requireView().findViewById<RecyclerView>(R.id.requests_list).setVisible(false)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override val layoutId = R.layout.fragment_office_capacity

    /**
     * Every key that setLocalization, setRequestsData, the dialog and the request adapter read
     * from localizedStrings must be listed here. An unlisted key resolves to null.
     */
    override fun getLocalizationKeys() = listOf(
        "Today",
        "Office_Requests_New_Request",
        "Office_Requests_Working_from",
        "Office_Requests_coming_into_office",
        "Office_Requests_approved_requests",
        "Office_Requests_maximum_capacity",
        "Office_Requests_Request_denied",
        "Office_Requests_Request_pending",
        "Office_Requests_Request_approved",
        "Office_Requests_Low",
        "Office_Requests_Medium",
        "Office_Requests_High",
        "Office_Requests_Priority",
        "Office_Requests_will_notify",
        "Office_Requests_looking_forward",
        "Office_Requests_request_cannot_be",
        "Office_Requests_here_link",
        "Office_Requests_Attendance_Request",
        "Office_Requests_Terms",
        "OK",
        "constants_Uh_Oh",
        "Office_Requests_company_not_associated"
    )

    /**
     * Besides setting the labels, this is the only place the calendar adapter is attached, so the
     * calendar stays empty until localization arrives.
     */
    override fun setLocalization(texts: Map<String, String>) {
        this.localizedStrings = texts

        requireView().findViewById<TextView>(R.id.home_title)?.text =
            texts["Office_Requests_Working_from"]
        requireView().findViewById<TextView>(R.id.home_description)?.text =
            texts["Office_Requests_coming_into_office"]
        requireView().findViewById<TextView>(R.id.new_request_button)?.text =
            texts["Office_Requests_New_Request"]
        requireView().findViewById<RecyclerView>(R.id.calendar_recycler).adapter = calendarAdapter
        updateMonthName()
    }

    /**
     * The dialog cannot be cancelled, so the user can only confirm it. Confirming also finishes
     * the activity.
     */
    override fun showCompanyNotAssociatedDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("constants_Uh_Oh"))
            .setMessage(localizedStrings?.get("Office_Requests_company_not_associated"))
            .setPositiveButton(localizedStrings?.get("OK")) { dialog, _ ->
                dialog.dismiss()
                requireActivity().finish()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Falls back to an empty title when the fragment was created without arguments.
     */
    private fun getToolbarTitle() =
        getArguments()?.getString(TOOLBAR_TITLE_KEY) ?: ""

    companion object {
        private const val TOOLBAR_TITLE_KEY = "toolbar_title"

        /**
         * Stores the title in the fragment's arguments, which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(toolbarTitle: String): OfficeCapacityFragment {
            val bundle = bundleOf(TOOLBAR_TITLE_KEY to toolbarTitle)
            return OfficeCapacityFragment().apply {
                arguments = bundle
            }
        }
    }
}
