/*
 * Wraps a microsoft.sql DateTimeOffset, an instant plus a signed offset in minutes, and converts
 * it to and from text of the form "yyyy-MM-ddTHH:mm:ss+hh:mm" and DateTime values. The string
 * constructor turns that text into the instant and offset. TryParse first rewrites input of at
 * most 19 characters through DateTime parsing and then calls that constructor.
 * ContainsTimeZoneOffset and Split use the shared static regex to detect or cut off a trailing
 * offset. The three DateTime getters read the stored instant back as wall-clock time at the stored
 * offset, at UTC, or in the JVM default zone, and Equals goes through the UTC view, while the
 * nested __Attrib class supplies the metadata the runtime's reflection layer reads.
 */
package cyreLix;

import Microsoft.VisualBasic.CompilerServices.Conversions;
import Microsoft.VisualBasic.CompilerServices.Operators;
import Microsoft.VisualBasic.CompilerServices.ProjectData;
import Microsoft.VisualBasic.Interaction;
import Microsoft.VisualBasic.Strings;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import microsoft.sql.DateTimeOffset;

import system.ClrInt32;
import system.DateTime;
import system.GenericParameterType;
import system.IComparable_1;
import system.IEquatable_1;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Text.RegularExpressions.Regex;
import system.Type;

import vmw.common.DateTimeUtils;

public class rdDateTimeOffset extends system.Object implements Cloneable, ITypeableImplementable, IComparable_1, IEquatable_1
{
    /**
     * Class object for this type, loaded by name on first use and shared by _GetType and
     * writeObject.
     */
    private static Class cachedClass;
    
    public Type _GetType() throws ClassNotFoundException
    {
        // Hands out the shared metadata instance only when the runtime class is exactly
        // rdDateTimeOffset; a subclass instance gets null.
        return ((cachedClass == null ? (cachedClass = Class.forName("cyreLix.rdDateTimeOffset")) : cachedClass) != this.getClass()) ? null : __Attrib._INSTANCE;
    }
    
    /**
     * Bridge from the generic IEquatable_1 signature to Equals; an argument of another type fails
     * the cast with ClassCastException.
     */
    public boolean equals$Z$IEquatable_1$LSystem_Object$$$T$$(final Object other) {
        return this.Equals((rdDateTimeOffset) other);
    }
    
    /**
     * Bridge from the generic IComparable_1 signature to CompareTo, with the same cast rule as the
     * equality bridge.
     */
    public int CompareTo$I$IComparable_1$LSystem_Object$$$T$$(final Object other) {
        return this.CompareTo((rdDateTimeOffset) other);
    }
    
    /**
     * Holds both the instant and the signed offset in minutes, negative west of UTC; every getter,
     * ToString and CompareTo read it.
     */
    private DateTimeOffset nativeDateTimeOffset;
    
    /**
     * Earliest value, year 1 at offset zero, built by the string constructor in the static
     * initializer.
     */
    public static rdDateTimeOffset MinValue;
    
    /**
     * Shared by ContainsTimeZoneOffset and Split; it is assigned after MinValue is built, which
     * works because the string constructor never reads it.
     */
    private static String _offsetPattern;
    
    /**
     * Reflection metadata whose entries mirror the public members below, so changing a member's
     * name or signature means changing the matching entry here.
     */
    public static class __Attrib extends TypeInfo implements Cloneable
    {
        public void createTypeData()
        {
            this.addTypeData("cyreLix.rdDateTimeOffset", "cyreLix", 1048577, null, null, null);
            this.addBaseType("System.Object");
            this.addInterfaces(new String[] { "System.IComparable`1[cyreLix.rdDateTimeOffset]", "System.IEquatable`1[cyreLix.rdDateTimeOffset]" });
        }
        
