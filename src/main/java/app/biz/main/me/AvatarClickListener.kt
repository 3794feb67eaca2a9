/*
 * Turns a tap on the avatar into a request for permission to write external storage and, if it is
 * granted, opens a chooser for local images, whose result returns to the fragment under
 * pickImageRequestCode.
 */
package app.biz.main.me

import android.Manifest
import android.content.Intent
import android.view.View
import app.biz.main.nav.requestPersmission
import com.brivirel.app.biz.main.me.ProfileEditorFragment
import kotlinx.coroutines.launch

class AvatarClickListener(private val fragment: ProfileEditorFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.launch {
            val granted = fragment.requestPersmission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // If the permission is refused, nothing else happens and no chooser is shown.
            if (granted) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                val chooser = Intent.createChooser(intent, null)
                fragment.startActivityForResult(chooser, fragment.pickImageRequestCode)
            }
        }
    }
}
