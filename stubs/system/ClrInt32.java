// Stand-in for the converted-.NET runtime: System.Int32.
package system;

public final class ClrInt32 {

	// .NET Int32.Parse: surrounding blanks and a sign are allowed; other text or overflow throws.
	public static int Parse(String s) {
		return Integer.parseInt(s.strip());
	}

	public static String Static$$$toString(int value) {
		return Integer.toString(value);
	}
}
