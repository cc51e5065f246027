// Stand-in for the converted-.NET runtime: Visual Basic's Format.
package Microsoft.VisualBasic;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import system.DateTime;

public final class Strings {

	// A date goes through DateTime.ToString; a number through a .NET custom numeric format, where
	// 0 pads, # is optional and halves round away from zero.
	public static String Format(Object value, String format) {
		if (value instanceof DateTime)
			return ((DateTime) value).ToString(format);
		DecimalFormat number = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
		number.setRoundingMode(RoundingMode.HALF_UP);
		return number.format(value);
	}
}
