/*
 * Maps a NetworkState.State ordinal to a case number, handling SUCCESS only.
 */
package app.biz.main.map;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices
public final class NetworkStateSwitchMap
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];

	static
	{
		// SUCCESS becomes 1, and every other state reads 0, a value no entry here uses.
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 1;
	}
}
