// Stand-in for the converted-.NET runtime: System.IEquatable<T>.
package system;

public interface IEquatable_1 {

	boolean equals$Z$IEquatable_1$LSystem_Object$$$T$$(java.lang.Object other);
}
