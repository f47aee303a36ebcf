/*
 * Shows the details of one amenity. newInstance stores an AmenityEntity in the arguments,
 * onViewCreated hands it to the presenter, and setAmenity fills in the title, the linkified
 * description, the backdrop image and an optional call-to-action button. The description is
 * scanned for tele:, sms:, mailto: and web links. Each match becomes a click handler that opens
 * the dialer, SMS or e-mail through resolved intents, or sends the link to
 * presenter.handleActionClick. A listener on the AppBarLayout offset switches the toolbar between
 * its collapsed and expanded looks.
 */
package com.brilatix.modules.amenitydetails.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.linkForPdf
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.amenities.AmenityEntity
import com.brilatix.entities.homecontent.Deeplink
import com.brilatix.entities.homecontent.NativeLink
import com.brilatix.modules.amenitydetails.contract.AmenityDetailsContract
import com.brilatix.modules.amenitydetails.di.AmenityDetailsComponent
import com.brilatix.modules.amenitydetails.di.DaggerAmenityDetailsComponent
import com.brilatix.modules.amenitydetails.presenter.AmenityDetailsPresenter
import com.brilatix.utils.extensions.getRippleDrawable
import com.brilatix.utils.extensions.makeLinksWithPrefix
import com.brilatix.utils.extensions.makeLinksWithoutPrefix
import java.util.regex.Pattern
import kotlin.math.abs

