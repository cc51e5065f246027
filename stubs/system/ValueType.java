// Stand-in for the converted-.NET runtime: the base of value types.
package system;

public abstract class ValueType extends Object {

	public abstract void __ZeroInit__();
}
