/*
 * Maps a NetworkState.State ordinal to a case number for a switch that handles FAILED and SUCCESS
 * only.
 */
package app.biz.main.trip.create;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices
public final class NetworkStateSwitchMap
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];

	static
	{
		// FAILED is 1 and SUCCESS is 2, while LOADING and EMPTY read 0.
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.FAILED.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 2;
	}
}
