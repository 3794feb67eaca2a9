/*
 * Finds the first currency whose key matches the fragment's current argument and posts a scroll to
 * that row. When nothing matches, the list stays where it is.
 */
package app.biz.main.nav

import androidx.annotation.UiThread
import com.brivirel.app.biz.main.CurrenciesFragment
import com.brivirel.app.network.GetCurrency

//scroll to the current selected currency
@UiThread
class ScrollToSelectedCurrency(val observer: CurrenciesObserver,
                               private val currencies: List<GetCurrency.Currency>
) : ()->Unit {
  override fun invoke() {
    val currency = observer.fragment.args.current
    val position = currencies.indexOfFirst { it.key == currency }
    if (position > -1) {
      observer.binding.recyclerView.post(ScrollToPosition(this, position))
    }
  }
}
