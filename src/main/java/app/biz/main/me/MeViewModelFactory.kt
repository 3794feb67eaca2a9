/*
 * Ignores modelClass and always returns a ProfileEditorViewModel built on the given file, with an
 * unchecked cast to T.
 */
package app.biz.main.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.File

class MeViewModelFactory(private val file: File) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileEditorViewModel(file) as T
    }
}
