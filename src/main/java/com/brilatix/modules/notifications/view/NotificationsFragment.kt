/*
 * Shows the notifications the presenter passes in, or an empty-state group when there are none, on
 * a toolbar screen that lives as a child of another fragment. On attach the parent fragment is
 * taken as a ChildFragmentCallback, and once the view exists that callback sets up the toolbar's
 * home button, drawer and title. The presenter is injected through a Dagger component that is
 * built on first use. Both setNotifications and showEmptyView go through handleContent, so the
 * list and the empty group are always shown opposite each other, and item clicks are sent back to
 * presenter.handleItemClick.
 */
package com.brilatix.modules.notifications.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.notification.NotificationsEntity
import com.brilatix.modules.main.BottomNavigationCallback
import com.brilatix.modules.main.ChildFragmentCallback
import com.brilatix.modules.notifications.adapter.NotificationsAdapter
import com.brilatix.modules.notifications.contract.NotificationsContract
import com.brilatix.modules.notifications.di.DaggerNotificationsComponent
import com.brilatix.modules.notifications.di.NotificationsComponent
import com.brilatix.modules.notifications.presenter.NotificationsPresenter
import com.brilatix.utils.extensions.addDividerItemDecoration

class NotificationsFragment : BaseToolbarFragment<NotificationsPresenter, NotificationsContract.View>(), NotificationsContract.View {

    override val toolbarId: Int
        get() = R.id.toolbar
    override val layoutId: Int
        get() = R.layout.fragment_notifications
    override fun getViewForBind(): NotificationsContract.View = this

    override val subscribeToBackPressedDispatcher: Boolean
        get() = false

    override fun getLocalizationKeys(): List<String> = emptyList()

    private var callback: ChildFragmentCallback? = null

    /**
     * Built on first use, from injectDependencies, so the fragment must already be attached and
     * the application must be an HqoApplication, or the cast throws.
     */
    private val component: NotificationsComponent by lazy {
        DaggerNotificationsComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hard cast: attaching with no parent fragment, or with a parent that does not implement
        // ChildFragmentCallback, throws here.
        callback = parentFragment as ChildFragmentCallback
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onAttach has set callback, and hands the same toolbar view to the home-button
        // and drawer setup.
        callback?.let {
            it.enableHomeButton(requireView().findViewById(R.id.toolbar))
            it.initDrawer(requireView().findViewById(R.id.toolbar))
            it.setTitle(getString(R.string.title_notifications))
        }
    }

    override fun applyColors() {

    }

    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.no_content_title),
            requireView().findViewById<TextView>(R.id.no_content_body)
        )
        fontsProvider.applyToCollapsingToolbar(requireView().findViewById(R.id.collapsing))
    }

    override fun setLocalization(texts: Map<String, String>) {

    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun setNotifications(items: List<NotificationsEntity>) {
        handleContent(items.isEmpty())
        (requireView().findViewById<RecyclerView>(R.id.recycler_view)).apply {
            // Keeps any existing adapter, so only the first call builds one and wires item clicks
            // to the presenter; later calls only submit new data.
            adapter = adapter
                ?: NotificationsAdapter(
                    { item, shared -> presenter.handleItemClick(item, shared) },
                    primaryColor,
                    fontsProvider,
                    colorsProvider
                )
            (adapter as? NotificationsAdapter)?.submitList(items.toMutableList())
            addDividerItemDecoration()
        }
    }

    override fun showEmptyView() {
        handleContent(true)
    }

    /**
     * Safe cast: if the parent does not implement BottomNavigationCallback, the badge change is
     * skipped silently.
     */
    override fun manageIconBadge(isVisible: Boolean) {
        (parentFragment as? BottomNavigationCallback)?.manageNotificationIconBadge(isVisible)
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * Shows exactly one of the two views: an empty list hides the RecyclerView and shows the
     * no-notifications group, and a non-empty list does the opposite.
     */
    private fun handleContent(isContentEmpty: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view) setVisible !isContentEmpty
        requireView().findViewById<Group>(R.id.no_notifications_group) setVisible isContentEmpty
    }
}
