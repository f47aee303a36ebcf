package themedomain

import java.io.Serializable

/** The theme's fonts by role. */
data class FontsEntity(
    val header: FontEntity?,
    val title: FontEntity?,
    val body: FontEntity?
) : Serializable
