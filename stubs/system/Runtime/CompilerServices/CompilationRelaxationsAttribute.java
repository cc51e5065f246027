// Stand-in for the converted-.NET runtime: System.Runtime.CompilerServices.CompilationRelaxationsAttribute.
package system.Runtime.CompilerServices;

public class CompilationRelaxationsAttribute extends system.Object {

	private final int relaxations;

	public CompilationRelaxationsAttribute(int relaxations, java.lang.Object unused) {
		this.relaxations = relaxations;
	}
}
