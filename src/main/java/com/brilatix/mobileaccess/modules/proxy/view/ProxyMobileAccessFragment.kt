/*
 * Shows a screen that lists proxy access cards in a RecyclerView, using a presenter and
 * dependencies supplied by an application-level component. onViewCreated sets up the toolbar, asks
 * the presenter to load data, attaches the adapter, and wires the contact button and location
 * banner. The results arrive through View contract methods such as setCards and setLocalization.
 * Localized strings are cached in a field that dialogs and the contact button read later, so their
 * texts are null (or use a resource fallback) until setLocalization has run. Permission handling
 * checks fine location first, then Bluetooth, and each refusal is sent to the presenter as an
 * analytics event.
 */
package com.brilatix.mobileaccess.modules.proxy.view

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.applyToDialog
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.mobileaccess.R
import com.brilatix.mobileaccess.entities.mobileaccess.ProxyCardEntity
import com.brilatix.mobileaccess.modules.proxy.ProxyCardAdapter
import com.brilatix.mobileaccess.modules.proxy.contract.ProxyMobileAccessContract
import com.brilatix.mobileaccess.modules.proxy.di.ProxyMobileAccessComponentProvider
import com.brilatix.mobileaccess.modules.proxy.presenter.ProxyMobileAccessPresenter
import com.brilatix.mobileaccess.utils.extentions.isFineLocationPermissionGranted
import com.brilatix.mobileaccess.utils.extentions.isBackgroundLocationPermissionGranted
import com.brilatix.mobileaccess.utils.extentions.openAppSettings
import com.brilatix.mobileaccess.utils.extentions.showDialogEnableBluetooth
import com.brilatix.mobileaccess.utils.extentions.isBluetoothEnabled
import com.brilatix.mobileaccess.views.LocationBannerView

