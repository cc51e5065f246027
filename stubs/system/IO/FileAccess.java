// Stand-in for the converted-.NET runtime: the System.IO.FileAccess enum.
package system.IO;

public final class FileAccess {

	private final int value;

	private FileAccess(int value) {
		this.value = value;
	}

	public static FileAccess Box(int value) {
		return new FileAccess(value);
	}
}
