package app.biz.main.nav

import androidx.annotation.UiThread

//Runnable to scroll to the current currency
@UiThread
class ScrollToPosition(private val owner: ScrollToSelectedCurrency, private val position: Int) : Runnable{
  override fun run() {
    // Reaches the list through the owner's observer when run, not when posted.
    owner.observer.binding.recyclerView.scrollToPosition(position)
  }
}
