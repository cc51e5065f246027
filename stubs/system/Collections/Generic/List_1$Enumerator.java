// Stand-in for the converted-.NET runtime: List<T>.Enumerator; the other enumerators build on it.
package system.Collections.Generic;

import java.util.Collections;
import java.util.Iterator;

import system.Collections.IEnumerator;
import system.IDisposable;
import system.Type;

public class List_1$Enumerator implements IEnumerator, IEnumerator_1, IDisposable {

	private final Iterator<?> items;
	private Object current;

	// the placeholder that converted code assigns before the real enumerator
	public List_1$Enumerator(Type type) {
		this(Collections.emptyIterator());
	}

	public List_1$Enumerator(Iterator<?> items) {
		this.items = items;
	}

	public boolean MoveNext() {
		// Past the end, Current keeps the last item here, whereas .NET resets it to the default
		// value.
		if (!items.hasNext())
			return false;
		current = items.next();
		return true;
	}

	public Object get_Current() {
		return current;
	}

	public Object get_Current$LSystem_Object$$$T$$Enumerator$$() {
		return current;
	}

	public Object get_Current$LSystem_Object$$$T$$IEnumerator_1$$() {
		return current;
	}

	public void Dispose() {}
}
