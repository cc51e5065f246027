// Stand-in for the converted-.NET runtime: System.DateTime over java.time.LocalDateTime.
package system;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTime extends ValueType {

	private static final LocalDateTime ZERO = LocalDateTime.of(1, 1, 1, 0, 0);
	// yyyy-MM-dd, then HH:mm[:ss] after a space or T
	private static final Pattern ISO = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");
	// M/d/yyyy, then h:mm[:ss] AM|PM or H:mm[:ss]
	private static final Pattern US = Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?(?: ?([AP]M))?)?", Pattern.CASE_INSENSITIVE);

	private LocalDateTime value = ZERO;

	public DateTime() {}

	public DateTime(LocalDateTime value) {
		this.value = value;
	}

	/**
	 * In both overloads, out-of-range parts throw DateTimeException, where .NET throws
	 * ArgumentOutOfRangeException.
	 */
	public void __Ctor__(int year, int month, int day) {
		value = LocalDateTime.of(year, month, day, 0, 0);
	}

	public void __Ctor__(int year, int month, int day, int hour, int minute, int second) {
		value = LocalDateTime.of(year, month, day, hour, minute, second);
	}

	public java.lang.Object __Clone__() {
		return new DateTime(value);
	}

	public void __Copy__(java.lang.Object other) {
		value = ((DateTime) other).value;
	}

	public void __ZeroInit__() {
		value = ZERO;
	}

	public DateTime AddSeconds(double seconds) {
		return plusMillis(seconds * 1000);
	}

	public DateTime AddHours(double hours) {
		return plusMillis(hours * 3_600_000);
	}

	public DateTime AddDays(double days) {
		return plusMillis(days * 86_400_000);
	}

	// .NET rounds the added time to whole milliseconds
	private DateTime plusMillis(double millis) {
		return new DateTime(value.plus(java.lang.Math.round(millis), ChronoUnit.MILLIS));
	}

	// the day is clamped to the end of the month
	public DateTime AddMonths(int months) {
		return new DateTime(value.plusMonths(months));
	}

	public DateTime AddYears(int years) {
		return new DateTime(value.plusYears(years));
	}

	public int get_Year() {
		return value.getYear();
	}

	public int get_Month() {
		return value.getMonthValue();
	}

	public int get_Day() {
		return value.getDayOfMonth();
	}

	public int get_Hour() {
		return value.getHour();
	}

	public int get_Minute() {
		return value.getMinute();
	}

	// Sunday is 0
	public int get_DayOfWeek() {
		return value.getDayOfWeek().getValue() % 7;
	}

	public int get_DayOfYear() {
		return value.getDayOfYear();
	}

	public static int DaysInMonth(int year, int month) {
		return YearMonth.of(year, month).lengthOfMonth();
	}

	public static TimeSpan op_Subtraction(DateTime a, DateTime b) {
		return new TimeSpan(java.time.Duration.between(b.value, a.value));
	}

	public boolean Equals(DateTime other) {
		return value.equals(other.value);
	}

	// .NET custom format: yyyy yy MM M dd d HH H hh h mm m ss s f.. tt t z zz zzz; text in quotes
	// or after \ is literal, and so is every other character.
	public String ToString(String format) {
		// Every format is read as custom, so a one-letter format such as "d" gives the day number,
		// not a .NET standard pattern, and "%" is literal text here.
		java.lang.StringBuilder out = new java.lang.StringBuilder();
		int i = 0;
		while (i < format.length()) {
			char c = format.charAt(i);
			if (c == '\'' || c == '"') {
				int end = format.indexOf(c, i + 1);
				// A quote with no closing match takes the rest as literal text, where .NET throws
				// FormatException.
				end = end < 0 ? format.length() : end;
				out.append(format, i + 1, end);
				i = end + 1;
				continue;
			}
			if (c == '\\' && i + 1 < format.length()) {
				out.append(format.charAt(i + 1));
				i += 2;
				continue;
			}
			int run = 1;
			while (i + run < format.length() && format.charAt(i + run) == c)
				run++;
			int pad = java.lang.Math.min(run, 2);
			switch (c) {
			case 'y': out.append(run <= 2 ? pad(value.getYear() % 100, run) : pad(value.getYear(), run)); break;
			// Runs of three or more M or d give numbers here, not the month and day names .NET
			// gives.
			case 'M': out.append(pad(value.getMonthValue(), pad)); break;
			case 'd': out.append(pad(value.getDayOfMonth(), pad)); break;
			case 'H': out.append(pad(value.getHour(), pad)); break;
			case 'h': out.append(pad((value.getHour() + 11) % 12 + 1, pad)); break;
			case 'm': out.append(pad(value.getMinute(), pad)); break;
			case 's': out.append(pad(value.getSecond(), pad)); break;
			case 'f': out.append(pad(value.getNano(), 9), 0, run); break;
			case 't': out.append(value.getHour() < 12 ? "AM" : "PM", 0, pad); break;
			case 'z': out.append(offset(run)); break;
			default: out.append(format, i, i + run);
			}
			i += run;
		}
		return out.toString();
	}

	// the machine zone's offset at this date: z "+2", zz "+02", zzz and longer "+02:00"
	private String offset(int run) {
		int seconds = ZoneId.systemDefault().getRules().getOffset(value).getTotalSeconds();
		int minutes = java.lang.Math.abs(seconds) / 60;
		String text = (seconds < 0 ? "-" : "+") + pad(minutes / 60, java.lang.Math.min(run, 2));
		return run < 3 ? text : text + ":" + pad(minutes % 60, 2);
	}

	private static String pad(int number, int digits) {
		return String.format("%0" + digits + "d", number);
	}

	// fills result in place and says whether s could be read
	public static boolean TryParse(String s, DateTime result) {
		// Unlike .NET, result keeps its old value when this fails, and only the two patterns above
		// are read, with no culture rules.
		if (s == null)
			return false;
		String text = s.strip();
		Matcher iso = ISO.matcher(text);
		Matcher us = US.matcher(text);
		Matcher m = iso.matches() ? iso : us.matches() ? us : null;
		if (m == null)
			return false;
		int year = number(m, m == iso ? 1 : 3);
		int month = number(m, m == iso ? 2 : 1);
		int day = number(m, m == iso ? 3 : 2);
		int hour = number(m, 4);
		String half = m == us ? m.group(7) : null;
		if (half != null) {
			if (hour < 1 || hour > 12)
				return false;
			hour = hour % 12 + (half.equalsIgnoreCase("PM") ? 12 : 0);
		}
		try {
			result.value = LocalDateTime.of(year, month, day, hour, number(m, 5), number(m, 6));
			return true;
		} catch (DateTimeException e) {
			return false;
		}
	}

	private static int number(Matcher m, int group) {
		return m.group(group) == null ? 0 : Integer.parseInt(m.group(group));
	}
}
