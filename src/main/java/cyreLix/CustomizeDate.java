/*
 * Parses relative-date names such as 2WeeksAgoStart8:30U and turns them into a concrete date,
 * working from today's date and, for fiscal sections, from the first day of the fiscal year that
 * an rdState supplies. The constructor splits the name into seven captured elements, stores them
 * in fields and calls process, which sets d, precision and bWeekEdge. getDate then widens d to the
 * end of its precision when U is set, and moves it one second further for X. Static checks accept
 * either a bare name or an "@Date.<name>~" token. The nested __Attrib holds the reflection
 * metadata that _GetType returns.
 */
package cyreLix;

import Microsoft.VisualBasic.CompilerServices.Conversions;
import Microsoft.VisualBasic.CompilerServices.Operators;
import Microsoft.VisualBasic.DateAndTime;
import Microsoft.VisualBasic.Information;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.ClrInt32;
import system.DateTime;
import system.GenericParameterType;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Text.RegularExpressions.Regex;
import system.Type;

public class CustomizeDate extends system.Object implements Cloneable, ITypeableImplementable 
{
/**
 * Holds the Class object for this type, loaded on first use by _GetType or writeObject and reused
 * after that.
 */
private static Class cachedClass;
private static String sCustomizeDatePattern = null;

/**
 * Returns the shared metadata instance only when the runtime class is exactly CustomizeDate, so a
 * subclass gets null.
 */
public Type _GetType() throws ClassNotFoundException
{
		return (cachedClass == null ? (cachedClass = Class.forName("cyreLix.CustomizeDate")) : cachedClass)
			== getClass() ? __Attrib._INSTANCE : null;
}

public static final long serialVersionUID = 13303790L;

public static final long versionSignature = 1355918497L;

/**
 * Supplies the first day of the fiscal year; it is read only for the FiscalYears and
 * FiscalQuarters sections.
 */
private rdState _st;

/**
 * The computed date. process changes it in place through __Ctor__ and __Copy__, while getDate
 * works on copies of it.
 */
private  DateTime          d;

/**
 * Tells getDate which smaller parts to raise to their maximum for an upper bound. It starts at
 * Day, process may change it, and a time of day sets it to Minute.
 */
private  int              precision;
/**
 * True only for a Weeks section with Start or End, where d has been moved to a boundary of the
 * week.
 */
private  boolean             bWeekEdge;
private  int               iDateSectionNumber;
/**
 * These strings hold captured elements 2 to 7 exactly as matched. An element that is absent is the
 * empty string, never null.
 */
private  String              sDateSection;
private  String              sAgoLater;
private  String              sStartEnd;
private  String              sHourMinute;
private  String              sUpperBound;
private  String              sExclude;

// A customize date name is made of these elements, in this order:
// [Number][Section][Direction][Boundary][Time][UpperBound][Exclude]
// example: 2WeeksAgoStart8:30U
// Section:     FiscalYears, FiscalQuarters, Hours, Days, Weeks, Months, Quarters or Years
// Direction:   "Ago" (negative offset) or "Later" (positive offset)
// Boundary     optional "Start" or "End" of the interval
// Time         optional time of day as hh:mm or hh:mm:ss
// UpperBound   "U" to use the upper end of the date's precision
// Exclude      "X" to move the upper bound one second past it
static
{
    // Only 0 may begin with a zero, so names like 07DaysAgo are rejected. A single optional
    // whitespace character may separate the boundary from the time, and the time's seconds are
    // accepted but ignored later by process.
    sCustomizeDatePattern = "^([1-9]\\d*|0)(FiscalYears|FiscalQuarters|Hours|Days|Weeks|Months|Quarters|Years)(Ago|Later)(Start|End|)\\s?(\\d{1,2}:\\d{1,2}(?::\\d{1,2})?|)(U|)(X|)$";
}

public CustomizeDate(String name, rdState st)
{
	try 
	{
		String[] sStr = null;
		{
			// Every field is reset before parsing, so an element the name leaves out compares as
			// empty in process and getDate.
			d = new DateTime();

			precision = CustomizeDatePrecision.Day;
			bWeekEdge = false;
			iDateSectionNumber = 0;

			sDateSection = "";
			sAgoLater = "";
			sStartEnd = "";
			sHourMinute = "";
			sUpperBound = "";
			sExclude = "";

			_st = st;

			// the captured groups are returned at indexes 1 to 7
			sStr = Regex.Split(name, sCustomizeDatePattern);
			// A name that does not match leaves Regex.Split with its input as the only element, so
			// fewer than eight parts means the name is rejected.
			if (sStr.length < 8)
			{
					
				throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Concat("Invalid customize date ", name)));
			}
			// The pattern limits this element to digits, so the parse only has to turn it into an
			// int.
			iDateSectionNumber = ClrInt32.Parse(sStr[1]);
			sDateSection = sStr[2];
			sAgoLater = sStr[3];
			sStartEnd = sStr[4];
			sHourMinute = sStr[5];
			sUpperBound = sStr[6];
			sExclude = sStr[7];
				
			// process must run after all seven fields are set, because every branch it takes
			// depends on them.
			process();
		}
	}
	catch (Throwable e)
	{
			// Any failure, whether from the regex, the parse or process, is rethrown unchanged and
			// unwrapped.
			throw sneakyThrow(e);
	}
}


