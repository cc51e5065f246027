/*
 * Joins sequences of strings into one delimited line and splits such lines back into lists, with
 * an optional qualifier that wraps values and an escape string that protects the qualifier and
 * itself. An instance holds one delimiter, qualifier and escape setting and forwards each call to
 * the static overload with those settings. Every sDelimit overload ends in sDelimitNoRegex, while
 * Split hands off to Strings.SplitString and InsertSpaces chains a split with a re-join. Settings
 * can also come from an XML element's Delimiter, Qualifier and EscapeCharacter attributes, falling
 * back to the state's input value delimiter and then to a comma. The nested __Attrib class
 * supplies a type descriptor that lists the constructor, properties, fields and method overloads
 * by name.
 */
package cyreLix;

import LogiDataEngine.Utilities.Strings;

import Microsoft.VisualBasic.CompilerServices.Operators;

import clr.System.Collections.Generic.IEnumerable_1StaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Collections.Generic.IEnumerator_1;
import system.Collections.Generic.List_1;
import system.Collections.IEnumerator;
import system.GenericParameterType;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.Xml.XmlElement;

public class rdTextDelimiter extends system.Object implements Cloneable, ITypeableImplementable
{
  /**
   * Lazily filled cache of the Class object, shared by _GetType and writeObject so that
   * Class.forName runs at most once per successful lookup.
   */
  private static Class rdTextDelimiterClass;
  
  /**
   * Returns the shared descriptor only when the runtime class is exactly rdTextDelimiter, so a
   * subclass instance gets null rather than this class's metadata.
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    return (rdTextDelimiterClass == null ? rdTextDelimiterClass = Class.forName("cyreLix.rdTextDelimiter") : rdTextDelimiterClass) == getClass() ? rdTextDelimiter.__Attrib._INSTANCE : null;
  }
  
  /**
   * Stores the three settings unchanged, including null or empty values; the static methods later
   * turn an empty or null delimiter into a comma, and an empty escape turns escaping off.
   */
  public rdTextDelimiter(String delimiter, String qualifier, String escapeCharacter)
  {
    super();
    
    _delimiter = delimiter;_qualifier = qualifier;_escapeCharacter = escapeCharacter;
  }
  
  private String _delimiter = null;
  public final String get_Delimiter() { return _delimiter; }
  
  private String _qualifier = null;
  public final String get_Qualifier() { return _qualifier; }
  
  private String _escapeCharacter = null;
  public final String get_EscapeCharacter() { return _escapeCharacter; }
  
  /**
   * Uses this instance's stored settings, so the result matches sDelimit(aValues, delimiter,
   * qualifier, escape) called with the constructor arguments.
   */
  public final String sDelimit(Object aValues)
  {
    return sDelimit(aValues, get_Delimiter(), get_Qualifier(), get_EscapeCharacter());
  }
  
  public final String InsertSpaces(String sValues) { return InsertSpaces(sValues, get_Delimiter(), get_Qualifier(), get_EscapeCharacter()); }
  
  /**
   * bRemoveDupes is passed straight through; what it removes is decided by Strings.SplitString.
   */
  public final List_1 Split(String sValues, boolean bRemoveDupes) { return Split(sValues, get_Delimiter(), get_Qualifier(), get_EscapeCharacter(), bRemoveDupes);
  }
  
  /**
   * Acts as an out-parameter method: the delimiter is returned, while qualifier and escape are
   * written into the two wrappers in both branches, so callers need not preset them. With no
   * element, qualifier and escape become empty, so values are only wrapped when they contain the
   * delimiter.
   */
  private static String GetDelimiter(XmlElement eleDelimiter, rdState st, ObjectRefWrapper sQualifier, ObjectRefWrapper sEscape)
  {
    String sDelimiter = null;
    if (eleDelimiter == null) {
      sDelimiter = rdState.get_InputValueDelimiter();
      sQualifier.setValue("");
      sEscape.setValue("");
    } else {
      sDelimiter = st.sGetAttribute(eleDelimiter, "Delimiter", "");
      sQualifier.setValue(st.sGetAttribute(eleDelimiter, "Qualifier", ""));
      sEscape.setValue(st.sGetAttribute(eleDelimiter, "EscapeCharacter", ""));
      // An empty Delimiter attribute falls back to the state's input value delimiter, but the
      // qualifier and escape read from the element are kept.
      if (StringStaticWrapper.get_Length(sDelimiter) == 0) sDelimiter = rdState.get_InputValueDelimiter();
    }
    // Final fallback for when the state's delimiter is itself null or empty, so the result is
    // never empty.
    if (StringStaticWrapper.IsNullOrEmpty(sDelimiter)) sDelimiter = ",";
    return sDelimiter;
  }
  
