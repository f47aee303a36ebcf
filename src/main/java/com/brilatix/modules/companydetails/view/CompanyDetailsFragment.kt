/*
 * Shows one company's details: the company passed in the arguments supplies a uuid for the
 * presenter's load request, and setCompany later fills the title, description, images, map buttons
 * and action button. Description text is scanned for tele:, sms: and mailto: tokens and for web
 * URLs, and each becomes a clickable span that opens the dialer, SMS or mail apps or goes to
 * presenter.handleActionClick. When the view is created it also sets up the collapsing header.
 * Scroll progress tints the navigation icon and system bar, the toolbar is pushed below the status
 * bar, and a delayed animation shrinks the app bar to a third of its height.
 */
package com.brilatix.modules.companydetails.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getLong
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.getStatusBarHeight
import com.brilatix.core.utils.extensions.linkForPdf
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.scheduleOnMainThread
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.modules.companydetails.contract.CompanyDetailsContract
import com.brilatix.modules.companydetails.di.CompanyDetailsComponent
import com.brilatix.modules.companydetails.di.DaggerCompanyDetailsComponent
import com.brilatix.modules.companydetails.presenter.CompanyDetailsPresenter
import com.brilatix.modules.home.view.CollapsingImageBehavior
import com.brilatix.utils.extensions.getRippleDrawable
import com.brilatix.utils.extensions.makeLinksWithPrefix
import com.brilatix.utils.extensions.makeLinksWithoutPrefix

import kotlinx.android.synthetic.main.fragment_company_details.*

import java.util.regex.Pattern

class CompanyDetailsFragment: BaseToolbarFragment<CompanyDetailsPresenter, CompanyDetailsContract.View>(), CompanyDetailsContract.View {

