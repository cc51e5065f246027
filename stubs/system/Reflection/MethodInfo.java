// Stand-in for the converted-.NET runtime: a generic method with its declaring type and type arguments.
package system.Reflection;

import system.Type;

public class MethodInfo {

	private final String name;
	private final Type declaringType;
	private final Type[] typeArguments;

	public MethodInfo(String name, Type declaringType, Type[] typeArguments) {
		this.name = name;
		this.declaringType = declaringType;
		this.typeArguments = typeArguments;
	}

	public Type[] GetGenericArguments() {
		return typeArguments.clone();
	}
}
