/*
 * Keeps two lookup tables from NetworkState.State ordinal to case number, one per switch, each
 * numbered on its own.
 */
package app.biz.main.me;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices, one table per switch
public final class NetworkStateSwitchMaps
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];
	/**
	 * This is a blank final, so the static block must assign it exactly once, and it is filled
	 * after the first table.
	 */
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$;

	static
	{
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.FAILED.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 2;
		// Here SUCCESS is 1, LOADING 2 and FAILED 3, while the first table gives FAILED 1 and
		// SUCCESS 2.
		$SwitchMap$com$travel98$app$network$NetworkState$State$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.LOADING.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.FAILED.ordinal()] = 3;
	}
}
