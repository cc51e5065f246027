// Stand-in for the converted-.NET runtime: Dictionary<K, V>.KeyCollection.Enumerator.
package system.Collections.Generic;

import java.util.Iterator;

import system.Type;

public class Dictionary_2$KeyCollection$Enumerator extends List_1$Enumerator {

	public Dictionary_2$KeyCollection$Enumerator(Type type) {
		super(type);
	}

	public Dictionary_2$KeyCollection$Enumerator(Iterator<?> keys) {
		super(keys);
	}

	public Object get_Current$LSystem_Object$$$TKey$$Enumerator$$() {
		return get_Current();
	}
}
