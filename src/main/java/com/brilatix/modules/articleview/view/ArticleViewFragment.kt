/*
 * Displays one article, which is a post, an offer or an event, on a screen with a collapsing image
 * header. newInstance stores the article reference in the arguments. On view creation, loadArticle
 * passes its uuid and type to the presenter, and the presenter answers through setPost, setOffer
 * or setEvent and through setLocalization. Each setter fills the title, backdrop, linkified
 * description, date and location block and action button, and it stores the shareAction that the
 * share menu item runs. Text built from localizedStrings uses whatever map is present when a
 * setter runs. An offset listener on the app bar recolours the toolbar icons, swaps the titles and
 * scales the logo as the header collapses.
 */
package com.brilatix.modules.articleview.view

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.ColorFilter
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.formatTimezoneName
import com.brilatix.core.utils.extensions.formatUIDate
import com.brilatix.core.utils.extensions.formatUITime
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.isSameDay
import com.brilatix.core.utils.extensions.linkForPdf
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.entities.homecontent.CommunityForum
import com.brilatix.entities.homecontent.Deeplink
import com.brilatix.entities.homecontent.EventEntity
import com.brilatix.entities.homecontent.EventPostEntity
import com.brilatix.entities.homecontent.NativeLink
import com.brilatix.entities.homecontent.OfferResponseEntity
import com.brilatix.entities.homecontent.OfficeCapacity
import com.brilatix.entities.homecontent.PostDataEntity
import com.brilatix.entities.homecontent.PostEntity
import com.brilatix.entities.homecontent.SecondaryContent
import com.brilatix.modules.articleview.contract.ArticleViewContract
import com.brilatix.modules.articleview.di.ArticleViewComponent
import com.brilatix.modules.articleview.di.DaggerArticleViewComponent
import com.brilatix.modules.articleview.presenter.ArticleViewPresenter
import com.brilatix.modules.eventrsvp.view.EventRsvpBottomSheet
import com.brilatix.utils.extensions.getRippleDrawable
import com.brilatix.utils.extensions.hasConnection
import com.brilatix.utils.extensions.makeLinksWithPrefix
import com.brilatix.utils.extensions.makeLinksWithoutPrefix
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.abs

class ArticleViewFragment : BaseToolbarFragment<ArticleViewPresenter, ArticleViewContract.View>(), ArticleViewContract.View, EventRsvpBottomSheet.EventRsvpListener {

