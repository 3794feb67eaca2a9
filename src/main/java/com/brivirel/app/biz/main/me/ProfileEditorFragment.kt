/*
 * Lets the user edit a nickname, description and avatar, then save them through the
 * activity-scoped ProfileEditorViewModel. onCreateView fills the views from nav arguments, loads
 * the avatar path as a circle-cropped image and observes updateState. Changing the avatar takes
 * two activity results in order: the picked image is forwarded to ImageCropActivity, and the
 * cropped file URI that comes back becomes editImageFile and is shown again. Saving passes the
 * edited texts and File(editImageFile) to updateProfile.
 */
package com.brivirel.app.biz.main.me

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions.circleCropTransform
import com.brivirel.app.ImageCropActivity
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import app.biz.main.me.*
import app.databinding2.AbstractProfileBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import timber.log.Timber
import java.io.File
import kotlin.coroutines.CoroutineContext

class ProfileEditorFragment : BaseFragment(), CoroutineScope {
    lateinit var sharedViewModel: ProfileEditorViewModel
    private val scope = MainScope()
    private lateinit var binding: AbstractProfileBinding
    /**
     * Path of the avatar to save. It starts as args.avatarPath and is replaced when a crop
     * finishes. As a lateinit, it must be set by onCreateView before save or onActivityResult read
     * it.
     */
    private lateinit var editImageFile: String
    private val args by navArgs<ProfileEditorFragmentArgs>()
    /**
     * Matched against requestCode in onActivityResult, so it must differ from
     * cropImageRequestCode.
     */
    val pickImageRequestCode = 1
    private val cropImageRequestCode = 2

    init {
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // Unless a crop has finished, the file points at the path received in args.
                sharedViewModel.updateProfile(
                    binding.nickNameEdit.text.toString(),
                    binding.descEdit.text.toString(),
                    File(editImageFile)
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("onCreateView")

        val binding = DataBindingUtil.inflate<AbstractProfileBinding>(inflater, R.layout.fragment_profile_editor, container, false)

        // This runs on every view creation, so a rebuilt view resets editImageFile and both text
        // fields to the argument values.
        editImageFile = args.avatarPath

        // Stored in the field so onOptionsItemSelected and onActivityResult can reach the views.
        this.binding = binding

        sharedViewModel = ViewModelProviders.of(requireActivity(), FileViewModelFactory(requireActivity().cacheDir))[ProfileEditorViewModel::class.java]

        Glide.with(binding.avatarImage).load(editImageFile).apply(circleCropTransform()).into(binding.avatarImage)

        binding.nickNameEdit.setText(args.name)
        binding.descEdit.setText(args.desc)
        binding.changeAvatarText.setOnClickListener(AvatarClickListener(this))

        // This is the same updateState LiveData that MeFragment observes.
        sharedViewModel.updateState.observe(viewLifecycleOwner, ProfileStateObserver(this, binding))

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK are ignored, so a cancelled pick or crop leaves the
        // avatar unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                pickImageRequestCode -> {
                    Timber.d(data?.toString())

                    // User picked an image, start cropping
                    if (data != null) {
                        startActivityForResult(
                            Intent(requireActivity(), ImageCropActivity::class.java)
                                .setData(data.data),
                            cropImageRequestCode
                        )
                    }
                }

                cropImageRequestCode -> {
                    // Throws a NullPointerException if the crop result carries no Intent or no
                    // URI.
                    val resultURI = data!!.data!!

                    // A URI with any other scheme, such as content, throws an
                    // IllegalArgumentException instead of being read as a path.
                    require(resultURI.scheme == "file") {
                        "Uri lacks 'file' scheme: $resultURI"
                    }

                    editImageFile = File(resultURI.path).absolutePath

                    // Memory and disk caching are skipped, so the image is read fresh from the
                    // file and not from an earlier cached load of the same path.
                    Glide.with(binding.avatarImage)
                        .load(editImageFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(circleCropTransform())
                        .into(binding.avatarImage)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Supplies the menu containing action_save, which onOptionsItemSelected handles.
        return inflater.inflate(R.menu.profile_editor, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
