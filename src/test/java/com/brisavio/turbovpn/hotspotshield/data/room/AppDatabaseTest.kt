/*
 * Checks the Room database through its location and VPN-config repositories under Robolectric on
 * SDK 35. Writes and direct queries run on a worker thread through background(). LiveData results
 * are read with await(), which pumps the main looper until Room delivers them. A stored config is
 * tied to a location by its download URL, and the tests expect the last-config lookups to return
 * null unless a config points at an existing location.
 */
package com.brisavio.turbovpn.hotspotshield.data.room

import android.arch.lifecycle.LiveData
import android.os.Looper
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.data.room.repository.VpnConfigRepository
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the repository is built on first use inside a test, from AppDatabase.getInstance on
     * this test's application context.
     */
    private val locations by lazy { LocationRepository.getInstance(AppDatabase.getInstance(context).locationDao()) }

    private fun location(id: String, premium: Boolean) =
        LocationEntity(id, "Country $id", "City $id", "$id.png", premium, "http://127.0.0.1/$id.ovpn", null, false)

    // Room refuses queries on the main thread; the app runs them in SimpleTask/AsyncTask, the test on a worker.
    private fun <T> background(action: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { action() }).get()

    /**
     * Polls up to 300 rounds of 10 ms sleep plus a main-looper drain, so Room's background query
     * has about 3 seconds to deliver. The assertion fails the test on timeout.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        // Tells a delivered null, meaning no matching row, apart from nothing delivered yet.
        var set = false
        observeForever { value = it; set = true }
        for (i in 0 until 300) {
            if (set) break
            Thread.sleep(10)
            // LiveData observers are called on the main looper, which Robolectric runs only when
            // idled explicitly.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(set)
        return value
    }

    @Test
    fun locationsRoundTrip() {
        val rows = listOf(location("de", false), location("us", true), location("jp", true))
        background { locations.deleteAll(); locations.insertAll(rows) }
        // Compared as sets, so the query's row order is not part of the check.
        assertEquals(rows.toSet(), locations.getLocations().await()!!.toSet())
        assertEquals(rows[1], locations.findLocation("us").await())
        assertNull(locations.findLocation("fr").await())
        // "de" is the only non-premium row, so findLocation(false) must return it. Two rows are
        // premium, so for true only the flag is checked.
        assertEquals(rows[0], background { locations.findLocation(false) })
        assertTrue(background { locations.findLocation(true) }!!.isPremium)
        assertEquals(rows[2], background { locations.findLocationDirectly("http://127.0.0.1/jp.ovpn") })
    }

    @Test
    fun lastConfigAsConnectLastVpnTaskReadsIt() {
        val configs = VpnConfigRepository.getInstance(context)
        // Cleared first, so rows from an earlier test cannot satisfy the lookups below.
        background { locations.deleteAll() }
        assertNull(background { configs.getLastVpnConfigDirectly(true) })
        val de = location("de", false)
        val us = location("us", true)
        background { locations.insertAll(listOf(de, us)) }
        // Locations alone, without a config pointing at them, still give no last config.
        assertNull(background { configs.getLastVpnConfigDirectly(true) })

        // Each config's download URL is its location's profileUrl; that link is what the
        // last-config lookups join on.
        val deConfig = VpnConfig(de.profileUrl!!, "client de", 100)
        val usConfig = VpnConfig(us.profileUrl!!, "client us", 200)
        background { configs.insert(deConfig); configs.insert(usConfig) }
        // Here true selects the config of the premium "us" location, and false that of the free
        // "de" one.
        assertEquals(usConfig, background { configs.getLastVpnConfigDirectly(true) })
        assertEquals(deConfig, background { configs.getLastVpnConfigDirectly(false) })
        assertEquals(deConfig, background { configs.getConfigDirectlyFromDb(de.profileUrl!!) })
        assertEquals(us, background { locations.findLocationDirectly(usConfig.downloadUrl) })
    }

    @Test
    fun lastConfigIsNullWhenNoConfigMatchesALocation() {
        val dao = AppDatabase.getInstance(context).vpnConfigDao()
        // Only an "fr" location exists and no config is inserted for its URL, so both the flagged
        // and the default lookups must find nothing.
        background { locations.deleteAll(); locations.insertAll(listOf(location("fr", false))) }
        assertNull(background { dao.findLastConfigDirectly(false) })
        assertNull(background { dao.findLastConfigDirectly() })
    }
}
