package com.brilatix.app.domain.communityforum.entities

/** The query of a forum listing that the service is handed whole. */
class CommunityForumSettings