public static boolean isValidTokenName(String name)
{
	{
		// A null name returns false before the regex runs; otherwise the whole string must match
		// the pattern.
		if (!Information.IsNothing(name) && Regex.IsMatch(name, sCustomizeDatePattern))
		{
			return true;
		}
	}
	return false;
}

// A token has the form "@Date.<name>~"; on success the name is returned through sTokenName.
public static boolean isValidToken(String sToken, ObjectRefWrapper sTokenName)
{
	String sName = null;
	boolean bResult = false;
	String sDateTokenPrefix = "@Date.";
	String sTokenSuffix = "~";
	{
		if (StringStaticWrapper.StartsWith(sToken, sDateTokenPrefix) && StringStaticWrapper.EndsWith(sToken, sTokenSuffix))
		{
			// The name is what lies between the prefix and the suffix, so its length is the total
			// minus 6 minus 1. For example, "@Date.0DaysAgo~" gives "0DaysAgo", and "@Date.~"
			// gives an empty name, which fails the pattern.
			sName = StringStaticWrapper.Substring(sToken, StringStaticWrapper.get_Length(sDateTokenPrefix), OverflowArithmetics.sub(OverflowArithmetics.sub(StringStaticWrapper.get_Length(sToken), StringStaticWrapper.get_Length(sDateTokenPrefix)), StringStaticWrapper.get_Length(sTokenSuffix)));
			bResult = CustomizeDate.isValidTokenName(sName);
			if (bResult)
			{
				{
						
					// sTokenName is written only on success, so on failure the caller's value
					// stays as it was.
					sTokenName.setValue(sName);
				}
			}
		}
	}
	return bResult;
}

// Returns the date; for an upper bound ("U") the parts below the precision are set to their maximum.
public final DateTime getDate()
{
	// The result is built on a clone, so d itself is never changed by a call.
	DateTime dt = (DateTime)d.__Clone__();

	{
		if (Operators.CompareString(sUpperBound, "U", false) == 0)
		{
			{
				// Second precision is returned as it is.
				if (precision == CustomizeDatePrecision.Day)
				{
					// Day precision widens to the last second of the day. For example, with X
					// added below, 00:00 of a day becomes 00:00 of the next day.
					dt.__Ctor__(d.get_Year(), d.get_Month(), d.get_Day(), 23, 59, 59);
				}
				else if (precision == CustomizeDatePrecision.Hour)
				{
					// Hour precision keeps the hour and fills in minute and second. For example,
					// 14:00 becomes 14:59:59.
					dt.__Ctor__(d.get_Year(), d.get_Month(), d.get_Day(), d.get_Hour(), 59, 59);
				}
				else if (precision == CustomizeDatePrecision.Minute)
				{
					dt.__Ctor__(d.get_Year(), d.get_Month(), d.get_Day(), d.get_Hour(), d.get_Minute(), 59);
				}
				else if (precision == CustomizeDatePrecision.Second)
				{
					dt = (DateTime) d.__Clone__();
				}
			}
			{
				// X is checked only inside the U branch, so an X without a U has no effect here.
				if (Operators.CompareString(sExclude, "X", false) == 0)
				{
					{
						
						dt = dt.AddSeconds(1.0);
					}
				}
			}
		}
	}
	return  (DateTime)dt.__Clone__();
}

public final int getPrecision()
{
	return precision;
}

public final boolean isWeekEdge()
{
	return bWeekEdge;
}

/**
 * Rebuilds the name from the parsed elements without U or X, and without the optional whitespace
 * before the time. For example, "2WeeksAgoStart 8:30U" gives "2WeeksAgoStart8:30".
 */
public final String getLowerBoundValueName()
{
	String[] nameParts = null;
	{
		nameParts = new String[5];
		nameParts[0] = ClrInt32.Static$$$toString(iDateSectionNumber);
		nameParts[1] = sDateSection;
		nameParts[2] = sAgoLater;
		nameParts[3] = sStartEnd;
		nameParts[4] = sHourMinute;
	}
	return StringStaticWrapper.Concat(nameParts);
}

