package attachablemodels

import java.io.Serializable

/** What a piece of content is attached to (an event, an offer, a company, ...). */
data class AttachableModel(
    val uuid: String?,
    val title: String?,
    val name: String?,
    val imageUrl: String?,
    val startAt: String?,
    val type: String?,
    val description: String?,
    val duration: Long?,
    val subtitle: String?,
    val price: Int?,
    val endAt: String?,
    val rsvpEnabled: Boolean?,
    val status: String?,
    val descriptionTitle: String?
) : Serializable
