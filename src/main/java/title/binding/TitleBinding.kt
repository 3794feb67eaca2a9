package title.binding

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Shows each title the fragment's view publishes in its activity's app bar.
 */
fun bind(fragment: Fragment, title: LiveData<String>) {
    title.observe(fragment.viewLifecycleOwner, Observer {
        (fragment.activity as? AppCompatActivity)?.supportActionBar?.title = it
    })
}
