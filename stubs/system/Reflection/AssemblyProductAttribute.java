// Stand-in for the converted-.NET runtime: System.Reflection.AssemblyProductAttribute.
package system.Reflection;

public class AssemblyProductAttribute extends system.Object {

	private final String value;

	public AssemblyProductAttribute(String value) {
		this.value = value;
	}
}
