/*
 * Drives the edit form for one trip stop. The stop comes from the saved state or from the
 * navigation args. The form's fields and layout change with the stop's type. Saving goes through
 * the insert or update fetcher of the activity-scoped TripDetailViewModel, chosen by the action
 * argument. A small view model scoped to this fragment listens on the event bus for currency picks
 * whose request id matches createdTime, and feeds them to a LiveData the view observes. The poi
 * field is the shared state. onCreate must set it before onCreateView, because setPoiType writes
 * into both poi and binding.
 */
package com.brivirel.app.biz.main.trip.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import app.databinding.EventBusHolder
import com.brivirel.app.R
import app.databinding.TripUtils
import app.databinding2.PoiEditBinding
import app.trip.detail.poi.CurrencyClickListener
import app.trip.detail.poi.CurrencyObserver
import app.trip.detail.poi.PoiDialogClickListener
import app.trip.detail.poi.PoiEditFragmentArgs
import app.trip.detail.poi.SaveButtonObserver
import app.trip.detail.poi.SavePoiClickListener
import app.trip.detail.poi.TripDetailViewModel
import com.brivirel.app.base.BackHandlingFragment
import com.brivirel.app.base.BaseFragment
import app.trip.event.CurrencySelected
import app.trip.args.RequestStateLiveData
import com.brivirel.app.network.GetCurrency
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import org.greenrobot.eventbus.Subscribe

