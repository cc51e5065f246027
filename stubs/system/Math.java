// Stand-in for the converted-.NET runtime: System.Math.
package system;

public final class Math {

	public static int Abs(int value) {
		// Integer.MIN_VALUE comes back unchanged, while .NET throws OverflowException.
		return java.lang.Math.abs(value);
	}
}
