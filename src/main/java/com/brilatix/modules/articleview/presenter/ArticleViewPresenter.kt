/*
 * Presenter for the article screen that turns repository data and taps into view updates and
 * router navigation. A view is bound first, and onViewCreated then loads localized strings.
 * loadArticle picks one of three repository loads from the type string and pushes the result to
 * the view. A tapped call-to-action is optionally tracked and then opened whatever the tracking
 * outcome. A URL is sorted into a micro-frontend with placeholders, a phone number, SMS, email or
 * a generic action, while post data is dispatched on its attachment type. The only state is the
 * nullable view and a CompositeDisposable that unbindView clears.
 */
package com.brilatix.modules.articleview.presenter

import com.brilatix.app.data.track.entities.TrackContentType
import com.brilatix.core.entities.track.TrackEventType
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.isMailTo
import com.brilatix.core.utils.extensions.isSms
import com.brilatix.core.utils.extensions.isTelPhoneNumber
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.amenities.AmenityEntity
import com.brilatix.entities.homecontent.Amenity
import com.brilatix.entities.homecontent.CommunityForum
import com.brilatix.entities.homecontent.Company
import com.brilatix.entities.homecontent.Deeplink
import com.brilatix.entities.homecontent.EventPost
import com.brilatix.entities.homecontent.EventPostEntity
import com.brilatix.entities.homecontent.NativeLink
import com.brilatix.entities.homecontent.Offer
import com.brilatix.entities.homecontent.OfficeCapacity
import com.brilatix.entities.homecontent.PostDataEntity
import com.brilatix.entities.homecontent.SecondaryContent
import com.brilatix.entities.homecontent.Service
import com.brilatix.entities.track.TrackEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.modules.articleview.ArticleType
import com.brilatix.modules.articleview.contract.ArticleViewContract
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.EventsRepository
import com.brilatix.services.OffersRepository
import com.brilatix.services.PostsRepository
import com.brilatix.services.TrackRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.utils.tokenprovider.TokenProvider
import io.branch.indexing.BranchUniversalObject
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class ArticleViewPresenter @Inject constructor(
    val router: ArticleViewContract.Router,
    private val postsRepository: PostsRepository,
    private val offersRepository: OffersRepository,
    private val eventsRepository: EventsRepository,
    private val userInfoRepository: UserInfoRepository,
    private val localizationProvider: LocalizedStringsProvider,
    private val trackRepository: TrackRepository,
    private val tokenProvider: TokenProvider,
    private val buildingsPublicRepository: BuildingsPublicRepository,
) : ArticleViewContract.Presenter {

    /**
     * Every call on the view goes through ?., so results that arrive after unbindView are dropped
     * instead of reaching a detached view.
     */
    private var view: ArticleViewContract.View? = null
    /**
     * Holds the subscriptions added to it in handleActionClick(postData) and trackShareAction;
     * clear() disposes them but leaves the container reusable for the next bind.
     */
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // With as?, a view that does not implement the contract View leaves this null, so every
        // later view call does nothing.
        this.view = view as? ArticleViewContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        // With no view bound, or a view that returns null keys, no strings are requested.
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(
                keys = it,
                callback = { strings ->
                    view?.setLocalization(strings)
                }
            )
        }
    }

    override fun loadArticle(uuid: String, type: String) {
        // A type string that matches none of the three names falls through silently: nothing loads
        // and no error is logged.
        when (type) {
            ArticleType.POST.typeName -> loadPost(uuid)
            ArticleType.EVENT_POST.typeName -> loadEvent(uuid)
            ArticleType.OFFER.typeName -> loadOffer(uuid)
        }
    }

    override fun openRsvpFragment(eventPost: EventPostEntity, primaryColor: Int) {
        router.openRsvp(eventPost, primaryColor)
    }

    override fun handleActionClick(
        url: String,
        needTracking: Boolean,
        postUuid: String?,
        label: String?,
    ) {
        // When tracking is requested, the action waits for the tracking call to finish. Both the
        // success and the error callbacks open it, so a failed tracking request never blocks
        // navigation.
        if (needTracking) {
            trackRepository.sendEvent(
                TrackEntity(TrackEventType.CONTENT_POST_CTA_CLICKED, mapOf(
                    "content_post_uuid" to postUuid)
                )
            ).subscribe({
                openPostAction(url, label)
            }, {
                openPostAction(url, label)
                Timber.i(it)
            })
        } else {
            openPostAction(url, label)
        }

    }

    private fun openPostAction( url: String, label: String?) {
        when {
            // The micro-frontend check runs first, so a URL carrying a placeholder is never
            // handled as tel, SMS or mailto.
            isMicrofrontendContent(url) ->
                handleMicrofrontendContent(url, label)
            url.isTelPhoneNumber() -> view?.launchIntentForPhone(url)
            url.isSms() -> view?.launchIntentForSms(url)
            // replace removes every lowercase "mailto:" occurrence, leaving only the address part
            // for the email intent.
            url.isMailTo() -> view?.launchIntentForEmail(url.replace("mailto:", ""))
            else -> router.openAction(url)
        }
    }

    /**
     * This overload always tracks the click with the post uuid, then opens the content on both
     * success and error.
     */
    override fun handleActionClick(postData: PostDataEntity) {
        disposables.add(trackRepository.sendEvent(
            TrackEntity(
                TrackEventType.CONTENT_POST_CTA_CLICKED, mapOf(
                    "content_post_uuid" to postData.uuid
                )
            )
        ).subscribe({
            openPostActionContent( postData)
        }, {
            openPostActionContent( postData)
            Timber.i(it)
        }))
    }

    private fun openPostActionContent( postData: PostDataEntity) {
        when {
            // Attachment types below are compared ignoring case, and the first match wins; an
            // unknown or null type does nothing.
            isMicrofrontendContent(postData.ctaUrl) ->
                handleMicrofrontendContent(postData.ctaUrl, postData.ctaLabel)
            postData.attachableType.equals(Offer.name, true) -> {
                trackRepository.sendEvent(
                    TrackEntity(
                        TrackEventType.CONTENT_CLICKED,
                        mapOf(
                            "content_type" to TrackContentType.DEAL.displayName,
                            "content_uuid" to postData.uuid
                        )
                    )
                ).subscribe({
                    // Navigation uses the attachable's uuid, while the tracking event above
                    // reports the post's own uuid.
                    router.openContent(ArticleType.OFFER.typeName, postData.attachable?.uuid)
                }, {
                    router.openContent(ArticleType.OFFER.typeName, postData.attachable?.uuid)
                    Timber.i(it)
                })
            }
            postData.attachableType.equals(EventPost.name, true) -> {
                trackRepository.sendEvent(
                    TrackEntity(
                        TrackEventType.CONTENT_CLICKED,
                        mapOf(
                            "content_type" to TrackContentType.EVENT.displayName,
                            "content_uuid" to postData.uuid
                        )
                    )
                ).subscribe({
                    router.openContent(ArticleType.EVENT_POST.typeName, postData.attachable?.uuid)
                }, {
                    router.openContent(ArticleType.EVENT_POST.typeName, postData.attachable?.uuid)
                    Timber.i(it)
                })
            }
            // Only uuid and name are copied from the attachable; a null attachable gives an entity
            // with null fields.
            postData.attachableType.equals(Company.name, true) ->
                router.openCompany( createCompanyEntity(postData))
            postData.attachableType.equals(Amenity.name, true) -> {
                router.openAmenityDetails(
                    AmenityEntity(
                        uuid = postData.attachable?.uuid,
                        name = postData.attachable?.name,
                        description = postData.attachable?.description,
                        icon = postData.attachable?.imageUrl
                    )
                )
            }
            postData.attachableType.equals(SecondaryContent.name, true) -> {
                router.openSecondaryContent()
            }
            postData.attachableType.equals(OfficeCapacity.name, true) -> {
                router.openOfficeCapacity(
                    TraitEntity(
                        uuid = postData.attachable?.uuid ?: "",
                        icon = postData.attachable?.type,
                        name = postData.attachable?.name,
                        type = null, url = null, text = null, _type = null, modal = null, order = null,
                        route = null, vertical = null, maxVersion = null, minVersion = null, utilityName = null,
                        appInstanceUuid = null, companyNames = null, availableTabs = null, headerTitle = null,
                    )
                )
            }
            postData.attachableType.equals(CommunityForum.name, true) ->
                router.openCommunityForum()
            postData.attachableType.equals(Service.name, true) -> {
                // Service attachments have no action
            }
            postData.attachableType.equals(Deeplink.name, true) ->
                postData.ctaUrl?.let { router.openDeepLink(it) }
            postData.attachableType.equals(NativeLink.name, true) ->
                openPostAction(postData.ctaUrl ?: "", postData.ctaLabel)
        }
    }

    private fun handleMicrofrontendContent(
        url: String?,
        label: String?
    ) {
        // The default building is fetched before opening because the URL may need that building's
        // uuid.
        buildingsPublicRepository.getDefaultBuilding()
            .map { building -> building.uuid }
            .subscribe({ buildingUuid ->
                val finaleUrl = url?.replace(
                    "{token}",
                    tokenProvider.token
                )
                    ?.replace(
                        BUILDING_UUID_PATH_PART,
                        buildingUuid ?: "")
                router.openMicroFrontendModule(
                    url = finaleUrl,
                    title = label,
                )
            }, { Timber.e(it) } )
    }

    private fun isMicrofrontendContent(url: String?): Boolean {
        // True only for a non-blank URL containing "{token}" or "{building_uuid}", ignoring case.
        // For example, "a/{token}" gives true, while "a/b", "" and null give false.
        return !(url.isNullOrBlank() || (!url.contains("{token}", true) && !url.contains(BUILDING_UUID_PATH_PART, true)))
    }

    override fun makeShareDeeplink(
        contentType: String?,
        contentTitle: String?,
        contentDescription: String?,
        contextImageUrl: String?,
        contentUuid: String?,
        shareText: String?
    ) {
        // Waits for the first emission that has a non-empty user uuid; take(1) then completes the
        // stream. The uuid gates the share but is not put into the link.
        userInfoRepository.loadUserInfo()
            .skipWhile { it.data?.uuid.isNullOrEmpty() }
            .map { it.data?.uuid.orEmpty() }
            .take(1)
            .subscribe(
                {
                    // Content uuid becomes the canonical identifier. Given "img.jpg", the image
                    // URL becomes "img.jpg?h=400&w=400", and a null image URL stays null.
                    val deeplink = BranchUniversalObject()
                        .setCanonicalIdentifier(contentUuid)
                        .setTitle(contentTitle)
                        .setContentDescription(contentDescription)
                        .setContentImageUrl(contextImageUrl?.plus(IMGIX_RESIZE))
                    // Only the first user info with a uuid opens the share sheet.
                    trackShareAction(contentType, contentUuid) {
                        router.openShare(deeplink, contentTitle, shareText)
                    }
                },
                { Timber.e(it) }
            )
    }

    fun trackShareAction(
        contentType: String?,
        contentUuid: String?,
        completeAction: () -> Unit,
    ) {
        // Content type and uuid are sent as given, including null values.
        val event = TrackEntity(
            TrackEventType.SHARE_LINK_BUTTON_CLICKED, mapOf(
                "content_type" to contentType,
                "content_uuid" to contentUuid,
            )
        )
        // completeAction runs after tracking on both success and error, so sharing never depends
        // on the tracking call.
        disposables.add(trackRepository.sendEvent(event)
            .subscribe({
                completeAction()
            }, {
                completeAction()
                Timber.i(it)
            }))
    }

    private fun loadPost(postUuid: String) {
        // The loaded post goes to setPost; errors are only logged, so the view gets no error call
        // from here.
        postsRepository.loadPost(postUuid)
            .withDefaultProgressObserver(view)
            .subscribe({ post -> view?.setPost(post) }, { Timber.e(it) })
    }

    private fun loadEvent(uuid: String) {
        // Events without a uuid are skipped. zipWith pairs the first valid event with the first
        // user info that has a uuid, so the view updates only once both have arrived.
        eventsRepository.loadEvent(uuid)
            .skipWhile { it.uuid.isNullOrEmpty() }
            .zipWith(
                userInfoRepository.loadUserInfo()
                    .skipWhile { it.data?.uuid.isNullOrEmpty() },
                { event, userInfo ->
                    event to userInfo.data?.uuid
                }
            )
            .withDefaultProgressObserver(view)
            .subscribe({ (event, userUuid) -> view?.setEvent(event, userUuid) }, { Timber.e(it) })
    }

    private fun loadOffer(offerId: String) {
        offersRepository.loadOffer(offerId)
            .withDefaultProgressObserver(view)
            .subscribe({ offer -> view?.setOffer(offer) }, { Timber.e(it) })
    }

    private fun createCompanyEntity(postData: PostDataEntity): CompanyEntity {
        // Only uuid and name are filled; both are null when the post has no attachable.
        return CompanyEntity(
            uuid = postData.attachable?.uuid,
            name = postData.attachable?.name,
        )
    }

    companion object {
        private const val BRANCH_CAMPAIGN_VALUE = "content sharing"
        private const val BRANCH_TYPE_SHARED = "Shared_"
        /**
         * Query appended to the share image URL, setting h and w to 400.
         */
        private const val IMGIX_RESIZE = "?h=400&w=400"
        /**
         * Substituted with the default building's uuid, and one of the two markers that make a URL
         * micro-frontend content.
         */
        private const val BUILDING_UUID_PATH_PART = "{building_uuid}"
    }

}
