// Stand-in for the converted-.NET runtime: the per-type caches of generic types and methods.
package clr.compiler;

import system.Reflection.MethodInfo;
import system.Type;

public final class GenericHelper {

	public static Type GetResolvableType(String name, TypeInfo info, int slot) {
		Type[] types = info.types();
		if (types[slot] == null)
			types[slot] = new Type(name);
		return types[slot];
	}

	public static MethodInfo GetCachedGenericMethod(TypeInfo info, int slot) {
		return info.methods()[slot];
	}

	public static MethodInfo AddMethodToCache(TypeInfo info, MethodInfo method, int slot) {
		info.methods()[slot] = method;
		return method;
	}

	public static MethodInfo CreateGenericMethod(String name, String[] typeParameters, String[] parameterTypes, Type declaringType, Type[] typeArguments) {
		return new MethodInfo(name, declaringType, typeArguments);
	}
}
