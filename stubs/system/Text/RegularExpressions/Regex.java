// Stand-in for the converted-.NET runtime: System.Text.RegularExpressions.Regex on java.util.regex.
package system.Text.RegularExpressions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Regex {

	public static boolean IsMatch(String input, String pattern) {
		return Pattern.compile(pattern).matcher(input).find();
	}

	// .NET rule: the text between matches, and after each match the text of every group that took
	// part in it, in group order; empty leading and trailing pieces stay.
	public static String[] Split(String input, String pattern) {
		Matcher match = Pattern.compile(pattern).matcher(input);
		List<String> pieces = new ArrayList<>();
		int last = 0;
		while (match.find()) {
			pieces.add(input.substring(last, match.start()));
			for (int g = 1; g <= match.groupCount(); g++)
				if (match.group(g) != null)
					pieces.add(match.group(g));
			last = match.end();
		}
		pieces.add(input.substring(last));
		return pieces.toArray(new String[0]);
	}

	public static String Replace(String input, String pattern, String replacement) {
		// Backslashes and invalid $ references in replacement follow Java rules, while .NET keeps
		// both as plain text.
		return Pattern.compile(pattern).matcher(input).replaceAll(replacement);
	}
}
