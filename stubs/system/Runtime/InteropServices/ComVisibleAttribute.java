// Stand-in for the converted-.NET runtime: System.Runtime.InteropServices.ComVisibleAttribute.
package system.Runtime.InteropServices;

public class ComVisibleAttribute extends system.Object {

	private final boolean visible;

	public ComVisibleAttribute(boolean visible) {
		this.visible = visible;
	}
}
