/*
 * Turns a NetworkState.State ordinal into a small case number that picks one branch of a switch.
 */
package app.biz.main;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices
public final class NetworkStateSwitchMap
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];

	static
	{
		// LOADING maps to 1, FAILED to 2 and SUCCESS to 3, while EMPTY is never set and reads the
		// default 0.
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.LOADING.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.FAILED.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 3;
	}
}
