// Stand-in for the converted-.NET runtime: integer comparisons.
package clr.compiler;

public final class Compare {

	public static boolean cmp(int a, int b) {
		return a == b;
	}

	public static boolean cmpLT(int a, int b) {
		return a < b;
	}
}
