// Stand-in for the converted-.NET runtime: a byte[] of .NET.
package system;

public class ClrUInt8Array {

	private final byte[] bytes;

	public ClrUInt8Array(byte[] bytes) {
		this.bytes = bytes;
	}

	public int get_Length() {
		return bytes.length;
	}
}