  public static String sDelimit(Object aValues, XmlElement eleDelimiter, rdState st)
  {
    // The wrappers carry the qualifier and escape out of GetDelimiter, which overwrites both in
    // every branch.
    ObjectRefWrapper sQualifierRef = Boxer.Box((String) null);ObjectRefWrapper sEscapeRef = Boxer.Box((String) null);
    sQualifierRef.setValue(null);sEscapeRef.setValue(null);
    String sDelimiter = GetDelimiter(eleDelimiter, st, sQualifierRef, sEscapeRef);
    return sDelimit(aValues, sDelimiter, (String)sQualifierRef.getValue(), (String)sEscapeRef.getValue());
  }
  
  /**
   * Public entry point for explicit settings; all joining goes through sDelimitNoRegex.
   */
  public static String sDelimit(Object aValues, String sDelimiter, String sQualifier, String sEscape)
  {
    return sDelimitNoRegex(aValues, sDelimiter, sQualifier, sEscape);
  }
  
  // Values that had to be escaped or contain the delimiter are wrapped in the qualifier.
  private static String sDelimitNoRegex(Object aValues, String sDelimiter, String sQualifier, String sEscape)
  {
    IEnumerator_1 enumerator = null;
    // A null sequence gives an empty string; an empty sequence also ends up as an empty string,
    // because the builder stays empty and the trim below is skipped.
    if (aValues == null) {
      return "";
    }
    if (StringStaticWrapper.IsNullOrEmpty(sDelimiter)) {
      // Falls back to a comma here too, so the trailing-delimiter trim below always removes at
      // least one character.
      sDelimiter = ",";
    }
    system.Text.StringBuilder sbDelimited = new system.Text.StringBuilder();
    try {
      enumerator = IEnumerable_1StaticWrapper.GetEnumerator$TLSystem_Collections_Generic_IEnumerator_1$$$LSystem_Object$$$T$$T$IEnumerable_1$$(aValues);
      while (((IEnumerator)enumerator).MoveNext()) {
        String sValue = StringStaticWrapper.StringCastClass(enumerator.get_Current$LSystem_Object$$$T$$IEnumerator_1$$());
        String sDelimited = sValue;
        // With an empty escape, no value is ever altered, so the comparison below never triggers
        // and only values containing the delimiter get qualified.
        if (StringStaticWrapper.get_Length(sEscape) > 0) {
          sDelimited = StringStaticWrapper.Replace(sDelimited, sEscape, StringStaticWrapper.Concat(sEscape, sEscape));
          // When qualifier and escape are the same string, doubling the escape has already doubled
          // every qualifier; for example, with both set to " the value a"b becomes a""b and is
          // written as "a""b".
          if ((StringStaticWrapper.get_Length(sQualifier) > 0) && (Operators.CompareString(sQualifier, sEscape, false) != 0)) {
            sDelimited = StringStaticWrapper.Replace(sDelimited, sQualifier, StringStaticWrapper.Concat(sEscape, sQualifier));
          }
        }
        // A value that was changed by escaping must have held the escape or the qualifier, so it
        // is wrapped even when it holds no delimiter.
        if (Operators.CompareString(sDelimited, sValue, false) != 0) {
          sbDelimited.AppendFormat("{0}{1}{0}{2}", sQualifier, sDelimited, sDelimiter);
        } else if (StringStaticWrapper.Contains(sDelimited, sDelimiter)) {
          sbDelimited.AppendFormat("{0}{1}{0}{2}", sQualifier, sDelimited, sDelimiter);
        } else
          sbDelimited.AppendFormat("{0}{1}", sDelimited, sDelimiter);
      }
    }
    finally {
      // The enumerator is disposed even if a value cast or append throws.
      if (enumerator != null) ((IDisposable)enumerator).Dispose();
    }
    // Drop the trailing delimiter.
    if (sbDelimited.get_Length() > 0) {
      // Removes exactly one delimiter's length, for example two characters when InsertSpaces joins
      // with ", ", since every value was written followed by the delimiter.
      sbDelimited.set_Length(OverflowArithmetics.sub(sbDelimited.get_Length(), StringStaticWrapper.get_Length(sDelimiter)));
    }
    return sbDelimited.toString();
  }
  
  public static List_1 Split(String sValues, String sDelimiter, String sQualifier, String sEscape, boolean bRemoveDupes)
  {
    return Strings.SplitString(sValues, sDelimiter, sQualifier, sEscape, bRemoveDupes);
  }
  
  /**
   * Re-joins the split values with the delimiter plus one space, so a,b becomes a, b if the split
   * yields a and b. Because the join delimiter is now ", ", a value containing a bare comma but
   * not ", " is no longer wrapped on the way out unless escaping changed it.
   */
  public static String InsertSpaces(String sValue, String sDelimiter, String sQualifier, String sEscape)
  {
    List_1 aValues = Split(sValue, sDelimiter, sQualifier, sEscape, false);
    String sSpacedDelimiter = StringStaticWrapper.Concat(sDelimiter, " ");
    return sDelimit(aValues, sSpacedDelimiter, sQualifier, sEscape);
  }
  
