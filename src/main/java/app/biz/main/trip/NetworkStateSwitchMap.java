/*
 * Maps NetworkState.State ordinals to case numbers, with LOADING first, for one switch in this
 * package.
 */
package app.biz.main.trip;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices
public final class NetworkStateSwitchMap
{
	/**
	 * The length follows the enum's constant count, so an ordinal never overruns it, and EMPTY's
	 * slot is left at 0.
	 */
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];

	static
	{
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.LOADING.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.FAILED.ordinal()] = 3;
	}
}
