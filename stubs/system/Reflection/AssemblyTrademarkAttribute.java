// Stand-in for the converted-.NET runtime: System.Reflection.AssemblyTrademarkAttribute.
package system.Reflection;

public class AssemblyTrademarkAttribute extends system.Object {

	private final String value;

	public AssemblyTrademarkAttribute(String value) {
		this.value = value;
	}
}
