package com.brivirel.app.biz.main.trip.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import b.C.ga
import b.i.b.a_2
import b.r.C
import b.r.O
import com.brivirel.app.EventBusProvider
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BackHandlingFragment
import com.brivirel.app.base.BaseFragment
import app.trip.event.CurrencySelected
import app.trip.args.RequestStateLiveData
import com.brivirel.app.databinding.FragmentPoiEditBinding
import com.brivirel.app.network.GetCurrency
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import org.greenrobot.eventbus.Subscribe

class PoiEditFragment : BaseFragment(), BackHandlingFragment {
    class PoiEditViewModelFactory(private val createdTime: Long) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            PoiEditViewModel(createdTime) as T
    }

    class PoiEditViewModel(val createdTime: Long) : ViewModel() {
        val currencyData = C<GetCurrency.Currency>()

        init {
            EventBusProvider.get().b(this)
        }

        override fun onCleared() {
            EventBusProvider.get().c(this)
        }

        // Only currency picks requested by this screen instance are applied
        @Subscribe
        fun onCurrencySelected(event: CurrencySelected) {
            if (event.requestId == createdTime) {
                currencyData.b(event.currency)
            }
        }
    }

    private val poiKey: String = "poi"
    private val poiTypes = arrayOf(Poi.MRT, Poi.AIRPORT, Poi.TAXI, Poi.BUS, Poi.WALK, Poi.TAXI, Poi.OTHERS)
    private val args by navArgs<PoiEditFragmentArgs>()
    /**
     * The ViewModel keeps the value it was first built with across recreation, so currency events
     * are matched against that, not this field.
     */
    private val createdTime = System.currentTimeMillis()

    /**
     * A null state counts as not loading.
     */
    override val isLoading: Boolean
        get() = vmAction.state.a()?.state == NetworkState.State.LOADING

    private lateinit var tripViewModel: TripDetailViewModel
    private lateinit var viewModel: PoiEditViewModel

    private lateinit var binding: FragmentPoiEditBinding
    private lateinit var vmAction: RequestStateLiveData<PatchTrip.Request.UpsertPoi, Poi>
    private lateinit var poi: PatchTrip.Request.UpsertPoi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved copy wins over the navigation argument, so edits made before recreation are
        // kept.
        poi = savedInstanceState?.getParcelable(poiKey) ?: args.upsertPoi

        tripViewModel = ViewModelProviders.of(requireActivity(), O(requireActivity())).get(TripDetailViewModel::class.java)
        viewModel = ViewModelProviders.of(this, PoiEditViewModelFactory(createdTime)).get(PoiEditViewModel::class.java)

        sharedElementEnterTransition = ga(requireContext()).a(android.R.transition.move)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(poiKey, poi)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poi_edit, container, false)
        val action = args.action
        val pt = args.upsertPoi.poi_type
        // The shown day is the index plus one, so index 0 reads as day 1.
        val xyz = tripViewModel.indexOfDay(args.upsertPoi.tdid) + 1
        binding.txtDay.setText(getString(R.string.formatter_xth_day, xyz))

        // Runs before the fields are filled, because transport types put the type name into the
        // title and a stored poi_name must then overwrite it.
        setPoiType(pt)

        if (!TextUtils.isEmpty(poi.poi_name)) {
            binding.edtTitle.setText(poi.poi_name)
        }
        binding.edtStartStop.setText(poi.share_col_1) // start place
        binding.edtEndStop.setText(poi.share_col_2) // end place
        binding.edtStartTime.setText(poi.from_time)
        binding.edtEndTime.setText(poi.to_time)
        binding.txtCurrency.setText(poi.poi_currency)
        binding.firstInput.setText(poi.poi_cost)
        binding.thirdInput.setText(poi.note)

        TripUtils.bindTimePicker(binding.edtStartTime)
        TripUtils.bindTimePicker(binding.edtEndTime)
        binding.txtCurrency.setOnClickListener(CurrencyClickListener(this, binding))

        // Only the exact action "insert" uses the insert fetcher; every other value goes to the
        // alternate one.
        vmAction = if (action == "insert")
            tripViewModel.upsertPoiFetcher
        else
            tripViewModel.upsertPoiFetcherAlt

        binding.submitButton.setOnClickListener(SavePoiClickListener(this, binding, action))

        // Observing with the view's lifecycle drops the observers when the view is destroyed, so a
        // recreated view does not add duplicates.
        val owner = viewLifecycleOwner
        vmAction.observe(owner, SaveButtonObserver(this, binding))
        viewModel.currencyData.a(owner, CurrencyObserver(this, binding))
        return binding.root
    }

    private fun setPoiType(s: String) {
        // The chosen type is written into poi so it is saved with the other fields.
        poi.poi_type = s
        if (s == Poi.HOTEL || s == Poi.RESTAURANT || s == Poi.SITE || s == Poi.EVENT) {
            binding.imgPoiTypeOption.visibility = View.GONE
            binding.edtStartStop.visibility = View.GONE
            binding.edtEndStop.visibility = View.GONE
            binding.edtTitle.setEnabled(false)
            binding.formLayout.setOnClickListener(null)
        } else {
            binding.imgPoiTypeOption.visibility = View.VISIBLE
            binding.edtTitle.setText(b(TripUtils.getPoiTypeName(s)))
            binding.edtStartStop.visibility = View.VISIBLE
            binding.edtEndStop.visibility = View.VISIBLE
            binding.edtTitle.setEnabled(true)
            binding.edtTitle.hint = b(R.string.stop_name)
            // BUS and any type not named here keep whichever stop hints were set before.
            if (s == Poi.WALK || s == Poi.OTHERS || s == Poi.TAXI) {
                binding.edtStartStop.hint = b(R.string.start_place)
                binding.edtEndStop.hint = b(R.string.end_place)
            } else if (s == Poi.AIRPORT) {
                binding.edtStartStop.hint = b(R.string.start_airport)
                binding.edtEndStop.hint = b(R.string.end_airport)
            } else if (s == Poi.MRT || s == Poi.TRAIN) {
                binding.edtStartStop.hint = b(R.string.start_station)
                binding.edtEndStop.hint = b(R.string.end_station)
            }
            binding.formLayout.setOnClickListener(PoiDialogClickListener(this))
        }

        // Runs after the branch above, so EVENT gets its title enabled again and the option icon
        // hidden.
        if (Poi.EVENT == s) {
            binding.edtTitle.hint = b(R.string.event_name)
            binding.edtTitle.setEnabled(true)
            binding.imgPoiTypeOption.visibility = View.GONE
        }

        binding.imgPoiType.setImageResource(TripUtils.getPoiIcon(s))
        val colorId = TripUtils.getPoiColor(s)
        TripUtils.tintBackground(binding.imgPoiType, a_2.a(binding.imgPoiType.context, colorId))

    }
}
