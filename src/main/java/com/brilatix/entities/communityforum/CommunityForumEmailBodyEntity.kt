/*
 * A request body with an email address, message and subject, each nullable.
 */
package com.brilatix.entities.communityforum

data class CommunityForumEmailBodyEntity(
    val email: String?,
    val message: String?,
    val subject: String?
)
