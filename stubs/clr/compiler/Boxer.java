// Stand-in for the converted-.NET runtime: boxing, and the holders of ref and out arguments.
package clr.compiler;

import system.ObjectRefWrapper;

public final class Boxer {

	public static Object Box(boolean value) {
		return value;
	}

	public static Object Box(int value) {
		return value;
	}

	public static Object Box(double value) {
		return value;
	}

	public static ObjectRefWrapper Box(Object value) {
		return new ObjectRefWrapper(value);
	}

	public static ObjectRefWrapper Box(String value) {
		return new ObjectRefWrapper(value);
	}
}