class PoiEditFragment : BaseFragment(), BackHandlingFragment {
    /**
     * The default factory cannot pass constructor arguments, so this one supplies createdTime. The
     * unchecked cast holds only while it is asked for PoiEditViewModel.
     */
    class PoiEditViewModelFactory(private val createdTime: Long) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            PoiEditViewModel(createdTime) as T
    }

    /**
     * Registers on the bus when built and unregisters in onCleared, so the bus drops the instance
     * once the ViewModelStore clears it. It keeps the createdTime it was built with for as long as
     * it is retained.
     */
    class PoiEditViewModel(val createdTime: Long) : ViewModel() {
        val currencyData = MutableLiveData<GetCurrency.Currency>()

        init {
            EventBusHolder.bus.register(this)
        }

        override fun onCleared() {
            EventBusHolder.bus.unregister(this)
        }

        // Only currency picks requested by this screen instance are applied
        @Subscribe
        fun onCurrencySelected(event: CurrencySelected) {
            if (event.requestId == createdTime) {
                currencyData.value = event.currency
            }
        }
    }

    /**
     * Bundle key under which onSaveInstanceState stores poi and onCreate reads it back.
     */
    private val poiKey: String = "poi"
    /**
     * These are the types that setPoiType treats as editable transport stops. HOTEL, RESTAURANT,
     * SITE and EVENT are not among them.
     */
    val poiTypes = arrayOf(Poi.MRT, Poi.AIRPORT, Poi.TAXI, Poi.BUS, Poi.WALK, Poi.TRAIN, Poi.OTHERS)
    val args by navArgs<PoiEditFragmentArgs>()
    /**
     * Set once per fragment instance, in epoch milliseconds. The view model compares it with
     * CurrencySelected.requestId.
     */
    val createdTime = System.currentTimeMillis()

    /**
     * Reading this before onCreateView assigns vmAction throws. A null state counts as not
     * loading.
     */
    override val isLoading: Boolean
        get() = vmAction.state.value?.state == NetworkState.State.LOADING

    lateinit var tripViewModel: TripDetailViewModel
    private lateinit var viewModel: PoiEditViewModel

    private lateinit var binding: PoiEditBinding
    lateinit var vmAction: RequestStateLiveData<PatchTrip.Request.UpsertPoi, Poi>
    lateinit var poi: PatchTrip.Request.UpsertPoi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved copy wins over the nav args, so a type changed in the form survives
        // recreation.
        poi = savedInstanceState?.getParcelable(poiKey) ?: args.upsertPoi

        // Scoped to the activity, so trip data and the fetchers are shared with the activity's
        // other screens.
        tripViewModel = ViewModelProviders.of(requireActivity(), SavedStateViewModelFactory(requireActivity().application, requireActivity())).get(TripDetailViewModel::class.java)
        viewModel = ViewModelProviders.of(this, PoiEditViewModelFactory(createdTime)).get(PoiEditViewModel::class.java)

        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(poiKey, poi)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poi_edit, container, false)
        val action = args.action
        // The type comes from poi, so a type chosen before recreation is kept.
        val poiType = poi.poi_type
        // indexOfDay is zero-based, so index 2 is shown as day 3.
        val dayNumber = tripViewModel.indexOfDay(args.upsertPoi.tdid) + 1
        binding.dayText.setText(getString(R.string.formatter_xth_day, dayNumber))

        // Runs before the title is filled. For a transport type it first sets the title to the
        // type name. The next lines then replace it with poi_name, if that name is non-empty.
        setPoiType(poiType)

        if (!TextUtils.isEmpty(poi.poi_name)) {
            binding.titleInput.setText(poi.poi_name)
        }
        binding.startStopInput.setText(poi.share_col_1) // start place
        binding.endStopInput.setText(poi.share_col_2) // end place
        binding.startTimeText.setText(poi.from_time)
        binding.endTimeText.setText(poi.to_time)
        binding.currencyText.setText(poi.poi_currency)
        binding.budgetInput.setText(poi.poi_cost)
        binding.notesInput.setText(poi.note)

        TripUtils.bindTimePicker(binding.startTimeText)
        TripUtils.bindTimePicker(binding.endTimeText)
        binding.currencyText.setOnClickListener(CurrencyClickListener(this, binding))

        // Only "insert" selects the insert fetcher. Any other action updates.
        vmAction = if (action == "insert")
            tripViewModel.insertPoiFetcher
        else
            tripViewModel.updatePoiFetcher

        binding.submitButton.setOnClickListener(SavePoiClickListener(this, binding, action))

        // Both observers are bound to the view's lifecycle, so they detach when the view is
        // destroyed while the fragment lives on.
        vmAction.observe(viewLifecycleOwner, SaveButtonObserver(this, binding))
        viewModel.currencyData.observe(viewLifecycleOwner, CurrencyObserver(this, binding))
        return binding.root
    }

    /**
     * Stores s in poi first, so the type later saved or restored matches the UI. For HOTEL,
     * RESTAURANT, SITE and EVENT, the start and end fields are hidden and the title is locked. The
     * type can then no longer be changed by tapping. Any other type shows the stop fields and
     * unlocks the title. For walk, taxi and other, the hints name places; for airport, airports;
     * for MRT and train, stations. BUS keeps whatever hints the fields already had.
     */
    fun setPoiType(s: String) {
        poi.poi_type = s
        if (s == Poi.HOTEL || s == Poi.RESTAURANT || s == Poi.SITE || s == Poi.EVENT) {
            binding.poiTypeOptionIcon.visibility = View.GONE
            binding.startStopInput.visibility = View.GONE
            binding.endStopInput.visibility = View.GONE
            binding.titleInput.setEnabled(false)
            binding.poiTypeLayout.setOnClickListener(null)
        } else {
            binding.poiTypeOptionIcon.visibility = View.VISIBLE
            binding.titleInput.setText(getString(TripUtils.getPoiTypeName(s)))
            binding.startStopInput.visibility = View.VISIBLE
            binding.endStopInput.visibility = View.VISIBLE
            binding.titleInput.setEnabled(true)
            binding.titleInput.hint = getString(R.string.stop_name)
            if (s == Poi.WALK || s == Poi.OTHERS || s == Poi.TAXI) {
                binding.startStopInput.hint = getString(R.string.start_place)
                binding.endStopInput.hint = getString(R.string.end_place)
            } else if (s == Poi.AIRPORT) {
                binding.startStopInput.hint = getString(R.string.start_airport)
                binding.endStopInput.hint = getString(R.string.end_airport)
            } else if (s == Poi.MRT || s == Poi.TRAIN) {
                binding.startStopInput.hint = getString(R.string.start_station)
                binding.endStopInput.hint = getString(R.string.end_station)
            }
            binding.poiTypeLayout.setOnClickListener(PoiDialogClickListener(this))
        }

        // Applied after the branch above. EVENT's title stays editable, with an event-name hint,
        // though its type still cannot be changed.
        if (Poi.EVENT == s) {
            binding.titleInput.hint = getString(R.string.event_name)
            binding.titleInput.setEnabled(true)
            binding.poiTypeOptionIcon.visibility = View.GONE
        }

        // Every type, fixed or not, gets its own icon and tint colour.
        binding.poiTypeIcon.setImageResource(TripUtils.getPoiIcon(s))
        val colorId = TripUtils.getPoiColor(s)
        TripUtils.tintBackground(binding.poiTypeIcon, ContextCompat.getColor(binding.poiTypeIcon.context, colorId))

    }
}
