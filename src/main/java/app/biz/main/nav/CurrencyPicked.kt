package app.biz.main.nav

import app.trip.event.CurrencySelected
import com.brivirel.app.biz.main.CurrenciesFragment
import com.brivirel.app.network.GetCurrency
import androidx.navigation.fragment.findNavController
import com.brivirel.app.R
import app.databinding.EventBusHolder

/**
 * user picked a currency from the list
 */
class CurrencyPicked(private val observer: CurrenciesObserver) : (GetCurrency.Currency)->Unit{
  override fun invoke(currency: GetCurrency.Currency) {
    //leave the list through the selection action
    observer.fragment.findNavController().navigate(R.id.action_currency_selected)
    // post the selection to the event bus
    EventBusHolder.bus.post(CurrencySelected(observer.fragment.args.requestId, currency))
  }
}
