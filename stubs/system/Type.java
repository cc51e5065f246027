// Stand-in for the converted-.NET runtime: System.Type, a type name and, where it has one, its Java class.
package system;

public class Type {

	private final String name;
	private final Class<?> javaClass;

	protected Type() {
		this(null, null);
	}

	public Type(String name) {
		this(name, null);
	}

	private Type(String name, Class<?> javaClass) {
		this.name = name;
		this.javaClass = javaClass;
	}

	// "System.X.Y" is the stand-in class system.X.Y; any other name is its own class.
	public static Type GetType(String name, boolean throwOnError) {
		String javaName = name.startsWith("System.") ? "system." + name.substring(7) : name;
		try {
			return new Type(name, Class.forName(javaName));
		} catch (ClassNotFoundException e) {
			// This throws IllegalArgumentException, where .NET throws TypeLoadException.
			if (throwOnError)
				throw new IllegalArgumentException("Could not load type " + name, e);
			return null;
		}
	}

	public boolean IsAssignableFrom(Type c) {
		return c != null && javaClass.isAssignableFrom(c.javaClass);
	}

	public String get_FullName() {
		return name;
	}
}
