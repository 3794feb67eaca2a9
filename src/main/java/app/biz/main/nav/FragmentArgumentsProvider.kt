package app.biz.main.nav

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * supplies the fragment's argument Bundle, failing when it is missing
 */
class FragmentArgumentsProvider(private val fragment: Fragment) : ()-> Bundle{
  override fun invoke(): Bundle {
    // Throws instead of returning an empty Bundle, so missing arguments surface at first read.
    return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
