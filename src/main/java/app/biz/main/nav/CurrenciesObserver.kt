/*
 * Reacts to each network state of the currency list by switching the progress layout between
 * loading, error and content. A failure shows the message with a RetryAction wrapping that state.
 * A success installs an adapter whose click callback is a CurrencyPicked bound to this observer,
 * adds a divider, and once laid out scrolls to the currency named in the fragment args.
 */
package app.biz.main.nav

import androidx.annotation.UiThread
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import com.brivirel.app.R
import com.brivirel.app.biz.main.CurrenciesFragment
import com.brivirel.app.network.GetCurrency
import com.brivirel.app.network.NetworkState
import app.databinding2.ProgressListViewBindingBase
import com.brivirel.app.ui.showError

/**
 * observer to handle network response
 */
@UiThread
class CurrenciesObserver(val fragment: CurrenciesFragment,
                         val binding: ProgressListViewBindingBase
) : Observer<NetworkState<List<GetCurrency.Currency>>> {

  override fun onChanged(state: NetworkState<List<GetCurrency.Currency>>) {
    when (state.state) {
      NetworkState.State.LOADING -> {
        binding.progressLayout.showLoading()
      }
      NetworkState.State.FAILED -> {
        binding.progressLayout.showError(state.msg, retry = RetryAction(state))
      }
      NetworkState.State.SUCCESS -> {
        binding.progressLayout.showContent()
        // A SUCCESS state is expected to carry data; a null list throws here.
        val currencies = state.data!!

        // bind recycler view
        binding.recyclerView.adapter = fragment.CurrencyAdapter(currencies, CurrencyPicked(this))
        binding.recyclerView.addItemDecoration(DividerItemDecoration(
          binding.recyclerView.context, DividerItemDecoration.VERTICAL).apply {
          setDrawable(ContextCompat.getDrawable(binding.recyclerView.context, R.drawable.divider)!!)
        })

        //scroll to current position
        binding.recyclerView.doOnLayout { ScrollToSelectedCurrency(this, state.data!!)() }
      }
      else -> {
      }
    }
  }
}
