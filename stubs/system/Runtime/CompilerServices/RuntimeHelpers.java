// Stand-in for the converted-.NET runtime: System.Runtime.CompilerServices.RuntimeHelpers.
package system.Runtime.CompilerServices;

public final class RuntimeHelpers {

	// Boxed value types are copied in .NET; here every object is passed as it is.
	public static Object GetObjectValue(Object o) {
		return o;
	}
}
