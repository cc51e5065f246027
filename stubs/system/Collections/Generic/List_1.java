// Stand-in for the converted-.NET runtime: System.Collections.Generic.List<T>, which keeps its Type.
package system.Collections.Generic;

import java.util.ArrayList;

import system.Type;

public class List_1 extends ArrayList<Object> {

	private final Type type;

	public List_1(Type type) {
		this.type = type;
	}

	// the list's own type, such as "System.Collections.Generic.List`1[System.String]"
	public Type _GetType() {
		return type;
	}

	public void Add$V$List_1$LSystem_Object$$$T$$(Object item) {
		add(item);
	}

	public void Clear() {
		clear();
	}

	public List_1$Enumerator GetEnumerator$TL_LSystem_Collections_Generic_List_1$$_Enumerator$$$LSystem_Object$$$T$$T$List_1$$() {
		return new List_1$Enumerator(iterator());
	}
}