class ProxyMobileAccessFragment :
    BaseFragment<ProxyMobileAccessPresenter, ProxyMobileAccessContract.View>(),
    ProxyMobileAccessContract.View {

    override val layoutId: Int = R.layout.fragment_proxy_mobile_access

    /**
     * The cast requires the application object to implement ProxyMobileAccessComponentProvider, or
     * it throws ClassCastException. The component is built on first access, which is
     * injectDependencies.
     */
    private val component by lazy {
        (requireActivity().applicationContext as ProxyMobileAccessComponentProvider)
            .provideProxyMobileAccessComponent(this)
    }

    /**
     * Built once, on first access. The presenter must already be injected by then, because its
     * setVornadoCard() result is passed to the constructor.
     */
    private val adapter: ProxyCardAdapter by lazy { ProxyCardAdapter(presenter.setVornadoCard()) }
    /**
     * Stays null until setLocalization runs. Every reader uses a safe call or a fallback for that
     * case.
     */
    private var localizedStrings: Map<String, String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.enableBackButton(
            view.findViewById(R.id.toolbar)
        )
        // Back navigation finishes the whole host activity instead of popping this fragment.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().finish() }
        // setCards may be called before the adapter is attached below. That still works because
        // the lazy adapter is created on first use, and its list appears once the adapter is set
        // on the RecyclerView.
        presenter.loadData(requireActivity())
        val layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        setupContactButton()
        setupLocationBanner()
    }

    override fun applyFonts() {
        with(requireView()) {
            // The banner gets the body font here, while its texts come from setLocalization.
            findViewById<LocationBannerView>(R.id.location_banner).setFont(fontsProvider.bodyFont)
            fontsProvider.applyToCollapsingToolbar(
                findViewById<CollapsingToolbarLayout>(R.id.collapsing)
            )

            fontsProvider.bodyFont.applyToViews(
                findViewById(R.id.no_content_title),
                findViewById(R.id.question_title),
                findViewById<MaterialButton>(R.id.question_button),
            )
        }
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById<TextView>(R.id.question_title)
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from system settings. The "Bluetooth"
        // event is sent each time Bluetooth is still off.
        if (!checkBluetoothEnabled()) presenter.sendServicesAnalytics("Bluetooth")
        // The banner shows only when fine location is granted but background location is not.
        // Re-checking on resume picks up changes made in settings.
        showLocationBanner(shouldShowLocationBanner())
    }

    /**
     * Does nothing when fine location is already granted. When the system reports a rationale is
     * needed, it shows a dialog pointing to app settings instead of asking again; otherwise it
     * requests the permission directly.
     */
    override fun checkSelfPermissions() {
        if (!requireContext().isFineLocationPermissionGranted()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                showDialogEnableLocationMessage()
            } else {
                requestLocationPermission()
            }
        }
    }

    private fun shouldShowLocationBanner(): Boolean {
        return requireContext().isFineLocationPermissionGranted() &&
                        !requireContext().isBackgroundLocationPermissionGranted()
    }

    override fun requestWritePermissions(writePermissionCallback: () -> Unit) {
        // A launcher is registered on the host activity on every call and launched at once.
        // writePermissionCallback runs only on a grant, so a denial is silent. If the fragment has
        // no activity, nothing is launched.
        this.activity?.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultCallback { isGranted ->
                if (isGranted) writePermissionCallback()
            }
        )?.launch(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun showDialogEnableLocationMessage() {
        val builder = AlertDialog.Builder(requireContext())
        val dialog = builder.apply {
            // Title, message and button labels come from the cached map, so they are null if
            // localization has not arrived yet.
            setTitle(localizedStrings?.get("mobile_access_screen_mobile_access_screen_error_occured"))
            setMessage(localizedStrings?.get("mobile_access_screen_mobile_access_screen_location_not_enabled"))
            setPositiveButton(
                localizedStrings?.get("Settings")
            ) { dialogInterface, _ ->
                requireContext().openAppSettings(this@ProxyMobileAccessFragment)
                dialogInterface.dismiss()
            }
            setNegativeButton(
                localizedStrings?.get("Cancel")
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }
            .create()
        // The font must be applied after create() and before show().
        fontsProvider.bodyFont.applyToDialog(dialog)
        dialog.show()
    }

    override fun showDialogEnableBluetoothMessage() =
        showDialogEnableBluetooth()

    private fun requestLocationPermission() {
        this.activity?.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultCallback { isGranted ->
                if (!isGranted) {
                    presenter.sendServicesAnalytics("Location")
                } else {
                    if (!checkBluetoothEnabled()) showDialogEnableBluetoothMessage()
                }
            }
        )?.launch(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Both onResume and the location grant path rely on this to decide whether to prompt for
     * Bluetooth.
     */
    override fun checkBluetoothEnabled(): Boolean = isBluetoothEnabled()

    override fun setCards(cards: List<ProxyCardEntity>) {
        adapter.submitList(cards)
        with(requireView()) {
            // Reads the submitted list rather than currentList; ListAdapter diffs in the background
            // when a previous list exists, so currentList may still hold the old list here.
            findViewById<RecyclerView>(R.id.recycler_view).setVisible(cards.isNotEmpty())
            findViewById<TextView>(R.id.no_content_title)?.setVisible(cards.isEmpty())
        }
    }

    override fun showLocationBanner(isVisible: Boolean) {
        requireView().findViewById<LocationBannerView>(R.id.location_banner)?.setVisible(isVisible)
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): ProxyMobileAccessContract.View = this

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    /**
     * Only these keys are requested. Any key read from localizedStrings or in setLocalization that
     * is missing from the result yields null.
     */
    override fun getLocalizationKeys() = listOf(
        "mobile_access_screen_headerTitle",
        "mobile_access_screen_Need_Help",
        "service_provider_Questions",
        "service_provider_Contact_Us",
        "mobile_access_screen_mobile_access_screen_no_credentials",
        "mobile_access_screen_mobile_access_screen_support_subject",
        "mobile_access_screen_mobile_access_screen_error_occured",
        "mobile_access_screen_mobile_access_screen_location_not_enabled",
        "mobile_access_screen_mobile_access_screen_blutooth_not_enabled",
        "app_launch_required",
        "enable_always_location_message",
        "feedback_screen_your_feedback",
        "Settings",
        "Cancel"
    )

    override fun setLocalization(texts: Map<String, String>) {
        // The map is stored before the views are updated, so dialogs and the contact button opened
        // later can read it.
        localizedStrings = texts
        (requireActivity() as? AppCompatActivity)?.title = texts["mobile_access_screen_headerTitle"]
        requireView().findViewById<TextView>(R.id.question_title)?.text =
            texts["service_provider_Questions"]
        requireView().findViewById<MaterialButton>(R.id.question_button)?.text =
            texts["service_provider_Contact_Us"]
        requireView().findViewById<TextView>(R.id.no_content_title)?.text =
            texts["mobile_access_screen_mobile_access_screen_no_credentials"]
        // The banner's title and subtitle are found inside the banner view, not the fragment root.
        requireView().findViewById<LocationBannerView>(R.id.location_banner).findViewById<TextView>(
            R.id.banner_title
        )?.text = texts["app_launch_required"]
        requireView().findViewById<LocationBannerView>(R.id.location_banner).findViewById<TextView>(
            R.id.banner_subtitle
        )?.text = texts["enable_always_location_message"]
    }

    private fun setupContactButton() {
        requireView().findViewById<MaterialButton>(R.id.question_button)?.setOnClickListener {
            // The subject falls back to R.string.feedback_theme when localization has not arrived
            // or lacks the feedback key.
            presenter.sendMailToSupport(
                requireActivity(),
                localizedStrings?.get("feedback_screen_your_feedback")
                    ?: requireContext().getString(R.string.feedback_theme)
            )
        }
    }

    private fun setupLocationBanner() {
        requireView().findViewById<LocationBannerView>(R.id.location_banner)?.setup(
            primaryColor
        ) {
            // This uses Activity.requestPermissions with request code 1, so the result goes to the
            // activity's onRequestPermissionsResult, not to this fragment. The banner's visibility
            // is re-evaluated on the next onResume.
            requireActivity().requestPermissions(
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                1
            )
        }
    }

    companion object {
        /**
         * Takes no arguments. Everything the screen shows is loaded by the presenter after the
         * view is created.
         */
        fun newInstance() = ProxyMobileAccessFragment()
    }
}
