/*
 * A retry callback that starts a fresh currency load.
 */
package app.biz.main.nav

class RetryCurrenciesAction(private val viewModel: MemoryViewModel) : () -> Unit {
	override fun invoke() = viewModel.loadCurrencies()
}