        public void createConstructorData()
        {
            this.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[] { null, this.createParameterInfo("sDtoValue", "System.String", 1, 0, (GenericParameterType[])null) }, null);
            this.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[] { null, this.createParameterInfo("dto", "microsoft.sql.DateTimeOffset", 1, 0, (GenericParameterType[])null) }, null);
        }
        
        public void createPropertyData()
        {
            this.addPropertyData("DateTime", "System.DateTime", 0, "get_DateTime", null, null, null);
            this.addPropertyData("UtcDateTime", "System.DateTime", 0, "get_UtcDateTime", null, null, null);
            this.addPropertyData("LocalDateTime", "System.DateTime", 0, "get_LocalDateTime", null, null, null);
        }
        
        public void createFieldData()
        {
            this.addFieldData("nativeDateTimeOffset", "nativeDateTimeOffset", "microsoft.sql.DateTimeOffset", 1, null);
            this.addFieldData("MinValue", "MinValue", "cyreLix.rdDateTimeOffset", 54, null);
            this.addFieldData("_offsetPattern", "_offsetPattern", "System.String", 17, null);
        }
        
        protected String[] GetNonPrivateMethodsNames()
        {
            return new String[] { "ContainsTimeZoneOffset", "Split", "TryParse", "ToString", "CompareTo", "Equals", "get_DateTime", "get_UtcDateTime", "get_LocalDateTime" };
        }
        
        /**
         * Looks up signature data by lower-cased method name, so a mixed-case name such as
         * "ToString" yields null, as does any unknown name. In each branch the first ParameterInfo
         * describes the return type and the rest describe the parameters in order.
         */
        protected MethodData[] createMethodData(final String name)
        {
            if (name.equals("compareto")) {
                final MethodData[] functions = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray = null;
                functions[0] = TypeInfo.CreateMethodData("CompareTo", "CompareTo", 870, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Int32", 0, 0, genericParameterTypeArray), this.createParameterInfo("other", "cyreLix.rdDateTimeOffset", 1, 0, genericParameterTypeArray) }, genericParameterTypeArray, 0, 0, 4);
                return functions;
            }
            if (name.equals("containstimezoneoffset")) {
                final MethodData[] functions2 = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray2 = null;
                functions2[0] = TypeInfo.CreateMethodData("ContainsTimeZoneOffset", "ContainsTimeZoneOffset", 19, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Boolean", 0, 0, genericParameterTypeArray2), this.createParameterInfo("sValue", "System.String", 1, 0, genericParameterTypeArray2) }, genericParameterTypeArray2, 0, 0, 0);
                return functions2;
            }
            if (name.equals("equals")) {
                final MethodData[] functions3 = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray3 = null;
                functions3[0] = TypeInfo.CreateMethodData("Equals", "Equals", 870, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Boolean", 0, 0, genericParameterTypeArray3), this.createParameterInfo("other", "cyreLix.rdDateTimeOffset", 1, 0, genericParameterTypeArray3) }, genericParameterTypeArray3, 0, 0, 5);
                return functions3;
            }
            if (name.equals("get_datetime")) {
                final MethodData[] functions4 = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray4 = null;
                functions4[0] = TypeInfo.CreateMethodData("get_DateTime", "get_DateTime", 2054, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.DateTime", 0, 0, genericParameterTypeArray4) }, genericParameterTypeArray4, 0, 0, 6);
                return functions4;
            }
            if (name.equals("get_localdatetime")) {
                final MethodData[] functions5 = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray5 = null;
                functions5[0] = TypeInfo.CreateMethodData("get_LocalDateTime", "get_LocalDateTime", 2054, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.DateTime", 0, 0, genericParameterTypeArray5) }, genericParameterTypeArray5, 0, 0, 8);
                return functions5;
            }
            if (name.equals("get_utcdatetime")) {
                final MethodData[] functions6 = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray6 = null;
                functions6[0] = TypeInfo.CreateMethodData("get_UtcDateTime", "get_UtcDateTime", 2054, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.DateTime", 0, 0, genericParameterTypeArray6) }, genericParameterTypeArray6, 0, 0, 7);
                return functions6;
            }
            if (name.equals("split")) {
                final MethodData[] functions7 = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray7 = null;
                functions7[0] = TypeInfo.CreateMethodData("Split", "Split", 19, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.String[]", 0, 0, genericParameterTypeArray7), this.createParameterInfo("sValue", "System.String", 1, 0, genericParameterTypeArray7) }, genericParameterTypeArray7, 0, 0, 1);
                return functions7;
            }
            if (name.equals("tostring")) {
                final MethodData[] functions8 = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray8 = null;
                functions8[0] = TypeInfo.CreateMethodData("ToString", "ToString", 6, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.String", 0, 0, genericParameterTypeArray8), this.createParameterInfo("sFormatString", "System.String", 1, 0, genericParameterTypeArray8) }, genericParameterTypeArray8, 0, 0, 3);
                return functions8;
            }
            if (name.equals("tryparse")) {
                final MethodData[] functions9 = new MethodData[1];
                final GenericParameterType[] genericParameterTypeArray9 = null;
                // The third parameter is the by-reference output slot that TryParse fills through
                // its ObjectRefWrapper.
                functions9[0] = TypeInfo.CreateMethodData("TryParse", "TryParse", 22, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Boolean", 0, 0, genericParameterTypeArray9), this.createParameterInfo("sValue", "System.String", 1, 0, genericParameterTypeArray9), this.createParameterInfo("dtoValue", "cyreLix.rdDateTimeOffset", 2, 32768, genericParameterTypeArray9) }, genericParameterTypeArray9, 0, 0, 2);
                return functions9;
            }
            return null;
        }
        
        /**
         * The single shared metadata instance that _GetType returns.
         */
        public static final __Attrib _INSTANCE;
        public static final long versionSignature = 1355918497L;
        
        static {
            _INSTANCE = new __Attrib();
        }
    }
    
    static {
        rdDateTimeOffset.MinValue = null;
        rdDateTimeOffset._offsetPattern = null;
        // Runs the string constructor during class initialization, so a failure there aborts
        // loading of the class.
        rdDateTimeOffset.MinValue = new rdDateTimeOffset("0001-01-01T00:00:00+00:00");
        // group 1: date/time part, group 2: trailing "+hh:mm" / "-hh:mm" offset
        rdDateTimeOffset._offsetPattern = "^(.{10,})([\\+|-]\\d{1,2}(?::\\d{1,2})?)";
    }
    
    // expects "yyyy-MM-ddTHH:mm:ss+hh:mm"
    public rdDateTimeOffset(final String sDtoValue) {
        super();
        Timestamp jTimestamp = null;
        try {
            // Reads fixed positions: characters 0-18 are the date-time, 19 is the sign, 20-21 are
            // the hours, and everything from 23 on is the minutes. The text must therefore be at
            // least 23 characters long with digits only after index 23; "2020-01-01T12:00:00Z"
            // makes the substring calls throw.
            final String sDateTimeValue = StringStaticWrapper.Substring(sDtoValue, 0, 19);
            final String sign = StringStaticWrapper.Substring(sDtoValue, 19, 1);
            final String sHour = StringStaticWrapper.Substring(sDtoValue, 20, 2);
            final String sMinute = StringStaticWrapper.Substring(sDtoValue, 23);
            final int iHour = Integer.parseInt(sHour);
            final int iMinute = Integer.parseInt(sMinute);
            // Parses the wall-clock text in the JVM default zone, so getTime() is the instant that
            // text names locally, not yet read at UTC.
            Date jDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(sDateTimeValue);
            long iLong = jDate.getTime();
            final Timestamp jTimestamp2 = new Timestamp(iLong);
            final long iTZOffSet = jTimestamp2.getTimezoneOffset();
            // getTimezoneOffset gives UTC minus local in minutes, for example -120 in a UTC+2
            // zone, so subtracting it moves the value to the instant at which UTC shows the same
            // wall-clock text.
            iLong = OverflowArithmetics.sub(iLong, OverflowArithmetics.mul(iTZOffSet, 60000));
            // Example "2020-01-01T12:00:00+05:30": iOffset is 5*60+30 = 330, the UTC-read 12:00
            // becomes 06:30 UTC, and the stored offset is +330; with a "-" sign the 330 minutes
            // are added instead and the offset is stored as -330.
            final int iOffset = OverflowArithmetics.add(OverflowArithmetics.mul(iHour, 60), iMinute);
            if (Operators.CompareString(sign, "-", false) == 0) {
                iLong = OverflowArithmetics.add(iLong, OverflowArithmetics.mul(iOffset, 60000));
            }
            else {
                iLong = OverflowArithmetics.sub(iLong, OverflowArithmetics.mul(iOffset, 60000));
            }
            // The Timestamp holds the instant itself: a trip through local-zone text would lose
            // the era of year 1 west of UTC and one of the two hours a change to winter time repeats.
            jTimestamp = new Timestamp(iLong);
            int offset = iOffset;
            if (Operators.CompareString(sign, "-", false) == 0) {
                offset = OverflowArithmetics.mul(offset, -1);
            }
            this.nativeDateTimeOffset = DateTimeOffset.valueOf(jTimestamp, offset);
        }
        catch (Throwable t) {
            // Lets any failure, checked or not, leave the constructor unwrapped; the throw only
            // tells the compiler that this path ends.
            throw rethrow(t);
        }
    }
    
    /**
     * Stores the reference it is given, with no null check.
     */
    public rdDateTimeOffset(final DateTimeOffset dto) {
        super();
        this.nativeDateTimeOffset = dto;
    }
    
    public static boolean ContainsTimeZoneOffset(final String sValue) {
        boolean result;
        // Null or empty input is rejected before the regex runs. The 10-character minimum in group
        // 1 keeps the hyphens of a "yyyy-MM-dd" date from counting as an offset, so
        // "2020-01-01T12:00:00" gives false and "2020-01-01T12:00:00+05:30" gives true.
        if (!StringStaticWrapper.IsNullOrEmpty(sValue) && Regex.IsMatch(sValue, rdDateTimeOffset._offsetPattern)) {
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String[] Split(final String sValue) {
        // Regex.Split puts captured groups among the pieces, so a match gives the empty text
        // before it, then group 1 and group 2 at indexes 1 and 2. For "2020-01-01T12:00:00+05:30"
        // these are "2020-01-01T12:00:00" and "+05:30".
        final String[] groups = Regex.Split(sValue, rdDateTimeOffset._offsetPattern);
        String[] sDateTimeOffsets = null;
        sDateTimeOffsets = new String[2];
        if (groups.length >= 3) {
            sDateTimeOffsets[0] = groups[1];
            sDateTimeOffsets[1] = groups[2];
        }
        else {
            // Without a match the whole input becomes the date-time part and the offset part is
            // empty, so the result always has two entries.
            sDateTimeOffsets[0] = sValue;
            sDateTimeOffsets[1] = "";
        }
        return sDateTimeOffsets;
    }
    
    public static boolean TryParse(String sValue, final ObjectRefWrapper dtoValue) {
        DateTime dtValue = new DateTime();
        // Null or empty input fails at once and leaves dtoValue untouched.
        if (StringStaticWrapper.IsNullOrEmpty(sValue)) {
            return false;
        }
        // Text of 19 characters or fewer cannot hold the sign-and-offset tail the constructor
        // reads. It is parsed as a plain DateTime and rewritten in the constructor's layout, with
        // the z specifiers supplying an offset.
        if (StringStaticWrapper.get_Length(sValue) <= 19) {
            dtValue.__ZeroInit__();
            if (!DateTime.TryParse(sValue, dtValue)) {
                return false;
            }
            sValue = dtValue.ToString("yyyy-MM-ddTHH:mm:sszzzzzz");
        }
        try {
            // The constructor does all validation, and dtoValue is set only when it returns.
            dtoValue.setValue(new rdDateTimeOffset(sValue));
            return true;
        }
        catch (Throwable t) {
            // Any failure becomes false; the project error is recorded and cleared at once, so no
            // error state is left behind.
            ProjectData.SetProjectError(t);
            final boolean result = false;
            ProjectData.ClearProjectError();
            return result;
        }
    }
    
    public final String ToString(final String sFormatString) {
        // The offset text comes from the stored minutes: for -330 the sign is "-", iHour is 5 and
        // iMinute is 30, and an offset of zero gets "+".
        final int iOffset = this.nativeDateTimeOffset.getMinutesOffset();
        final String sSign = Conversions.ToString(Interaction.IIf(Compare.cmpLT(iOffset, 0), "-", "+"));
        final int iHour = system.Math.Abs(iOffset) / 60;
        final int iMinute = system.Math.Abs(iOffset) % 60;
        // Runs of z are replaced longest first, so three or more become "-05:30", then "zz"
        // becomes "-05" and a lone "z" becomes "-5". The inserted text holds no z, so later passes
        // leave it alone, whereas replacing single z first would break a "zzz" into three pieces.
        String format = Regex.Replace(sFormatString, "zzz+", StringStaticWrapper.Concat(sSign, Strings.Format(Boxer.Box(iHour), "00"), ":", Strings.Format(Boxer.Box(iMinute), "00")));
        format = Regex.Replace(format, "zz", StringStaticWrapper.Concat(sSign, Strings.Format(Boxer.Box(iHour), "00")));
        format = Regex.Replace(format, "z", StringStaticWrapper.Concat(sSign, ClrInt32.Static$$$toString(iHour)));
        // The format, now carrying the offset text, is applied to the wall-clock value at the
        // stored offset, not to UTC or local time.
        return Strings.Format(this.get_DateTime(), format);
    }
    
    public int CompareTo(final rdDateTimeOffset other) {
        // Delegates to the driver's comparison; a null other throws NullPointerException when its
        // field is read.
        return this.nativeDateTimeOffset.compareTo(other.nativeDateTimeOffset);
    }
    
    public boolean Equals(final rdDateTimeOffset other) {
        // Compares through the UTC view, so one instant written with different offsets, such as
        // 12:00+05:30 and 06:30+00:00, counts as equal.
        DateTime utcDateTime = new DateTime();
        utcDateTime = this.get_UtcDateTime();
        return utcDateTime.Equals(other.get_UtcDateTime());
    }
    
    public final DateTime get_DateTime() {
        Timestamp jTimestamp = null;
        DateTime result = new DateTime();
        final int iOffset = this.nativeDateTimeOffset.getMinutesOffset();
        jTimestamp = this.nativeDateTimeOffset.getTimestamp();
        final long iTZOffSet = jTimestamp.getTimezoneOffset();
        long iLong = jTimestamp.getTime();
        // Adds the JVM zone's UTC-minus-local minutes and then the stored offset, so the
        // default-zone Calendar shows the wall clock at the stored offset. Example in a UTC+2
        // zone: 06:30 UTC at +330 becomes 06:30 - 2:00 + 5:30 = 10:00 UTC, which the Calendar
        // shows as 12:00.
        iLong = OverflowArithmetics.add(OverflowArithmetics.add(iLong, OverflowArithmetics.mul(iTZOffSet, 60000)), OverflowArithmetics.mul(iOffset, 60000));
        final Date jDate = new Date();
        jDate.setTime(iLong);
        final Calendar cal = Calendar.getInstance();
        cal.setTime(jDate);
        result = Conversions.ToDate(DateTimeUtils.CalendarToDateTime(cal));
        return result;
    }
    
    public final DateTime get_UtcDateTime() {
        Timestamp jTimestamp = null;
        DateTime result = new DateTime();
        final int iOffset = this.nativeDateTimeOffset.getMinutesOffset();
        jTimestamp = this.nativeDateTimeOffset.getTimestamp();
        final long iTZOffSet = jTimestamp.getTimezoneOffset();
        long iLong = jTimestamp.getTime();
        // Adds only the zone shift, so the default-zone Calendar shows the UTC wall clock: in a
        // UTC+2 zone, 06:30 UTC becomes 04:30 UTC and is shown as 06:30.
        iLong = OverflowArithmetics.add(iLong, OverflowArithmetics.mul(iTZOffSet, 60000));
        final Date jDate = new Date();
        jDate.setTime(iLong);
        final Calendar cal = Calendar.getInstance();
        cal.setTime(jDate);
        result = Conversions.ToDate(DateTimeUtils.CalendarToDateTime(cal));
        return result;
    }
    
    public final DateTime get_LocalDateTime() {
        DateTime result = new DateTime();
        final Date jDate = new Date();
        // Applies no shift, so the Calendar shows the instant in the JVM default zone: 06:30 UTC
        // reads as 08:30 in a UTC+2 zone, and the stored offset plays no part.
        jDate.setTime(this.nativeDateTimeOffset.getTimestamp().getTime());
        final Calendar cal = Calendar.getInstance();
        cal.setTime(jDate);
        result = Conversions.ToDate(DateTimeUtils.CalendarToDateTime(cal));
        return result;
    }
    
    private void writeObject(final ObjectOutputStream stream) {
        try {
            // Writes the fields by default serialization, then raises the end-of-serialization
            // event for this class; any failure leaves through rethrow unwrapped.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream, (rdDateTimeOffset.cachedClass == null) ? (rdDateTimeOffset.cachedClass = Class.forName("cyreLix.rdDateTimeOffset")) : rdDateTimeOffset.cachedClass);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public static final long serialVersionUID = 13303790L;
    
    /**
     * Constructor for the runtime's ITypeable path; it assigns nothing to nativeDateTimeOffset
     * itself.
     */
    public rdDateTimeOffset(final ITypeable typeable) {
        super(typeable);
    }
    
    /**
     * Casting to the inferred type parameter lets a checked Throwable pass through callers that
     * declare no throws clause for it; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
    
    public static final long versionSignature = 1355918497L;
}