  /**
   * Hook for Java serialization: default field writing runs first, then the end-of-serialization
   * event is raised with this class as the type.
   */
  private void writeObject(ObjectOutputStream stream)
  {
    try {
      stream.defaultWriteObject();
      FormatterServices.EndSerializationEvent(this, stream, rdTextDelimiterClass == null ? rdTextDelimiterClass = Class.forName("cyreLix.rdTextDelimiter") : rdTextDelimiterClass);
    }
    catch (Throwable thrown)
    {
      // Any failure, checked or not, is rethrown as is rather than wrapped.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Java serialization stream version for this class.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  
  /**
   * Singleton type descriptor returned by _GetType; each create method registers one kind of
   * member with TypeInfo under its name and type name.
   */
  public static class __Attrib extends TypeInfo implements Cloneable {
    public static final rdTextDelimiter.__Attrib _INSTANCE = new rdTextDelimiter.__Attrib();
    public static final long versionSignature = 1355918497L;
    
    public void createTypeData() {
      addTypeData("cyreLix.rdTextDelimiter", "cyreLix", 1, null, null, null);
      
      addBaseType("System.Object");
    }
    
    public void createConstructorData()
    {
      // Declares the three-string constructor; the leading null entry fills the position that the
      // method descriptors below use for the return type.
      GenericParameterType[] types = null;addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[] { null, createParameterInfo("delimiter", "System.String", 1, 0, types), createParameterInfo("qualifier", "System.String", 2, 0, types), createParameterInfo("escapeCharacter", "System.String", 3, 0, types) }, null);
    }
    
    public void createPropertyData()
    {
      addPropertyData("Delimiter", "System.String", 0, "get_Delimiter", null, null, null);
      
      addPropertyData("Qualifier", "System.String", 0, "get_Qualifier", null, null, null);
      
      addPropertyData("EscapeCharacter", "System.String", 0, "get_EscapeCharacter", null, null, null);
    }
    
    public void createFieldData()
    {
      addFieldData("_delimiter", "_delimiter", "System.String", 1, null);
      
      addFieldData("_qualifier", "_qualifier", "System.String", 1, null);
      
      addFieldData("_escapeCharacter", "_escapeCharacter", "System.String", 1, null);
    }
    
    /**
     * Names here and in the next list must match the keys handled by createMethodData in lowercase
     * form.
     */
    protected String[] GetPrivateMethodsNames()
    {
      return new String[] { "GetDelimiter", "sDelimitNoRegex" };
    }
    
    protected String[] GetNonPrivateMethodsNames()
    {
      return new String[] { "get_Delimiter", "get_Qualifier", "get_EscapeCharacter", "sDelimit", "InsertSpaces", "Split" };
    }
    
    /**
     * Keys are compared case-sensitively against lowercase names, so a caller must pass the
     * lowercased method name; any unknown or mixed-case name returns null. Each array holds one
     * descriptor per overload, and slot zero of each parameter array describes the return type.
     */
    protected MethodData[] createMethodData(String methodName)
    {
      if (methodName.equals("get_delimiter")) {
        MethodData[] datas = new MethodData[1];GenericParameterType[] types = null;MethodData data = TypeInfo.CreateMethodData("get_Delimiter", "get_Delimiter", 2054, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types) }, types, 0, 0, 0);datas[0] = data;return datas;
      }
      if (methodName.equals("get_escapecharacter")) {
        MethodData[] datas = new MethodData[1];GenericParameterType[] types = null;MethodData data = TypeInfo.CreateMethodData("get_EscapeCharacter", "get_EscapeCharacter", 2054, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types) }, types, 0, 0, 2);datas[0] = data;return datas;
      }
      if (methodName.equals("get_qualifier")) {
        MethodData[] datas = new MethodData[1];GenericParameterType[] types = null;MethodData data = TypeInfo.CreateMethodData("get_Qualifier", "get_Qualifier", 2054, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types) }, types, 0, 0, 1);datas[0] = data;return datas;
      }
      if (methodName.equals("getdelimiter")) {
        MethodData[] datas = new MethodData[1];GenericParameterType[] types = null;MethodData data = TypeInfo.CreateMethodData("GetDelimiter", "GetDelimiter", 17, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types), createParameterInfo("eleDelimiter", "System.Xml.XmlElement", 1, 0, types), createParameterInfo("st", "cyreLix.rdState", 2, 0, types), createParameterInfo("sQualifier", "System.String", 3, 32768, types), createParameterInfo("sEscape", "System.String", 4, 32768, types) }, types, 0, 0, 6);datas[0] = data;return datas;
      }
      if (methodName.equals("insertspaces")) {
        MethodData[] datas = new MethodData[2];GenericParameterType[] types = null;MethodData data = TypeInfo.CreateMethodData("InsertSpaces", "InsertSpaces", 6, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types), createParameterInfo("sValues", "System.String", 1, 0, types) }, types, 0, 0, 4);datas[0] = data;GenericParameterType[] types1 = null;MethodData data1 = TypeInfo.CreateMethodData("InsertSpaces", "InsertSpaces", 19, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types1), createParameterInfo("sValue", "System.String", 1, 0, types1), createParameterInfo("sDelimiter", "System.String", 2, 0, types1), createParameterInfo("sQualifier", "System.String", 3, 0, types1), createParameterInfo("sEscape", "System.String", 4, 0, types1) }, types1, 0, 0, 11);datas[1] = data1;return datas;
      }
      if (methodName.equals("sdelimit")) {
        MethodData[] datas = new MethodData[3];GenericParameterType[] types = null;MethodData data = TypeInfo.CreateMethodData("sDelimit", "sDelimit", 6, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types), createParameterInfo("aValues", "System.Collections.Generic.IEnumerable`1[System.String]", 1, 0, types) }, types, 0, 0, 3);datas[0] = data;GenericParameterType[] types1 = null;MethodData data1 = TypeInfo.CreateMethodData("sDelimit", "sDelimit", 22, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types1), createParameterInfo("aValues", "System.Collections.Generic.IEnumerable`1[System.String]", 1, 0, types1), createParameterInfo("eleDelimiter", "System.Xml.XmlElement", 2, 0, types1), createParameterInfo("st", "cyreLix.rdState", 3, 0, types1) }, types1, 0, 0, 7);datas[1] = data1;GenericParameterType[] types2 = null;MethodData data2 = TypeInfo.CreateMethodData("sDelimit", "sDelimit", 22, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types2), createParameterInfo("aValues", "System.Collections.Generic.IEnumerable`1[System.String]", 1, 0, types2), createParameterInfo("sDelimiter", "System.String", 2, 0, types2), createParameterInfo("sQualifier", "System.String", 3, 0, types2), createParameterInfo("sEscape", "System.String", 4, 0, types2) }, types2, 0, 0, 8);datas[2] = data2;return datas;
      }
      if (methodName.equals("sdelimitnoregex")) {
        MethodData[] datas = new MethodData[1];GenericParameterType[] types = null;MethodData data = TypeInfo.CreateMethodData("sDelimitNoRegex", "sDelimitNoRegex", 17, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, types), createParameterInfo("aValues", "System.Collections.Generic.IEnumerable`1[System.String]", 1, 0, types), createParameterInfo("sDelimiter", "System.String", 2, 0, types), createParameterInfo("sQualifier", "System.String", 3, 0, types), createParameterInfo("sEscape", "System.String", 4, 0, types) }, types, 0, 0, 9);datas[0] = data;return datas;
      }
      if (methodName.equals("split")) {
        // Both Split descriptors record bRemoveDupes as optional with a default of false, although
        // the Java methods themselves require the argument.
        MethodData[] datas = new MethodData[2];GenericParameterType[] types = null;MethodData data = TypeInfo.CreateMethodData("Split", "Split", 6, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.Collections.Generic.List`1[System.String]", 0, 0, types), createParameterInfo("sValues", "System.String", 1, 0, types), createParameterInfo("bRemoveDupes", "System.Boolean", 2, 4112, types, Boxer.Box(false)) }, types, 0, 0, 5);datas[0] = data;GenericParameterType[] types1 = null;MethodData data1 = TypeInfo.CreateMethodData("Split", "Split", 19, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.Collections.Generic.List`1[System.String]", 0, 0, types1), createParameterInfo("sValues", "System.String", 1, 0, types1), createParameterInfo("sDelimiter", "System.String", 2, 0, types1), createParameterInfo("sQualifier", "System.String", 3, 0, types1), createParameterInfo("sEscape", "System.String", 4, 0, types1), createParameterInfo("bRemoveDupes", "System.Boolean", 5, 4112, types1, Boxer.Box(false)) }, types1, 0, 0, 10);datas[1] = data1;return datas;
      }
      return null;
    }
  }
  
  /**
   * Constructs through the base ITypeable path without setting any field, so all three getters
   * return null and sDelimit then joins with a comma and no qualifier or escape.
   */
  public rdTextDelimiter(ITypeable typeable) {
    super(typeable);
  }
  
  /**
   * Generic trick for rethrowing: T is inferred as an unchecked type and the cast is erased, so
   * the original throwable propagates without being declared or wrapped. The RuntimeException
   * return type lets callers write throw rethrow(x), so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
