/*
 * Runs one sample each of relative date names, HTML tag and query editing, offset dates,
 * error-message round trips and delimited text, printing each result beside its input. Each call
 * stands alone. The output depends on today's date and on the settings resource that rdState
 * loads.
 */
package example;

import java.util.List;

import clr.compiler.Boxer;
import cyreLix.CustomizeDate;
import cyreLix.HTMLUtility;
import cyreLix.rdDateTimeOffset;
import cyreLix.rdErrorMessage;
import cyreLix.rdState;
import cyreLix.rdTextDelimiter;
import system.ObjectRefWrapper;

/**
 * Calls a few of the library's jobs on input of its own and prints what they return.
 */
public class Example {

	public static void main(String[] args) {
		// Creating the first rdState is what loads the settings resource, so a missing resource
		// fails the program here.
		CustomizeDate lastWeek = new CustomizeDate("1WeeksAgoStart", new rdState());
		System.out.println("1WeeksAgoStart:          " + lastWeek.getDate().ToString("yyyy-MM-dd") + ", the Sunday of last week");

		// Boxer.Box wraps the string so appendClass can replace it, and getValue reads back the
		// new tag, <p class="b a">.
		ObjectRefWrapper tag = Boxer.Box("<p class=\"a\">");
		HTMLUtility.appendClass("b", tag);
		System.out.println("appendClass:             " + tag.getValue());
		// Parameter a is dropped and added again at the end with its value encoded, printing
		// p.aspx?b=2&a=x+y%26z.
		System.out.println("SetQueryStringParameter: " + HTMLUtility.SetQueryStringParameter("p.aspx?a=1&b=2", "a", "x y&z", false, null));

		rdDateTimeOffset offset = new rdDateTimeOffset("2020-01-01T10:00:00+02:00");
		// The wall clock keeps its +02:00 offset while the UTC view moves back two hours, so this
		// prints 10:00 +02:00 beside 08:00 UTC.
		System.out.println("rdDateTimeOffset:        " + offset.ToString("yyyy-MM-dd HH:mm zzz") + " is " + offset.get_UtcDateTime().ToString("HH:mm") + " UTC");

		rdErrorMessage errors = new rdErrorMessage();
		errors.addErrorMessage("name", "required");
		errors.addErrorMessage("name", "too short");
		String serialized = errors.Serialize();
		// The round trip gives back both messages for name, in the order they were added.
		System.out.println("rdErrorMessage:          " + serialized + " -> " + rdErrorMessage.Deserialize(serialized).getErrorMessage("name"));

		rdTextDelimiter csv = new rdTextDelimiter(",", "\"", "\\");
		// Both values get quotes, the first because it holds the comma and the second because it
		// holds quotes, which are escaped with a backslash; Split then restores the two original
		// strings.
		String joined = csv.sDelimit(List.of("a,b", "say \"hi\""));
		System.out.println("rdTextDelimiter:         " + joined + " -> " + csv.Split(joined, false));
	}
}
