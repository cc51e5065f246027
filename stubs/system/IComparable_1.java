// Stand-in for the converted-.NET runtime: System.IComparable<T>.
package system;

public interface IComparable_1 {

	int CompareTo$I$IComparable_1$LSystem_Object$$$T$$(java.lang.Object other);
}
