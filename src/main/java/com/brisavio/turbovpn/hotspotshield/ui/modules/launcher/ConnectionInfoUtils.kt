/*
 * Static helpers for data binding that turn a ConnectionState and related values into the strings,
 * colors and drawables of the connection screen. Most of them treat only CONNECTED as the "on"
 * case, and map CONNECTING, NOT_CONNECTED and null to the "off" resource.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.app.ActivityCompat
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.TimeZone

object ConnectionInfoUtils {

    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    fun parseCalendarToString(connectionState: ConnectionState?, startTime: Long?, currentTime: Long?): String {
        // Any missing time, a zero current time, or NOT_CONNECTED gives the placeholder. For
        // example, start 1000 and current 3725000 differ by 3724000 ms, which formats as
        // "01:02:04". GMT keeps a local offset out of the duration. HH wraps after 24 hours, so 25
        // hours shows as "01".
        return if (connectionState == ConnectionState.NOT_CONNECTED || currentTime == null || startTime == null || currentTime == 0L) {
            "--:--:--"
        } else {
            val calendar = GregorianCalendar()
            calendar.timeInMillis = currentTime - startTime
            val sdf = SimpleDateFormat("HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("GMT")

            sdf.format(calendar.time)
        }
    }

    @JvmStatic
    fun parseStateToImageButton(state: ConnectionState?, context: Context): Drawable? {
        return if (state == ConnectionState.CONNECTED) {
            ActivityCompat.getDrawable(context, R.drawable.ic_connect_on)
        } else {
            ActivityCompat.getDrawable(context, R.drawable.ic_connect_off)
        }
    }

    @JvmStatic
    fun parseStateToString(state: ConnectionState?, context: Context): String {
        return if (state == ConnectionState.CONNECTED) {
            context.getString(R.string.on)
        } else {
            context.getString(R.string.off)
        }
    }

    @JvmStatic
    fun parseStateToTextColor(state: ConnectionState?, context: Context): Int {
        return if (state == ConnectionState.CONNECTED) {
            ActivityCompat.getColor(context, R.color.stateOn)
        } else {
            ActivityCompat.getColor(context, R.color.stateOff)
        }
    }

    @JvmStatic
    fun getLocation(location: LocationEntity?, context: Context): String {
        // A null location gives the upper-cased server-locations string; otherwise the result is
        // "country, city", for example "France, Paris".
        return location?.let { return@let location.country + ", " + location.city }
                ?: context.getString(R.string.server_locations).toUpperCase()
    }

    @JvmStatic
    fun parseMultipleStateToString(state: ConnectionState?, context: Context): String {
        // Both null and NOT_CONNECTED end in the empty_text string.
        if (state != null) {
            return when (state) {
                ConnectionState.CONNECTED -> context.getString(R.string.connected)
                ConnectionState.CONNECTING -> context.getString(R.string.connecting)
                else -> context.getString(R.string.empty_text)
            }
        }
        return context.getString(R.string.empty_text)
    }

    @JvmStatic
    fun getConnectedCountry(connectionInfo: ConnectionInfoViewModel): String {
        // The country appears only while connected with a location set; every other case shows
        // "---".
        return if (connectionInfo.connectionState.value == ConnectionState.CONNECTED)
            connectionInfo.location.value?.country ?: "---" else "---"
    }

    @JvmStatic
    fun getState(connectionState: ConnectionState?, context: Context) : String{
        // While connected or connecting, the button offers disconnect; otherwise it offers
        // connect.
        return if (connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.CONNECTING) {
            context.getString(R.string.disconnect)
        } else {
            context.getString(R.string.connect)
        }
    }
}
