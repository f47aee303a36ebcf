/*
 * Backend stand-in routes for the community forum (CommunityForumService): categories, paged posts
 * filtered by category, likes, replies, the forum's terms acceptances, emails to a post's author,
 * and the user's forum notification preferences (PreferencesApiService). Posts and replies can be
 * deleted by their author only. Collections: forum_categories, forum_posts, forum_replies,
 * forum_acceptances, forum_emails; a user's preferences start from forum_preferences_default.
 * Calls that give nothing back answer 200 with an empty object (the service's suspend functions
 * returning Unit need a body).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

object ForumRoutes : RouteSet {

    private const val PAGE_SIZE = 15
    private val TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

    override fun register(routes: RouteRegistry) {
        routes.get("api/community-forum/categories") { call ->
            Reply.ok(call.store.list("forum_categories").map(::categoryJson))
        }
        routes.post("api/community-forum/posts/search", handler = ::searchPosts)
        routes.post("api/community-forum/posts", handler = ::createPost)
        routes.delete("api/community-forum/posts/{uuid}", handler = ::deletePost)
        routes.post("api/community-forum/posts/{uuid}/like", handler = ::likePost)
        routes.get("api/community-forum/posts/{uuid}/replies", handler = ::replies)
        routes.post("api/community-forum/posts/{uuid}/replies", handler = ::createReply)
        routes.delete("api/community-forum/posts/{uuid}/replies/{replyUuid}", handler = ::deleteReply)
        routes.post("api/community-forum/posts/emailed", handler = ::markEmailed)
        routes.get("api/community-forum/acceptances", handler = ::acceptances)
        routes.post("api/community-forum/acceptances", handler = ::accept)
        routes.post("api/community-forum/email", handler = ::email)
        routes.get("api/users/me/preferences/community-forum") { call -> Reply.ok(preferences(call)) }
        routes.put("api/users/me/preferences/community-forum/{key}", handler = ::updatePreference)
    }

    /** A page of posts, newest first: body {filter (category name, all when empty), offset}. */
    private fun searchPosts(call: Call): Reply {
        val filter = call.bodyString("filter").orEmpty()
        val offset = (call.bodyMap["offset"] as? Number)?.toInt() ?: 0
        val categoryId = if (filter.isEmpty()) null else category(call) { it["name"] == filter }?.get("id")
        if (filter.isNotEmpty() && categoryId == null) return Reply.ok(emptyList<Any>())
        val posts = call.store.list("forum_posts")
            .filter { categoryId == null || number(it["category_id"]) == number(categoryId) }
            .sortedByDescending { it["created_at"] as? String }
        return Reply.ok(posts.drop(offset).take(PAGE_SIZE).map { postJson(call, it) })
    }

    /** Body {category_name, subject, body}: the category must exist and the subject must not be blank. */
    private fun createPost(call: Call): Reply {
        val category = category(call) { it["name"] == call.bodyString("category_name") }
            ?: return call.error(400, "Unknown category")
        val subject = call.bodyString("subject")
        if (subject.isNullOrBlank()) return call.error(400, "subject is required")
        val post = mutableMapOf<String, Any?>(
            "id" to call.store.nextId("forum_posts"),
            "uuid" to UUID.randomUUID().toString(),
            "sender_uuid" to call.session?.userUuid,
            "category_id" to category["id"],
            "subject" to subject,
            "body" to call.bodyString("body").orEmpty(),
            "created_at" to now(call),
            "emailed_by" to mutableListOf<Any?>(),
            "likes" to mutableListOf<Any?>()
        )
        call.store.list("forum_posts").add(post)
        return Reply.created(postJson(call, post))
    }

    private fun deletePost(call: Call): Reply {
        val post = post(call) ?: return call.error(404, "Post not found")
        if (post["sender_uuid"] != call.session?.userUuid) return call.error(403, "Only the author can delete a post")
        call.store.list("forum_posts").remove(post)
        call.store.list("forum_replies").removeAll { it["post_uuid"] == post["uuid"] }
        return Reply.ok(emptyMap<String, Any?>())
    }

    private fun likePost(call: Call): Reply {
        val post = post(call) ?: return call.error(404, "Post not found")
        @Suppress("UNCHECKED_CAST")
        val likes = post.getOrPut("likes") { mutableListOf<Any?>() } as MutableList<Any?>
        if (call.session?.userUuid !in likes) likes.add(call.session?.userUuid)
        return Reply.ok(emptyMap<String, Any?>())
    }

    /** A page of a post's replies, newest first: ?offset&limit. */
    private fun replies(call: Call): Reply {
        val post = post(call) ?: return call.error(404, "Post not found")
        val offset = call.queryInt("offset", 0)
        val limit = call.queryInt("limit", PAGE_SIZE)
        val all = repliesOf(call, post).sortedByDescending { it["created_at"] as? String }
        val page = all.drop(offset).take(limit)
        return Reply.ok(
            mapOf(
                "data" to page.map { replyJson(call, post, it) },
                "previous" to if (offset > 0) "offset=${maxOf(0, offset - limit)}" else null,
                "next" to if (offset + limit < all.size) "offset=${offset + limit}" else null,
                "count" to all.size
            )
        )
    }

    private fun createReply(call: Call): Reply {
        val post = post(call) ?: return call.error(404, "Post not found")
        val body = call.bodyString("body")
        if (body.isNullOrBlank()) return call.error(400, "body is required")
        val reply = mutableMapOf<String, Any?>(
            "id" to call.store.nextId("forum_replies"),
            "uuid" to UUID.randomUUID().toString(),
            "post_uuid" to post["uuid"],
            "sender_uuid" to call.session?.userUuid,
            "body" to body,
            "created_at" to now(call)
        )
        call.store.list("forum_replies").add(reply)
        return Reply.created(replyJson(call, post, reply))
    }

    private fun deleteReply(call: Call): Reply {
        val post = post(call) ?: return call.error(404, "Post not found")
        val reply = repliesOf(call, post).firstOrNull { it["uuid"] == call.pathParams["replyUuid"] }
            ?: return call.error(404, "Reply not found")
        if (reply["sender_uuid"] != call.session?.userUuid) return call.error(403, "Only the author can delete a reply")
        call.store.list("forum_replies").remove(reply)
        return Reply.ok(emptyMap<String, Any?>())
    }

    /** Body {post_uuid}: the user has emailed the post's author. */
    private fun markEmailed(call: Call): Reply {
        val post = call.store.list("forum_posts").firstOrNull { it["uuid"] == call.bodyString("post_uuid") }
            ?: return call.error(404, "Post not found")
        @Suppress("UNCHECKED_CAST")
        val emailedBy = post.getOrPut("emailed_by") { mutableListOf<Any?>() } as MutableList<Any?>
        val at = now(call)
        emailedBy.add(mapOf("user_uuid" to call.session?.userUuid, "at" to at))
        return Reply.ok(
            mapOf(
                "id" to emailedBy.size,
                "post_id" to post["id"],
                "sender_uuid" to call.session?.userUuid,
                "created_at" to at,
                "updated_at" to at
            )
        )
    }

    private fun acceptances(call: Call): Reply =
        Reply.ok(
            call.store.list("forum_acceptances")
                .filter { it["user_uuid"] == call.session?.userUuid }
                .map { mapOf("postId" to it["post_uuid"], "userId" to it["user_uuid"]) }
        )

    /** Body {uuid, user_id}: the user accepts the forum's terms; only for themselves. */
    private fun accept(call: Call): Reply {
        val userUuid = call.session?.userUuid
        val requested = call.bodyString("user_id")
        if (requested != null && requested != userUuid) return call.error(403, "Acceptances are the user's own")
        val acceptances = call.store.list("forum_acceptances")
        if (acceptances.none { it["user_uuid"] == userUuid }) {
            acceptances.add(mutableMapOf("user_uuid" to userUuid, "post_uuid" to call.bodyString("uuid"), "accepted_at" to now(call)))
        }
        return Reply.ok(emptyMap<String, Any?>())
    }

    /** Body {to, subject, body}: an email to a contactable user, kept in forum_emails. */
    private fun email(call: Call): Reply {
        val to = call.bodyString("to")
        val body = call.bodyString("body")
        if (to.isNullOrBlank() || body.isNullOrBlank()) return call.error(400, "to and body are required")
        call.store.userByEmail(to) ?: return call.error(404, "Recipient not found")
        call.store.list("forum_emails").add(
            mutableMapOf(
                "from_user_uuid" to call.session?.userUuid,
                "to" to to,
                "subject" to call.bodyString("subject"),
                "body" to body,
                "sent_at" to now(call)
            )
        )
        return Reply.ok(emptyMap<String, Any?>())
    }

    @Suppress("UNCHECKED_CAST")
    private fun preferences(call: Call): MutableList<MutableMap<String, Any?>> {
        val user = call.user ?: return mutableListOf()
        return user.getOrPut("forum_preferences") {
            call.store.list("forum_preferences_default").map { it.toMutableMap() }.toMutableList()
        } as MutableList<MutableMap<String, Any?>>
    }

    /** Body {enabled}: switches one of the user's preferences. */
    private fun updatePreference(call: Call): Reply {
        val enabled = call.bodyMap["enabled"] as? Boolean ?: return call.error(400, "enabled is required")
        val preference = preferences(call).firstOrNull { it["key"] == call.pathParams["key"] }
            ?: return call.error(404, "Preference not found")
        preference["enabled"] = enabled
        return Reply.ok(preference)
    }

    private fun post(call: Call) = call.store.list("forum_posts").firstOrNull { it["uuid"] == call.pathParams["uuid"] }

    private fun repliesOf(call: Call, post: Map<String, Any?>) =
        call.store.list("forum_replies").filter { it["post_uuid"] == post["uuid"] }

    private fun category(call: Call, predicate: (Map<String, Any?>) -> Boolean) =
        call.store.list("forum_categories").firstOrNull(predicate)

    private fun categoryJson(category: Map<String, Any?>) =
        mapOf("id" to category["id"], "uuid" to category["uuid"], "name" to category["name"])

    private fun postJson(call: Call, post: Map<String, Any?>): Map<String, Any?> {
        val emailedAt = (post["emailed_by"] as? List<*>).orEmpty()
            .filterIsInstance<Map<*, *>>()
            .lastOrNull { it["user_uuid"] == call.session?.userUuid }?.get("at")
        return mapOf(
            "uuid" to post["uuid"],
            "senderInfo" to senderInfo(call, post["sender_uuid"] as? String),
            "created_at" to post["created_at"],
            "category_id" to post["category_id"],
            "reply_count" to repliesOf(call, post).size,
            "body" to post["body"],
            "subject" to post["subject"],
            "category" to category(call) { number(it["id"]) == number(post["category_id"]) }?.let(::categoryJson),
            "emailed_at" to (emailedAt ?: ""),
            "like_count" to (post["likes"] as? List<*>).orEmpty().size
        )
    }

    private fun replyJson(call: Call, post: Map<String, Any?>, reply: Map<String, Any?>) = mapOf(
        "id" to reply["id"],
        "uuid" to reply["uuid"],
        "sender_uuid" to reply["sender_uuid"],
        "post_id" to post["id"],
        "body" to reply["body"],
        "created_at" to reply["created_at"],
        "updated_at" to reply["created_at"],
        "deleted_at" to null,
        "senderInfo" to senderInfo(call, reply["sender_uuid"] as? String)
    )

    private fun senderInfo(call: Call, userUuid: String?): Map<String, Any?>? {
        val user = userUuid?.let { call.store.userByUuid(it) } ?: return null
        val company = call.store.list("companies").firstOrNull { it["uuid"] == user["company_uuid"] }
        return mapOf(
            "uuid" to user["uuid"],
            "first_name" to user["first_name"],
            "last_name" to user["last_name"],
            "email" to user["email"],
            "company_name" to company?.get("name"),
            "avatar_url" to null,
            "is_contactable" to true,
            "is_name_hidden" to false
        )
    }

    private fun number(value: Any?): Long? = (value as? Number)?.toLong()

    private fun now(call: Call): String = TIMESTAMP.format(Instant.ofEpochMilli(call.store.clock()))
}
