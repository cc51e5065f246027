// Stand-in for the data engine's Utilities.Strings: splitting delimited text.
package LogiDataEngine.Utilities;

import system.Collections.Generic.List_1;
import system.Type;

public final class Strings {

	// Undoes rdTextDelimiter.sDelimit: splits on the delimiter outside qualifiers; a qualified value
	// loses its qualifiers, and inside it the escape followed by a character gives that character
	// (a doubled qualifier gives one when qualifier and escape are the same). Nothing is trimmed;
	// removeDupes keeps the first of equal values.
	public static List_1 SplitString(String s, String delimiter, String qualifier, String escape, boolean removeDupes) {
		List_1 values = new List_1(new Type("System.Collections.Generic.List`1[System.String]"));
		if (s == null || s.isEmpty())
			return values;
		StringBuilder value = new StringBuilder();
		boolean valueStart = true;
		boolean qualified = false;
		int i = 0;
		while (i <= s.length()) {
			if (i == s.length() || !qualified && at(s, i, delimiter)) {
				if (!removeDupes || !values.contains(value.toString()))
					values.add(value.toString());
				value.setLength(0);
				valueStart = true;
				i += i == s.length() ? 1 : delimiter.length();
			} else if (valueStart && at(s, i, qualifier)) {
				qualified = true;
				valueStart = false;
				i += qualifier.length();
			} else if (qualified && at(s, i, escape) && !escape.equals(qualifier) && i + escape.length() < s.length()) {
				value.append(s.charAt(i + escape.length()));
				i += escape.length() + 1;
			} else if (qualified && at(s, i, qualifier)) {
				boolean doubled = qualifier.equals(escape) && at(s, i + qualifier.length(), qualifier);
				if (doubled)
					value.append(qualifier);
				qualified = doubled;
				i += qualifier.length() * (doubled ? 2 : 1);
			} else {
				value.append(s.charAt(i));
				valueStart = false;
				i++;
			}
		}
		return values;
	}

	private static boolean at(String s, int i, String token) {
		return token != null && !token.isEmpty() && s.startsWith(token, i);
	}
}
