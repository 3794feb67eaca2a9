package app.trip.detail.poi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.biz.main.trip.detail.TripDetailFragment;
import com.brivirel.app.network.Day;
import com.brivirel.app.network.NetworkState;
import com.brivirel.app.network.Poi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import timber.log.Timber;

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
				RelativeLayout relativeLayout = frag.getBinding().relativeRoot;
				Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.layoutProgress");
				NetworkState netState = (NetworkState) it;
				// The progress layer shows only while loading. 0 is View.VISIBLE and 8 is
				// View.GONE.
				relativeLayout.setVisibility(netState.getState() == NetworkState.State.LOADING ? 0 : 8);
                switch (netState.getState()) {
                    case SUCCESS: {
                        Object data = netState.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        // The list is rebuilt from the loaded trip.
                        new TripDetailLoadObserver(frag).onChanged(netState);
                        break;
                    }
                    case FAILED: {
                        Toast.makeText(frag.requireContext(), netState.getMsg(), 1).show();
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
                        Timber.d("insert_poi");

                        Object data = netState.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        Poi it2 = (Poi) data;
                        TripDetailAdapter adp = frag.getAdapter();
                        // The POI is only added when it is not already in the list, so a repeated
                        // success does not add it twice.
                        if (adp.getDataList().indexOf(it2) < 0) {
                            String tdid = it2.getTdid();
                            if (tdid == null) {
                                Intrinsics.throwNpe();
                            }
                            // the new poi goes after the last poi of its day
                            Iterator<Object> iterator = adp.getDataList().iterator();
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
                            int dayPosition = adp.getDataList().indexOf(targetDay);
                            // Example: a Day at index 4 holding 3 POIs gives insert index 7.
                            int indexPoi = targetDay.getPois().size() + dayPosition;
                            adp.getDataList().add(indexPoi, it2);
                            adp.notifyItemInserted(indexPoi);
                            // Item 0 is the summary, whose total cost changed.
                            adp.notifyItemChanged(0);
                        }

                        // Looked up again because the POI may already have been present.
                        int poiPos = frag.getAdapter().indexOfItem(it2);
                        View child;

                        RecyclerView list = frag.getBinding().recyclerList;
                        Intrinsics.checkNotNullExpressionValue(list, "binding.list");
                        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
                        if (layoutManager == null) {
                            Intrinsics.throwNpe();
                        }

                        Intrinsics.checkNotNullExpressionValue(layoutManager, "binding.list.layoutManager!!");

                        // A laid-out row gets a scroll only if it is out of view. A
                        // row with no view yet always gets one.
                        if ((child = layoutManager.findViewByPosition(poiPos)) != null) {
                            if (!layoutManager.isViewPartiallyVisible(child, false, true)) {
                                // Posted, so the scroll runs on a later pass of the main loop
                                // after this callback returns.
                                frag.getBinding().recyclerList.post(new PositionScrollRunnable(layoutManager, poiPos));
                            }
                        } else {
                            frag.getBinding().recyclerList.post(new PositionScrollRunnable(layoutManager, poiPos));
                        }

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

                        TripDetailAdapter adapter = frag.getAdapter();
                        // The POI's row is removed first, then item 0, the summary, is redrawn
                        // with the new total cost.
                        adapter.removeItem(it2);
                        TripDetailAdapter adapter2 = frag.getAdapter();
                        adapter2.notifyItemChanged(0);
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
                        Function0 withdrawCallback = frag.getWithdrawCallback();
                        if (withdrawCallback != null) {
                            withdrawCallback.invoke();
                        }

                        frag.setWithdrawCallback((Function0) null);
                        Toast.makeText(frag.requireContext(), ((NetworkState)it).getMsg(), 1).show();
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
