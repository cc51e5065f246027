// Stand-in for the converted-.NET runtime: the Visual Basic conversions.
package Microsoft.VisualBasic.CompilerServices;

import system.DateTime;

public final class Conversions {

	// text is read as DateTime.TryParse reads it
	public static DateTime ToDate(String value) {
		DateTime date = new DateTime();
		if (!DateTime.TryParse(value, date))
			throw new ClassCastException("Conversion from string \"" + value + "\" to type 'Date' is not valid.");
		return date;
	}

	public static DateTime ToDate(Object value) {
		if (value instanceof DateTime)
			return (DateTime) value;
		if (value instanceof String)
			return ToDate((String) value);
		throw new ClassCastException("Conversion to type 'Date' is not valid.");
	}

	public static boolean ToBoolean(Object value) {
		// Any text but "true" gives false here, while Visual Basic also reads numeric text and
		// throws on other text.
		if (value instanceof String)
			return Boolean.parseBoolean(((String) value).strip());
		return value != null && (Boolean) value;
	}

	public static String ToString(Object value) {
		return value == null ? null : value.toString();
	}
}
