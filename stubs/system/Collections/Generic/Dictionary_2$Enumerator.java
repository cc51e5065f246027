// Stand-in for the converted-.NET runtime: Dictionary<K, V>.Enumerator, over its pairs.
package system.Collections.Generic;

import java.util.Iterator;

import system.Type;

public class Dictionary_2$Enumerator extends List_1$Enumerator {

	public Dictionary_2$Enumerator(Type type) {
		super(type);
	}

	public Dictionary_2$Enumerator(Iterator<KeyValuePair_2> pairs) {
		super(pairs);
	}

	public KeyValuePair_2 get_Current$TLSystem_Collections_Generic_KeyValuePair_2$$$LSystem_Object$$$TKey$$LSystem_Object$$$TValue$$T$Enumerator$$() {
		return (KeyValuePair_2) get_Current();
	}
}
