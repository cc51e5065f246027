// Stand-in for the converted-.NET runtime: the members of IEnumerable<T>.
package clr.System.Collections.Generic;

import java.util.Arrays;

import system.Collections.Generic.IEnumerator_1;
import system.Collections.Generic.List_1$Enumerator;

public final class IEnumerable_1StaticWrapper {

	// takes a List_1, any Iterable and an array
	public static IEnumerator_1 GetEnumerator$TLSystem_Collections_Generic_IEnumerator_1$$$LSystem_Object$$$T$$T$IEnumerable_1$$(Object source) {
		Iterable<?> items = source instanceof Object[] ? Arrays.asList((Object[]) source) : (Iterable<?>) source;
		return new List_1$Enumerator(items.iterator());
	}
}
