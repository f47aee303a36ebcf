/*
 * Shows one notification passed serialized in the fragment arguments. getInstance stores it under
 * "notification" and the notificationsEntity getter reads it back under that key. onCreateView
 * uses its id for shared-element transition names, onViewCreated hands it to the presenter, and
 * setNotification fills the title, date and description views. The Dagger component is built
 * lazily from the application component, so injection needs the fragment to be attached to an
 * activity.
 */
package com.brilatix.modules.notificationdetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.formatUIDate
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.notification.NotificationsEntity
import com.brilatix.modules.notificationdetails.contract.NotificationDetailsContract
import com.brilatix.modules.notificationdetails.di.DaggerNotificationDetailsComponent
import com.brilatix.modules.notificationdetails.di.NotificationDetailsComponent
import com.brilatix.modules.notificationdetails.presenter.NotificationDetailsPresenter

class NotificationDetailsFragment :
    BaseToolbarFragment<NotificationDetailsPresenter, NotificationDetailsContract.View>(),
    NotificationDetailsContract.View {

    override val toolbarId = R.id.toolbar
    override val layoutId =  R.layout.fragment_notification_details

    /**
     * Read from the arguments on every access rather than cached. It is null when the fragment was
     * created without getInstance or when the key differs.
     */
    private val notificationsEntity: NotificationsEntity?
        get() = arguments?.getSerializableExtra(NotificationsEntity::class.java, "notification")

    private val component: NotificationDetailsComponent by lazy {
        DaggerNotificationDetailsComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base inflation may return null, in which case no transition names are set and no
        // animation runs.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // Transition animation
            findViewById<TextView>(R.id.title).transitionName = getString(R.string.transition_notification_type, (notificationsEntity?.id ?: Long.MIN_VALUE))
            findViewById<TextView>(R.id.date).transitionName = getString(R.string.transition_notification_date, (notificationsEntity?.id ?: Long.MIN_VALUE))
            findViewById<TextView>(R.id.description).transitionName = getString(R.string.transition_notification_content, (notificationsEntity?.id ?: Long.MIN_VALUE))
            executeTransitionAnimation(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.enableBackButton(requireView().findViewById(
            R.id.toolbar
        ))
        // Without an entity nothing is loaded and the text views stay as inflated.
        notificationsEntity?.let {
            presenter.loadNotification(it)
        }
    }

    override fun applyFonts() {
        fontsProvider.headerFont.applyToViews(requireView().findViewById(R.id.title))
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById(R.id.previous_screen_name),
            requireView().findViewById(R.id.date),
            requireView().findViewById(R.id.description)
        )
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(requireView().findViewById(R.id.title))
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so that returning from another screen restores the dark system
        // bar.
        setDarkSystemBar(true)
    }

    override fun getViewForBind() = this

    override fun setNotification(item: NotificationsEntity) {
        // parseDate yields null for a createdAt that does not match "yyyy-MM-dd HH:mm:ss", so the
        // date view is left empty instead of throwing.
        requireView().findViewById<TextView>(R.id.date).text = item.createdAt.parseDate("yyyy-MM-dd HH:mm:ss")?.formatUIDate()
        requireView().findViewById<TextView>(R.id.title).text = item.attachable?.title
        requireView().findViewById<TextView>(R.id.description).text = item.attachable?.description
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun getLocalizationKeys(): List<String> {
        return emptyList()
    }

    override fun setLocalization(texts: Map<String, String>) {

    }

    companion object {
        /**
         * The bundle key must match the one notificationsEntity reads, and the entity is stored as
         * a Serializable.
         */
        fun getInstance(notification: NotificationsEntity) = NotificationDetailsFragment().apply {
            arguments = bundleOf("notification" to notification)
        }
    }
}
