package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.trip.detail.poi.PositionScrollRunnable;
import app.trip.detail.poi.TripDetailAdapter;
import com.brivirel.app.biz.main.trip.detail.TripDetailFragment;
import com.brivirel.app.network.Day;
import com.brivirel.app.network.NetworkState;
import com.brivirel.app.network.Poi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Handles NetworkState updates for the trip detail screen. $id picks the handler: 0 load, 1
 * insert, 2 removal, 3 withdraw.
 */
public final class TripDetailObserver<T> implements Observer<T> {
    public final int $id;
    public final Object fragment;

    @Override
    public void onChanged(T it) {
        int i = $id;
		switch (i) {
			case 0: {
                TripDetailFragment frag = (TripDetailFragment) fragment;
				RelativeLayout relativeLayout = TripDetailFragment.getBinding(frag).layoutProgress;
				Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.layoutProgress");
				NetworkState netState = (NetworkState) it;
				// The progress layer shows only while loading. 0 is View.VISIBLE and 8 is
				// View.GONE.
				relativeLayout.setVisibility(netState.getState() == NetworkState.State.LOADING ? 0 : 8);
                switch (netState.getState()) {
                    case SUCCESS: {
                        TripDetailAdapter adp = TripDetailFragment.getAdapter(frag);
                        // The item at position 0 is dropped before the loaded data is set.
                        adp.removeItem(0);
                        TripDetailAdapter adapter = TripDetailFragment.getAdapter(frag);
                        
                        Object data = netState.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        adapter.setData(data);
                        // The load event fires on success here and on failure below, so it fires
                        // once for either outcome.
                        TripDetailFragment.getViewModel(frag).getLoadEvent().emit();
                        break;
                    }
                    case FAILED: {
                        Toast.makeText(frag.requireContext(), netState.getMsg(), 1).show();
                        TripDetailFragment.getViewModel(frag).getLoadEvent().emit();
                        break;
                    }
                    // Other states, such as LOADING, only change the progress layer.
                    default:
                        break;
                }
				break;
			}
			case 1: {
                TripDetailFragment frag = (TripDetailFragment) fragment;
                NetworkState netState = (NetworkState) it;
                switch (netState.getState()) {
                    case SUCCESS: {
                        Object[] o = new Object[] {};
                        l.a.b_2.d.a("insert_poi", o);

                        Object data = netState.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        Poi it2 = (Poi) data;
                        TripDetailAdapter adp = TripDetailFragment.getAdapter(frag);
                        // The POI is only added when it is not already in the list, so a repeated
                        // success does not add it twice.
                        if (adp.dataList.indexOf(it2) < 0) {
                            String tdid = it2.getTdid();
                            if (tdid == null) {
                                Intrinsics.throwNpe();
                            }
                            // the new poi goes after the last poi of its day
                            Iterator<Object> iterator = adp.dataList.iterator();
                            Object firstMatch = null;
                            while (iterator.hasNext()) {
                                Object e = iterator.next();
                                if ((e instanceof Day) && Intrinsics.areEqual(((Day) e).getTdid(), tdid)) {
                                    firstMatch = e;
                                    break;
                                }
                            }
                            Day targetDay = firstMatch instanceof Day ? (Day) firstMatch : null;
                            // A POI whose tdid matches no Day entry throws here.
                            if (targetDay == null) {
                                Intrinsics.throwNpe();
                            }
                            int dayPosition = adp.dataList.indexOf(targetDay);
                            // Example: a Day at index 4 holding 3 POIs gives insert index 7.
                            int indexPoi = targetDay.getPois().size() + dayPosition;
                            adp.dataList.add(indexPoi, it2);
                            adp.setStickyDay(indexPoi);
                            // Item 0 is removed after the insert, so indexPoi was computed with
                            // item 0 still in place.
                            adp.removeItem(0);
                        }

                        // Looked up again because the POI may already have been present, and
                        // removing item 0 shifted the positions.
                        int poiPos = TripDetailFragment.getAdapter(frag).indexOfItem(it2);
                        View child;

                        RecyclerView list = TripDetailFragment.getBinding(frag).list;
                        Intrinsics.checkNotNullExpressionValue(list, "binding.list");
                        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
                        if (layoutManager == null) {
                            Intrinsics.throwNpe();
                        }

                        Intrinsics.checkNotNullExpressionValue(layoutManager, "binding.list.layoutManager!!");

                        // A laid-out row gets a scroll only if it passes the visibility check. A
                        // row with no view yet always gets one.
                        if ((child = layoutManager.findViewByPosition(poiPos)) != null) {
                            if (layoutManager.isViewPartiallyVisible(child, false, true)) {
                                // Posted, so the scroll runs on a later pass of the main loop
                                // after this callback returns.
                                TripDetailFragment.getBinding(frag).list.post(new PositionScrollRunnable(layoutManager, poiPos));
                            }
                        } else {
                            TripDetailFragment.getBinding(frag).list.post(new PositionScrollRunnable(layoutManager, poiPos));
                        }

                        // The insert event fires whether or not the POI was newly added.
                        TripDetailFragment.getViewModel(frag).getInsertEvent().emit();
                        break;
                    }
                    default:
                        break;
                }
                break;
			}
			case 2: {
                TripDetailFragment frag = (TripDetailFragment) fragment;
                switch (((NetworkState)it).getState()) {
                    case SUCCESS: {
                        Object data = ((NetworkState)it).getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        Poi it2 = (Poi) data;

                        TripDetailAdapter adapter = TripDetailFragment.getAdapter(frag);
                        // The POI's row is removed first, then item 0, and only after that is the
                        // add-POI event emitted.
                        adapter.removeItem(adapter.indexOfItem(it2));
                        TripDetailAdapter adapter2 = TripDetailFragment.getAdapter(frag);
                        adapter2.removeItem(0);
                        TripDetailFragment.getViewModel(frag).getAddPoiEvent().emit();
                        break;
                    }
                    default:
                        // Other states are ignored for removal.
                        break;
                }
                break;
			}
			case 3: {
                TripDetailFragment frag = (TripDetailFragment) fragment;
                switch (((NetworkState)it).getState()) {
                    case FAILED: {
                        // On failure, the stored withdraw callback runs if one is set. It is then
                        // cleared so a later failure does not run it again.
                        Function0 withdrawCallback = TripDetailFragment.getWithdrawCallback(frag);
                        if (withdrawCallback != null) {
                            withdrawCallback.invoke();
                        }

                        TripDetailFragment.setWithdrawCallback(frag, (Function0) null);
                        Toast.makeText(frag.requireContext(), ((NetworkState)it).getMsg(), 1).show();
                        TripDetailFragment.getViewModel(frag).getWithdrawEvent().emit();
                        break;
                    }
                    // Success needs no handling for withdraw.
                    default:
                        break;
                }
				break;
			}
			// Any other $id throws NullPointerException.
			default:
				throw null;
        }
    }

    public TripDetailObserver(int id, Object fragment) {
        this.$id = id;
        this.fragment = fragment;
    }
}
