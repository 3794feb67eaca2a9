/*
 * Gathers shared helpers for trip screens. They extract error messages from Retrofit failures and
 * map Poi type strings to colours, icons, names and API paths. They also format dates and times,
 * bind the date and time pickers, define navigation animations and fill in screen titles. The date
 * and time formats and the Gson instance live in this singleton and are used by the two picker
 * listeners, so changing a pattern changes what those pickers parse and write. The view helpers
 * mutate the views they are given.
 */
package app.databinding

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import com.google.gson.Gson
import com.brivirel.app.R
import com.brivirel.app.network.CommonResponse
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object TripUtils {
    /**
     * For an HttpException with an error body, the body is read as JSON into CommonResponse and
     * its error field returned; every other case, including an HTTP error with no body, falls back
     * to e.toString().
     */
    fun getErrorMessage(e: Throwable): String {
        when (e) {
            is HttpException -> {
                val errorBody: ResponseBody? = e.response()?.errorBody()
                var string: String? = null
                if (errorBody != null) {
                    // string() reads the OkHttp body stream, which can be consumed only once.
                    string = errorBody.string()
                }
                if (string != null) {
                    return gson.fromJson(string, CommonResponse::class.java).error
                }
            }
        }
        return e.toString()
    }

    fun getPoiColor(type: String): Int {
        return when (type) {
            Poi.HOTEL -> R.color.hotel
            Poi.RESTAURANT -> R.color.restaurant
            Poi.SITE -> R.color.site
            else -> R.color.other
        }
    }

    fun getPoiIcon(type: String): Int {
        return when (type) {
            Poi.HOTEL -> R.drawable.icon_hotel_selected
            Poi.RESTAURANT -> R.drawable.icon_restaurant_filer_selected
            Poi.SITE -> R.drawable.icon_sight_filter_selected
            Poi.EVENT -> R.drawable.icon_event_big
            Poi.TRAIN -> R.drawable.icon_transport_train_big
            Poi.MRT -> R.drawable.icon_transport_subway_big
            Poi.AIRPORT -> R.drawable.icon_transportation_plane_big
            Poi.BUS -> R.drawable.icon_transport_bus_big
            Poi.TAXI -> R.drawable.icon_transport_taxi_big
            Poi.WALK -> R.drawable.icon_transport_walk_big
            else -> R.drawable.icon_transport_other_big
        }
    }

    /**
     * Covers only transport types plus OTHERS; hotels, restaurants, sites and events return -1,
     * which is not a string resource id.
     */
    fun getPoiTypeName(poiType: String): Int {
        return when (poiType) {
            Poi.WALK -> R.string.walking
            Poi.TAXI -> R.string.taix
            Poi.BUS -> R.string.bus
            Poi.TRAIN -> R.string.train
            Poi.MRT -> R.string.mrt
            Poi.AIRPORT -> R.string.airplant
            Poi.OTHERS -> R.string.other_transport
            else -> -1
        }
    }

    /**
     * Locale.ENGLISH keeps the digits from varying with the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
    val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    val gson = Gson()

    private val sdf =
        SimpleDateFormat("EEE, d MMM yyyy hh:mm:ss 'GMT'", Locale.ENGLISH).also {
            it.timeZone = TimeZone.getTimeZone("GMT")
        }

    fun parseDate(str: String): Date {
        return dateFormat.parse(str)
    }

    fun formatDate(date: Date) = dateFormat.format(date)

    /**
     * Scales by the display density: 16f on a density-2 screen gives 32f.
     */
    fun dpToPx(context: Context, f: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.resources.displayMetrics)
    }

    /**
     * One shared listener serves both fields, so tapping either opens the same range dialog and
     * fills both.
     */
    fun bindDateRangePicker(startDateTextView: TextView, endDateTextView: TextView) {
        val onClickListener = DateRangeClickListener(startDateTextView, endDateTextView)
        startDateTextView.setOnClickListener(onClickListener)
        endDateTextView.setOnClickListener(onClickListener)
    }

    fun bindTimePicker(txtView: TextView) {
        txtView.setOnClickListener(TimePickerClickListener(txtView))
    }

    /**
     * Only GradientDrawable and ShapeDrawable backgrounds are recoloured; any other background, or
     * none, is left unchanged.
     */
    fun tintBackground(view: View, color: Int) {
        when (val background = view.background) {
            is GradientDrawable -> background.setColor(color)
            is ShapeDrawable -> background.paint.color = color
        }
    }

    /**
     * Copies by serializing to JSON and parsing back, so fields are matched by their Gson names
     * and anything Gson skips is lost.
     */
    fun <T> convertObject(fromObj: Any, classOfT: Class<T>): T {
        return gson.fromJson(gson.toJson(fromObj), classOfT)
    }

    fun getPoiApiPath(poiType: String): String {
        return when (poiType) {
            Poi.RESTAURANT -> "restaurants"
            Poi.SITE -> "sights"
            Poi.HOTEL -> "hotels"
            else -> ""
        }
    }

    fun copyPoiFields(to: Poi, from: PatchTrip.Request.UpsertPoi) {
        to.exchange_rate = from.exchange_rate
        to.from_time = from.from_time
        to.to_time = from.to_time
        to.note = from.note
        to.poi_cost = from.poi_cost
        to.trip_cost = from.trip_cost?.toString()
        to.poi_currency = from.poi_currency
        to.poi_name = from.poi_name
        to.poi_type = from.poi_type
        to.share_col_1 = from.share_col_1
        to.share_col_2 = from.share_col_2
    }

    /**
     * Replaces {key} placeholders in the destination label with values from the arguments of the
     * host's last child fragment. For example, the label "Trip {name}" with name = "Bali" gives
     * "Trip Bali". Placeholders with no matching argument stay as written, and a null or empty
     * label yields an empty string.
     */
    fun formatDestinationTitle(destination: NavDestination?, fragment: NavHostFragment): String {
        val title = destination?.label ?: ""
        val childFragments = fragment.childFragmentManager.fragments
        // last() throws if the host has no child fragments, so this needs the destination's
        // fragment already attached.
        val currentFragment = childFragments.last()
        val arguments = currentFragment.arguments

        if (!TextUtils.isEmpty(title)) {
            val sb = StringBuffer()
            val matcher = Pattern.compile("\\{(.+?)\\}").matcher(title)
            while (matcher.find()) {
                val key = matcher.group(1)
                if (arguments != null && arguments.containsKey(key)) {
                    // Replacing with an empty string and then appending the value keeps a dollar
                    // sign or backslash in the value from being read as a group reference.
                    matcher.appendReplacement(sb, "")
                    sb.append(arguments[key]!!.toString())
                }
            }
            matcher.appendTail(sb)
            return sb.toString()
        }

        return ""
    }

    fun setPoiImage(image: ImageView, poiType: String) {
        @ColorRes val color = getPoiColor(poiType)
        val drawable = when (poiType) {
            Poi.HOTEL -> R.drawable.icon_hotel
            Poi.SITE -> R.drawable.icon_sight
            Poi.RESTAURANT -> R.drawable.icon_restaurant
            else -> -1
        }
        image.setImageResource(drawable)
        tintBackground(image, ContextCompat.getColor(image.context, color))
    }

    /**
     * Values under 1000 use the metre string with the integer; larger ones are divided by 1000.0,
     * so 1500 becomes 1.5 for the kilometre string.
     */
    fun formatDistance(distance: Int): String {
        return if (distance < 1000) {
            AppHolder.application.getString(R.string.formatter_distance_m, distance)
        } else {
            AppHolder.application.getString(R.string.formatter_distance_km, (distance / 1000.0).toFloat())
        }
    }

    /**
     * Walks the view tree depth-first, clearing the transition name on the root and every
     * descendant.
     */
    fun clearTransitionNames(rootView: View) {
        rootView.transitionName = ""

        if (rootView is ViewGroup) {
            for (child in rootView.children) {
                clearTransitionNames(child)
            }
        }
    }

    /**
     * Forward navigation slides the new screen in from the right; popping reverses the motion.
     */
    val slideForwardOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(android.R.anim.slide_in_left)
        .setPopExitAnim(android.R.anim.slide_out_right)
        .build()

    /**
     * Mirror of slideForwardOptions, for a screen that should appear to come from the left.
     */
    val slideBackOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_left)
        .setExitAnim(R.anim.slide_out_right)
        .setPopEnterAnim(R.anim.slide_in_right)
        .setPopExitAnim(R.anim.slide_out_left)
        .build()

    /**
     * Scans every installed application linearly for an exact package-name match.
     */
    fun isPackageInstalled(context: Context, targetPackage: String): Boolean {
        val pm: PackageManager = context.packageManager
        val apps = pm.getInstalledApplications(0)
        for (ai in apps) {
            if (ai.packageName == targetPackage) return true
        }
        return false
    }

    val appVersion = "android_1.0.4-d653704"
}
