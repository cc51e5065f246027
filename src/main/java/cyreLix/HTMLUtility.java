/*
 * Provides static string helpers of two kinds: ones that edit the opening tag of an HTML element
 * string and ones that edit URL query strings. The tag helpers receive the markup through an
 * ObjectRefWrapper, read it with getValue and write any change back with setValue, so the caller
 * sees the edit through its own reference. addClass and appendClass only fix the attribute name
 * and separator. SetQueryStringParameter calls RemoveQueryStringParameter to drop an earlier copy
 * of the name and then appends the new pair, so a replaced parameter moves to the end.
 */
package cyreLix;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.GenericParameterType;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class HTMLUtility extends system.Object implements Cloneable, ITypeableImplementable {
  private static Class thisClass;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  public Type _GetType()
    throws ClassNotFoundException
  {
      return (thisClass == null ? (thisClass = Class.forName("cyreLix.HTMLUtility")) : thisClass) == getClass() ? HTMLUtility.__Attrib._INSTANCE : null;
  }
  public HTMLUtility()
  {
  }
  public static void addAttribute(String attributeName, String attributeText, ObjectRefWrapper htmlElement)
  {
      int i = 0;
      int j = 0;
      String strhtml = null;
      String[] strings = null;
      // The search runs on a lowercased copy, while the slices below come from the original value,
      // so the stored markup keeps its own case.
      strhtml = StringStaticWrapper.ToLower((String)htmlElement.getValue());
      i = StringStaticWrapper.IndexOf(strhtml, StringStaticWrapper.Concat(attributeName, "="));
      j = StringStaticWrapper.IndexOf(strhtml, ">");
      // Without a '>' the element is left untouched. A new attribute is always placed just before
      // the first '>' in the string.
      if(j == -1) return;
      // Text is added only when name= appears nowhere in the string; an existing attribute keeps
      // its value. For example, <div id="a"> with class and x becomes <div id="a" class="x">.
      if(i == -1)
      {
        strings = new String[7];
        strings[0] = StringStaticWrapper.Substring((String)htmlElement.getValue(), 0, j);
        strings[1] = " ";
        strings[2] = attributeName;
        strings[3] = "=\"";
        strings[4] = attributeText;
        strings[5] = "\"";
        strings[6] = StringStaticWrapper.Substring((String)htmlElement.getValue(), j);
        htmlElement.setValue(StringStaticWrapper.Concat(strings));
      }
  }
  public static void appendAttribute(String attributeName, String attributeText, String separator, boolean createIfNotPresent, ObjectRefWrapper htmlElement)
  {
      int i = 0;
      int j = 0;
      String strhtml = null;
      String[] strings = null;
      strhtml = StringStaticWrapper.ToLower((String)htmlElement.getValue());
      i = StringStaticWrapper.IndexOf(strhtml, StringStaticWrapper.Concat(attributeName, "="));
      j = StringStaticWrapper.IndexOf(strhtml, ">");
      // Returns on a missing '>' even when the attribute is present. Otherwise the cut point is i
      // plus the name length plus 2, which skips the '=' and the opening quote. For example, <p
      // class="a"> with name class, text b and separator " " gives i = 3 and a cut at 3 + 5 + 2 =
      // 10, so the result is <p class="b a">.
      if(j == -1) return;
      // Insert the text right after the opening quote of the existing value
      if(i != -1)
        htmlElement.setValue(StringStaticWrapper.Concat(StringStaticWrapper.Substring((String)htmlElement.getValue(), 0, OverflowArithmetics.add(OverflowArithmetics.add(i, StringStaticWrapper.get_Length(attributeName)), 2)), attributeText, separator, StringStaticWrapper.Substring((String)htmlElement.getValue(), OverflowArithmetics.add(OverflowArithmetics.add(i, StringStaticWrapper.get_Length(attributeName)), 2))));
      else if(createIfNotPresent)
        {
                // Reached only when the name is absent and createIfNotPresent is true. It performs
                // the same name="text" insertion before the first '>' as addAttribute.
                strings = new String[7];
                strings[0] = StringStaticWrapper.Substring((String)htmlElement.getValue(), 0, j);
          strings[1] = " ";
                strings[2] = attributeName;
                strings[3] = "=\"";
                strings[4] = attributeText;
                strings[5] = "\"";
                strings[6] = StringStaticWrapper.Substring((String)htmlElement.getValue(), j);
                htmlElement.setValue(StringStaticWrapper.Concat(strings));
        }
  }
  public static void addClass(String classText, ObjectRefWrapper htmlElement)
  {
      addAttribute("class", classText, htmlElement);
  }
  public static void appendClass(String classText, ObjectRefWrapper htmlElement)
  {
      // The separator is a space, so the new class goes in front of any existing class list. The
      // attribute is created when it is missing.
      appendAttribute("class", classText, " ", true, htmlElement);
  }
  public static String RemoveQueryStringParameter(String url, String name, boolean bNoQuestionMark)
  {
      String strQueryPlusParams = null;
      int j = 0;
      String strBaseUrl = null;
      String[] strParmPairs = null;
      String strParmPair = null;
      system.Text.StringBuilder sbQuery = null;
      String strEncodedName = null;
      boolean bKeep = false;
      // Null, empty and one-character URLs come back unchanged.
      if (StringStaticWrapper.IsNullOrEmpty(url) || url.length() < 2) return url;
      j = StringStaticWrapper.IndexOf(url, '?');
      // A '?' at index 0, or no '?' at all, gives an empty base. When there is no '?', j becomes 0
      // after the increment below, and the whole URL is read as the query.
      if (j <= 0)
          strBaseUrl = StringStaticWrapper.Empty;
      else strBaseUrl = StringStaticWrapper.Substring(url, 0, j);
      j = OverflowArithmetics.add(j, 1);
      // A '?' as the last character means there is no query, so only the part before it is
      // returned.
      if (j >= StringStaticWrapper.get_Length(url)) return strBaseUrl;
      strQueryPlusParams = StringStaticWrapper.Substring(url, j);
      strParmPairs = StringStaticWrapper.Split(strQueryPlusParams, new char[]{'&'});
      // Pairs are compared against the name as returned by rdUtility.UrlEncode4, so the query must
      // hold names in that encoded form to match.
      strEncodedName = rdUtility.UrlEncode4(name, null);
      sbQuery = new system.Text.StringBuilder();
      // With bNoQuestionMark set, the kept pairs are joined to a nonempty base with '&', and
      // nothing is prefixed when the base is empty. Without the flag, the query opens with '?'.
      if (bNoQuestionMark)
      {
          if (StringStaticWrapper.get_Length(strBaseUrl) > 0)
              sbQuery.Append("&");
      }
      else sbQuery.Append("?");
      for (String parmPair : strParmPairs)
      {
          strParmPair = parmPair;
          j = StringStaticWrapper.IndexOf(strParmPair, '=');
          // The name is the text before the first '='. A pair with no '=', or one that starts with
          // '=', is compared whole. Only pairs whose name differs are kept, and each is followed
          // by '&'.
          if (j > 0)
              bKeep = !StringStaticWrapper.Equals(StringStaticWrapper.Substring(strParmPair, 0, j), strEncodedName);
          else bKeep = !StringStaticWrapper.Equals(strParmPair, strEncodedName);
          if (bKeep)
              sbQuery.AppendFormat("{0}&", strParmPair);
      }
      // Drop the trailing separator
      if (sbQuery.get_Length() > 0)
          sbQuery.set_Length(OverflowArithmetics.sub(sbQuery.get_Length(), 1));
      // Example: page?a=1&b=2 with name a and no flag gives base page and builder ?b=2&, trimmed
      // to ?b=2, so the result is page?b=2. If every pair is dropped, the trim removes the prefix
      // itself, so page?a=1 yields page.
      url = StringStaticWrapper.Format("{0}{1}", strBaseUrl, sbQuery);
      return url;
  }
  public static String SetQueryStringParameter(String url, String name, String value, boolean bNoQuestionMark, String[] aForcedTokens)
  {
      String strEncodedName = null;
      int i = 0;
      strEncodedName = rdUtility.UrlEncode4(name, null);
      // A null value adds the bare name with no '='. Otherwise the value is encoded, with
      // aForcedTokens passed through to rdUtility.UrlEncode4.
      if (value == null)
          value = "";
      else value = StringStaticWrapper.Concat("=", rdUtility.UrlEncode4(value, aForcedTokens));
      // With no URL the result is just the pair, led by '?' unless bNoQuestionMark is set.
      if (StringStaticWrapper.IsNullOrEmpty(url))
      {
          if (bNoQuestionMark)
              return StringStaticWrapper.Format("{0}{1}", strEncodedName, value);
          else return StringStaticWrapper.Format("?{0}{1}", strEncodedName, value);
      }
      i = StringStaticWrapper.IndexOf(url, '?');
      // When there is neither a '?' nor a '&', the URL has no query yet, so the pair is appended
      // after '&' or '?' according to the flag. A '&' without a '?' sets i to -1, so after the
      // increment the whole URL is treated as the query.
      if (i < 0)
      {
          i = StringStaticWrapper.IndexOf(url, '&');
          if (i < 0)
          {
              if (bNoQuestionMark)
                  return StringStaticWrapper.Format("{0}&{1}{2}", url, strEncodedName, value);
              else return StringStaticWrapper.Format("{0}?{1}{2}", url, strEncodedName, value);
          }
          i = -1;
      }
      i = OverflowArithmetics.add(i, 1);
      // A '?' as the last character fails this test, so nothing is removed and the pair is
      // appended directly; for example, page? becomes page?a=3.
      if (i < StringStaticWrapper.get_Length(url))
      {
          // Example: page?a=1&b=2 with name a and value 3 becomes page?b=2 after removal, then
          // page?b=2&, then page?b=2&a=3.
          url = RemoveQueryStringParameter(url, name, bNoQuestionMark);
          if (bNoQuestionMark)
          {
              if (StringStaticWrapper.get_Length(url) > 0)
              {
                  if (!StringStaticWrapper.EndsWith(url, "&"))
                      url = StringStaticWrapper.Concat(url, "&");
              }
          }
          else
          {
              // If removal stripped the '?' because every pair had this name, the '?' is put back
              // before the new pair.
              if (!StringStaticWrapper.Contains(url, "?"))
                  url = StringStaticWrapper.Concat(url, "?");
              else if (!StringStaticWrapper.EndsWith(url, "&"))
                  url = StringStaticWrapper.Concat(url, "&");
          }
      }
      return StringStaticWrapper.Format("{0}{1}{2}", url, strEncodedName, value);
  }
  private void writeObject(ObjectOutputStream
      out)
{
  try {
    out.defaultWriteObject();
    FormatterServices.EndSerializationEvent(this, out, (thisClass == null ? (thisClass = Class.forName("cyreLix.HTMLUtility")) : thisClass));
  } catch (Throwable e) {
    throw rethrow$(e);
  }
}
public HTMLUtility(ITypeable x)
{
  super(x);
}
// Rethrows a checked exception without declaring it
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
throw (T)thrown;
}
public static class __Attrib
    extends TypeInfo
    implements Cloneable
{
public static final HTMLUtility.__Attrib _INSTANCE;
static {
  _INSTANCE = new HTMLUtility.__Attrib();
}
public static final long versionSignature = 1355918497L;
public void createTypeData()
{
    this.addTypeData("cyreLix.HTMLUtility", "cyreLix", 1, null, null, null);
    this.addBaseType("System.Object");
}
public void createConstructorData()
{
    this.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[]{null}, null);
}
  /**
   * Lists the public method names. createMethodData receives these names in lowercase.
   */
  protected String[] GetNonPrivateMethodsNames()
  {
    return new String[]{"addAttribute", 
    "appendAttribute", 
    "addClass", 
    "appendClass", 
    "RemoveQueryStringParameter", 
    "SetQueryStringParameter"};
  }

  /**
   * Returns a one-element array that describes the method with the given lowercase name, or null
   * for any other name. The void methods put null in the first ParameterInfo slot, while the two
   * string-returning methods put an unnamed System.String entry there, so real parameters start at
   * position 1.
   */
  protected MethodData[] createMethodData(String methodNameLC)
  {
    GenericParameterType[] genParamTypes;
    if (methodNameLC.equals("addattribute"))
    {
      genParamTypes = null;

      // The final argument, 0 here, follows the order of GetNonPrivateMethodsNames, running from 0
      // for addAttribute to 5 for SetQueryStringParameter.
      MethodData[] __result = { 
        TypeInfo.CreateMethodData("addAttribute", "addAttribute", 
        22, 0, null, null, "", new ParameterInfo[] { 
        null, 
        this.createParameterInfo("attributeName", 
        "System.String", 1, 
        0, genParamTypes), 
        this.createParameterInfo("attributeText", 
        "System.String", 2, 
        0, genParamTypes), 
        this.createParameterInfo("htmlElement", 
        "System.String", 3, 
        32768, 
        genParamTypes) }, genParamTypes, 0, 0, 0) };
      
      return __result;
    }
    if (methodNameLC.equals("addclass"))
    {
      genParamTypes = null;

      MethodData[] __result = { 
        TypeInfo.CreateMethodData("addClass", "addClass", 
        22, 0, null, null, "", new ParameterInfo[] { 
        null, 
        this.createParameterInfo("classText", 
        "System.String", 1, 
        0, genParamTypes), 
        this.createParameterInfo("htmlElement", 
        "System.String", 2, 
        32768, 
        genParamTypes) }, genParamTypes, 0, 0, 2) };
      
      return __result;
    }
    if (methodNameLC.equals("appendattribute"))
    {
      genParamTypes = null;

      MethodData[] __result = { 
        TypeInfo.CreateMethodData("appendAttribute", "appendAttribute", 
        22, 0, null, null, "", new ParameterInfo[] { 
        null, 
        this.createParameterInfo("attributeName", 
        "System.String", 1, 
        0, genParamTypes), 
        this.createParameterInfo("attributeText", 
        "System.String", 2, 
        0, genParamTypes), 
        this.createParameterInfo("separator", "System.String", 
        3, 0, 
        genParamTypes), 
        this.createParameterInfo("createIfNotPresent", 
        "System.Boolean", 4, 
        0, genParamTypes), 
        this.createParameterInfo("htmlElement", 
        "System.String", 5, 
        32768, 
        genParamTypes) }, genParamTypes, 0, 0, 1) };
      
      return __result;
    }
    if (methodNameLC.equals("appendclass"))
    {
      genParamTypes = null;

      MethodData[] __result = { 
        TypeInfo.CreateMethodData("appendClass", "appendClass", 
        22, 0, null, null, "", new ParameterInfo[] { 
        null, 
        this.createParameterInfo("classText", 
        "System.String", 1, 
        0, genParamTypes), 
        this.createParameterInfo("htmlElement", 
        "System.String", 2, 
        32768, 
        genParamTypes) }, genParamTypes, 0, 0, 3) };
      
      return __result;
    }
    if (methodNameLC.equals("removequerystringparameter"))
    {
      genParamTypes = null;

      MethodData[] __result = { 
        TypeInfo.CreateMethodData("RemoveQueryStringParameter", "RemoveQueryStringParameter", 
        22, 0, null, null, "", new ParameterInfo[] { 
        
        this.createParameterInfo(null, 
        "System.String", 0, 
        0, genParamTypes), 
        this.createParameterInfo("url", "System.String", 
        1, 0, 
        genParamTypes), 
        this.createParameterInfo("name", "System.String", 
        2, 0, 
        genParamTypes), 
        this.createParameterInfo("bNoQuestionMark", 
        "System.Boolean", 3, 
        0, genParamTypes) }, genParamTypes, 0, 0, 4) };
      
      return __result;
    }
    if (methodNameLC.equals("setquerystringparameter"))
    {
      genParamTypes = null;

      // bNoQuestionMark and aForcedTokens are registered with an extra trailing value, a boxed
      // false and null respectively, which the other parameters lack.
      MethodData[] __result = { 
        TypeInfo.CreateMethodData("SetQueryStringParameter", "SetQueryStringParameter", 
        22, 0, null, null, "", new ParameterInfo[] { 
        
        this.createParameterInfo(null, 
        "System.String", 0, 
        0, genParamTypes), 
        this.createParameterInfo("url", "System.String", 
        1, 0, 
        genParamTypes), 
        this.createParameterInfo("name", "System.String", 
        2, 0, 
        genParamTypes), 
        this.createParameterInfo("value", "System.String", 
        3, 0, 
        genParamTypes), 
        this.createParameterInfo("bNoQuestionMark", 
        "System.Boolean", 
        4, 
        4112, genParamTypes, Boxer.Box(false)), 
        this.createParameterInfo("aForcedTokens", 
        "System.String[]", 
        5, 
        4112, genParamTypes, null) }, genParamTypes, 0, 0, 5) };
      
      return __result;
    }
    return null;
  }
}
}
