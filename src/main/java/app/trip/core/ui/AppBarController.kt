package app.trip.core.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.brivirel.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.regex.Pattern

/**
 * Follows the destinations of the tabs' graphs: the title is the destination's label with its
 * {argument}s filled in, the Up arrow shows off a graph's start and on trip detail (the first
 * tab's start, whose Up leads to My trips), and the bottom bar hides where the arguments ask
 * (hideBottomView).
 */
class AppBarController(
    private val activity: AppCompatActivity,
    private val bottomNavigation: BottomNavigationView
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val actionBar = activity.supportActionBar
        actionBar?.title = fillInLabel(destination.label, arguments)
        actionBar?.setDisplayHomeAsUpEnabled(destination.id != controller.graph.startDestination ||
            destination.id == R.id.trip_detail)
        val hide = arguments?.getBoolean("hideBottomView", false) ?: false
        bottomNavigation.visibility = if (hide) View.GONE else View.VISIBLE
    }

    private fun fillInLabel(label: CharSequence?, arguments: Bundle?): String {
        if (label.isNullOrEmpty()) return ""
        val sb = StringBuffer()
        val matcher = Pattern.compile("\\{(.+?)\\}").matcher(label)
        while (matcher.find()) {
            val key = matcher.group(1)
            if (arguments != null && arguments.containsKey(key)) {
                matcher.appendReplacement(sb, "")
                sb.append(arguments[key].toString())
            }
        }
        matcher.appendTail(sb)
        return sb.toString()
    }
}
