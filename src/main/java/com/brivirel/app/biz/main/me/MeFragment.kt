/*
 * Shows the signed-in user's profile with a logout button and an edit action that opens the
 * profile editor. onCreateView inflates the layout, gets a fragment-scoped MeViewModel and an
 * activity-scoped ProfileEditorViewModel, and attaches observers to their LiveData for the
 * lifetime of the view. avatarUrl survives recreation through the saved instance state. When edit
 * is tapped, it goes into the editor's arguments together with the name and description currently
 * on screen. The MainScope behind the CoroutineScope is cancelled in onDestroy.
 */
package com.brivirel.app.biz.main.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.biz.main.me.*
import app.databinding.TripUtils
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import app.biz.main.nav.ViewModelFactory
import app.databinding2.MeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class MeFragment : BaseFragment(), CoroutineScope {
    private lateinit var binding: MeBinding
    private val scope = MainScope()
    /**
     * Read only in onPrepareOptionsMenu, so a change appears once the menu is prepared again.
     */
    var editEnabled = false

    /**
     * Starts empty and is replaced from saved state in onActivityCreated; it is sent to the editor
     * as "avatar_path".
     */
    var avatarUrl = ""

    init {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        Timber.d("init")
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_edit).isEnabled = editEnabled
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("avatarUrl", avatarUrl)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null) {
            // The "" default keeps avatarUrl non-null when the key was never saved.
            avatarUrl = savedInstanceState.getString("avatarUrl", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false)

        val viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(MeViewModel::class.java)
        // Scoped to the activity, so within the same activity ProfileEditorFragment gets this same
        // instance and its updates reach these observers.
        val sharedViewModel = ViewModelProviders.of(requireActivity(), FileViewModelFactory(requireActivity().cacheDir))[ProfileEditorViewModel::class.java]

        binding.logoutButton.setOnClickListener(LogoutClickListener(viewModel))
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModel.logoutState.observe(viewLifecycleOwner, MeStateObserver(this))
        sharedViewModel.profileLiveData.observe(viewLifecycleOwner, MeInfoObserver(this, binding))
        sharedViewModel.updateState.observe(viewLifecycleOwner, MeLoadingObserver(this, binding, sharedViewModel))

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                // Takes the text as currently shown, not a value held in a view model.
                val name = binding.nameText.text.toString()
                val desc = binding.descText.text.toString()
                val args = ProfileEditorFragmentArgs(avatarUrl, name, desc)

                // Arguments handed to the profile editor
                val bundle = Bundle()
                // The values from args are copied into a plain Bundle under these keys, and that
                // Bundle is what navigate passes on.
                bundle.putString("avatar_path", args.avatarPath)
                bundle.putString("name", args.name)
                bundle.putString("desc", args.desc)

                findNavController().navigate(R.id.action_edit_profile, bundle, TripUtils.slideForwardOptions, null)
                return true
            }
        }
        // Returning false leaves any other menu item unhandled here.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        return inflater.inflate(R.menu.fragment_me, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
