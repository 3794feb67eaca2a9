package app.biz.main.nav

import android.view.View
import com.brivirel.app.biz.main.CurrenciesFragment

//passes the tapped currency to the holder's click callback
class CurrencyClickListener(private val holder: CurrenciesFragment.CurrencyViewHolder) : View.OnClickListener{
  override fun onClick(v: View?) {
    // The holder's currency must be bound before any click; null throws here.
    holder.onItemClick.invoke(holder.currency!!)
  }
}
