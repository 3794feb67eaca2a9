/*
 * Shows an edit form for an existing trip summary taken from the navigation arguments, and offers
 * bottom-sheet confirmations that callers can await. The form is filled from that summary, with
 * the end date derived from the start date and day count. Saving and deleting go through click
 * listener objects. Progress from the activity-scoped TripDetailViewModel's update and delete
 * fetchers is handled by observer objects. The two suspend confirm methods run inside the
 * fragment's MainScope, and cancelling that scope in onDestroy cancels any dialog still waiting.
 */
package com.brivirel.app.biz.main.trip.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BackHandlingFragment
import com.brivirel.app.base.BaseFragment
import app.network.statemap.dual.DialogDismissCallback
import app.network.statemap.dual.DialogDismissErrorCallback
import app.network.statemap.dual.SaveTripClickListener
import app.network.statemap.dual.TripDeleteStateObserver
import app.network.statemap.dual.DeleteTripClickListener
import app.network.statemap.dual.TripEditFalseCallback
import app.network.statemap.dual.TripEditFalseIndexedCallback
import app.network.statemap.dual.TripEditFragmentArgs
import app.network.statemap.dual.TripEditStateObserver
import app.network.statemap.dual.TripEditTrueCallback
import app.network.statemap.dual.TripEditTrueIndexedCallback
import app.network.statemap.dual.TripEditUiStateObserver
import app.trip.detail.poi.TripDetailViewModel
import app.databinding2.TripFormBindingBase
import com.brivirel.app.network.NetworkState
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

class TripEditFragment : BaseFragment(), BackHandlingFragment, CoroutineScope by MainScope() {
    val args: TripEditFragmentArgs by navArgs()

    /**
     * True only while the update fetcher's state is LOADING; a fetcher with no value yet reports
     * false.
     */
    override val isLoading: Boolean
        get() = viewModel.updateSummaryFetcher.state.value?.state === NetworkState.State.LOADING

    lateinit var viewModel: TripDetailViewModel

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope this fragment delegates to, so a pending confirm call is cancelled
        // and its dialog's cancellation handler runs.
        cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so fragments in the same activity that ask this way get the same
        // TripDetailViewModel instance.
        viewModel =
            ViewModelProviders.of(
                requireActivity(),
                SavedStateViewModelFactory(requireActivity().application, requireActivity()),
            ).get(TripDetailViewModel::class.java)


        // Bound to the fragment lifecycle, so this observer stays until onDestroy. The delete
        // observer added in onCreateView is removed with the view instead.
        viewModel.deleteTripFetcher.observe(this, TripEditStateObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_trip,
            container,
            false
        ) as TripFormBindingBase
        val summary = args.getSummary
        with(binding) {
            deleteButton.visibility = View.VISIBLE

            tripNameInput.setText(summary.trip_title)
            startDateText.text = summary.trip_date
            // The trip ends on its last day, trip_days - 1 days after the start date.
            val tripDate = summary.trip_date
            // Both `!!` here and on tripDate throw if the summary lacks that field. A 1-day trip
            // adds 0 days, so the end date equals the start date.
            val tripDays = summary.trip_days!!.toInt()
            val calendar = Calendar.getInstance()
            calendar.time = TripUtils.parseDate(tripDate!!)
            // Calendar.add carries over month and year boundaries.
            calendar.add(Calendar.DATE, tripDays - 1)
            endDateText.text = TripUtils.formatDate(calendar.time)
            descInput.setText(summary.trip_desc)
            // Only the exact value "P" turns the switch on; null or any other value leaves it off.
            publicSwitch.isChecked = summary.privacy == "P"


            TripUtils.bindDateRangePicker(startDateText, endDateText)


            // viewLifecycleOwner removes this observer when the view is destroyed, so a recreated
            // view does not stack observers.
            viewModel.updateSummaryFetcher.observe(viewLifecycleOwner, TripEditUiStateObserver(this@TripEditFragment, binding))

            createButton.setText(R.string.done)
            createButton.setOnClickListener(SaveTripClickListener(this@TripEditFragment, this))

            binding.deleteButton.setOnClickListener(DeleteTripClickListener(this@TripEditFragment))
            viewModel.deleteTripFetcher.observe(viewLifecycleOwner, TripDeleteStateObserver(binding))

        }
        return binding.root
    }

    /**
     * Suspends until the coroutine is resumed. The continuation is handed to both button handlers,
     * and daysMinusOne is used both as the message's format argument and as a value passed to
     * those handlers.
     */
    suspend fun confirmDeleteLastDays(daysMinusOne: Int): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val dialog = MaterialDialog(requireActivity(), BottomSheet(LayoutMode.WRAP_CONTENT))
            dialog.apply {
                title(R.string.delete)
                message(
                    text = getString(R.string.formatter_delete_last_xday, daysMinusOne)
                )
                positiveButton(
                    R.string.delete,
                    click = TripEditTrueIndexedCallback(continuation, this@TripEditFragment, daysMinusOne),
                )
                negativeButton(
                    R.string.cancel,
                    click = TripEditFalseIndexedCallback(continuation, this@TripEditFragment, daysMinusOne),
                )
            }.show()
            // Registered after show, so cancelling the awaiting coroutine passes the open dialog
            // to this handler.
            continuation.invokeOnCancellation(DialogDismissErrorCallback(dialog))
        }

    }

    /**
     * Same suspend-until-answered pattern as confirmDeleteLastDays, but with no day count and with
     * different handler classes.
     */
    suspend fun confirmDeleteTrip(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val dialog = MaterialDialog(requireActivity(), BottomSheet(LayoutMode.WRAP_CONTENT))
            dialog.apply {
                title(R.string.delete)
                message(
                    text = getString(R.string.alert_delete_trip)
                )
                positiveButton(
                    R.string.confirm_delete,
                    click = TripEditTrueCallback(continuation, this@TripEditFragment),
                )
                negativeButton(
                    R.string.cancel,
                    click = TripEditFalseCallback(continuation, this@TripEditFragment),
                )
            }.show()
            // Uses DialogDismissCallback rather than the error variant used in
            // confirmDeleteLastDays.
            continuation.invokeOnCancellation(DialogDismissCallback(dialog))
        }

    }


}
