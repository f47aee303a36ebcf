package com.brilatix

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.mobileaccess.modules.MobileAccessActivity
import com.hid.origo.api.ble.OrigoReader
import com.hid.origo.api.ble.OrigoReadersInRange
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class MobileAccessTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION
        )
        setBluetooth(true)
        OrigoReadersInRange.readers.apply { clear(); add(OrigoReader("Main entrance", -55)) }
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun setBluetooth(enabled: Boolean) {
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(enabled)
    }

    /** Alex's mobile access as the home MOBILE_ACCESS route opens it, once the card list is shown. */
    private fun openMobileAccess(): FragmentActivity {
        val main = signIn()
        MobileAccessActivity.start(main)
        return main.launchedScreen().also { screen ->
            settleUntil { (screen.cards?.adapter?.itemCount ?: 0) > 0 && screen.cards?.findViewHolderForAdapterPosition(0) != null }
        }
    }

    private val FragmentActivity.cards get() = findViewById<RecyclerView?>(R.id.card_list)

    private fun FragmentActivity.tapFirstCard() = cards!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

    @Test
    fun withNoReaderInRangeTappingTheCardShowsTheNoReadersToast() {
        val screen = openMobileAccess()
        OrigoReadersInRange.readers.clear()

        screen.tapFirstCard()

        settleUntil { ShadowToast.getTextOfLatestToast() == "No readers in range. Try moving closer." }
    }

    @Test
    fun withBluetoothOffTheDoorStaysShutAndTheNoReadersToastShows() {
        val screen = openMobileAccess()
        setBluetooth(false)

        screen.tapFirstCard()

        settleUntil { ShadowToast.getTextOfLatestToast() == "No readers in range. Try moving closer." }
        assertEquals("Hold your phone near the reader", screen.findViewById<TextView>(R.id.card_action_title).text.toString())
    }
}
