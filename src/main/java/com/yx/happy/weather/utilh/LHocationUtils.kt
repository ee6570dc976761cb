/*
 * A process-wide singleton that turns the device position into a city for one observer.
 * startLocation takes the newest last-known location, or else asks an enabled non-passive provider
 * for one update. geocode resolves it to an Address, through the listener API on SDK 33+ or else
 * on a new thread. report turns that Address into cityH and notifies the observer. setObserver
 * should run before startLocation, since only observers registered at report time are told.
 */
package com.yx.happy.weather.utilh

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import com.yx.happy.weather.apph.MyHApplication
import java.util.Locale
import java.util.Observable
import java.util.Observer

/**
 * Locates the device through Android's LocationManager (last known fix, else one update from an
 * enabled provider), turns the fix into a city name with Geocoder, and notifies the observer with
 * cityH (state 1 = located, 0 = failed; cityId from the bundled city list, 0 when not listed).
 */
class LHocationUtils private constructor() : Observable() {

    /**
     * state 1 comes with a name; state 0 means no city was found and leaves name null.
     */
    class CityHBean(var state: Int = 0, var name: String? = null, var cityId: Int = 0)

    /**
     * Replaced with a new bean on each report. Observers read it from here after they are
     * notified.
     */
    var cityH = CityHBean()

    /** One Geocoder for the process (the host's ShadowGeocoder answers through it). */
    val geocoder: Geocoder by lazy { Geocoder(MyHApplication.CONTEXT, Locale.CHINA) }

    companion object {
        private val single = LHocationUtils()

        @JvmStatic
        fun getInstance(): LHocationUtils = single
    }

    /**
     * Keeps at most one observer by dropping all earlier ones before adding.
     */
    fun setObserver(observer: Observer) {
        deleteObservers()
        addObserver(observer)
    }

    fun startLocation() {
        val context = MyHApplication.CONTEXT
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            val providers = manager.getProviders(true)
            // Takes the newest location by timestamp over all enabled providers, passive included.
            // If any provider has one, it is used at once and no update is requested.
            val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (last != null) {
                geocode(context, last)
                return
            }
            // The passive provider is skipped here because it only relays locations that other
            // providers obtain.
            val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER }
            if (provider == null) {
                report(context, null)
                return
            }
            // The update is delivered on the main looper, so geocode starts there.
            manager.requestSingleUpdate(provider, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    geocode(context, location)
                }
            }, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // A missing location permission ends here, reported as state 0.
            report(context, null)
        }
    }

    private fun geocode(context: Context, location: Location) {
        // Without a Geocoder backend no lookup is attempted, and the result is state 0.
        if (!Geocoder.isPresent()) {
            report(context, null)
            return
        }
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.latitude, location.longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    report(context, addresses.firstOrNull())
                }

                override fun onError(errorMessage: String?) {
                    report(context, null)
                }
            })
        } else {
            // The blocking lookup stays off the main thread.
            Thread {
                val address = try {
                    // Only one result is requested. Any exception counts as no address.
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                } catch (e: Exception) {
                    null
                }
                // On this path, report and the observers' update run on this worker thread, not
                // the main thread.
                report(context, address)
            }.start()
        }
    }

    private fun report(context: Context, address: Address?) {
        // Uses the city-level locality, falling back to the province-level admin area.
        val name = address?.locality ?: address?.adminArea
        cityH = if (name.isNullOrEmpty()) {
            CityHBean(0)
        } else {
            // Drops a trailing 市 so the name matches the bundled list: 北京市 becomes 北京. An unlisted
            // name keeps shortName with cityId 0.
            val shortName = name.removeSuffix("市")
            val listed = CHityUtils.getAllCitys(context).firstOrNull { it.name == shortName }
            CityHBean(1, listed?.name ?: shortName, listed?.cityId ?: 0)
        }
        // Without setChanged, notifyObservers does nothing.
        setChanged()
        notifyObservers()
    }
}
