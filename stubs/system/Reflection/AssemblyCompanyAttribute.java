// Stand-in for the converted-.NET runtime: System.Reflection.AssemblyCompanyAttribute.
package system.Reflection;

public class AssemblyCompanyAttribute extends system.Object {

	private final String value;

	public AssemblyCompanyAttribute(String value) {
		this.value = value;
	}
}
