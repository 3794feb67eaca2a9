/*
 * A retry callback that restarts coupon loading on its view model.
 */
package app.biz.main.nav

class RetryCouponsAction(private val viewModel: MemoryViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.loadCoupons()
	}
}
