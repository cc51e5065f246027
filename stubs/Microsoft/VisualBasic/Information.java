// Stand-in for the converted-.NET runtime: Visual Basic's Information module.
package Microsoft.VisualBasic;

public final class Information {

	public static boolean IsNothing(Object value) {
		return value == null;
	}
}
