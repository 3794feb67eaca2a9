package app.auth.ui

import c.h.e.D
import com.brivirel.app.biz.welcome.WelcomeFragment

/**
 * Keeps a reference to the given WelcomeFragment.
 */
internal class WelcomeFragmentHolder(private val fragment: WelcomeFragment) : c.h.p<D>
