package com.brilatix

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.main.contract.MainContract
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.spotlight.view.SpotlightFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SpotlightTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Reads names from the ListAdapter's current list, so rows that are not laid out still count;
     * any other adapter type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.categoryNames(): List<String?> =
        (adapter as androidx.recyclerview.widget.ListAdapter<CategoryDataEntity, *>).currentList.map { it.name }

    @Test
    fun categoriesAreMergedByUuidAndSortedByOrderAndATapOpensTheArticle() {
        val main = signInToMain()
        val spotlight = main.openTab<SpotlightFragment>(R.id.bottom_nav_spotlight)
        val list = spotlight.requireView().findViewById<RecyclerView>(R.id.content_list)
        // Page 2 repeats "Building news" (sp-cat-1) without contents: the first one stays.
        waitUntil { list.categoryNames() == listOf("Building news", "What's on", "Deals") }
        // The kept first copy of "Building news" must still carry its two contents after the
        // merge.
        assertEquals(2, (list.adapter as androidx.recyclerview.widget.ListAdapter<CategoryDataEntity, *>).currentList[0].contents?.size)

        list.tapRow(0)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Building news", row.findViewById<TextView>(R.id.title).text.toString())
        row.findViewById<RecyclerView>(R.id.articles_list).tapRow(0)
        // Robolectric records started activities without launching them, so the article screen is
        // checked through the intent recorded from the main activity, including the tapped post's
        // parcelable extra.
        val intent = startedBy(main)
        assertEquals(ArticleViewActivity::class.java.name, intent.component?.className)
        assertEquals("hc-post-1", intent.getParcelableExtra<com.brilatix.entities.homecontent.CategoryInfoEntity>("article_entity")?.uuid)
    }

    @Test
    fun itReloadsWhenTheDefaultBuildingChanges() {
        val main = signInToMain()
        val spotlight = main.openTab<SpotlightFragment>(R.id.bottom_nav_spotlight)
        val list = spotlight.requireView().findViewById<RecyclerView>(R.id.content_list)
        waitUntil { list.categoryNames().size == 3 }

        backend.store.list("spotlight_categories").add(
            mutableMapOf("uuid" to "sp-cat-new", "building_uuid" to "6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01", "name" to "New this week", "order" to 0, "contents" to mutableListOf<Any?>())
        )
        (main.shownFragment<MainFragment>() as MainContract.View).updateDefaultBuilding()
        waitUntil { list.categoryNames() == listOf("New this week", "Building news", "What's on", "Deals") }
    }
}
