// Stand-in for the converted-.NET runtime: System.Collections.Generic.Dictionary<K, V>, in insertion order.
package system.Collections.Generic;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import system.Type;

public class Dictionary_2 {

	private final Map<Object, Object> entries = new LinkedHashMap<>();

	public Dictionary_2(Type type) {}

	public boolean ContainsKey(Object key) {
		return entries.containsKey(key);
	}

	public Object get_Item$LSystem_Object$$$TValue$$Dictionary_2$LSystem_Object$$$TKey$$(Object key) {
		// Throws NoSuchElementException here, where .NET throws KeyNotFoundException.
		if (!entries.containsKey(key))
			throw new NoSuchElementException("The given key was not present in the dictionary: " + key);
		return entries.get(key);
	}

	/**
	 * A null key is accepted here, whereas .NET Dictionary throws ArgumentNullException on one.
	 */
	public void Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(Object key, Object value) {
		if (entries.containsKey(key))
			throw new IllegalArgumentException("An item with the same key has already been added: " + key);
		entries.put(key, value);
	}

	public boolean Remove$Z$Dictionary_2$LSystem_Object$$$TKey$$(Object key) {
		boolean present = entries.containsKey(key);
		entries.remove(key);
		return present;
	}

	public void Clear() {
		entries.clear();
	}

	public Dictionary_2$KeyCollection get_Keys$TL_LSystem_Collections_Generic_Dictionary_2$$_KeyCollection$$$LSystem_Object$$$TKey$$LSystem_Object$$$TValue$$T$Dictionary_2$$() {
		return new Dictionary_2$KeyCollection(entries.keySet());
	}

	public Dictionary_2$Enumerator GetEnumerator$TL_LSystem_Collections_Generic_Dictionary_2$$_Enumerator$$$LSystem_Object$$$TKey$$LSystem_Object$$$TValue$$T$Dictionary_2$$() {
		return new Dictionary_2$Enumerator(entries.entrySet().stream().map(e -> new KeyValuePair_2(e.getKey(), e.getValue())).iterator());
	}
}
