/*
 * A ViewModel factory that ignores modelClass and creates a new MeViewModel for each request, cast
 * unchecked.
 */
package app.biz.main.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.biz.main.me.MeViewModel

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return MeViewModel() as T
	}

}