    /**
     * Built on first access. It casts the activity's application to HqoApplication, so a missing
     * activity or another application class fails here.
     */
    private val component: CompanyDetailsComponent by lazy {
        DaggerCompanyDetailsComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override val layoutId: Int
        get() = R.layout.fragment_company_details

    override val toolbarId = com.pikefour.R.id.toolbar

    /**
     * Read from the arguments again on every access. It is null when there are no arguments or no
     * entity under the key.
     */
    private val companyEntity: CompanyEntity?
        get() = arguments?.getSerializableExtra(CompanyEntity::class.java, CompanyDetailsFragment.COMPANY_ENTITY)

    companion object {
        // Both newInstance and companyEntity use this key, so the write and the read stay in step.
        private const val COMPANY_ENTITY = "amenity_entity"
        // Map intents are limited to this package. If no installed app resolves them, openMap does
        // nothing.
        private const val MAPS_PACKAGE = "com.google.android.apps.maps"

        fun newInstance(entity: CompanyEntity) = CompanyDetailsFragment().apply {
            arguments = bundleOf(CompanyDetailsFragment.COMPANY_ENTITY to entity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a uuid no load is requested, and the screen keeps its layout defaults.
        companyEntity?.uuid?.let { companyUuid ->
            presenter.loadCompanyInfo(companyUuid)
        }
        executeTransitionAnimation(backdrop)

        tuneCollapsedToolbar()
    }

    override fun applyFonts() {
        fontsProvider.headerFont.applyToViews(title)
        fontsProvider.bodyFont.applyToViews(description, map_button)
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(title, description)
    }

    override fun injectDependencies() = component.inject(this)

    override fun getViewForBind(): CompanyDetailsContract.View = this

    override fun setCompany(company: CompanyEntity) {
        setTitle(company.name)
        company.description?.let { descriptionText ->
            parseLinks(descriptionText, description)
        }
        // This runs whether or not a description exists, so a null description leaves the layout
        // text in place and only linkified.
        Linkify.addLinks(description, Linkify.ALL)
        // The templated URL is used only as a validity check. loadBackdropImage gets the raw
        // heroImageUrl and applies the same template itself.
        getString(R.string.default_image_url_builder, company.heroImageUrl).let { imageUrl ->
            if (imageUrl.isNotEmpty() && URLUtil.isValidUrl(imageUrl)) {
                loadBackdropImage(company.heroImageUrl)
            }
        }
        if(!company.logoUrl.isNullOrEmpty()) {
            company_logo?.let { view ->
                val logoUrl = getString(R.string.default_image_url_builder, company.logoUrl)
                view.loadImage(logoUrl, placeholder = R.drawable.loading_image_progress_medium, isCircle = false)
            }
        }
        // Both coordinates must be non-empty for the map buttons to work. Otherwise both are
        // hidden. The action button is set up in either branch.
        if (!company.latitude.isNullOrEmpty() && !company.longitude.isNullOrEmpty()) {
            mini_map_button?.setOnClickListener {
                openMap(company)
            }
            map_button?.setOnClickListener {
                openMap(company)
            }

            setActionButton(company)
        } else {
            mini_map_button?.setVisible(false)
            map_button?.setVisible(false)
            setActionButton(company)
        }
    }

    private fun setActionButton(company: CompanyEntity) {
        val url = company.url.orEmpty()
        // A blank or null url leaves the action button as the layout defines it. It is only made
        // visible here.
        if (url.isNotBlank()) {
            action_button.let { actionButton ->
                actionButton.background = requireContext().getRippleDrawable(primaryColor)
                actionButton.setVisible(true)
                actionButton.setOnClickListener {
                    val link = url.linkForPdf()
                    presenter.handleActionClick(link)
                }
            }
        }
    }

    private fun openMap(company: CompanyEntity) {
        val packageManager = activity?.packageManager ?: return
        // Any?.toString() turns a null address into the text "null", which is then encoded into
        // the query.
        val endcodedAddress = Uri.encode(company.address1.toString())

        // For example, latitude 40.7, longitude -74.0 and address "1 Main St" give
        // geo:40.7,-74.0?q=1%20Main%20St.
        val gmmIntent = Uri.parse("geo:${company.latitude},${company.longitude}?q=${endcodedAddress}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntent)
        mapIntent.setPackage(MAPS_PACKAGE)

        // If no app can handle the intent, nothing is started and the user gets no feedback.
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    private fun parseLinks(text: String, textView: TextView?) {
        // The lazy group stops at the first whitespace or at the end of the text, so "call
        // tele:5551234 now" captures "5551234".
        val pattern = Pattern.compile("tele:(.*?)($|\\s)")
        val matcher = pattern.matcher(text)

        val pattern1 = Pattern.compile("sms:(.*?)($|\\s)")
        val matcher1 = pattern1.matcher(text)

        val pattern2 = Pattern.compile("mailto:(.*?)($|\\s)")
        val matcher2 = pattern2.matcher(text)

        val pattern3 = Patterns.WEB_URL
        val matcher3 = pattern3.matcher(text)

        val linksWithPrefix = mutableListOf<Pair<Pair<String, String>, () -> Unit>>()
        val linksWithoutPrefix = mutableListOf<Pair<String, () -> Unit>>()

        while (matcher.find()) {
            val link = matcher.group(1)
            link?.let {
                // Here `it` is the same captured number as `link`.
                linksWithPrefix.add(Pair(Pair("tele:", link), { intentForPhone(it) }))
            }
        }

        while (matcher1.find()) {
            val link = matcher1.group(1)
            link?.let {
                linksWithPrefix.add(Pair(Pair("sms:", link), { intentForSms(link) }))
            }
        }

        while (matcher2.find()) {
            val link = matcher2.group(1)
            link?.let {
                linksWithPrefix.add(Pair(Pair("mailto:", link), { intentForMail(link) }))
            }
        }

        while (matcher3.find()) {
            // Web URLs have no prefix to strip, so the whole match (group 0) is both the span text
            // and the value passed to the presenter.
            val link = matcher3.group(0)
            link?.let {
                val linkPosition = matcher3.start()
                // Skip domains that belong to an e-mail address
                if ((linkPosition > 0 && text[linkPosition - 1] != '@') || linkPosition == 0) {
                    linksWithoutPrefix.add(
                        Pair(
                            link, { presenter.handleActionClick(link) }
                        )
                    )
                }
            }
        }

        textView?.let {
            it.text = text
            // Prefixed spans are applied before plain URL spans, and Linkify runs last, on top of
            // both.
            it.makeLinksWithPrefix(*linksWithPrefix.map { (link, action) -> link to View.OnClickListener { action() } }.toTypedArray())
            it.makeLinksWithoutPrefix(*linksWithoutPrefix.map { (link, action) -> link to View.OnClickListener { action() } }.toTypedArray())
            Linkify.addLinks(it, Linkify.ALL)
        }
    }

    internal fun intentForPhone(number: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The "tele:" token becomes a standard tel: URI. A null number yields "tel:null".
        intent.data = Uri.parse("tel:$number")

        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    internal fun intentForSms(number: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // smsto: with the number opens a compose screen addressed to it, not a send.
        intent.data = Uri.parse("smsto:$number")

        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    internal fun intentForMail(email: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The bare mailto: URI limits resolution to mail apps. The recipient travels in
        // EXTRA_EMAIL as a one-element array.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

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
     * These keys must match the lookups in setLocalization. A missing entry sets the button text
     * to null.
     */
    override fun getLocalizationKeys() = listOf("Open_in_maps", "More_Information")

    override fun setLocalization(texts: Map<String, String>) {
        map_button?.text = texts["Open_in_maps"]
        action_button?.text = texts["More_Information"]
    }

    private fun tuneCollapsedToolbar() {
        (company_logo?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let { behavior ->
            (behavior as? CollapsingImageBehavior)?.run {
                // Progress 0 gives a white icon and a light system bar. Any progress above 0
                // switches to a dark bar. At 0.5 the icon is blended halfway to black, and at 1 it
                // is fully black.
                progressListener = { scrollingProgress ->
                    setDarkSystemBar(scrollingProgress > 0)

                    val navigationColor = ArgbEvaluator().evaluate(
                        scrollingProgress,
                        ContextCompat.getColor(requireContext(), android.R.color.white),
                        ContextCompat.getColor(requireContext(), android.R.color.black)
                    ) as Int

                    toolbar?.navigationIcon?.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            navigationColor,
                            BlendModeCompat.SRC_ATOP
                        )
                }
            }
        }

        // Margins are adjusted before the initial scroll starts, so the animated header already
        // accounts for the status bar.
        setToolbarMargins()

        makeInitialScroll()
    }

    private fun makeInitialScroll() {
        // The runnable waits for the delay resource, and the animator adds the same value as its
        // startDelay, so shrinking starts after twice that delay.
        scheduleOnMainThread(
            Runnable { getHomeAppBarAnimator().start() },
            resources.getLong(R.integer.initial_scroll_animation_delay)
        )
    }

    /**
     * Animates the app bar height from its current value to a third of it, for example 900 to 300
     * pixels. The height is read when this is called, so an app bar that has not been laid out
     * animates from 0.
     */
    internal fun getHomeAppBarAnimator(): Animator = ValueAnimator.ofInt(appbar.height, appbar.height / 3)
        .apply {
            startDelay = resources.getLong(R.integer.initial_scroll_animation_delay)
            addUpdateListener {
                appbar?.layoutParams?.height = it.animatedValue as Int
                appbar?.requestLayout()
            }
        }

    private fun setTitle(titleText: String?) {
        title?.apply {
            text = titleText
        }
        (activity as? AppCompatActivity)?.supportActionBar?.title = titleText
    }

    private fun loadBackdropImage(imageUrl: String?) {
        (imageUrl ?: companyEntity?.heroImageUrl)?.let { url ->
            backdrop?.let { imageView ->
                val albumCoverUrl =
                    getString(R.string.default_image_url_builder, url)
                imageView.loadImage(
                    albumCoverUrl,
                    placeholder = R.drawable.loading_image_progress_medium
                )
            }
        }
    }

    private fun setToolbarMargins() {
        (toolbar?.layoutParams as CollapsingToolbarLayout.LayoutParams?)?.run {
            // The margin is increased, not set, so each call adds the status bar height again.
            // Here it runs once per onViewCreated.
            topMargin += requireContext().getStatusBarHeight()
        }
        toolbar?.layoutParams = (toolbar?.layoutParams as CollapsingToolbarLayout.LayoutParams?)
        // The logo is given the toolbar's own layoutParams object, so the two views share one
        // instance and its margins.
        top_logo?.layoutParams = (toolbar?.layoutParams as CollapsingToolbarLayout.LayoutParams?)
    }
}
