// Stand-in for the converted-.NET runtime: System.Reflection.AssemblyDescriptionAttribute.
package system.Reflection;

public class AssemblyDescriptionAttribute extends system.Object {

	private final String value;

	public AssemblyDescriptionAttribute(String value) {
		this.value = value;
	}
}
