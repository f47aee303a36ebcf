/*
 * Robolectric tests of the company directory and company details against a test backend. Each test
 * starts a backend, signs in and launches CompaniesActivity with a filtered-types argument, then
 * starts the recorded intent by hand. Details open as a fragment in the same activity, so
 * openCompany looks for CompanyDetailsFragment on the list activity. The paging test counts
 * backend requests to check that loading stops after an empty page.
 */
package com.brilatix

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.companies.view.CompaniesActivity
import com.brilatix.modules.companies.view.CompaniesFragment
import com.brilatix.modules.companydetails.view.CompanyDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class CompaniesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** The directory as the home COMPANIES (its company types joined) or MERCHANTS ("VENDOR") tile opens it. */
    private fun openDirectory(types: String): FragmentActivity {
        val main = signIn()
        CompaniesActivity.launch(main, bundleOf(CompaniesFragment.ARGUMENT_FILTERED_TYPES to types))
        return main.launchedScreen()
    }

    private val FragmentActivity.list get() = findViewById<RecyclerView>(R.id.recycler_view)

    private fun FragmentActivity.names() = list.rowTexts(R.id.name)

    private fun FragmentActivity.openCompany(position: Int): CompanyDetailsFragment {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The details load after the fragment is shown, so the wait holds until its title has
        // text.
        settleUntil { shownFragment<CompanyDetailsFragment>()?.view?.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true }
        return shownFragment<CompanyDetailsFragment>()!!
    }

    @Test
    fun directoryListsTheModulesCompanyTypesByNameAndATapOpensTheCompany() {
        val activity = openDirectory("TENANT, RETAIL")
        settleUntil { activity.list.adapter?.itemCount == 15 && activity.list.findViewHolderForAdapterPosition(0) != null }

        val names = activity.names()
        assertEquals(names.sorted(), names)
        // "Lobby Cafe" is a vendor, as the merchants test shows, so the tenant and retail filter
        // leaves it out.
        assertTrue("Lobby Cafe" !in names)
        // rowTexts leaves the list scrolled to its last row, so it scrolls back before tapping row
        // 1.
        activity.list.scrollToPosition(0)
        settleUntil { activity.list.findViewHolderForAdapterPosition(1) != null }

        val details = activity.openCompany(1)
        assertEquals("Apex Legal", details.requireView().findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun merchantsShowOnlyVendors() {
        val activity = openDirectory("VENDOR")
        settleUntil { activity.list.adapter?.itemCount == 2 && activity.list.findViewHolderForAdapterPosition(1) != null }

        assertEquals(listOf("Green Grocer", "Lobby Cafe"), activity.names())
    }

    @Test
    fun scrollingLoadsTheNextPageUntilTheListEnds() {
        val activity = openDirectory("TENANT, RETAIL")
        settleUntil { (activity.list.adapter?.itemCount ?: 0) >= 15 }
        // Each round jumps to the last row, scrolls further and advances the clock. Repeating
        // gives the load-more check several chances to fire.
        fun scrollToEnd() = repeat(3) {
            activity.list.scrollToPosition(activity.list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            activity.list.scrollBy(0, 2000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }

        scrollToEnd()
        // The second page adds one company, for 16 rows.
        settleUntil { activity.list.adapter?.itemCount == 16 }
        scrollToEnd()
        // the empty third page is how the list learns that it has ended
        settleUntil { backend.received.count { it.path == "api/companies" } == 3 }
        // Real sleeps alternate with looper time so that the third, empty response is handled
        // before the last scroll.
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // This scroll must not start a fourth request, which the count below checks.
        scrollToEnd()

        assertEquals(16, activity.list.adapter?.itemCount)
        assertEquals(3, backend.received.count { it.path == "api/companies" })
    }

    @Test
    fun detailsOpenTheMapAndTheCompanysSiteAndTheirLinks() {
        // Handlers for geo, https and tel let the map, site and link intents resolve.
        installAppFor("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo")
        installAppFor("browser", Intent.ACTION_VIEW, "https")
        installAppFor("dialer", Intent.ACTION_DIAL, "tel")
        val activity = openDirectory("TENANT, RETAIL")
        settleUntil { activity.list.findViewHolderForAdapterPosition(1) != null }
        val view = activity.openCompany(1).requireView()

        view.findViewById<TextView>(R.id.map_button).apply { assertEquals("Open in maps", text.toString()) }.performClick()
        shadowOf(activity).nextStartedActivity.let {
            // The map intent targets the maps package and carries the company's coordinates in a
            // geo uri.
            assertEquals("com.google.android.apps.maps", it.`package`)
            assertTrue(it.dataString!!.startsWith("geo:39.7817,-89.6501"))
        }
        view.findViewById<TextView>(R.id.action_button).apply { assertEquals("More information", text.toString()) }.performClick()
        assertEquals("https://apex-legal.example/", shadowOf(activity).nextStartedActivity.dataString)

        val description = view.findViewById<TextView>(R.id.description)
        // The "tele:" text must open with the "tel:" scheme, while the https link opens unchanged.
        description.tapLink("tele:+15550100")
        assertEquals("tel:+15550100", shadowOf(activity).nextStartedActivity.dataString)
        description.tapLink("https://apex-legal.example/about")
        assertEquals("https://apex-legal.example/about", shadowOf(activity).nextStartedActivity.dataString)
    }
}
