/*
 * Checks the rewards tab of the main screen. Each test gets its own BackendStandIn, started before
 * it and shut down after it. Both tests sign in, open the tab and wait for the wallet amount. The
 * second test then deletes the wallet from the stored user and runs the presenter again to reach
 * the empty state.
 */
package com.brilatix

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.reward.view.RewardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RewardsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Reads a TextView's text by id from the fragment's view. It throws if the fragment has no
     * view yet or the id is not in it.
     */
    private fun RewardFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun rewardsShowTheWalletBalanceAsCurrency() {
        val main = signInToMain()
        val rewards = main.openTab<RewardFragment>(R.id.bottom_nav_rewards)
        // The amount is split over three views, so waiting on the dollars part first makes sure
        // the wallet has loaded before the other parts are read.
        waitUntil { rewards.text(R.id.dollars) == "25" }
        assertEquals("$", rewards.text(R.id.currency_symbol))
        assertEquals("00", rewards.text(R.id.cents))
        assertEquals("Your rewards", rewards.text(R.id.title))
        assertEquals(View.VISIBLE, rewards.requireView().findViewById<View>(R.id.amount_group).visibility)
    }

    @Test
    fun withoutAWalletTheEmptyTextsAreShown() {
        val main = signInToMain()
        val rewards = main.openTab<RewardFragment>(R.id.bottom_nav_rewards)
        waitUntil { rewards.text(R.id.dollars) == "25" }

        // Removing the wallet in the store does not change the screen by itself. Calling
        // onViewCreated again makes the presenter load once more, this time from the changed
        // store.
        backend.store.userByEmail("alex@acme.example")!!.remove("wallet")
        rewards.presenter.onViewCreated()
        waitUntil { rewards.text(R.id.title) == "No rewards yet" }
        assertEquals("Rewards you earn will show up here.", rewards.text(R.id.description))
    }
}