/**
 * Always appends U. X is added only when includeValue is false, and the metadata below records
 * true as its default. For example, "0DaysAgo" with false gives "0DaysAgoUX".
 */
public final String getUpperBoundValueName(boolean includeValue)
{
	String valueName = null;
	{
		valueName = StringStaticWrapper.Concat(getLowerBoundValueName(), "U");
		if (!includeValue)
		{
			{
				
				valueName = StringStaticWrapper.Concat(valueName, "X");
			}
		}
	}
	return valueName;
}

// Computes the date and its precision from the parsed elements.
private final void process()
{
	char[] check = null;
	String sFirstDayOfFiscalYear = null;
	DateTime dtFiscalStart;
	DateTime yearDate;
	int iYearNumber = 0;
	DateTime yearDateEnd;
	int iMonthNumber = 0;
	DateTime quarterDate;
	int dQuarterMonth = 0;
	int iWeekNumber = 0;
	int dayOffset = 0;
	int dayOfWeek = 0;
   
	if (Operators.CompareString(sDateSection, "Hours", false) == 0)
	{
// A missing boundary sets Hour precision at the start of the current hour and then breaks past the
// Start and End code. A boundary uses Minute precision, so that U later widens only the seconds.
boundary:
	{
		if (Operators.CompareString(sStartEnd, "Start", false) != 0)
		{
			if (Operators.CompareString(sStartEnd, "End", false) != 0)
			{
				precision = CustomizeDatePrecision.Hour;
				d.__Ctor__(DateAndTime.get_Now().get_Year(), DateAndTime.get_Now().get_Month(), DateAndTime.get_Now().get_Day(), DateAndTime.get_Now().get_Hour(), 0, 0);
				break boundary;
			}
		}
		precision = CustomizeDatePrecision.Minute;
		if (Operators.CompareString(sStartEnd, "Start", false) == 0)
		{
			{
				d.__Ctor__(DateAndTime.get_Now().get_Year(), DateAndTime.get_Now().get_Month(), DateAndTime.get_Now().get_Day(), DateAndTime.get_Now().get_Hour(), 0, 0);
			}
		}
		else
		{
			{
				// End means minute 59 of the current hour. With U, getDate turns it into hh:59:59.
				d.__Ctor__(DateAndTime.get_Now().get_Year(), DateAndTime.get_Now().get_Month(), DateAndTime.get_Now().get_Day(), DateAndTime.get_Now().get_Hour(), 59, 0);
			}
		}
	}
		{
			// The hour shift runs after the boundary is set, whichever boundary was chosen. Ago
			// negates the count, so 3HoursAgo subtracts three hours from the hour already set.
			if (iDateSectionNumber != 0)
			{
				int iNumber = iDateSectionNumber;
				if (Operators.CompareString(sAgoLater, "Ago", false) == 0)
				{
					{
						
						iNumber = OverflowArithmetics.mul(iNumber, -1);
					}
				}
				d.__Copy__(d.AddHours(iNumber));
			}
		}
	}
	else if (Operators.CompareString(sDateSection, "Days", false) == 0)
	{
boundary:
		{
			if (Operators.CompareString(sStartEnd, "Start", false) != 0)
			{
				if (Operators.CompareString(sStartEnd, "End", false) != 0)
				{
					// Without a boundary, the date is today at Day precision, which U widens to
					// 23:59:59.
					precision = CustomizeDatePrecision.Day;
					d.__Copy__(DateAndTime.get_Today());
					break boundary;
				}
			}
			precision = CustomizeDatePrecision.Hour;
			if (Operators.CompareString(sStartEnd, "Start", false) == 0)
			{
				{
					d.__Ctor__(DateAndTime.get_Now().get_Year(), DateAndTime.get_Now().get_Month(), DateAndTime.get_Now().get_Day(), 0, 0, 0);
				}
			}
			else
			{
				{
					// End sets 23:00 at Hour precision, which U widens to 23:59:59. Start sets
					// 00:00, so these two cases differ from each other only in the hour.
					d.__Ctor__(DateAndTime.get_Now().get_Year(), DateAndTime.get_Now().get_Month(), DateAndTime.get_Now().get_Day(), 23, 0, 0);
				}
			}
		}
		{
			if (iDateSectionNumber != 0)
			{
				int iDayNumber = iDateSectionNumber;
				if (Operators.CompareString(sAgoLater, "Ago", false) == 0)
				{
					{
						
						iDayNumber = OverflowArithmetics.mul(iDayNumber, -1);
					}
				}
				d.__Copy__(d.AddDays(iDayNumber));
			}
		}
	}
	else if (Operators.CompareString(sDateSection, "Weeks", false) == 0)
	{
		{
			{
				// Precision stays at the Day value set in the constructor. The week is shifted by
				// 7 days per count, and then aligned by the weekday number taken from today.
				d.__Copy__(DateAndTime.get_Today());
				iWeekNumber = iDateSectionNumber;
				if (Operators.CompareString(sAgoLater, "Ago", false) == 0)
				{
					{
						
						iWeekNumber = OverflowArithmetics.mul(iWeekNumber, -1);
					}
				}
				dayOffset = OverflowArithmetics.mul(7, iWeekNumber);
				// Weekday numbers count from 0, so subtracting today's number lands on day 0 of
				// the target week. For example, if today is day 3, 1WeeksAgoStart gives -7 - 3,
				// which is -10 days.
				dayOfWeek = d.get_DayOfWeek();
				if (Operators.CompareString(sStartEnd, "Start", false) != 0)
				{
					if (Operators.CompareString(sStartEnd, "End", false) != 0)
					{
						// no boundary: keep the current weekday
						dayOfWeek = 0;
					}
					else
					{
						bWeekEdge = true;
						// last day of the week
						dayOffset = OverflowArithmetics.add(dayOffset, 6);
					}
				}
				else
				{
					bWeekEdge = true;
				}
				// End adds 6 before this subtraction, so it lands on day 6 of the same target
				// week. Without a boundary, the subtraction removes nothing.
				dayOffset = OverflowArithmetics.sub(dayOffset, dayOfWeek);
				if (dayOffset != 0)
				{
					{
						
						d.__Copy__(d.AddDays(dayOffset));
					}
				}
			}
		}
	}
	else if (Operators.CompareString(sDateSection, "Months", false) == 0)
	{
		{
			{
				iMonthNumber = iDateSectionNumber;
				if (Operators.CompareString(sAgoLater, "Ago", false) == 0)
				{
					{
						
						iMonthNumber = OverflowArithmetics.mul(iMonthNumber, -1);
					}
				}
					
				// The month is shifted first, and Start, End or the kept day of month is then
				// applied to the shifted month.
				DateTime monthDate = DateAndTime.get_Today();
				if (iMonthNumber != 0)
				{
					{
							
						monthDate = DateAndTime.get_Today().AddMonths(iMonthNumber);
					}
				}
				if (Operators.CompareString(sStartEnd, "Start", false) != 0)
				{
					if (Operators.CompareString(sStartEnd, "End", false) != 0)
					{
						// same day of month, limited to the length of the target month
						// Today's day, not monthDate's day, is kept, and limited to the target
						// month. From the 31st, 1MonthsLater gives the last day of February.
						int dayOfNow = DateAndTime.get_Today().get_Day();
						int daysOfMonth = DateTime.DaysInMonth(monthDate.get_Year(), monthDate.get_Month());
						if (dayOfNow > daysOfMonth)
						{
							d.__Ctor__(monthDate.get_Year(), monthDate.get_Month(), daysOfMonth);
						}
						else
						{
							d.__Ctor__(monthDate.get_Year(), monthDate.get_Month(), dayOfNow);
						}
					}
					else
					{
						// End uses DaysInMonth of the target month, so February gets 28 or 29 as
						// its year requires.
						d.__Ctor__(monthDate.get_Year(), monthDate.get_Month(), DateTime.DaysInMonth(monthDate.get_Year(), monthDate.get_Month()));
					}
				}
				else
				{
					d.__Ctor__(monthDate.get_Year(), monthDate.get_Month(), 1);
				}
			}
		}
	}
	else if (Operators.CompareString(sDateSection, "Quarters", false) == 0)
	{
		{
			{
					// Quarters are calendar quarters:
					// Start quarter 1 =1/1,  quarter 2 =4/1, quarter 3 =7/1, quarter 4 =10/1
					// End quarter 1 =3/31, quarter 2 =6/30, quarter 3 =9/30, quarter 4 =12/31
				iMonthNumber = OverflowArithmetics.mul(iDateSectionNumber, 3);
				// Each quarter counts as three months, so 2QuartersAgo shifts today back six
				// months before the quarter boundary is worked out.
				if (Operators.CompareString(sAgoLater, "Ago", false) == 0)
				{
					{
						
						iMonthNumber = OverflowArithmetics.mul(iMonthNumber, -1);
					}
				}
				quarterDate = DateAndTime.get_Today();
				if (iMonthNumber != 0)
				{
					{
							
						quarterDate = DateAndTime.get_Today().AddMonths(iMonthNumber);
					}
				}
				if (Operators.CompareString(sStartEnd, "Start", false) != 0)
				{
					if (Operators.CompareString(sStartEnd, "End", false) != 0)
					{
						// same day of month, limited to the length of the target month
						int dayOfNow = DateAndTime.get_Today().get_Day();
						// Without a boundary, the day is clamped within the shifted month itself
						// and not to its quarter. From the 31st, 1QuartersLater in a 30-day month
						// gives the 30th.
						int daysOfMonth = DateTime.DaysInMonth(quarterDate.get_Year(), quarterDate.get_Month());
						if (dayOfNow > daysOfMonth)
						{
							d.__Ctor__(quarterDate.get_Year(), quarterDate.get_Month(), daysOfMonth);
						}
						else
						{
							d.__Ctor__(quarterDate.get_Year(), quarterDate.get_Month(), dayOfNow);
						}
					}
					else
					{
						// (month - 1) % 3 is the position of the month inside its quarter. For
						// month 8 that is 1, so the quarter starts in month 7, and 7 + 2 = 9 ends
						// it on day 30.
						dQuarterMonth = OverflowArithmetics.add(OverflowArithmetics.sub(quarterDate.get_Month(), OverflowArithmetics.sub(quarterDate.get_Month(), 1) % 3), 2);
						d.__Ctor__(quarterDate.get_Year(), dQuarterMonth, DateTime.DaysInMonth(quarterDate.get_Year(), dQuarterMonth));
					}
				}
				else
				{
					d.__Ctor__(quarterDate.get_Year(), OverflowArithmetics.sub(quarterDate.get_Month(), OverflowArithmetics.sub(quarterDate.get_Month(), 1) % 3), 1);
				}
			}
		}
	}
	else if (Operators.CompareString(sDateSection, "Years", false) == 0)
	{
		{
			{
				iYearNumber = iDateSectionNumber;
				if (Operators.CompareString(sAgoLater, "Ago", false) == 0)
				{
					{
						
						iYearNumber = OverflowArithmetics.mul(iYearNumber, -1);
					}
				}
					
				// Years shifts today and then pins the result to January 1 for Start or December
				// 31 for End. Without a boundary, it keeps today's month and day in the shifted
				// year.
				yearDate = DateAndTime.get_Today();
				if (iYearNumber != 0)
				{
					{
							
						yearDate = DateAndTime.get_Today().AddYears(iYearNumber);
					}
				}
				if (Operators.CompareString(sStartEnd, "Start", false) != 0)
				{
					if (Operators.CompareString(sStartEnd, "End", false) != 0)
					{
						d.__Copy__(yearDate);
					}
					else
					{
						d.__Ctor__(yearDate.get_Year(), 12, 31);
					}
				}
				else
				{
					d.__Ctor__(yearDate.get_Year(), 1, 1);
				}
			}
		}
	}
	else if ((Operators.CompareString(sDateSection, "FiscalYears", false) == 0) || (Operators.CompareString(sDateSection, "FiscalQuarters", false) == 0))
	{
		{
			{
				iYearNumber = iDateSectionNumber;
				sFirstDayOfFiscalYear = _st.sGetFirstDayOfFiscalYear();
				// The fiscal start is a full date, and both fiscal sections count from that date,
				// not from today's year.
				dtFiscalStart = Conversions.ToDate(sFirstDayOfFiscalYear);
					
				if (Operators.CompareString(sDateSection, "FiscalYears", false) == 0)
				{
					if (Operators.CompareString(sAgoLater, "Ago", false) == 0)
					{
						{
							
							iYearNumber = OverflowArithmetics.mul(iYearNumber, -1);
						}
					}
						
					yearDate = (DateTime)dtFiscalStart.__Clone__();
					if (iYearNumber != 0)
					{
						{
								
							yearDate = yearDate.AddYears(iYearNumber);
						}
					}
					if (Operators.CompareString(sStartEnd, "Start", false) != 0)
					{
						if (Operators.CompareString(sStartEnd, "End", false) != 0)
						{
							// same day of the fiscal year, limited to the fiscal year end
							yearDateEnd = yearDate.AddYears(1).AddDays(-1.0);
							// Without a boundary, today's day of year is laid onto the fiscal
							// year. For example, day 40 of the calendar year becomes 39 days after
							// the fiscal start.
							d.__Copy__(yearDate.AddDays(OverflowArithmetics.sub(DateAndTime.get_Today().get_DayOfYear(), 1)));
							// The yyyy-MM-dd text is fixed-width and zero-padded, so comparing it
							// as a string orders dates correctly. A date past the fiscal year's
							// last day is pulled back to that day.
							if (Operators.CompareString(d.ToString("yyyy-MM-dd"), yearDateEnd.ToString("yyyy-MM-dd"), false) > 0)
							{
								{
									
									d.__Copy__(yearDateEnd);
								}
							}
						}
						else
						{
							d.__Copy__(yearDate.AddYears(1).AddDays(-1.0));
						}
					}
					else
					{
						d.__Copy__(yearDate);
					}
				}
				else
				{
					// Counts whole months from the configured fiscal start to today. A day of
					// month earlier than the start's day does not complete the month, so one month
					// is taken off.
					int nMonthsSinceFiscalYearStart = OverflowArithmetics.sub(OverflowArithmetics.add(OverflowArithmetics.mul(DateAndTime.get_Today().get_Year(), 12), DateAndTime.get_Today().get_Month()), OverflowArithmetics.add(OverflowArithmetics.mul(dtFiscalStart.get_Year(), 12), dtFiscalStart.get_Month()));
					if (DateAndTime.get_Today().get_Day() < dtFiscalStart.get_Day())
					{
						{
							
							nMonthsSinceFiscalYearStart = OverflowArithmetics.sub(nMonthsSinceFiscalYearStart, 1);
						}
					}
					if (nMonthsSinceFiscalYearStart < 0)
					{
						{
							
							// A today before the configured start is treated as month 11, so it
							// falls into the fourth quarter, nine months after the start.
							nMonthsSinceFiscalYearStart = OverflowArithmetics.sub(12, 1);
						}
					}
					// Converts months to a 1-based quarter: 0 to 2 months give 1, and 3 to 5 give
					// 2. For example, 7 months gives 10 / 3 = 3, so the quarter starts six months
					// after the fiscal start.
					int nQuarter = OverflowArithmetics.add(nMonthsSinceFiscalYearStart, 3) / 3;
					DateTime dThisFiscalQuarterStart = dtFiscalStart.AddMonths(OverflowArithmetics.mul(OverflowArithmetics.sub(nQuarter, 1), 3));
						
					// The signed shift is three months per count, applied to the start of the
					// current fiscal quarter.
					iMonthNumber = OverflowArithmetics.mul(iDateSectionNumber, 3);
					if (Operators.CompareString(sAgoLater, "Ago", false) == 0)
					{
						{
							
							iMonthNumber = OverflowArithmetics.mul(iMonthNumber, -1);
						}
					}
						
					quarterDate = (DateTime)dThisFiscalQuarterStart.__Clone__();
					if (iMonthNumber != 0)
					{
						{
								
							quarterDate = quarterDate.AddMonths(iMonthNumber);
						}
					}
					if (Operators.CompareString(sStartEnd, "Start", false) != 0)
					{
						if (Operators.CompareString(sStartEnd, "End", false) != 0)
						{
							// same day of the quarter, limited to the end of the target fiscal quarter
							DateTime quarterDateEnd = quarterDate.AddMonths(3).AddDays(-1.0);
							// dayOfQuarter counts within calendar quarters. The result is then
							// clamped to the last day of the target fiscal quarter, using the same
							// string comparison as for fiscal years.
							d.__Copy__(quarterDate.AddDays(OverflowArithmetics.sub(dayOfQuarter(DateAndTime.get_Today()), 1)));
							if (Operators.CompareString(d.ToString("yyyy-MM-dd"), quarterDateEnd.ToString("yyyy-MM-dd"), false) > 0)
							{
								{
									
									d.__Copy__(quarterDateEnd);
								}
							}
						}
						else
						{
							d.__Copy__(quarterDate.AddMonths(3).AddDays(-1.0));
						}
					}
					else
					{
						d.__Copy__(quarterDate);
					}
				}
			}
		}
	}
	// The time applies only at Day or Hour precision, so after an Hours or Days boundary set
	// Minute precision, or a Hour boundary set Minute, it is ignored. For example, 0DaysAgo8:30
	// becomes today at 08:30:00 with Minute precision, which U widens to 08:30:59.
	if ((precision == CustomizeDatePrecision.Day) || (precision == CustomizeDatePrecision.Hour))
	{
		{
			if (!StringStaticWrapper.IsNullOrEmpty(sHourMinute))
			{
				check = new char[] { ':' };
				// Only the hour and minute are read. A seconds part is dropped, and the new
				// seconds are always 0.
				int iHour = ClrInt32.Parse(StringStaticWrapper.Split(sHourMinute, check)[0]);
				check = new char[] { ':' };
				int iMinute = ClrInt32.Parse(StringStaticWrapper.Split(sHourMinute, check)[1]);
				d.__Ctor__(d.get_Year(), d.get_Month(), d.get_Day(), iHour, iMinute, 0);
				precision = CustomizeDatePrecision.Minute;
			}
		}
	}
}

