// Stand-in for the converted-.NET runtime: Visual Basic's Interaction module.
package Microsoft.VisualBasic;

public final class Interaction {

	public static Object IIf(boolean condition, Object whenTrue, Object whenFalse) {
		return condition ? whenTrue : whenFalse;
	}
}
