// Stand-in for the converted-.NET runtime: the System.IO.FileMode enum.
package system.IO;

public final class FileMode {

	private final int value;

	private FileMode(int value) {
		this.value = value;
	}

	public static FileMode Box(int value) {
		return new FileMode(value);
	}
}