// Returns the 1-based day number of the date within its calendar quarter.
private final int dayOfQuarter(DateTime theDate)
{
	int i = 0;
	int lastMonthIndex = 0;
	int[] monthDays = new int[12];

	{
		monthDays[0] = 31;  // jan
		monthDays[1] = 28;  // feb
		monthDays[2] = 31;  // mar
		monthDays[3] = 30;  // apr
		monthDays[4] = 31;  // may
		monthDays[5] = 30;  // jun
		monthDays[6] = 31;  // jul
		monthDays[7] = 31;  // aug
		monthDays[8] = 30;  // sep
		monthDays[9] = 31;  // oct
		monthDays[10] = 30;// nov
		monthDays[11] = 31;// dec
		// This applies the Gregorian leap rule, so February has 29 days in years divisible by 4,
		// except centuries not divisible by 400.
		if ((theDate.get_Year() % 4 == 0 && theDate.get_Year() % 100 != 0) || theDate.get_Year() % 400 == 0)
		{
				// leap year
			monthDays[1] = 29;
		}
		int nDay = 0;

		lastMonthIndex = OverflowArithmetics.sub(theDate.get_Month(), 1);
		// The loop runs from January through the date's month. Full months add their length, and
		// the date's own month adds only its day number.
		for (i = 0; i <= lastMonthIndex; i = OverflowArithmetics.add(i, 1))
		{
			// Indexes 0, 3, 6 and 9 begin calendar quarters, so the earlier quarters' days are
			// discarded there.
			if (i % 3 == 0)
			{
					// new quarter, start nDay over
				nDay = 0;
			}
			if (i == OverflowArithmetics.sub(theDate.get_Month(), 1))
			{
					// this month, add the day of month
				nDay = OverflowArithmetics.add(nDay, theDate.get_Day());
			}
			else
			{
					// not this month, add the total for the month
				nDay = OverflowArithmetics.add(nDay, monthDays[i]);
			}
		}
		return nDay;
	}
}

