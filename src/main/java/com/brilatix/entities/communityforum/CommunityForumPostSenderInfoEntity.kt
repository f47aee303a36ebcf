/*
 * Who wrote a post or reply; all eight fields are nullable without defaults, so each must be
 * passed.
 */
package com.brilatix.entities.communityforum

import java.io.Serializable

data class CommunityForumPostSenderInfoEntity(
    val uuid: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val companyName: String?,
    val avatarUrl: String?,
    val isContactable: Boolean?,
    val isNameHidden: Boolean?
) : Serializable
