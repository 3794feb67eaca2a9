/*
 * Exposes viewModel.loadAreas as a no-argument function callback.
 */
package app.biz.main.area.nav

class ReloadAction(val viewModel: AreaViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.loadAreas()
    }
}
