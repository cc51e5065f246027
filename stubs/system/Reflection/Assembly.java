// Stand-in for the converted-.NET runtime: System.Reflection.Assembly over a converted assembly's descriptor.
package system.Reflection;

import clr.compiler.ConvertedAssembly;

public class Assembly {

	private final ConvertedAssembly descriptor;

	public Assembly(ConvertedAssembly descriptor) {
		this.descriptor = descriptor;
	}
}
