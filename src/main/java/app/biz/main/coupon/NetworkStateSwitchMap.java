/*
 * Gives each NetworkState.State a case number by ordinal, and covers EMPTY as well as SUCCESS,
 * FAILED and LOADING.
 */
package app.biz.main.coupon;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices
public final class NetworkStateSwitchMap
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];

	static
	{
		// SUCCESS is 1 and LOADING is 3 here, unlike the order in other packages, so a switch
		// reading this array must use these numbers and not another table's.
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.FAILED.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.LOADING.ordinal()] = 3;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.EMPTY.ordinal()] = 4;
	}
}
