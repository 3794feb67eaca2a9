/*
 * Holds five separate tables, each turning a NetworkState.State ordinal into the case number used
 * by one switch. The tables are filled once, in order, when the class initializes, and no two
 * share an array.
 */
package app.biz.main.poi;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices, one table per switch
public final class NetworkStateSwitchMaps
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];
	/**
	 * The four later tables are blank finals, so the static block must assign each one exactly
	 * once before any of them is read.
	 */
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$$$;

	static
	{
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.LOADING.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.FAILED.ordinal()] = 3;
		// Handles SUCCESS alone, so LOADING, FAILED and EMPTY read 0 here.
		$SwitchMap$com$travel98$app$network$NetworkState$State$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.SUCCESS.ordinal()] = 1;
		// This uses the same numbering as the first table, but it is a separate array, so changing
		// one leaves the other's lookups unchanged.
		$SwitchMap$com$travel98$app$network$NetworkState$State$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$[NetworkState.State.LOADING.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$[NetworkState.State.SUCCESS.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$[NetworkState.State.FAILED.ordinal()] = 3;
		// Only SUCCESS is 1 and FAILED is 2, so a LOADING state reads 0 and matches neither.
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$[NetworkState.State.FAILED.ordinal()] = 2;
		// Repeats LOADING 1, SUCCESS 2 and FAILED 3, and EMPTY, if passed, reads 0.
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$[NetworkState.State.LOADING.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$[NetworkState.State.SUCCESS.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$[NetworkState.State.FAILED.ordinal()] = 3;
	}
}
