/*
 * Shows the signed-in user's profile screen and turns taps and photo changes into calls on a
 * presenter. The presenter drives the screen through the view contract. It pushes user, company,
 * theme, building, payment and localized texts, and each is written into views looked up by id.
 * Changing the picture runs a chain of steps. The presenter is handed this fragment as a files
 * listener, and the chosen camera or gallery option may first ask for a runtime permission. An
 * activity-registry launcher then returns a Uri, which goes back to the presenter for upload. The
 * localized texts are stored because permission messages and payment labels are read from them
 * after setLocalization has run.
 */
package com.brilatix.modules.profile.view

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.modules.profile.contract.ProfileContract
import com.brilatix.modules.profile.di.DaggerProfileComponent
import com.brilatix.modules.profile.di.ProfileComponent
import com.brilatix.modules.profile.presenter.ProfilePresenter
import com.brilatix.utils.AddFilesListener
import com.brilatix.utils.FilesUtils
import com.brilatix.views.ProfileMenuItemView
import java.io.File
import timber.log.Timber

/**
 * Its only state is the three launchers and the last localization map. Every view is fetched again
 * through requireView, so these methods must run only while the fragment has a view.
 */
class ProfileFragment : BaseToolbarFragment<ProfilePresenter, ProfileContract.View>(),
    ProfileContract.View, AddFilesListener {

    /**
     * Built on first use from the application-wide component plus this fragment, so it needs the
     * fragment attached to an activity whose application is an HqoApplication.
     */
    private val component: ProfileComponent by lazy {
        DaggerProfileComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    /**
     * Null until the presenter calls setLocalization. Until then every lookup through it yields
     * null, which also suppresses the permission-denied toast.
     */
    private var localizedStrings: Map<String, String>? = null

    /**
     * Each launcher is created at the moment it is needed and kept here only so that onDestroy can
     * unregister it.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    private var galleryLauncher: ActivityResultLauncher<String>? = null
    private var cameraLauncher: ActivityResultLauncher<Uri>? = null

    override val toolbarId = com.pikefour.R.id.toolbar
    override val layoutId = R.layout.fragment_profile

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are attached after super so the view inflated from layoutId already exists
        // when requireView runs.
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    override fun applyFonts() {
        // Each font group is applied only if the provider has that font; a null font leaves those
        // views with the layout's typeface. Menu rows get this regular font for their description
        // and the bold font below for their title.
        fontsProvider.bodyRegularFont?.let { bodyRegularFont ->
            val views = arrayOf<TextView>(
                requireView().findViewById(R.id.company),
                requireView().findViewById(R.id.email),
                requireView().findViewById(R.id.change_picture),
            )
            bodyRegularFont.applyToViews(*views)

            requireView().findViewById<ProfileMenuItemView>(R.id.my_buildings)
                .setFontDescription(bodyRegularFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.payment)
                .setFontDescription(bodyRegularFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.phone)
                .setFontDescription(bodyRegularFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.community_forum)
                .setFontDescription(bodyRegularFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.update_password)
                .setFontDescription(bodyRegularFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.logout)
                .setFontDescription(bodyRegularFont)
        }

        fontsProvider.bodyBoldFont?.let { bodyBoldFont ->
            val views = arrayOf<TextView>(
                requireView().findViewById(R.id.name),
                requireView().findViewById(R.id.primary_building_title),
                requireView().findViewById(R.id.personal_info_title),
                requireView().findViewById(R.id.feature_preferences_title),
            )
            bodyBoldFont.applyToViews(*views)

            requireView().findViewById<ProfileMenuItemView>(R.id.my_buildings)
                .setFontTitle(bodyBoldFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.payment)
                .setFontTitle(bodyBoldFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.phone)
                .setFontTitle(bodyBoldFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.community_forum)
                .setFontTitle(bodyBoldFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.update_password)
                .setFontTitle(bodyBoldFont)
            requireView().findViewById<ProfileMenuItemView>(R.id.logout)
                .setFontTitle(bodyBoldFont)

            // The collapsed toolbar title uses the bold body font, while the expanded title in the
            // next block uses the title font.
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.run {
                setCollapsedTitleTypeface(bodyBoldFont)
            }
        }

        fontsProvider.titleFont?.let { titleFont ->
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.run {
                setExpandedTitleTypeface(titleFont)
            }
        }
    }

    override fun applyColors() {
        // One colour serves both toolbar title states, the name and every menu row; company, email
        // and the section titles keep their layout colours.
        val textColor = colorsProvider.defaultTextColor
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.run {
            setExpandedTitleColor(textColor)
        }
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.run {
            setCollapsedTitleTextColor(textColor)
        }
        textColor.setColorToViews(
            requireView().findViewById(R.id.name)
        )

        requireView().findViewById<ProfileMenuItemView>(R.id.my_buildings).setColor(textColor)
        requireView().findViewById<ProfileMenuItemView>(R.id.payment).setColor(textColor)
        requireView().findViewById<ProfileMenuItemView>(R.id.phone).setColor(textColor)
        requireView().findViewById<ProfileMenuItemView>(R.id.community_forum).setColor(textColor)
        requireView().findViewById<ProfileMenuItemView>(R.id.update_password).setColor(textColor)
        requireView().findViewById<ProfileMenuItemView>(R.id.logout).setColor(textColor)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the presenter is told each time the screen
        // comes back to the front.
        presenter.onResume()
    }

    override fun onDestroy() {
        // Launchers registered on the activity's registry without a lifecycle owner stay
        // registered until unregister is called, so they are released here before the fragment
        // goes away.
        permissionLauncher?.unregister()
        galleryLauncher?.unregister()
        cameraLauncher?.unregister()
        super.onDestroy()
    }

    /**
     * The fragment itself is the contract view the presenter binds to.
     */
    override fun getViewForBind() = this

    /**
     * Only the theme's primary colour is used, as the tint of the picture placeholder.
     */
    override fun setMeInfo(entity: ThemeEntity) {
        setPlaceholderColor(entity)
    }

    override fun setUserInfo(info: UserInfoEntity, companyEntity: CompanyEntity?) {
        // The full name is built from the whitespace_format string with the first name and then
        // the last name. A null company sets null text, so the company line shows nothing.
        requireView().findViewById<TextView>(R.id.name).text =
            getString(R.string.whitespace_format, info.firstName, info.lastName)

        requireView().findViewById<TextView>(R.id.company).text = companyEntity?.name
        requireView().findViewById<TextView>(R.id.email).text = info.email

        setProfileImage(url = info.avatarUrl)
    }

    override fun setProfileImage(url: String?) {
        // A null URL leaves the current picture as it is. A non-null one is first expanded through
        // the default_image_url_builder format string. The corner-radius dimension is truncated to
        // whole pixels, so 8.7 becomes 8.
        url?.let {
            requireView().findViewById<ImageView>(R.id.picture).loadImage(
                url = getString(R.string.default_image_url_builder, url),
                cornerRadius = resources.getDimension(R.dimen.default_corners_radius).toInt()
            )
        }
    }

    /**
     * The loading state is the activity's progress indicator, which handleBackButtonClick also
     * checks.
     */
    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    /**
     * setLocalization applies only part of these keys. The permission messages and the
     * card-ending, default and add-card texts are read later from the stored map. The phone row's
     * title is not localized here.
     */
    override fun getLocalizationKeys() = listOf(
        "profile_my_profile",
        "profile_change_picture",
        "profile_primary_building",
        "nav_left_Payment",
        "community_forum_community_forum",
        "password_Update_Password",
        "add_card_screen_default",
        "profile_Profile_personal_info",
        "profile_Profile_feature_preferences",
        "profile_Profile_sign_out",
        "profile_Profile_photo_permission",
        "profile_Profile_gallery_permision",
        "profile_Profile_card_ending",
        "profile_Profile_add_card"
    )

    override fun setLocalization(texts: Map<String, String>) {
        // Stored before the views are updated so that later permission and payment code can read
        // it. A key missing from the map sets null text, leaving that view empty.
        localizedStrings = texts

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.run {
            title = texts["profile_my_profile"]
        }
        requireView().findViewById<TextView>(R.id.change_picture)?.run {
            text = texts["profile_change_picture"]
        }
        requireView().findViewById<TextView>(R.id.primary_building_title)?.run {
            text = texts["profile_primary_building"]
        }
        // The buildings row reuses the primary-building key for its title, so the row and the
        // section heading show the same text.
        requireView().findViewById<ProfileMenuItemView>(R.id.my_buildings)?.run {
            findViewById<TextView>(R.id.title)?.run {
                text = texts["profile_primary_building"]
            }
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.payment)?.run {
            findViewById<TextView>(R.id.title)?.run {
                text = texts["nav_left_Payment"]
            }
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.community_forum)?.run {
            findViewById<TextView>(R.id.title)?.run {
                text = texts["community_forum_community_forum"]
            }
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.update_password)?.run {
            findViewById<TextView>(R.id.title)?.run {
                text = texts["password_Update_Password"]
            }
        }
        requireView().findViewById<TextView>(R.id.personal_info_title)?.run {
            text = texts["profile_Profile_personal_info"]
        }
        requireView().findViewById<TextView>(R.id.feature_preferences_title)?.run {
            text = texts["profile_Profile_feature_preferences"]
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.logout)?.run {
            findViewById<TextView>(R.id.title)?.run {
                text = texts["profile_Profile_sign_out"]
            }
        }
    }

    override fun onCameraSelected() {
        handleOptionSelection(
            permission = Manifest.permission.CAMERA,
            failedMessage = localizedStrings?.get("profile_Profile_photo_permission"),
            launchBlock = {
                openCamera()
            }
        )
    }

    override fun onGallerySelected() {
        // From Android 13 the gallery opens with no runtime request; READ_EXTERNAL_STORAGE is
        // asked for only below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openGallery()
            return
        }
        handleOptionSelection(
            permission = Manifest.permission.READ_EXTERNAL_STORAGE,
            failedMessage = localizedStrings?.get("profile_Profile_gallery_permision"),
            launchBlock = {
                openGallery()
            }
        )
    }

    override fun setDefaultBuilding(defaultBuilding: BuildingEntity) {
        // Overwrites the row's value with the building name on each call.
        requireView().findViewById<ProfileMenuItemView>(R.id.my_buildings)
            .setDefaultValue(defaultBuilding.name)
    }

    override fun setDefaultPaymentMethod(defaultPaymentMethod: PaymentCardEntity?) {
        // The brand check is case-sensitive. A brand containing "Apple" shows the method's own
        // name. Any other brand, or a null brand, shows the card-ending label plus the last four
        // digits: a label "Ending in" with 4242 gives "Ending in 4242". The localized default text
        // is passed as the dot hint.
        defaultPaymentMethod?.run {
            requireView().findViewById<ProfileMenuItemView>(R.id.payment)
                .setDefaultValue(
                    defaultVal =
                        if (cardBrand?.contains("Apple") == true)
                            paymentMethodName
                        else
                            "${localizedStrings?.get("profile_Profile_card_ending")} ${cardLastFour}",
                    dotHint = localizedStrings?.get("add_card_screen_default")
                )
        } ?: run {
            // With no payment method the row offers the localized add-card text instead.
            requireView().findViewById<ProfileMenuItemView>(R.id.payment)?.run {
                setDefaultValue(
                    defaultVal = localizedStrings?.get("profile_Profile_add_card")
                )
            }
        }
    }

    private fun handleOptionSelection(
        permission: String,
        failedMessage: String?,
        launchBlock: () -> Unit
    ) {
        // With no context, as when the fragment is detached, the selection does nothing. A
        // permission that is already granted skips the prompt and runs launchBlock at once.
        context?.let { context ->
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                launchBlock()
            } else {
                // The permission launcher is registered per request on the activity's registry, under
                // one key, so a retried selection replaces the earlier one. If the permission is
                // granted after the prompt, the same launchBlock runs; if it is refused, the
                // localized message is shown, and nothing is shown when localization has not
                // arrived yet.
                permissionLauncher = activity?.activityResultRegistry?.register(
                    PERMISSION_REQUEST_KEY, ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    if (isGranted) {
                        // Runs later, from the registry callback, and opens the camera or gallery,
                        // which registers a further launcher of its own.
                        launchBlock()
                    } else {
                        failedMessage?.let {
                            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                permissionLauncher?.launch(permission)
            }
        }
    }

    private fun openGallery() {
        // Registering again under GALLERY_REQUEST_KEY on each open replaces the earlier callback.
        // GetContent returns null when the user backs out of the picker; that case is only logged
        // and nothing is uploaded.
        galleryLauncher = activity?.activityResultRegistry?.register(
            GALLERY_REQUEST_KEY, ActivityResultContracts.GetContent(),
        ) { uri ->
            if (uri != null) {
                presenter.uploadProfilePicture(uri)
            } else {
                Timber.d("Gallery image uri is null")
            }
        }
        // IMAGES_TYPE limits the picker to image MIME types.
        galleryLauncher?.launch(IMAGES_TYPE)
    }

    private fun openCamera() {
        // Replaces the process-wide VM policy with an empty one. That turns off all StrictMode VM
        // checks, including the one against handing a file Uri to another app, which is the kind
        // of Uri getImageUrl returns below Android 11.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        // The image file is created before launching, and the callback captures its Uri, so the
        // upload uses the same Uri the camera wrote to.
        val imageUri = getImageUrl(FilesUtils.createImageFile(context))

        // The launcher is registered on the activity's registry at the moment of the click (the
        // lifecycle-free form, which allows that). The photo is uploaded only when the camera reports success. A
        // cancelled capture leaves the created image file in place and uploads nothing.
        cameraLauncher = activity?.activityResultRegistry?.register(CAMERA_REQUEST_KEY, ActivityResultContracts.TakePicture()) { didTake: Boolean ->
            if (didTake) {
                presenter.uploadProfilePicture(imageUri)
            }
        }
        cameraLauncher?.launch(imageUri)
    }

    private fun getImageUrl(file: File): Uri {
        // From Android 11 a content Uri comes from FileProvider. Its authority is the package name
        // plus ".provider", for example "com.example.app.provider". getUriForFile throws
        // IllegalArgumentException unless a provider with that authority covers the file's
        // directory. Below Android 11 a plain file Uri is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            FileProvider.getUriForFile(
                requireContext(),
                "${activity?.applicationContext?.packageName}.provider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    private fun setListeners() {
        // The fragment is passed as the files listener so the presenter can call back
        // onCameraSelected or onGallerySelected once an option is picked. Every other row only
        // forwards its click to the presenter.
        requireView().findViewById<TextView>(R.id.change_picture).setOnClickListener {
            presenter.handleChangeProfilePhotoClick(this)
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.my_buildings).setOnClickListener {
            presenter.handleMyBuildingsClick()
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.payment).setOnClickListener {
            presenter.handlePaymentsClick()
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.phone).setOnClickListener {
            presenter.handlePhoneClick()
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.community_forum).setOnClickListener {
            presenter.handleCommunityForumClick()
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.update_password).setOnClickListener {
            presenter.handleUpdatePasswordClick()
        }
        requireView().findViewById<ProfileMenuItemView>(R.id.logout).setOnClickListener {
            presenter.handleLogoutClick()
        }
    }

    private fun setPlaceholderColor(entity: ThemeEntity) {
        // A theme without a primary colour keeps the layout's default tint. A colour without a
        // leading '#' is read as if it had one.
        entity.primaryColor?.let { primaryColor ->
            ViewCompat.setBackgroundTintList(
                requireView().findViewById<ShapeableImageView>(R.id.picture),
                ColorStateList.valueOf(Color.parseColor(if (primaryColor.startsWith("#")) primaryColor else "#$primaryColor"))
            )
        }
    }

    override fun handleBackButtonClick(): Boolean {
        return if (isActivityProgressShown()) {
            // do nothing and consume back press
            true
        } else {
            super.handleBackButtonClick()
        }
    }

    companion object {
        private const val IMAGES_TYPE = "image/*"
        /**
         * Each launcher has its own key, so a result reaches only the callback of the request that
         * made it.
         */
        private const val PERMISSION_REQUEST_KEY = "profile_permission"
        private const val GALLERY_REQUEST_KEY = "profile_gallery"
        private const val CAMERA_REQUEST_KEY = "profile_camera"

        /**
         * Takes no arguments; the screen gets all of its data from the presenter after creation.
         */
        fun newInstance() = ProfileFragment()
    }
}