    /**
     * Built lazily on the first injectDependencies call from the application's component and this
     * fragment. The cast requires the fragment to be attached to an activity whose application is
     * an HqoApplication.
     */
    private val component: ArticleViewComponent by lazy {
        DaggerArticleViewComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    /**
     * True after the logo has been animated to scale 0. manageLogoVisibility checks it so that an
     * animation starts only when the scroll crosses the threshold, not on every offset callback.
     */
    private var isLogoHidden = false
    /**
     * changeTitleMargin moves the title only while this is true.
     */
    private var isLogoLoaded = false

    /**
     * Caches the app bar's total scroll range. COLLAPSED_VALUE (0) means it has not been read yet,
     * and the first offset callback fills it in.
     */
    private var maxScrollSize = 0

    /**
     * Replaced by each of setPost, setOffer and setEvent. onOptionsItemSelected checks
     * isInitialized, so pressing share before any article arrives does nothing.
     */
    internal lateinit var shareAction: () -> Unit
    /**
     * Null until setLocalization runs. Every lookup goes through ?.get, so a missing map or key
     * yields null text rather than an exception.
     */
    internal var localizedStrings: Map<String, String>? = null

    override val layoutId: Int = R.layout.fragment_article_view

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    /**
     * Read from the arguments on every access under the same key that newInstance writes. It is
     * null when the fragment was created without an entity.
     */
    private val categoryInfoEntity: CategoryInfoEntity?
        get() = arguments?.getSerializableExtra(CategoryInfoEntity::class.java, "article_entity")

    /**
     * Gives the backdrop a transition name built from the hash of the article uuid, so it must
     * match the name the opening screen used for the shared image. It then hands the image to
     * executeTransitionAnimation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
            val imageView = view.findViewById<ImageView>(com.pikefour.R.id.backdrop)
            imageView.transitionName = getString(R.string.transition_article_image, categoryInfoEntity?.uuid?.hashCode()?.toString())
            executeTransitionAnimation(imageView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu is never invoked and the share item
        // never appears.
        setHasOptionsMenu(true)
    }

    /**
     * Installs the layout's toolbar as the support action bar with its built-in title hidden,
     * because titles are shown in the title and toolbar_title views. After the base setup it
     * requests the article and attaches the collapse listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.run {
            // This must happen before the menu is built, so that article_menu is inflated into
            // this toolbar, which manageToolbarIconsColor later tints.
            setSupportActionBar(view.findViewById(R.id.toolbar))
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        super.onViewCreated(view, savedInstanceState)

        loadArticle()

        tuneCollapsedToolbar()
    }

    /**
     * Assigns the typefaces of the font provider to groups of views. The groups are header, body,
     * regular body and bold body.
     */
    override fun applyFonts() {
        fontsProvider.headerFont.applyToViews(
            requireView().findViewById<TextView>(R.id.title)
        )
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<AppCompatTextView>(R.id.attend_title),
            requireView().findViewById(R.id.subtitle),
            requireView().findViewById(R.id.attend_attending)
        )
        fontsProvider.bodyRegularFont.applyToViews(
            requireView().findViewById(R.id.attend_description),
            requireView().findViewById(R.id.price),
            requireView().findViewById(R.id.time),
            requireView().findViewById(R.id.add_to_calendar),
            requireView().findViewById(R.id.address_2_line),
            requireView().findViewById(R.id.open_in_maps),
            requireView().findViewById(R.id.description),
            requireView().findViewById(R.id.promotion_title),
            requireView().findViewById(R.id.attend_cancel)
        )
        fontsProvider.bodyBoldFont.applyToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.date),
            requireView().findViewById(R.id.address_1_line),
            requireView().findViewById(R.id.details),
            requireView().findViewById<AppCompatButton>(R.id.action_button),
            requireView().findViewById(R.id.toolbar_title)
        )
    }

    /**
     * Applies the provider's default text colour to the text views that are not styled elsewhere.
     */
    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.toolbar_title),
            requireView().findViewById<AppCompatTextView>(R.id.attend_title),
            requireView().findViewById(R.id.attend_description),
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.description),
            requireView().findViewById(R.id.date),
            requireView().findViewById(R.id.address_1_line),
            requireView().findViewById(R.id.details),
            requireView().findViewById(R.id.attend_attending)
        )
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): ArticleViewContract.View = this

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.article_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The share item is always consumed, even when no share action exists yet. Without a
     * connection it shows a warning dialog instead of sharing, and any other item goes to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.share -> {
                val hasNetworkConnection = requireContext().hasConnection()
                if (!hasNetworkConnection) {
                    showDialogForNoConnection()
                } else if (::shareAction.isInitialized) {
                    shareAction.invoke()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing when the post has no data. Posts show no host line or date and location block.
     * The action button is chosen by the priority rules in setActionButton(post).
     */
    override fun setPost(post: PostEntity) {
        post.data?.let { postData ->
            shareAction = SharePostAction(postData, this)

            setTitle(postData.title)
            loadBackdropImage(postData.imageUrl, requireView().findViewById(R.id.backdrop))
            requireView().findViewById<TextView>(R.id.subtitle).setVisible(false)
            postData.description?.let { parseLinks(it, requireView().findViewById(R.id.description)) }
            setActionButton(postData)
        }
    }

    /**
     * Offers show the date and address block with the date rows hidden, so only the location,
     * claims, host and description appear.
     */
    override fun setOffer(offerResponse: OfferResponseEntity) {
        offerResponse.data?.let { offerData ->
            shareAction = ShareOfferAction(offerData, this)

            setTitle(offerData.title)
            requireView().findViewById<View>(R.id.date_address_block).setVisible(true)
            requireView().findViewById<Group>(R.id.date_group).setVisible(false)
            setLocation(offerData.formattedAddress, offerData.directions, offerData.longitude, offerData.latitude)
            loadBackdropImage(offerData.imageUrl, requireView().findViewById(R.id.backdrop))
            // The claims line appears only for a positive count. For example, 3 claims gives "3 "
            // followed by the localized have-claimed text, and zero or null leaves the line as it
            // was.
            offerData.numClaims?.let { numClaims ->
                if (numClaims > 0) {
                    requireView().findViewById<TextView>(R.id.promotion_title)?.run {
                        text = "$numClaims ${localizedStrings?.get("promotionText_have_claimed_this")}"
                    }
                    requireView().findViewById<TextView>(R.id.promotion_title)?.visibility = View.VISIBLE
                }
            }
            setHostedBy(offerData.companyName)
            offerData.description?.let { parseLinks(it, requireView().findViewById(R.id.description)) }

            // A single "now" is used for both checks, so the two comparisons agree. With both
            // dates present, the button shows only strictly between activeAt and expiresAt. A null
            // date counts as satisfied, in the same way as an unparsable one.
            val date = Date()
            // An unparsable activation or expiration date does not hide the button
            val isOfferActive = offerData.activeAt?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.before(date) ?: true
            val isOfferNotExpired = offerData.expiresAt?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.after(date) ?: true
            if (isOfferActive && isOfferNotExpired) {
                setActionButton(offerData.ctaLabel, offerData.ctaUrl)
            } else {
                requireView().findViewById<AppCompatButton>(R.id.action_button)?.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the event screen. Attendance state is handled last so that it can override the
     * visibility of the action button set earlier.
     */
    override fun setEvent(event: EventEntity, userUuid: String?) {
        event.data?.let { eventData ->
            shareAction = ShareEventAction(eventData, this, userUuid)

            // Dates come as strings in the fixed UTC pattern and are parsed inside
            // setDateTimeBlock. The title, description and address are passed along only for the
            // add-to-calendar intent.
            setDateTimeBlock(
                price = eventData.price,
                startAt = eventData.startAt,
                endAt = eventData.endAt,
                title = eventData.title,
                description = eventData.description,
                formattedAddress = eventData.formattedAddress
            )
            setLocation(eventData.formattedAddress, eventData.directions, eventData.longitude, eventData.latitude)
            setTitle(eventData.title)
            loadBackdropImage(eventData.imageUrl, requireView().findViewById(R.id.backdrop))
            eventData.description?.let { parseLinks(it, requireView().findViewById(R.id.description)) }
            // A CTA URL or RSVP being off gives a plain link button, whose label falls back to the
            // localized RSVP text. Otherwise the RSVP flow is wired to the button, or to the
            // cancel view when the user already attends.
            if (!eventData.ctaUrl.isNullOrEmpty() || eventData.rsvpEnabled != true) {
                setActionButton(eventData.ctaLabel ?: localizedStrings?.get("eventcart_RSVP"), eventData.ctaUrl)
            } else {
                showRsvpBottomSheet(eventData, userUuid)
            }
            setHostedBy(eventData.companyName)

            // The attending count is shown only for more than one attendant. With 1 attendant or
            // none, the line is left unchanged.
            eventData.attendants?.let {
                if (it.size > 1) {
                    requireView().findViewById<TextView>(R.id.promotion_title)?.run {
                        text = "${it.size} ${localizedStrings?.get("promotionText_people_attending_this")}"
                    }
                    requireView().findViewById<TextView>(R.id.promotion_title)?.visibility = View.VISIBLE
                }
            }

            // When the user's uuid is among the attendants, the confirmation text and cancel
            // controls replace the action button.
            if (eventData.attendants?.contains(userUuid) == true) {
                // The full weekday, month name, two-digit day and year are formatted in the device
                // locale. The time uses the shared UI time format. Both are null when startAt is
                // missing or unparsable.
                val formattedDate = eventData.startAt?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
                    SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault()).format(it)
                }
                val formattedTime = eventData.startAt?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.formatUITime()

                requireView().findViewById<AppCompatTextView>(R.id.attend_title)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.attend_description)?.visibility = View.VISIBLE
                // The string resource takes six arguments that alternate between localized
                // fragments and event values. The result is parsed as HTML in legacy mode, so
                // markup in the resource is rendered.
                requireView().findViewById<TextView>(R.id.attend_description)?.text = HtmlCompat.fromHtml(
                    requireContext().getString(R.string.article_event_attendance_description,
                        localizedStrings?.get("Your_booking_with"),
                        eventData.title,
                        localizedStrings?.get("is_confirmed_for"),
                        formattedDate,
                        localizedStrings?.get("eventcart_at"),
                        formattedTime),
                    HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Hides the action button again, because the earlier button setup may have made it
                // visible.
                requireView().findViewById<AppCompatButton>(R.id.action_button)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.attend_cancel)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.attend_attending)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.attend_title)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.attend_description)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.attend_cancel)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.attend_attending)?.visibility = View.GONE
            }
        }
    }

    /**
     * The visibility follows only companyName, so a blank name hides the line whatever the
     * localized prefix is.
     */
    private fun setHostedBy(companyName: String?) {
        requireView().findViewById<TextView>(R.id.subtitle).text = "${localizedStrings?.get("Hosted_By")} $companyName"
        requireView().findViewById<TextView>(R.id.subtitle).setVisible(!companyName.isNullOrBlank())
    }

    /**
     * Hides both the content and the action area while the presenter loads. hideLoading restores
     * both.
     */
    override fun showLoading() {
        showActivityProgress(true)
        requireView().findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.action_layout)?.visibility = View.GONE
    }

    override fun hideLoading() {
        showActivityProgress(false)
        requireView().findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.action_layout)?.visibility = View.VISIBLE
    }

    /**
     * Lists the localization keys this screen needs. The map later delivered to setLocalization is
     * expected to contain them, and every lookup in this class uses one of these keys.
     */
    override fun getLocalizationKeys(): List<String> = listOf(
        "service_provider_Proceed_to_Community_Forum",
        "service_provider_Proceed_to_Secondary_Content",
        "service_provider_Proceed_to_Office_Capacity",
        "Hosted_By",
        "promotionText_have_claimed_this",
        "promotionText_people_attending_this",
        "eventcart_RSVP",
        "eventcart_at",
        "Your_booking_with",
        "is_confirmed_for",
        "isAtCapacity",
        "Open_in_maps",
        "Add_to_calendar",
        "share_link_text",
        "notifications_page_pop_up_header_warning",
        "error_warning_no_connection",
        "OK")

    /**
     * Keeps the whole map for later lookups. The two fixed labels are set at once because no
     * setter rewrites them.
     */
    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        requireView().findViewById<TextView>(R.id.add_to_calendar)?.text = texts["Add_to_calendar"]
        requireView().findViewById<TextView>(R.id.open_in_maps)?.text = texts["Open_in_maps"]
    }

    /**
     * Called when the RSVP sheet closes. Reloading the article brings the attendance block and
     * button state up to date with any booking made or cancelled there.
     */
    override fun onDismiss() {
        loadArticle()
    }

    /**
     * Turns contact prefixes and web URLs in the description into clickable spans. Each prefix
     * pattern lazily captures everything after the prefix up to the first whitespace or the end of
     * the text. For example, "call tele:5551234 now" yields the pair ("tele:", "5551234").
     */
    private fun parseLinks(text: String, textView: TextView) {
        val patternTel = Pattern.compile("tele:(.*?)($|\\s)")
        val matcherTel: Matcher = patternTel.matcher(text)

        val patternSms = Pattern.compile("sms:(.*?)($|\\s)")
        val matcherSms: Matcher = patternSms.matcher(text)

        val patternMail = Pattern.compile("mailto:(.*?)($|\\s)")
        val matcherMail: Matcher = patternMail.matcher(text)

        val matcherUrl: Matcher = Patterns.WEB_URL.matcher(text)

        // Prefixed links keep the prefix and the value apart so that the span helper can find the
        // full token, while plain URLs are matched as they stand. Each listener receives the list
        // it is stored in.
        val urlsWithAction = mutableListOf<Pair<Pair<String, String>, View.OnClickListener>>()
        val urls = mutableListOf<Pair<String, View.OnClickListener>>()

        while (matcherTel.find()) {
            matcherTel.group(1)?.let { phone ->
                urlsWithAction.add("tele:" to phone to PhoneLinkClickListener(phone, this, urlsWithAction))
            }
        }

        while (matcherSms.find()) {
            matcherSms.group(1)?.let { sms ->
                urlsWithAction.add("sms:" to sms to SmsLinkClickListener(sms, this, urlsWithAction))
            }
        }

        while (matcherMail.find()) {
            matcherMail.group(1)?.let { mail ->
                urlsWithAction.add("mailto:" to mail to EmailLinkClickListener(mail, this, urlsWithAction))
            }
        }

        // WEB_URL also matches the domain part of an email address, which is why the character
        // before each match is checked.
        while (matcherUrl.find()) {
            matcherUrl.group(0)?.let { url ->
                val indexOfUrl = matcherUrl.start()
                // Skip urls that are part of an e-mail address
                if (indexOfUrl > 0 && text[indexOfUrl - 1] != '@' || indexOfUrl == 0) {
                    urls.add(url to WebLinkClickListener(url, this, text, urls))
                }
            }
        }

        // The text must be set before the spans are added, since both helpers and Linkify work on
        // the view's current text. Linkify then adds its own links for anything the patterns
        // missed.
        textView.text = text
        textView.makeLinksWithPrefix(*urlsWithAction.toTypedArray())
        textView.makeLinksWithoutPrefix(*urls.toTypedArray())
        Linkify.addLinks(textView, Linkify.ALL)
    }

    /**
     * The number string is parsed as the whole data URI, whereas the SMS variant adds the smsto:
     * scheme itself. The intent starts only when some activity can handle it.
     */
    override fun launchIntentForPhone(number: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(number)
        }
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun launchIntentForSms(number: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:${number}")
        }
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * The mailto: URI without an address restricts the chooser to email apps, and the recipient
     * goes in EXTRA_EMAIL as a one-element array.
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

    /**
     * Shows the date and address block and sets the price and date rows. It also wires
     * add-to-calendar with the dates parsed here, so the click uses the same values that are
     * displayed.
     */
    private fun setDateTimeBlock(price: String?, startAt: String?, endAt: String?, title: String?, description: String?, formattedAddress: String?) {
        requireView().findViewById<View>(R.id.date_address_block).setVisible(true)
        setPrice(price)
        val startDate = startAt.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val endDate = endAt.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        setDateTime(startDate, endDate)

        requireView().findViewById<TextView>(R.id.add_to_calendar).setOnClickListener {
            startCalendarIntent(startDate, endDate, title, description, formattedAddress)
        }
    }

    /**
     * Opens the calendar app's insert-event screen. The times are epoch milliseconds, and a null
     * date puts a null extra. The event is marked as busy and not all-day.
     */
    private fun startCalendarIntent(startDate: Date?, endDate: Date?, title: String?, description: String?, formattedAddress: String?) {
        Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate?.time)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate?.time)
            putExtra(CalendarContract.Events.TITLE, title)
            putExtra(CalendarContract.Events.DESCRIPTION, description)
            putExtra(CalendarContract.Events.EVENT_LOCATION, formattedAddress)
            putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            putExtra(CalendarContract.Events.ALL_DAY, false)
        }.run {
            startActivity(this)
        }
    }

    /**
     * Each address line shows only when it has non-blank text. Open-in-maps needs both
     * coordinates, and the pin icon shows when any of the three is present.
     */
    private fun setLocation(formattedAddress: String?, directions: String?, longitude: Double?, latitude: Double?) {
        requireView().findViewById<TextView>(R.id.address_1_line).run {
            text = formattedAddress
            setVisible(!formattedAddress.isNullOrBlank())
        }
        requireView().findViewById<TextView>(R.id.address_2_line).run {
            text = directions
            setVisible(!directions.isNullOrBlank())
        }
        val isLocationAvailable = longitude != null && latitude != null

        requireView().findViewById<TextView>(R.id.open_in_maps).apply {
            if (isLocationAvailable) setOnClickListener {
                openMap(formattedAddress, longitude, latitude)
            }
            setVisible(isLocationAvailable)
        }

        requireView().findViewById<ImageView>(R.id.location_icon).setVisible(formattedAddress.isNullOrEmpty().not() || directions.isNullOrEmpty().not() || isLocationAvailable)

        // Without an address the next visible line is aligned with the location icon
        when {
            // Clearing topToBottom detaches the view from the line above it. Binding both top and
            // bottom to the icon centres the view on the icon, and topMargin 0 removes the gap
            // meant for the line-above layout.
            formattedAddress.isNullOrEmpty() && directions.isNullOrEmpty().not() -> requireView().findViewById<TextView>(R.id.address_2_line).apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = requireView().findViewById<ImageView>(R.id.location_icon).id
                    bottomToBottom = requireView().findViewById<ImageView>(R.id.location_icon).id
                    topMargin = 0
                }
            }
            formattedAddress.isNullOrEmpty() && directions.isNullOrEmpty() -> requireView().findViewById<TextView>(R.id.open_in_maps).apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = requireView().findViewById<ImageView>(R.id.location_icon).id
                    bottomToBottom = requireView().findViewById<ImageView>(R.id.location_icon).id
                    topMargin = 0
                }
            }
        }
    }

    /**
     * Builds a geo: URI as latitude,longitude with an optional encoded query. For example, 40.0,
     * -73.0 and "1 Main St" give "geo:40.0,-73.0?q=1%20Main%20St". The intent is limited to the
     * Google Maps package and starts only if that app resolves it.
     */
    private fun openMap(address: String?, longitude: Double?, latitude: Double?) {
        activity?.packageManager?.let { packageManager ->
            val encodedAddress = Uri.encode(address)

            val gmmIntentUri = if (!address.isNullOrEmpty()) {
                Uri.parse("geo:" + latitude.toString() + "," + longitude.toString() + "?q=" + encodedAddress)
            } else {
                Uri.parse("geo:" + latitude.toString() + "," + longitude.toString())
            }

            Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }
                .takeIf { it.resolveActivity(packageManager) != null }
                ?.run { startActivity(this) }
        }
    }

    /**
     * An event on one day shows a single date, and a multi-day event shows "start – end" through
     * dash_format. The time row always shows the start time, end time and start timezone. If
     * either date is missing, the whole date group is hidden instead.
     */
    private fun setDateTime(startDate: Date?, endDate: Date?) {
        if (startDate != null && endDate != null) {
            requireView().findViewById<TextView>(R.id.date).text =
                if (startDate.isSameDay(endDate)) startDate.formatUIDate() else getString(R.string.dash_format, startDate.formatUIDate(), endDate.formatUIDate())

            requireView().findViewById<TextView>(R.id.time).text =
                getString(R.string.date_format_timezone, startDate.formatUITime(), endDate.formatUITime(), startDate.formatTimezoneName())

        } else {
            requireView().findViewById<Group>(R.id.date_group).setVisible(false)
        }
    }

    /**
     * Only a non-blank price makes the view visible. A null or blank price leaves the view as the
     * layout declares it.
     */
    private fun setPrice(priceText: String?) {
        priceText?.let {
            if (it.isNotBlank()) {
                requireView().findViewById<TextView>(R.id.price).setVisible(true)
                requireView().findViewById<TextView>(R.id.price).text = priceText
            }
        }
    }

    /**
     * Requests the article only when the uuid is present and the type is non-blank. Otherwise
     * nothing is loaded and the setters are never called. It runs on view creation and again after
     * the RSVP sheet closes.
     */
    private fun loadArticle() {
        categoryInfoEntity?.apply {
            val articleType = type
            if (uuid != null && !articleType.isNullOrBlank()) {
                presenter.loadArticle(uuid, articleType)
            }
        }
    }

    /**
     * The listener fires on every offset change. The header counts as collapsed only when the
     * absolute offset equals the full scroll range. For example, with a range of 400, an offset of
     * -400 applies the tint and shows the toolbar title, while -399 clears both.
     */
    private fun tuneCollapsedToolbar() {
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) - requireView().findViewById<AppBarLayout>(R.id.appbar).totalScrollRange == 0) {
                // SRC_ATOP keeps each icon's shape and replaces its colour with the
                // collapsed-toolbar colour.
                val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(resources.getColor(R.color.collapsed_toolbar_elements, null), BlendModeCompat.SRC_ATOP)
                requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon?.colorFilter = filter
                manageToolbarIconsColor(filter)
                manageToolbarTitleVisibility(true)
                changeTitleMargin(isCollapsed = true)
            } else {
                requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon?.clearColorFilter()
                manageToolbarIconsColor()
                manageToolbarTitleVisibility(false)
                changeTitleMargin(isCollapsed = false)
            }
            manageLogoVisibility(appBarLayout, verticalOffset)
        })
    }

    /**
     * When enabled, it turns on CHANGING transitions for the container so that the margin change
     * animates over TITLE_ANIMATION_DURATION. The title sits lower with the logo shown and moves
     * up to the default double margin when collapsed.
     */
    private fun changeTitleMargin(isCollapsed: Boolean) {
        if (isLogoLoaded) {
            requireView().findViewById<ConstraintLayout>(R.id.container).layoutTransition.run {
                setDuration(TITLE_ANIMATION_DURATION)
                enableTransitionType(LayoutTransition.CHANGING)
            }
            val titleView = requireView().findViewById<TextView>(R.id.title)
            val layoutParams = requireView().findViewById<TextView>(R.id.title).layoutParams as ConstraintLayout.LayoutParams

            layoutParams.topMargin = resources.getDimension(
                if (isCollapsed) R.dimen.default_double_margin else R.dimen.title_with_logo_top_margin
            ).toInt()
            requireView().findViewById<TextView>(R.id.title).requestLayout()
            titleView.layoutParams = layoutParams
        }
    }

    /**
     * Uses integer percent arithmetic. For example, with a range of 400, an offset of -200 gives
     * 50 and hides the logo, while -199 gives 49 and shows it again. The two flag checks mean each
     * crossing starts exactly one animation.
     */
    private fun manageLogoVisibility(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (maxScrollSize == COLLAPSED_VALUE) {
            maxScrollSize = appBarLayout.totalScrollRange
        }
        val percentage = abs(verticalOffset) * FULL_PERCENT_VALUE / maxScrollSize

        if (percentage >= PERCENTAGE_TO_SHOW_IMAGE && !isLogoHidden) {
            isLogoHidden = true
            ViewCompat.animate(requireView().findViewById<ImageView>(R.id.logo))
                .scaleY(HIDE_LOGO_VALUE)
                .scaleX(HIDE_LOGO_VALUE)
                .start()
        }

        if (percentage < PERCENTAGE_TO_SHOW_IMAGE && isLogoHidden) {
            isLogoHidden = false
            ViewCompat.animate(requireView().findViewById<ImageView>(R.id.logo))
                .scaleY(SHOW_LOGO_VALUE)
                .scaleX(SHOW_LOGO_VALUE)
                .start()
        }
    }

    /**
     * Tints every toolbar menu icon, or clears the tint when no filter is given.
     */
    private fun manageToolbarIconsColor(filter: ColorFilter? = null) {
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.let { menu ->
            for (index in 0 until menu.size()) {
                menu.getItem(index).icon.apply {
                    if (filter != null) {
                        // Mutating first gives the icon its own state, so the tint does not spread
                        // to other users of the same drawable.
                        mutate()
                        colorFilter = filter
                    } else {
                        clearColorFilter()
                    }
                }
            }
        }
    }

    private fun manageToolbarTitleVisibility(isVisible: Boolean) {
        requireView().findViewById<TextView>(R.id.toolbar_title)?.setVisible(isVisible)
    }

    /**
     * The large title and the collapsed toolbar title always show the same text, so the header
     * reads the same in both states.
     */
    private fun setTitle(titleText: String?) {
        requireView().findViewById<TextView>(R.id.title).text = titleText
        requireView().findViewById<TextView>(R.id.toolbar_title)?.text = titleText
    }

    /**
     * Configures the button only when both label and URL are non-blank, and otherwise leaves it
     * untouched. The URL passes through linkForPdf at click time. The tracking flag and post uuid
     * are passed through to the presenter.
     */
    private fun setActionButton(label: String?, url: String?, needTracking: Boolean = false, postUuid: String? = null) {
        if (!label.isNullOrBlank() && !url.isNullOrBlank()) {
            fillActionButton(label)
            val actionButton = requireView().findViewById<AppCompatButton>(R.id.action_button)
            actionButton.setOnClickListener {
                presenter.handleActionClick(url.linkForPdf(), needTracking, postUuid, label)
            }
        }
    }

    /**
     * The presenter receives the whole post rather than a URL, so native and deep links are
     * resolved there.
     */
    private fun setActionButtonForDeeplink(post: PostDataEntity) {
        if (!post.ctaLabel.isNullOrBlank() && !post.ctaUrl.isNullOrBlank()) {
            fillActionButton(post.ctaLabel)
            val actionButton = requireView().findViewById<AppCompatButton>(R.id.action_button)
            actionButton.setOnClickListener {
                presenter.handleActionClick(post)
            }
        }
    }

    /**
     * Chooses the button by priority: a NativeLink or Deeplink type (case-insensitive), then an
     * explicit CTA with tracking, then an attached object's title or name, then one of the three
     * known attachable types. If nothing matches, the button is not configured.
     */
    private fun setActionButton(post: PostDataEntity) {
        val label = post.ctaLabel
        val url = post.ctaUrl
        when {
            // Once this branch is taken, a missing label or URL leaves the button unset, even if
            // an attachable object exists.
            post.attachableType.equals(NativeLink.name, true) || post.attachableType.equals(Deeplink.name, true) ->
                setActionButtonForDeeplink(post)
            !label.isNullOrBlank() && !url.isNullOrBlank() -> setActionButton(label, url, true, post.uuid)
            post.attachable != null -> {
                fillActionButton(post.attachable.title ?: post.attachable.name)
                requireView().findViewById<AppCompatButton>(R.id.action_button).setOnClickListener {
                    presenter.handleActionClick(post)
                }
            }
            shouldAttachableTypeBeHandled(post.attachableType) -> {
                fillActionButton(getAttachableTypeTitle(post.attachableType))
                requireView().findViewById<AppCompatButton>(R.id.action_button).setOnClickListener {
                    presenter.handleActionClick(post)
                }
            }
        }
    }

    /**
     * Compares names exactly, unlike the case-insensitive check in setActionButton. Any unknown
     * type, missing map or missing key yields an empty label, because the null result falls
     * through to the final elvis.
     */
    private fun getAttachableTypeTitle(type: String?): String {
        return localizedStrings?.let {
            when {
                type == SecondaryContent.name -> it["service_provider_Proceed_to_Secondary_Content"]
                type == CommunityForum.name -> it["service_provider_Proceed_to_Community_Forum"]
                type == OfficeCapacity.name -> it["service_provider_Proceed_to_Office_Capacity"]
                else -> ""
            }
        } ?: ""
    }

    /**
     * Must list the same three types as getAttachableTypeTitle, or a handled type would get an
     * empty label.
     */
    private fun shouldAttachableTypeBeHandled(type: String?): Boolean {
        return type == SecondaryContent.name || type == CommunityForum.name || type == OfficeCapacity.name
    }

    /**
     * Gives the button a ripple background in the primary colour, shows it and sets the label.
     */
    private fun fillActionButton(label: String?) {
        requireView().findViewById<AppCompatButton>(R.id.action_button).apply {
            background = requireContext().getRippleDrawable(primaryColor)
            setVisible(true)
            text = label
        }
    }

    /**
     * Uses the loaded article's image, or falls back to the one passed in the arguments. The path
     * is expanded through the default_image_url_builder format, and nothing loads when both are
     * null.
     */
    private fun loadBackdropImage(imageUrl: String?, imageView: ImageView) {
        val actualImageUrl = imageUrl ?: categoryInfoEntity?.imageUrl
        if (actualImageUrl != null) {
            imageView.loadImage(
                getString(R.string.default_image_url_builder, actualImageUrl),
                placeholder = R.drawable.loading_image_progress_medium
            )
        }
    }

    /**
     * Sets up the RSVP entry point instead of opening a sheet. An attendee gets the cancel view
     * with no background, and anyone else gets the styled action button. Both open the RSVP
     * fragment through the presenter.
     */
    private fun showRsvpBottomSheet(eventPost: EventPostEntity, userUuid: String?) {
        val isUserAttending = eventPost.attendants?.contains(userUuid) ?: false
        val attendantsCount = eventPost.attendants?.size ?: 0
        val attendantsCapacity = eventPost.capacity ?: 0

        val actionButton = if (isUserAttending)
            requireView().findViewById<TextView>(R.id.attend_cancel)
        else
            requireView().findViewById<AppCompatButton>(R.id.action_button)

        actionButton.setVisible(true)

        if (!isUserAttending) {
            actionButton.background = requireContext().getRippleDrawable(primaryColor)
            actionButton.text = when {
                // The capacity check applies only when a capacity is set. For example, capacity 20
                // with 20 attendants disables the button and shows the at-capacity text. A null
                // capacity never blocks, even though the local fallback value is 0.
                attendantsCount >= attendantsCapacity && eventPost.capacity != null -> {
                    actionButton.isEnabled = false
                    localizedStrings?.get("isAtCapacity")
                }
                else -> eventPost.ctaLabel ?: localizedStrings?.get("eventcart_RSVP")
            }
        } else {
            actionButton.background = null
        }

        // The listener is attached in every case, but a disabled button does not deliver clicks,
        // so a full event cannot be opened.
        actionButton.setOnClickListener {
            presenter.openRsvpFragment(eventPost, primaryColor)
        }
    }
    /**
     * Shows a cancelable warning with localized title, message and OK label.
     */
    private fun showDialogForNoConnection() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("notifications_page_pop_up_header_warning"))
            .setMessage(localizedStrings?.get("error_warning_no_connection"))
            .setPositiveButton(
                localizedStrings?.get("OK"),
                DismissDialogListener
            )
            .setCancelable(true)
            .show()
    }

    companion object {
        /**
         * Stores the entity under the key that the categoryInfoEntity getter reads back as a
         * serializable value.
         */
        fun newInstance(categoryInfoEntity: CategoryInfoEntity?) = ArticleViewFragment().apply {
            arguments = bundleOf("article_entity" to categoryInfoEntity)
        }

        /**
         * Sentinel value meaning maxScrollSize has not been measured yet.
         */
        private const val COLLAPSED_VALUE = 0

        private const val HIDE_LOGO_VALUE = 0.0F
        private const val SHOW_LOGO_VALUE = 1.0F

        /**
         * Used with PERCENTAGE_TO_SHOW_IMAGE, so the logo flips once the header has scrolled half
         * of its range.
         */
        private const val FULL_PERCENT_VALUE = 100
        private const val PERCENTAGE_TO_SHOW_IMAGE = 50
        private const val TITLE_ANIMATION_DURATION = 300L

        const val START_POSITION = 0
        const val CHECK_EMAIL_POSITION = 1
    }
}
