// Stand-in for the converted-.NET runtime: System.Diagnostics.DebuggableAttribute.
package system.Diagnostics;

public class DebuggableAttribute extends system.Object {

	private final int modes;

	public DebuggableAttribute(int modes) {
		this.modes = modes;
	}
}
