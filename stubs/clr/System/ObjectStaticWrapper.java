// Stand-in for the converted-.NET runtime: the static members of System.Object.
package clr.System;

public final class ObjectStaticWrapper {

	public static Object ObjectCtor() {
		return new Object();
	}

	public static int hashCode(Object o) {
		return o.hashCode();
	}
}
