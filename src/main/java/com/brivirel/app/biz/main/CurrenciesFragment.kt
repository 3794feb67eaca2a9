/*
 * Shows the currency list from the shared MemoryViewModel instance and highlights the currency
 * passed as args.current. onCreateView inflates the progress-list layout and subscribes a
 * CurrenciesObserver to currenciesState, handing it this fragment and the binding. The inner
 * CurrencyAdapter creates one CurrencyViewHolder per visible row, and each holder gets a
 * CurrencyClickListener when it is built. onBindViewHolder stores the row's currency on the
 * holder, so a click reads whatever row the holder currently shows.
 */
package com.brivirel.app.biz.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.biz.main.nav.CurrenciesFragmentArgs
import app.biz.main.nav.CurrenciesObserver
import app.biz.main.nav.CurrencyClickListener
import app.biz.main.nav.MemoryViewModel
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import app.databinding2.ProgressListViewBindingBase
import app.databinding2.TwoTextBindingBase
import com.brivirel.app.network.GetCurrency

class CurrenciesFragment : BaseFragment() {
    val repository = MemoryViewModel.instance
    val args: CurrenciesFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ProgressListViewBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_currencies, container, false)
        // Observing with viewLifecycleOwner ends the subscription at onDestroyView, and a
        // recreated view subscribes again.
        repository.currenciesState.observe(viewLifecycleOwner, CurrenciesObserver(this, binding))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class CurrencyViewHolder(val binding: TwoTextBindingBase, val onItemClick: (GetCurrency.Currency) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first onBindViewHolder call; each rebind on recycling replaces it with
         * the new row's currency.
         */
        var currency: GetCurrency.Currency? = null
        init {
            binding.root.setOnClickListener(CurrencyClickListener(this))
        }
    }

    inner class CurrencyAdapter(
        private val currencies: List<GetCurrency.Currency>,
        private val onItemClick: (GetCurrency.Currency) -> Unit
    ) : RecyclerView.Adapter<CurrencyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
            val binding = DataBindingUtil.inflate<TwoTextBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_currency,
                parent,
                false
            )
            return CurrencyViewHolder(binding, onItemClick)
        }

        override fun getItemCount(): Int = currencies.size

        override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
            val currency = currencies[position]
            // Both texts are reset to black first because a recycled holder may still be orange
            // from an earlier row. For example, a holder that last showed the args.current row
            // would otherwise stay highlighted on its next row.
            holder.binding.keyText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            holder.binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            // Matching is by key alone, so every row whose key equals args.current turns orange.
            if(currency.key == args.current) {
                holder.binding.keyText.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
                holder.binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
            }
            holder.binding.keyText.text = currency.key
            holder.binding.titleText.text = currency.name
            holder.currency = currency
        }
    }

}
