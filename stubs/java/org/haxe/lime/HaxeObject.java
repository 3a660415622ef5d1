// Stand-in for Lime's HaxeObject, the handle through which Java calls back into Haxe code.
// It records and prints each call, so a run or test can see what the game would have received.
package org.haxe.lime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HaxeObject {

	/** Each call as {function name, arguments}. */
	public final List<Object[]> calls = new ArrayList<Object[]>();

	public synchronized Object call(String function, Object[] args) {
		calls.add(new Object[] { function, args });
		System.out.println("HaxeObject." + function + Arrays.deepToString(args));
		notifyAll();
		return null;
	}
}
