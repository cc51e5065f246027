// Stand-in for the converted-.NET runtime: the Visual Basic string comparison.
package Microsoft.VisualBasic.CompilerServices;

public final class Operators {

	// null equals ""; ordinal, ignoring case when textCompare; negative, 0 or positive
	public static int CompareString(String a, String b, boolean textCompare) {
		String left = a == null ? "" : a;
		String right = b == null ? "" : b;
		// Visual Basic compares text by culture rules; this stub compares ordinally.
		return textCompare ? left.compareToIgnoreCase(right) : left.compareTo(right);
	}
}
