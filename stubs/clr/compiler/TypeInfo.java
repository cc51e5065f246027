// Stand-in for the converted-.NET runtime: type metadata; only its generic type and method caches do work here.
package clr.compiler;

import system.GenericParameterType;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class TypeInfo extends Type {

	private Type[] types;
	private MethodInfo[] methods;

	// A type that caches generic types or methods overrides this to size its caches.
	public void createReflectionCache() {}

	public void InitReflectionCache(int typeCount, int methodCount) {
		types = new Type[typeCount];
		methods = new MethodInfo[methodCount];
	}

	Type[] types() {
		if (types == null)
			createReflectionCache();
		return types;
	}

	MethodInfo[] methods() {
		if (methods == null)
			createReflectionCache();
		return methods;
	}

	public void addTypeData(String name, String namespace, int attributes, Object a, Object b, Object c) {}

	public void addBaseType(String name) {}

	public void addInterfaces(String[] names) {}

	public void addConstructorData(String name, int attributes, int callingConvention, Object initializers, Object a, ParameterInfo[] parameters, Object b) {}

	public void addFieldData(String name, String javaName, String typeName, int attributes, Object value) {}

	public void addPropertyData(String name, String typeName, int attributes, String getter, String setter, Object a, Object b) {}

	public ParameterInfo createParameterInfo(String name, String typeName, int position, int attributes, GenericParameterType[] genericTypes) {
		return new ParameterInfo();
	}

	public ParameterInfo createParameterInfo(String name, String typeName, int position, int attributes, GenericParameterType[] genericTypes, Object defaultValue) {
		return new ParameterInfo();
	}

	public static MethodData CreateMethodData(String name, String javaName, int attributes, int callingConvention, Object a, Object b, String c, ParameterInfo[] parameters, GenericParameterType[] genericTypes, int d, int e, int index) {
		return new MethodData();
	}
}
