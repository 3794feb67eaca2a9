/*
 * Reacts to NetworkState updates for the trip detail screen, with the mode given to each instance
 * choosing the branch. Every branch casts the observed value to NetworkState and works on the
 * fragment's binding and on its adapter's data list, which holds Day and Poi entries. LOAD toggles
 * a progress layer and hands successes to TripDetailLoadObserver. INSERT adds a POI row and
 * scrolls to it, REMOVE drops a row, and WITHDRAW runs the fragment's pending withdraw callback
 * once on failure. States that a branch does not name are ignored.
 */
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.Objects;

import timber.log.Timber;

/**
 * Handles NetworkState updates for the trip detail screen. The mode picks the handler: load,
 * insert, removal or withdraw.
 */
public final class TripDetailObserver<T> implements Observer<T> {
    /**
     * These are the valid mode values; any other value passes the constructor but throws
     * IllegalStateException on the first update.
     */
    public static final int LOAD = 0;
    public static final int INSERT = 1;
    public static final int REMOVE = 2;
    public static final int WITHDRAW = 3;

    public final int mode;
    public final TripDetailFragment fragment;

    @Override
    public void onChanged(T it) {
		switch (mode) {
			case LOAD: {
				RelativeLayout relativeLayout = fragment.getBinding().loadingLayout;
				// The raw cast is unchecked, so an observer built with LOAD must receive
				// NetworkState values or it throws ClassCastException.
				NetworkState netState = (NetworkState) it;
				// The progress layer shows only while loading.
				relativeLayout.setVisibility(netState.getState() == NetworkState.State.LOADING ? View.VISIBLE : View.GONE);
                switch (netState.getState()) {
                    case SUCCESS: {
                        // The list is rebuilt from the loaded trip.
                        new TripDetailLoadObserver(fragment).onChanged(netState);
                        break;
                    }
                    case FAILED: {
                        Toast.makeText(fragment.requireContext(), netState.getMsg(), Toast.LENGTH_LONG).show();
                        break;
                    }
                    // LOADING and any other state only set the progress visibility above.
                    default:
                        break;
                }
				break;
			}
			case INSERT: {
                NetworkState netState = (NetworkState) it;
                switch (netState.getState()) {
                    case SUCCESS: {
                        Timber.d("insert_poi");

                        // requireNonNull makes a success without data fail with
                        // NullPointerException instead of inserting null.
                        Poi poi = (Poi) Objects.requireNonNull(netState.getData());
                        TripDetailAdapter adapter = fragment.getAdapter();
                        // indexOf uses equals, so a POI that is already listed is not added twice;
                        // the branch still scrolls to it below.
                        if (adapter.getDataList().indexOf(poi) < 0) {
                            String tdid = Objects.requireNonNull(poi.getTdid());
                            // the new poi goes after the last poi of its day
                            Iterator<Object> iterator = adapter.getDataList().iterator();
                            Object firstMatch = null;
                            while (iterator.hasNext()) {
                                Object e = iterator.next();
                                if ((e instanceof Day) && Objects.equals(((Day) e).getTdid(), tdid)) {
                                    firstMatch = e;
                                    break;
                                }
                            }
                            // Only the first Day whose tdid equals the POI's tdid is used; if none
                            // matches, targetDay is null and the next line throws
                            // NullPointerException.
                            Day targetDay = firstMatch instanceof Day ? (Day) firstMatch : null;
                            Objects.requireNonNull(targetDay);
                            int dayPosition = adapter.getDataList().indexOf(targetDay);
                            // The index counts from the Day row: a Day at position 3 whose pois
                            // list holds 2 entries gives index 5, and the new row goes there,
                            // shifting later rows down.
                            int indexPoi = targetDay.getPois().size() + dayPosition;
                            adapter.getDataList().add(indexPoi, poi);
                            adapter.notifyItemInserted(indexPoi);
                            // Item 0 is the summary, whose total cost changed.
                            adapter.notifyItemChanged(0);
                        }

                        // Looked up again because the POI may already have been present.
                        int poiPos = fragment.getAdapter().indexOfItem(poi);

                        RecyclerView list = fragment.getBinding().recyclerList;
                        // A RecyclerView with no layout manager makes this throw
                        // NullPointerException.
                        RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(list.getLayoutManager());

                        // A laid-out row gets a scroll only if it is out of view. A
                        // row with no view yet always gets one.
                        View child = layoutManager.findViewByPosition(poiPos);
                        if (child != null) {
                            if (!layoutManager.isViewPartiallyVisible(child, false, true)) {
                                // Posting defers the scroll to a later pass of the UI thread's
                                // queue, after this update returns.
                                fragment.getBinding().recyclerList.post(new PositionScrollRunnable(layoutManager, poiPos));
                            }
                        } else {
                            fragment.getBinding().recyclerList.post(new PositionScrollRunnable(layoutManager, poiPos));
                        }

                        break;
                    }
                    default:
                        break;
                }
                break;
			}
			case REMOVE: {
                switch (((NetworkState)it).getState()) {
                    case SUCCESS: {
                        // The data goes to removeItem as it is, with no null check or lookup.
                        Poi poi = (Poi) ((NetworkState)it).getData();

                        TripDetailAdapter adapter = fragment.getAdapter();
                        // The POI's row is removed first, then item 0, the summary, is redrawn
                        // with the new total cost.
                        adapter.removeItem(poi);
                        adapter.notifyItemChanged(0);
                        break;
                    }
                    default:
                        break;
                }
                break;
			}
			case WITHDRAW: {
                switch (((NetworkState)it).getState()) {
                    case FAILED: {
                        // The callback is read, run and then cleared, so a later failure does not
                        // run the same callback again.
                        Function0<Unit> withdrawCallback = fragment.getWithdrawCallback();
                        if (withdrawCallback != null) {
                            withdrawCallback.invoke();
                        }

                        fragment.setWithdrawCallback(null);
                        Toast.makeText(fragment.requireContext(), ((NetworkState)it).getMsg(), Toast.LENGTH_LONG).show();
                        break;
                    }
                    default:
                        break;
                }
				break;
			}
			default:
				throw new IllegalStateException("Unknown mode " + mode);
        }
    }

    public TripDetailObserver(int mode, TripDetailFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
