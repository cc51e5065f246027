// Stand-in for the converted-.NET runtime: System.Reflection.AssemblyCopyrightAttribute.
package system.Reflection;

public class AssemblyCopyrightAttribute extends system.Object {

	private final String value;

	public AssemblyCopyrightAttribute(String value) {
		this.value = value;
	}
}
