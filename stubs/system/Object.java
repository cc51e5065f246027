// Stand-in for the converted-.NET runtime: the root class of converted classes.
package system;

public class Object {

	public Object() {}

	public Object(clr.compiler.ITypeable typeable) {
		InitStructFields();
	}

	protected void InitStructFields() {}

	protected void CloneStructFields() {}
}
