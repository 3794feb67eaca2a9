package app.biz.main.nav

import androidx.annotation.UiThread
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import com.brivirel.app.R
import com.brivirel.app.biz.main.CurrenciesFragment
import com.brivirel.app.network.GetCurrency
import com.brivirel.app.network.NetworkState
import app.databinding2.ProgressListBindingBase2
import app.travel.core.ui.afterLayout
import app.travel.core.ui.showError

/**
 * observer to handle network response
 */
@UiThread
class CurrenciesObserver(val fragment: CurrenciesFragment,
                         val binding: ProgressListBindingBase2
) : Observer<NetworkState> {

  override fun onChanged(state: NetworkState?) {
    // A null state throws here.
    when (state!!.state) {
      NetworkState.State.LOADING -> {
        binding.layoutProgress.showLoading()
      }
      // Retry reuses the failed state's own callback, if it has one.
      NetworkState.State.FAILED -> {
        binding.layoutProgress.showError(state.msg, retry = RetryAction(state))
      }
      NetworkState.State.SUCCESS -> {
        binding.layoutProgress.showContent()
        // SUCCESS must carry a non-null list of currencies as data.
        val currencies = state.data!! as List<GetCurrency.Currency>

        // bind recycler view
        binding.listView.adapter = com.brivirel.app.biz.main.CurrencyAdapter(currencies, CurrencyPicked(this))
        binding.listView.addItemDecoration(DividerItemDecoration(
          binding.listView.context, DividerItemDecoration.VERTICAL).apply {
          setDrawable(ContextCompat.getDrawable(binding.listView.context, R.drawable.divider)!!)
        })

        //scroll to current position
        binding.listView.afterLayout(ScrollToSelectedCurrency(this, state.data!! as List<GetCurrency.Currency>))
      }
      else -> {
      }
    }
  }
}
