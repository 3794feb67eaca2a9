/*
 * Creates ProfileEditorViewModel instances that keep their files in the given cache folder.
 */
package app.biz.main.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.File

class FileViewModelFactory(private val cacheFolder: File): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same type is returned whatever modelClass asks for.
        return ProfileEditorViewModel(cacheFolder) as T
    }

}