class AmenityDetailsFragment : BaseToolbarFragment<AmenityDetailsPresenter, AmenityDetailsContract.View>(),
    AmenityDetailsContract.View {

    /**
     * Built on first access, which injectDependencies triggers. The activity must already be
     * attached and its application must be an HqoApplication, otherwise the cast throws.
     */
    private val component: AmenityDetailsComponent by lazy {
        DaggerAmenityDetailsComponent
            .factory()
            .create(
                (activity?.application as HqoApplication).component,
                this
            )
    }

    override val layoutId = R.layout.fragment_amenity_details
    override val toolbarId = com.pikefour.R.id.toolbar

    /**
     * Reads the same "amenity_entity" key that newInstance writes. It returns null when the
     * arguments are missing or hold no entity under that key.
     */
    private fun getAmenityEntity() : AmenityEntity? {
        return arguments?.getSerializableExtra(AmenityEntity::class.java, "amenity_entity")
    }

    companion object {
        /**
         * The difference between the absolute offset and totalScrollRange equals this value only
         * when the app bar is scrolled fully up.
         */
        private const val COLLAPSED_VALUE = 0

        fun newInstance(entity: AmenityEntity) = AmenityDetailsFragment()
            .apply { arguments = bundleOf("amenity_entity" to entity) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no entity the presenter is never called, but the toolbar listener is still
        // installed.
        getAmenityEntity()?.let { presenter.handleAmenityEntity(it) }
        tuneCollapsedToolbar()
    }

    override fun applyFonts() {
        fontsProvider.bodyRegularFont.applyToViews(
            requireView().findViewById(R.id.description)
        )

        val bodyBoldFont = fontsProvider.bodyBoldFont

        bodyBoldFont.applyToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.description_title),
            requireView().findViewById(R.id.action_button)
        )

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
            ?.setCollapsedTitleTypeface(bodyBoldFont)

        // The expanded title typeface is set only when the provider has a title font; otherwise
        // the layout's own typeface stays.
        fontsProvider.titleFont?.let {
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
                ?.setExpandedTitleTypeface(it)
        }
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.description_title),
            requireView().findViewById(R.id.description)
        )
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind() = this

    /**
     * When description is null, the description view keeps its layout text and only Linkify runs
     * over it.
     */
    override fun setAmenity(amenity: AmenityEntity) {
        setTitle(amenity.name)
        amenity.description?.let {
            parseLinks(it, requireView().findViewById(R.id.description))
        }
        Linkify.addLinks(requireView().findViewById<TextView>(R.id.description), Linkify.ALL)
        loadBackdropImage(amenity.imageUrl)
        setActionButton(amenity)
    }

    /**
     * The button is made visible and wired only when both label and url are non-blank; otherwise
     * its visibility is left untouched. Deeplink URLs reach the presenter unchanged, while all
     * others go through linkForPdf first.
     */
    private fun setActionButton(label: String?, url: String?, isDeeplink: Boolean = false) {
        if(!label.isNullOrBlank() && !url.isNullOrBlank()) {
            fillActionButton(label)
            requireView().findViewById<AppCompatButton>(R.id.action_button).setOnClickListener {
                presenter.handleActionClick(if (isDeeplink) url else url.linkForPdf())
            }
        }
    }

    private fun setActionButton(amenity: AmenityEntity) {
        val ctaLabel = amenity.ctaLabel
        val ctaUrl = amenity.ctaUrl

        if (amenity.attachableType == NativeLink.name || amenity.attachableType == Deeplink.name) {
            setActionButton(ctaLabel, ctaUrl, true)
        } else if (!ctaLabel.isNullOrBlank() && !ctaUrl.isNullOrBlank()) {
            setActionButton(ctaLabel, ctaUrl)
        }
    }

    private fun fillActionButton(label: String) {
        val actionButton = requireView().findViewById<AppCompatButton>(R.id.action_button)
        actionButton.background = requireContext().getRippleDrawable(primaryColor)
        actionButton.setVisible(true)
        actionButton.text = label
    }

    /**
     * Each scheme pattern captures lazily up to the first whitespace or the end of the input. In
     * "Call tele:5551234 now", group 1 is "5551234" and the prefix is "tele:". Prefixed matches
     * are collected separately from bare web URLs so that each list goes to its own span helper.
     */
    private fun parseLinks(text: String, textView: TextView) {
        val phones = Pattern.compile("tele:(.*?)($|\\s)").matcher(text)
        val sms = Pattern.compile("sms:(.*?)($|\\s)").matcher(text)
        val mails = Pattern.compile("mailto:(.*?)($|\\s)").matcher(text)
        val links = Patterns.WEB_URL.matcher(text)

        val linksWithPrefixToOnClickMap = ArrayList<Pair<Pair<String, String>, View.OnClickListener>>()
        val linksWithoutPrefixToOnClickMap = ArrayList<Pair<String, View.OnClickListener>>()

        while (phones.find()) {
            phones.group(1)?.let { number ->
                linksWithPrefixToOnClickMap.add(
                    Pair(Pair("tele:", number), View.OnClickListener { launchIntentForPhone("tel:$number") })
                )
            }
        }

        while (sms.find()) {
            sms.group(1)?.let { number ->
                linksWithPrefixToOnClickMap.add(
                    Pair(Pair("sms:", number), View.OnClickListener { launchIntentForSms(number) })
                )
            }
        }

        while (mails.find()) {
            mails.group(1)?.let { email ->
                linksWithPrefixToOnClickMap.add(
                    Pair(Pair("mailto:", email), View.OnClickListener { launchIntentForEmail(email) })
                )
            }
        }

        while (links.find()) {
            // group(0) is the whole URL match and start() is its index in the original text, used
            // for the look-behind check below.
            links.group(0)?.let { link ->
                val indexOfMatch = links.start()
                // Skip matches that are the domain part of an e-mail address
                if ((indexOfMatch > 0 && text[indexOfMatch - 1] != '@') || indexOfMatch == 0) {
                    linksWithoutPrefixToOnClickMap.add(
                        Pair(link, View.OnClickListener { presenter.handleActionClick(link.linkForPdf()) })
                    )
                }
            }
        }

        textView.text = text
        textView.makeLinksWithPrefix(*linksWithPrefixToOnClickMap.toTypedArray())
        textView.makeLinksWithoutPrefix(*linksWithoutPrefixToOnClickMap.toTypedArray())

        Linkify.addLinks(textView, Linkify.ALL)
    }

    /**
     * number already carries its URI scheme, as parseLinks prepends "tel:". ACTION_DIAL only opens
     * the dialer with the number filled in. Each launcher starts its intent only when
     * resolveActivity finds a handler, so startActivity cannot throw ActivityNotFoundException
     * here.
     */
    override fun launchIntentForPhone(number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(number)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun launchIntentForSms(number: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("smsto:$number")
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * The URI is a bare "mailto:" and the recipient travels in EXTRA_EMAIL as a one-element array.
     */
    override fun launchIntentForEmail(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * The fragment asks for no localization keys and ignores any texts it receives.
     */
    override fun getLocalizationKeys(): List<String> = emptyList()
    override fun setLocalization(texts: Map<String, String>) {}

    private fun tuneCollapsedToolbar() {
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // Example: with totalScrollRange 300, an offset of -300 gives 300 - 300 = 0,
                    // which counts as collapsed. An offset of -120 gives -180, which counts as
                    // expanded.
                    val isCollapsed = abs(verticalOffset).minus(requireView().findViewById<AppBarLayout>(R.id.appbar).totalScrollRange) == COLLAPSED_VALUE
                    if (isCollapsed) {
                        // Collapsed: the navigation icon loses its tint and the action bar title
                        // is shown.
                        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon?.clearColorFilter()
                        manageToolbarTitleVisibility(true)
                    } else {
                        // Expanded: the back icon is tinted white with SRC_ATOP over the backdrop
                        // and the action bar title is hidden.
                        val backButtonColor = resources.getColor(R.color.white, null)
                        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(backButtonColor, BlendModeCompat.SRC_ATOP)
                        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon?.colorFilter = filter
                        manageToolbarTitleVisibility(false)
                    }
                }
            })
    }

    /**
     * Does nothing when the host is not an AppCompatActivity or has no support action bar.
     */
    private fun manageToolbarTitleVisibility(isVisible: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(isVisible)
    }

    /**
     * Writes the title both to the in-layout title view and to the action bar.
     */
    private fun setTitle(titleText: String?) {
        val toolbarTitle = requireView().findViewById<TextView>(R.id.title)
        toolbarTitle.text = titleText
        (activity as? AppCompatActivity)?.supportActionBar?.title = titleText

    }

    private fun loadBackdropImage(imageUrl: String?) {
        // Falls back to the image URL of the argument entity; nothing is loaded when both are
        // null.
        val imageUrlWithSize = imageUrl ?: getAmenityEntity()?.imageUrl
        imageUrlWithSize?.let {
            val imageView = requireView().findViewById<ImageView>(R.id.backdrop)
            // The final URL is the default_image_url_builder format string with the image URL as
            // its argument.
            val url = getString(R.string.default_image_url_builder, imageUrlWithSize)

            imageView.loadImage(url, placeholder = R.drawable.loading_image_progress_medium)
        }
    }
}
