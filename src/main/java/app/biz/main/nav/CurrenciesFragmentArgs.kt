/*
 * Navigation arguments for the currency list, rebuilt from a Bundle where requestId is required
 * and current may be absent, in which case current is null.
 */
package app.biz.main.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class CurrenciesFragmentArgs(
  val requestId: Long,
  val current: String? ) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CurrenciesFragmentArgs {
      bundle.classLoader = CurrenciesFragmentArgs::class.java.classLoader
      val __requestId : Long
      // The key check matters because getLong returns 0 for a missing key, which would look like a
      // real id.
      if (bundle.containsKey("requestId")) {
        __requestId = bundle.getLong("requestId")
      } else {
        throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
      }
      val __current : String?
      if (bundle.containsKey("current")) {
        __current = bundle.getString("current")
      } else {
        __current = null
      }
      return CurrenciesFragmentArgs(__requestId, __current)
    }
  }
}
