/*
 * Copies each profile update into the screen's views: the nick and description go to the text
 * views, the avatar file is drawn circle-cropped, and its path is stored on the fragment as
 * avatarUrl.
 */
package app.biz.main.me

import androidx.lifecycle.Observer
import app.databinding2.MeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brivirel.app.biz.main.me.MeFragment

class MeInfoObserver(private val fragment: MeFragment,
                     private val binding: MeBinding
) : Observer<ProfileEditorViewModel.VProfile> {

    override fun onChanged(value: ProfileEditorViewModel.VProfile) {
        binding.nameText.text = value.nick
        binding.descText.text = value.desc
        Glide.with(binding.avatarImage).load(value.avatar_file_path)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions.circleCropTransform()).into(binding.avatarImage)
        fragment.avatarUrl = value.avatar_file_path
    }
}
