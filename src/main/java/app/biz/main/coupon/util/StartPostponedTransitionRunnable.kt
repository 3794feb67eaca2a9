package app.biz.main.coupon.util

import com.brivirel.app.biz.main.coupon.CouponFragment

/**
 * Wraps fragment.startPostponedEnterTransition so it can be handed over as a Runnable.
 */
internal class StartPostponedTransitionRunnable(
    private val fragment: CouponFragment
): Runnable {

    override fun run() { fragment.startPostponedEnterTransition() }
}
