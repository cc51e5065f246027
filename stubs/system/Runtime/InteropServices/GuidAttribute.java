// Stand-in for the converted-.NET runtime: System.Runtime.InteropServices.GuidAttribute.
package system.Runtime.InteropServices;

public class GuidAttribute extends system.Object {

	private final String value;

	public GuidAttribute(String value) {
		this.value = value;
	}
}
