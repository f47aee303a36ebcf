/*
 * Covers the community forum screens and the forum preferences against the backend's store. This
 * includes the category and paged post lists, category filtering, creating posts with and without
 * the terms prompt, post details, deletion, replies, the author profile, emailing an author, and
 * preference switches. Tests seed data by adding maps straight into store lists before opening a
 * screen, and they assert on the store after acting. openForum signs in, builds the forum activity
 * by hand from the intent the app started, and sets the forum field that every lookup helper
 * reads. answerDialog tracks the dialogs already answered and the last one seen, so each call
 * handles only the next new dialog of that activity.
 */
package com.brilatix

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.modules.communityforum.view.CommunityForumActivity
import com.brilatix.modules.communityforum.view.CommunityForumFragment
import com.brilatix.modules.communityforumemail.view.CommunityForumEmailFragment
import com.brilatix.modules.communityforumpost.comments.view.CommunityForumPostCommentsFragment
import com.brilatix.modules.communityforumpost.create.view.CommunityForumCreatePostFragment
import com.brilatix.modules.communityforumpost.details.view.CommunityForumPostFragment
import com.brilatix.modules.communityforumpost.profile.view.CommunityForumPostProfileFragment
import com.brilatix.modules.preferences.view.PreferencesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class ForumTest {
    private lateinit var backend: BackendStandIn
    /**
     * The activity under test. openForum sets it to the forum screen and the preferences test to
     * the preferences screen, so the helpers act on whichever was built last.
     */
    private lateinit var forum: FragmentActivity

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Signs in and opens the forum with the intent the app's routers build. */
    private fun openForum() {
        val main = signIn()
        CommunityForumActivity.launch(main)
        // launch only records the start. generateSequence drains every queued start until it gets
        // null, and last picks the final forum intent, throwing if none was started.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .last { it.component?.className == CommunityForumActivity::class.java.name }
        // Taken before the forum activity exists, so that answerDialog skips any dialog already
        // showing.
        lastDialog = ShadowDialog.getLatestDialog()
        forum = Robolectric.buildActivity(CommunityForumActivity::class.java, intent).setup().get()
        // Treated as ready once the first page of posts has been submitted to the adapter.
        waitUntil { posts().isNotEmpty() }
    }

    private fun list(id: Int): RecyclerView = forum.findViewById(id)

    /**
     * Erasure makes the cast unchecked, so a wrong T fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> items(id: Int): List<T> = (list(id).adapter as ListAdapter<T, *>).currentList

    private fun posts() = items<CommunityForumPostEntity>(R.id.community_forum_posts_list).map { it.subject }

    /** The row at [position] of list [id], laid out so that its views can be clicked. */
    private fun row(id: Int, position: Int): View {
        // Waits until the adapter holds more than position items, then lays the list out at 1080
        // by 6000 pixels. RecyclerView binds holders only for rows within that height, so a row
        // lying further down would have no holder and !! would throw.
        waitUntil { (list(id).adapter?.itemCount ?: 0) > position }
        list(id).run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
            return findViewHolderForAdapterPosition(position)!!.itemView
        }
    }

    private fun text(id: Int): String = forum.findViewById<TextView>(id).text.toString()

    /**
     * Requires the fragment to be resumed as well as to have a view, so a fragment still being
     * added does not count.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> waitForScreen() =
        waitUntil { forum.shownFragment<T>()?.view != null && forum.shownFragment<T>()!!.isResumed }

    /** The last dialog seen; the main screen may have left one of its own. */
    private var lastDialog: android.app.Dialog? = null

    /**
     * Dialogs already clicked, so a dialog that is still showing while it closes is not answered a
     * second time.
     */
    private val answered = mutableSetOf<android.app.Dialog>()

    /**
     * Walks the ContextWrapper chain from the dialog's context to the first Activity, or returns
     * null when there is none. This is how dialogs of other activities are told apart.
     */
    private fun android.app.Dialog.activity(): android.app.Activity? =
        generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? android.app.Activity }

    /** Waits for a new dialog of the forum screen, with its buttons, and answers it with [button]; returns its message. */
    private fun answerDialog(button: Int = DialogInterface.BUTTON_POSITIVE): String {
        var found: AlertDialog? = null
        waitUntil {
            // Picks the newest AlertDialog that is showing, not yet answered, not the last one
            // seen, and owned by the forum activity, with the requested button visible. The button
            // check skips dialogs that lack that button.
            found = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it !in answered && it !== lastDialog && it.activity() === forum && it.getButton(button)?.visibility == View.VISIBLE
            }
            found != null
        }
        val dialog = found!!
        answered += dialog
        lastDialog = dialog
        // The message is read before the click, because the click may dismiss the dialog. Without
        // a message view the safe call gives null, and toString turns it into "null".
        val message = dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
        dialog.getButton(button).performClick()
        return message
    }

    /**
     * Null once the post has left the store, which is how deletion is checked.
     */
    private fun forumPost(uuid: String) = backend.store.list("forum_posts").firstOrNull { it["uuid"] == uuid }

    private fun openPost(subject: String) {
        waitUntil { subject in posts() }
        // Clicks the row at the subject's current index, then waits for the details screen to be
        // resumed and to show this subject and a sender. The post's data can arrive after the
        // screen itself.
        row(R.id.community_forum_posts_list, posts().indexOf(subject)).performClick()
        waitForScreen<CommunityForumPostFragment>()
        waitUntil { text(R.id.title) == subject && text(R.id.sender_name).isNotEmpty() }
    }

    private fun addPost(uuid: String, senderUuid: String, subject: String, createdAt: String = "2024-05-01T10:00:00.000Z") {
        // New rows get the store's next id and category 1. emailed_by and likes start as empty
        // mutable lists, which later tests read back as lists.
        backend.store.list("forum_posts").add(mutableMapOf("id" to backend.store.nextId("forum_posts"), "uuid" to uuid, "sender_uuid" to senderUuid,
            "category_id" to 1L, "subject" to subject, "body" to "Body", "created_at" to createdAt, "emailed_by" to mutableListOf<Any?>(), "likes" to mutableListOf<Any?>()))
    }

    @Test
    fun forumListsCategoriesWithAllSelectedAndPagedPostsThatCanBeLiked() {
        // Twenty older posts, each with a distinct earlier created_at, push the total past a
        // single page. The format pads each day number to two digits.
        repeat(20) { addPost("forum-post-old-$it", SAM, "Old post $it", "2023-01-%02dT10:00:00.000Z".format(it + 1)) }
        openForum()
        waitUntil { items<CommunityForumCategoryEntity>(R.id.community_forum_categories_list).size == 4 }
        // The list begins with an All entry ahead of the three seeded categories, and All starts
        // selected.
        assertEquals(listOf("All", "General", "Events", "Lost & Found"), items<CommunityForumCategoryEntity>(R.id.community_forum_categories_list).map { it.name })
        assertTrue(row(R.id.community_forum_categories_list, 0).isSelected)
        assertTrue(posts().containsAll(listOf("Bike room access", "Friday lunch meetup")))
        // Asking for row 14 lays the list out down to that row. After that the list must grow to
        // 22 posts, the two seeded ones plus the twenty added.
        row(R.id.community_forum_posts_list, 14)
        waitUntil { posts().size == 22 }

        row(R.id.community_forum_posts_list, posts().indexOf("Bike room access")).findViewById<View>(R.id.like).performClick()
        // Liking must add the signed-in user's uuid to that post's likes in the store.
        waitUntil { (forumPost("forum-post-0001")!!["likes"] as List<*>).contains(ALEX) }
    }

    @Test
    fun categoryChipFiltersThePostsAndAnEmptyCategoryShowsTheEmptyState() {
        openForum()
        // Chip 2 is the second seeded category and leaves one post. Chip 3 has no posts, so the
        // empty layout and its title appear.
        row(R.id.community_forum_categories_list, 2).performClick()
        waitUntil { posts() == listOf("Friday lunch meetup") }

        row(R.id.community_forum_categories_list, 3).performClick()
        waitUntil { posts().isEmpty() && forum.findViewById<View>(R.id.no_content_layout).visibility == View.VISIBLE }
        assertEquals("No posts yet", text(R.id.no_content_title))
    }

    @Test
    fun firstPostAsksToAcceptTheTermsThenIsStoredAndListed() {
        openForum()
        forum.findViewById<View>(R.id.create_post).performClick()
        waitForScreen<CommunityForumCreatePostFragment>()
        val button = forum.findViewById<TextView>(R.id.create_post_button)
        row(R.id.create_post_category_list, 0).performClick()
        // With only a category chosen, the button is disabled and its text says fields are
        // missing.
        assertFalse(button.isEnabled)
        assertEquals("Fill in the required fields", button.text.toString())

        // The topic input becomes the stored subject and the subject input the stored body, as the
        // asserts further down check.
        forum.findViewById<EditText>(R.id.create_post_topic_input).setText("Lost umbrella")
        forum.findViewById<EditText>(R.id.create_post_subject_input).setText("Black, left in the lobby")
        assertTrue(button.isEnabled)
        button.performClick()
        // Two dialogs arrive in order: the terms prompt, accepted with its positive button, and
        // then the success message.
        assertTrue(answerDialog().contains("Terms of Use"))
        val success = answerDialog()
        assertEquals("Your post is live", success)

        // Accepting must store an acceptance row for the user as well as the post itself.
        assertTrue(backend.store.list("forum_acceptances").any { it["user_uuid"] == ALEX })
        val stored = backend.store.list("forum_posts").single { it["subject"] == "Lost umbrella" }
        assertEquals(ALEX, stored["sender_uuid"])
        assertEquals("Black, left in the lobby", stored["body"])
        waitForScreen<CommunityForumFragment>()
        waitUntil { "Lost umbrella" in posts() }
    }

    @Test
    fun userWhoAcceptedTheTermsPostsWithoutBeingAsked() {
        // A seeded acceptance with no post uuid counts as terms already accepted, so the success
        // dialog is the only one. A topic and a category alone are enough for this post.
        backend.store.list("forum_acceptances").add(mutableMapOf("user_uuid" to ALEX, "post_uuid" to null))
        openForum()
        forum.findViewById<View>(R.id.create_post).performClick()
        waitForScreen<CommunityForumCreatePostFragment>()
        row(R.id.create_post_category_list, 1).performClick()
        forum.findViewById<EditText>(R.id.create_post_topic_input).setText("Rooftop drinks")
        forum.findViewById<TextView>(R.id.create_post_button).performClick()

        assertEquals("Your post is live", answerDialog())
        assertEquals(1, backend.store.list("forum_posts").count { it["subject"] == "Rooftop drinks" })
    }

    @Test
    fun postDetailsShowSenderDateAndRepliesAndOfferEmailButNotDeleteOnOthersPosts() {
        openForum()
        openPost("Friday lunch meetup")
        assertEquals("Sam Rivera", text(R.id.sender_name))
        assertEquals("Lunch on the roof terrace this Friday at noon. All welcome!", text(R.id.description))
        assertTrue(text(R.id.date).contains("2024"))
        assertEquals("1 comment", text(R.id.comments))
        // On someone else's post the delete layout is hidden and the action button leads to the
        // email screen.
        assertEquals(View.GONE, forum.findViewById<View>(R.id.delete_layout).visibility)

        forum.findViewById<View>(R.id.action_button).performClick()
        waitForScreen<CommunityForumEmailFragment>()
    }

    @Test
    fun ownPostCanBeDeleted() {
        addPost("forum-post-own", ALEX, "My old desk")
        openForum()
        openPost("My old desk")
        // On the user's own post the sender line reads Posted by me and the email action is
        // hidden.
        assertEquals("Posted by me", text(R.id.sender_name))
        assertEquals(View.GONE, forum.findViewById<View>(R.id.action_button).visibility)

        // Delete asks for confirmation first and then reports success. The post must be gone from
        // the store and the forum list shown again.
        forum.findViewById<View>(R.id.delete_post).performClick()
        answerDialog()
        assertEquals("Your post has been deleted", answerDialog())
        assertEquals(null, forumPost("forum-post-own"))
        waitForScreen<CommunityForumFragment>()
    }

    @Test
    fun commentsListNewestFirstTakeARepliesAfterTheTermsAndDeleteOwnReplies() {
        openForum()
        openPost("Friday lunch meetup")
        forum.findViewById<View>(R.id.comments).performClick()
        waitForScreen<CommunityForumPostCommentsFragment>()
        // The seeded post starts with one reply.
        waitUntil { list(R.id.community_forum_replies_list).adapter?.itemCount == 1 }

        forum.findViewById<EditText>(R.id.create_reply_input).setText("Bringing snacks")
        forum.findViewById<View>(R.id.create_reply_action).performClick()
        // The first reply triggers the terms prompt. The store appends the new reply last, while
        // the list must show it first.
        assertTrue(answerDialog().contains("Terms of Use"))
        waitUntil { list(R.id.community_forum_replies_list).adapter?.itemCount == 2 }
        assertEquals("Bringing snacks", backend.store.list("forum_replies").last()["body"])
        val newest = row(R.id.community_forum_replies_list, 0)
        assertTrue(newest.findViewById<TextView>(R.id.body).text.contains("Bringing snacks"))

        // Deleting the reply asks for confirmation and must leave only the seeded reply in both
        // the list and the store.
        newest.findViewById<View>(R.id.delete_reply).performClick()
        answerDialog()
        waitUntil { list(R.id.community_forum_replies_list).adapter?.itemCount == 1 }
        assertEquals(listOf("Count me in."), backend.store.list("forum_replies").map { it["body"] })
    }

    /** Opens the comments of "Friday lunch meetup" with a reply by Sam on top, and taps its author. */
    private fun openSamsProfile() {
        // Id 9 and the seeded post's uuid attach this reply to that post. The check below expects
        // it at row 0, ahead of the seeded reply.
        backend.store.list("forum_replies").add(mutableMapOf("id" to 9L, "uuid" to "forum-reply-sam", "post_uuid" to "forum-post-0002",
            "sender_uuid" to SAM, "body" to "See you there", "created_at" to "2024-03-05T08:00:00.000Z"))
        openForum()
        openPost("Friday lunch meetup")
        forum.findViewById<View>(R.id.comments).performClick()
        waitForScreen<CommunityForumPostCommentsFragment>()
        waitUntil { list(R.id.community_forum_replies_list).adapter?.itemCount == 2 }
        val samsReply = row(R.id.community_forum_replies_list, 0)
        // Another user's reply offers no delete. Tapping its title opens the author profile, and
        // the button text beginning with Email is the sign that the profile has loaded.
        assertEquals(View.GONE, samsReply.findViewById<View>(R.id.delete_reply).visibility)
        samsReply.findViewById<View>(R.id.title).performClick()
        waitForScreen<CommunityForumPostProfileFragment>()
        waitUntil { text(R.id.create_post_button).startsWith("Email") }
    }

    @Test
    fun authorProfileShowsNameAndEmailButtonThatOpensTheEmailScreen() {
        openSamsProfile()
        // The profile shows a shortened name, while the email screen shows the full name and a Re:
        // subject built from the post.
        assertEquals("Sam R.", text(R.id.community_forum_profile_title))
        assertEquals("Email Sam", text(R.id.create_post_button))

        forum.findViewById<View>(R.id.create_post_button).performClick()
        waitForScreen<CommunityForumEmailFragment>()
        waitUntil { text(R.id.recipient).isNotEmpty() }
        assertEquals("Sam Rivera", text(R.id.recipient))
        assertEquals("Re: Friday lunch meetup", text(R.id.subject))
    }

    @Test
    fun emailToTheAuthorIsConfirmedSentAndRecordedThenReturnsToTheForum() {
        openForum()
        openPost("Bike room access")
        forum.findViewById<View>(R.id.action_button).performClick()
        waitForScreen<CommunityForumEmailFragment>()
        waitUntil { text(R.id.subject) == "Re: Bike room access" }
        val send = forum.findViewById<TextView>(R.id.send)
        // Send stays disabled until a message is typed.
        assertFalse(send.isEnabled)
        forum.findViewById<EditText>(R.id.message_field).setText("I have a spare key card.")
        assertTrue(send.isEnabled)
        send.performClick()
        // Sending is answered through two dialogs, accepted one after the other.
        answerDialog()
        answerDialog()

        // Exactly one email must be stored, addressed to the author with the subject and body
        // typed. The sender is added to the post's emailed_by, and the forum list is shown again.
        val email = backend.store.list("forum_emails").single()
        assertEquals("sam@harbor.example", email["to"])
        assertEquals("Re: Bike room access", email["subject"])
        assertEquals("I have a spare key card.", email["body"])
        assertTrue((forumPost("forum-post-0001")!!["emailed_by"] as List<*>).isNotEmpty())
        waitForScreen<CommunityForumFragment>()
    }

    /** The profile's forum row opens the preferences; a toggle is stored and shown again on reopening; a failed save shows the error. */
    @Test
    fun preferencesListTheSwitchesStoreAToggleAndShowTheErrorDialogWhenSavingFails() {
        val profile = openProfile()
        profile.click(R.id.community_forum)
        // The preferences intent is taken from the profile's queued starts in the same way as the
        // forum one.
        val intent = generateSequence { shadowOf(profile).nextStartedActivity }
            .last { it.component?.className == PreferencesActivity::class.java.name }
        lastDialog = ShadowDialog.getLatestDialog()
        // Builds a fresh preferences activity on each call, so the second call shows what the
        // backend now holds. It reassigns forum so the row helper targets the new activity.
        fun open() {
            forum = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
            waitUntil { forum.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 2 }
        }
        open()
        val newPosts = row(R.id.list, 1)
        assertEquals("New posts", newPosts.findViewById<TextView>(R.id.title).text.toString())

        // Toggling the new-posts switch must store enabled true under the new_posts key of that
        // user's forum_preferences.
        newPosts.findViewById<Switch>(R.id.selector).performClick()
        val taylor = backend.store.userByEmail(TAYLOR)!!
        waitUntil { (taylor["forum_preferences"] as List<*>).any { (it as Map<*, *>)["key"] == "new_posts" && it["enabled"] == true } }
        open()
        assertTrue(row(R.id.list, 1).findViewById<Switch>(R.id.selector).isChecked)

        (taylor["forum_preferences"] as MutableList<*>).clear()
        row(R.id.list, 0).findViewById<Switch>(R.id.selector).performClick()
        waitUntil { ShadowDialog.getLatestDialog().let { it !== lastDialog && it?.isShowing == true } }
        assertEquals(forum.getString(R.string.utils_common_error_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    /**
     * Uuids of the signed-in user, as the like and own-post tests show, and of another seeded
     * sender.
     */
    private companion object {
        const val ALEX = "a7e1c0d2-9f34-4b8a-b6c5-1d2e3f4a5b01"
        const val SAM = "c4b2a1f0-7e6d-4c3b-a291-8f7e6d5c4b02"
    }
}
