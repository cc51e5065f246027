// Stand-in for the converted-.NET runtime: System.IO.MemoryStream.
package system.IO;

import java.util.Arrays;

public class MemoryStream extends Stream {

	private byte[] bytes = new byte[0];
	private int length;
	private int position;

	public MemoryStream() {
		super(null, null);
	}

	public void set_Position(long value) {
		// Negative values are kept, where .NET throws ArgumentOutOfRangeException.
		position = (int) value;
	}

	@Override
	public int Read(byte[] buffer, int offset, int count) {
		int n = Math.max(Math.min(count, length - position), 0);
		System.arraycopy(bytes, position, buffer, offset, n);
		position += n;
		return n;
	}

	@Override
	public void Write(byte[] buffer, int offset, int count) {
		if (position + count > bytes.length)
			bytes = Arrays.copyOf(bytes, Math.max(position + count, 2 * bytes.length));
		System.arraycopy(buffer, offset, bytes, position, count);
		position += count;
		length = Math.max(length, position);
	}

	@Override
	public void Dispose() {}
}
