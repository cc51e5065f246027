// Stand-in for the converted-.NET runtime: the members of ICollection<T>.
package clr.System.Collections.Generic;

import java.util.Collection;

public final class ICollection_1StaticWrapper {

	@SuppressWarnings("unchecked")
	public static void Add$V$ICollection_1$LSystem_Object$$$T$$(Object collection, Object item) {
		((Collection<Object>) collection).add(item);
	}
}
