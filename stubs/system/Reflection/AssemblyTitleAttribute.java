// Stand-in for the converted-.NET runtime: System.Reflection.AssemblyTitleAttribute.
package system.Reflection;

public class AssemblyTitleAttribute extends system.Object {

	private final String value;

	public AssemblyTitleAttribute(String value) {
		this.value = value;
	}
}
