/*
 * Maps a NetworkState.State ordinal to a case number, covering only SUCCESS and FAILED.
 */
package app.biz.main.me;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices
public final class NetworkStateSwitchMap
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];

	static
	{
		// SUCCESS reads 1 and FAILED reads 2, while LOADING and EMPTY keep the default 0.
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.FAILED.ordinal()] = 2;
	}
}
