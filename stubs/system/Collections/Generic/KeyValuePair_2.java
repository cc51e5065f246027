// Stand-in for the converted-.NET runtime: System.Collections.Generic.KeyValuePair<K, V>.
package system.Collections.Generic;

import system.Type;

public class KeyValuePair_2 {

	private final Object key;
	private final Object value;

	// the placeholder that converted code assigns before the real pair
	public KeyValuePair_2(Type type) {
		this(null, null);
	}

	public KeyValuePair_2(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	public Object get_Value() {
		return value;
	}
}
