/*
 * Holds nine tables, each mapping a NetworkState.State ordinal to the case number of one switch.
 * Each is a separate array sized to the enum and filled once in the static block in declaration
 * order, and entries left unset read 0.
 */
package app.biz.main.trip.detail;

import com.brivirel.app.network.NetworkState;

// Maps NetworkState.State ordinals to switch case indices, one table per switch
public final class NetworkStateSwitchMaps
{
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State = new int[NetworkState.State.values().length];
	/**
	 * These eight later tables are blank finals, so the static block must give each one exactly
	 * one array before the class is usable.
	 */
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$$$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$$$$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$;
	public static final int[] $SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$$;

	static
	{
		// In the first table, SUCCESS alone is 1.
		$SwitchMap$com$travel98$app$network$NetworkState$State[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$ = new int[NetworkState.State.values().length];
		// The second table adds FAILED as 2 after SUCCESS 1.
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$[NetworkState.State.FAILED.ordinal()] = 2;
		// The third, fourth, fifth and seventh tables each mark SUCCESS as 1 and nothing else, so
		// LOADING, FAILED and EMPTY read 0 in them.
		$SwitchMap$com$travel98$app$network$NetworkState$State$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$ = new int[NetworkState.State.values().length];
		// The sixth table handles FAILED alone, as 1, so SUCCESS reads 0 here, the reverse of its
		// neighbours.
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$[NetworkState.State.FAILED.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$[NetworkState.State.SUCCESS.ordinal()] = 1;
		// The eighth table numbers LOADING, SUCCESS and FAILED as SUCCESS 1, LOADING 2 and FAILED
		// 3, and EMPTY stays 0.
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$[NetworkState.State.SUCCESS.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$[NetworkState.State.LOADING.ordinal()] = 2;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$[NetworkState.State.FAILED.ordinal()] = 3;
		// The ninth table puts FAILED at 1 and SUCCESS at 2, the opposite of the second table's
		// order.
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$$ = new int[NetworkState.State.values().length];
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$$[NetworkState.State.FAILED.ordinal()] = 1;
		$SwitchMap$com$travel98$app$network$NetworkState$State$$$$$$$$[NetworkState.State.SUCCESS.ordinal()] = 2;
	}
}
