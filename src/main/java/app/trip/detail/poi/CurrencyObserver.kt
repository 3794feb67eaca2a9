/*
 * Shows a picked currency's key in the form's currency text and copies its exchange rate onto the
 * fragment's poi whenever a value arrives.
 */
package app.trip.detail.poi

import androidx.lifecycle.Observer
import app.databinding2.ProcessFormBinding
import com.brivirel.app.biz.main.trip.detail.PoiEditFragment
import com.brivirel.app.network.GetCurrency

class CurrencyObserver<T>(private val fragment: PoiEditFragment, private val binding: ProcessFormBinding): Observer<T>{
    override fun onChanged(it: T) {
        val currency = it as GetCurrency.Currency
        binding.currencyText.text = currency.key
        fragment.poi.exchange_rate = currency.exrate
    }
}
