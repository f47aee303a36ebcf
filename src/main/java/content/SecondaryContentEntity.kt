package content

import java.io.Serializable

/** A building's secondary content tab: its name, image and uuid. */
data class SecondaryContentEntity(
    val imageUrl: String?,
    val name: String?,
    val uuid: String?
) : Serializable
