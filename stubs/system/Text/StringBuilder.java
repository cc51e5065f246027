// Stand-in for the converted-.NET runtime: System.Text.StringBuilder.
package system.Text;

import clr.System.StringStaticWrapper;

public class StringBuilder {

	private final java.lang.StringBuilder text = new java.lang.StringBuilder();

	public StringBuilder Append(String value) {
		// A null value appends "null" here, while .NET appends nothing.
		text.append(value);
		return this;
	}

	public StringBuilder AppendFormat(String format, Object... args) {
		text.append(StringStaticWrapper.Format(format, args));
		return this;
	}

	public int get_Length() {
		return text.length();
	}

	public void set_Length(int length) {
		text.setLength(length);
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
