// Stand-in for the converted-.NET runtime: constructor metadata, used only for remoting, which is off here.
package system.Reflection;

import system.Type;

public class ConstructorInfo {

	public static ConstructorInfo CreateConstructorInfo(String signature, Type type) {
		return new ConstructorInfo();
	}
}
