/*
 * Two tables give the case number for a NetworkState.State by ordinal, one per switch, and both
 * are filled in order during class initialization.
 */
package app.biz.main.trip;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices, one table per switch
public final class NetworkStateSwitchMaps
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];
	/**
	 * This is a blank final, assigned once in the static block after the first table is filled.
	 */
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$;

	static
	{
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.FAILED.ordinal()] = 2;
		// The first table covers only SUCCESS 1 and FAILED 2, but this one adds LOADING and
		// numbers it 1, so FAILED becomes 2 and SUCCESS 3.
		$SwitchMap$com$travel98$app$network$NetworkState$State$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.LOADING.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.FAILED.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.SUCCESS.ordinal()] = 3;
	}
}
