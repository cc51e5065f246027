// Stand-in for the converted-.NET runtime: Dictionary<K, V>.KeyCollection.
package system.Collections.Generic;

import java.util.Collection;

public class Dictionary_2$KeyCollection {

	private final Collection<Object> keys;

	public Dictionary_2$KeyCollection(Collection<Object> keys) {
		this.keys = keys;
	}

	public Dictionary_2$KeyCollection$Enumerator GetEnumerator$TL_L_LSystem_Collections_Generic_Dictionary_2$$_KeyCollection$$_Enumerator$$$LSystem_Object$$$TKey$$LSystem_Object$$$TValue$$T$KeyCollection$$() {
		return new Dictionary_2$KeyCollection$Enumerator(keys.iterator());
	}
}
