// Stand-in for the converted-.NET runtime: the static members of System.String.
package clr.System;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringStaticWrapper {

	public static final String Empty = "";

	private static final Pattern FORMAT_ITEM = Pattern.compile("\\{(\\d+)\\}");

	// null parts count as ""
	public static String Concat(String... parts) {
		StringBuilder joined = new StringBuilder();
		for (String part : parts)
			if (part != null)
				joined.append(part);
		return joined.toString();
	}

	public static boolean Contains(String s, String value) {
		return s.contains(value);
	}

	public static boolean StartsWith(String s, String value) {
		return s.startsWith(value);
	}

	public static boolean EndsWith(String s, String value) {
		return s.endsWith(value);
	}

	public static boolean Equals(String a, String b) {
		return Objects.equals(a, b);
	}

	// .NET composite format: each {n} is replaced by the text of argument n, null giving "".
	public static String Format(String format, Object... args) {
		// Only plain {n} items are replaced here, whereas .NET also turns {{ and }} into braces
		// and honours alignment and format parts such as {0,5} or {0:N2}.
		Matcher item = FORMAT_ITEM.matcher(format);
		StringBuilder formatted = new StringBuilder();
		while (item.find()) {
			Object arg = args[Integer.parseInt(item.group(1))];
			item.appendReplacement(formatted, Matcher.quoteReplacement(arg == null ? "" : arg.toString()));
		}
		item.appendTail(formatted);
		return formatted.toString();
	}

	public static int IndexOf(String s, String value) {
		return s.indexOf(value);
	}

	public static int IndexOf(String s, char value) {
		return s.indexOf(value);
	}

	public static boolean IsNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static String Replace(String s, String oldValue, String newValue) {
		return s.replace(oldValue, newValue);
	}

	// .NET rule: every piece is kept, empty ones too, leading and trailing included.
	public static String[] Split(String s, char[] separators) {
		String separatorChars = new String(separators);
		List<String> pieces = new ArrayList<>();
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			if (separatorChars.indexOf(s.charAt(i)) >= 0) {
				pieces.add(s.substring(start, i));
				start = i + 1;
			}
		}
		pieces.add(s.substring(start));
		return pieces.toArray(new String[0]);
	}

	public static String StringCastClass(Object o) {
		return (String) o;
	}

	public static String Substring(String s, int start) {
		return s.substring(start);
	}

	public static String Substring(String s, int start, int length) {
		return s.substring(start, start + length);
	}

	public static String ToLower(String s) {
		// Lowers with the root locale here, whereas .NET ToLower uses the current culture.
		return s.toLowerCase(Locale.ROOT);
	}

	public static int get_Length(String s) {
		return s.length();
	}
}