/**
 * Writes the fields with default serialization and then signals the end of serialization through
 * FormatterServices, passing the cached Class.
 */
private void writeObject(ObjectOutputStream stream)
{
	try
	{
		stream.defaultWriteObject();
		FormatterServices.EndSerializationEvent(this, stream, cachedClass == null ? (cachedClass = Class.forName("cyreLix.CustomizeDate")) : cachedClass);
	}
	catch (Throwable e)
	{
		throw sneakyThrow(e);
	}
}

/**
 * Reflection metadata for CustomizeDate: type, base type, constructor, fields and methods,
 * registered through the TypeInfo methods.
 */
public static class __Attrib extends TypeInfo implements Cloneable 
{
public static final __Attrib _INSTANCE = new __Attrib();

public static final long versionSignature = 1355918497L;

public void createTypeData()
{
		addTypeData("cyreLix.CustomizeDate", "cyreLix",
	1048576,
	null, null, null);
		
		addBaseType("System.Object");
}

public void createConstructorData()
{
		addConstructorData(".ctor",
	6147,
	0, null,
	null,
	new ParameterInfo[] { null, 
										createParameterInfo("name", "System.String", 1, 0, (GenericParameterType[])null), 
										createParameterInfo("st", "cyreLix.rdState", 2, 0, (GenericParameterType[])null)},
	null);
}

public void createFieldData()
{
		// The pattern field is described here along with the instance fields, so reflection sees
		// all twelve.
		addFieldData("sCustomizeDatePattern",
	"sCustomizeDatePattern", "System.String",
	17, null);
		addFieldData("_st",
	"_st", "cyreLix.rdState",
	1, null);
		
		addFieldData("d",
	"d", "System.DateTime",
	1, null);
		
		addFieldData("precision",
	"precision", "cyreLix.CustomizeDatePrecision",
	1, null);
		
		addFieldData("bWeekEdge",
	"bWeekEdge", "System.Boolean",
	1, null);
		
		addFieldData("iDateSectionNumber",
	"iDateSectionNumber", "System.Int32",
	1, null);
		
		addFieldData("sDateSection",
	"sDateSection", "System.String",
	1, null);
		
		addFieldData("sAgoLater",
	"sAgoLater", "System.String",
	1, null);
		
		addFieldData("sStartEnd",
	"sStartEnd", "System.String",
	1, null);
		
		addFieldData("sHourMinute",
	"sHourMinute", "System.String",
	1, null);
		
		addFieldData("sUpperBound",
	"sUpperBound", "System.String",
	1, null);
		
		addFieldData("sExclude",
	"sExclude", "System.String",
	1, null);
}

/**
 * Lists the two private helpers. The next method lists the seven non-private methods, and together
 * they name every method that createMethodData describes.
 */
protected String[] GetPrivateMethodsNames()
{
		return new String[] { "process", 
							"dayOfQuarter"
						 };
}

protected String[] GetNonPrivateMethodsNames()
{
		return new String[] { "isValidTokenName", 
							"isValidToken", 
							"getDate", 
							"getPrecision", 
							"isWeekEdge", 
							"getLowerBoundValueName", 
							"getUpperBoundValueName"
						 };
}

/**
 * Matches the lower-case method name and returns one MethodData for it. Any other name gives null.
 */
protected MethodData[] createMethodData(String methodNameCanonical)
{
		if (methodNameCanonical.equals("dayofquarter"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("dayOfQuarter", "dayOfQuarter",
								 
								(short)1 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										createParameterInfo(null, "System.Int32", 0, (short)0, (GenericParameterType[])null), 
										createParameterInfo("theDate", "System.DateTime", 1, (short)0, (GenericParameterType[])null)},
								null, 0, 0, 8) };
		}
		else if (methodNameCanonical.equals("getdate"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("getDate", "getDate",
								 
								(short)3 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										createParameterInfo(null, "System.DateTime", 0, (short)0, (GenericParameterType[])null)},
								null, 0, 0, 2) };
		}
		else if (methodNameCanonical.equals("getlowerboundvaluename"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("getLowerBoundValueName", "getLowerBoundValueName",
								 
								(short)3 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										createParameterInfo(null, "System.String", 0, (short)0, (GenericParameterType[])null)},
								null, 0, 0, 5) };
		}
		else if (methodNameCanonical.equals("getprecision"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("getPrecision", "getPrecision",
								 
								(short)3 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										createParameterInfo(null, "cyreLix.CustomizeDatePrecision", 0, (short)0, (GenericParameterType[])null)},
								null, 0, 0, 3) };
		}
		else if (methodNameCanonical.equals("getupperboundvaluename"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("getUpperBoundValueName", "getUpperBoundValueName",
								 
								(short)3 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										createParameterInfo(null, "System.String", 0, (short)0, (GenericParameterType[])null), 
										createParameterInfo("includeValue", "System.Boolean", 1, (short)4096 | (short)16, (GenericParameterType[])null, Boxer.Box(true))},
								null, 0, 0, 6) };
		}
		else if (methodNameCanonical.equals("isvalidtoken"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("isValidToken", "isValidToken",
								 
								(short)19 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										createParameterInfo(null, "System.Boolean", 0, (short)0, (GenericParameterType[])null), 
										createParameterInfo("sToken", "System.String", 1, (short)0, (GenericParameterType[])null), 
										createParameterInfo("sTokenName", "System.String", 2, 32768, (GenericParameterType[])null)},
								null, 0, 0, 1) };
		}
		else if (methodNameCanonical.equals("isvalidtokenname"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("isValidTokenName", "isValidTokenName",
								 
								(short)19 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										createParameterInfo(null, "System.Boolean", 0, (short)0, (GenericParameterType[])null), 
										createParameterInfo("name", "System.String", 1, (short)0, (GenericParameterType[])null)},
								null, 0, 0, 0) };
		}
		else if (methodNameCanonical.equals("isweekedge"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("isWeekEdge", "isWeekEdge",
								 
								(short)3 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										createParameterInfo(null, "System.Boolean", 0, (short)0, (GenericParameterType[])null)},
								null, 0, 0, 4) };
		}
		else if (methodNameCanonical.equals("process"))
		{
			return new MethodData[] { 
								
							TypeInfo.CreateMethodData("process", "process",
								 
								(short)1 | (short)0 | (short)0 | (short)0, 0, null,
								null, "", new ParameterInfo[] { 
										null},
								null, 0, 0, 7) };
		}
	return null;
}
}

/**
 * Builds an instance through the base type without parsing, so process never runs and the fields
 * keep their Java defaults.
 */
public CustomizeDate(ITypeable typeable)
{
	super(typeable);
}

protected void InitStructFields()
{
	super.InitStructFields();
	// Gives each new instance its own DateTime, so d is not null before the parsing constructor
	// sets it.
	this.d = new DateTime();
	
}

protected void CloneStructFields()
{
	super.CloneStructFields();
	// A clone gets its own copy of d. Without it, the clone and the original would share one
	// DateTime, which __Ctor__ and __Copy__ change in place.
	this.d = (DateTime)this.d.__Clone__();
	
}

/**
 * Throws any Throwable, checked or not, without declaring it. The return type lets callers write
 * throw sneakyThrow(e) to satisfy flow analysis.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
{
	throw (T) thrown;
}

}
