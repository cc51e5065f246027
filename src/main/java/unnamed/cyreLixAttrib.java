/*
 * Supplies assembly metadata to the runtime: a simple name, a version, a culture, a hash-algorithm
 * code, a public key, a list of referenced assembly names and eleven assembly-level attributes.
 * One instance is wrapped in an Assembly when the class loads and is exposed through _INSTANCE.
 * GetCustomAttribs tests the requested type against eleven attribute types in a fixed order. It
 * resolves each type by name on first use and caches it in a static field. The remaining methods
 * return constants and keep no state.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ConvertedAssembly;

import system.ClrUInt8Array;
import system.Diagnostics.DebuggableAttribute;
import system.Reflection.Assembly;
import system.Reflection.AssemblyCompanyAttribute;
import system.Reflection.AssemblyCopyrightAttribute;
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Runtime.CompilerServices.CompilationRelaxationsAttribute;
import system.Runtime.CompilerServices.RuntimeCompatibilityAttribute;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Runtime.InteropServices.GuidAttribute;
import system.Type;

public class cyreLixAttrib extends ConvertedAssembly implements Cloneable
{
  // Fields
  private  static Type descriptionAttributeType;
  /**
   * Like descriptionAttributeType above, each of these starts null and is set by the first
   * GetCustomAttribs call that reaches its test. There is no lock, so concurrent first calls may
   * each do the lookup and assign the field.
   */
  private  static Type companyAttributeType;
  private  static Type runtimeCompatibilityAttributeType;
  private  static Type productAttributeType;
  private  static Type titleAttributeType;
  private  static Type debuggableAttributeType;
  private  static Type compilationRelaxationsAttributeType;
  private  static Type guidAttributeType;
  private  static Type comVisibleAttributeType;
  private  static Type trademarkAttributeType;
  private  static Type copyrightAttributeType;

  /**
   * Built once during class initialization. The Type cache fields have no initializers, so
   * building this instance does not depend on their order.
   */
  public final static Assembly _INSTANCE;
  static
  {
    // The empty constructor means the wrapped object carries no per-instance data.
    _INSTANCE = new Assembly(new cyreLixAttrib());
  }

  // Methods
  public Object[] GetCustomAttribs(Type attributeType, boolean inherit)
  {
    // Slots 0 to 10 map one-to-one to the eleven attribute checks below, in that order. The array
    // is never compacted, so slots for types that do not match stay null.
    Object[] attributes = new Object[11];

    // IsAssignableFrom matches when the cached type is attributeType itself or derives from it, so
    // a common base type can match several blocks in one call. For example, a call with the title
    // attribute type and inherit false matches only the title block, so only index 4 is filled. A
    // null attributeType throws NullPointerException here, before any slot is set.
    if (attributeType.IsAssignableFrom((cyreLixAttrib.descriptionAttributeType == null) ? (cyreLixAttrib.descriptionAttributeType = Type.GetType("System.Reflection.AssemblyDescriptionAttribute", true)) : cyreLixAttrib.descriptionAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         // With inherit false, each matching block places a newly constructed attribute in its own
         // slot.
         attributes[0] = new AssemblyDescriptionAttribute("24.1.658-SP1");
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.companyAttributeType == null) ? (cyreLixAttrib.companyAttributeType = Type.GetType("System.Reflection.AssemblyCompanyAttribute", true)) : cyreLixAttrib.companyAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[1] = new AssemblyCompanyAttribute("Sample Vendor Corp.");
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.runtimeCompatibilityAttributeType == null) ? (cyreLixAttrib.runtimeCompatibilityAttributeType = Type.GetType("System.Runtime.CompilerServices.RuntimeCompatibilityAttribute", true)) : cyreLixAttrib.runtimeCompatibilityAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         // The property is set after construction, so the attribute is complete before it is
         // stored in slot 2.
         RuntimeCompatibilityAttribute compatibilityAttribute = new RuntimeCompatibilityAttribute();
        compatibilityAttribute.set_WrapNonExceptionThrows(true);
        attributes[2] = compatibilityAttribute;
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.productAttributeType == null) ? (cyreLixAttrib.productAttributeType = Type.GetType("System.Reflection.AssemblyProductAttribute", true)) : cyreLixAttrib.productAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[3] = new AssemblyProductAttribute("LogiReportDev");
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.titleAttributeType == null) ? (cyreLixAttrib.titleAttributeType = Type.GetType("System.Reflection.AssemblyTitleAttribute", true)) : cyreLixAttrib.titleAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[4] = new AssemblyTitleAttribute("ReportDevJavaPdf");
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.debuggableAttributeType == null) ? (cyreLixAttrib.debuggableAttributeType = Type.GetType("System.Diagnostics.DebuggableAttribute", true)) : cyreLixAttrib.debuggableAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[5] = new DebuggableAttribute(3);
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.compilationRelaxationsAttributeType == null) ? (cyreLixAttrib.compilationRelaxationsAttributeType = Type.GetType("System.Runtime.CompilerServices.CompilationRelaxationsAttribute", true)) : cyreLixAttrib.compilationRelaxationsAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[6] = new CompilationRelaxationsAttribute(8, null);
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.guidAttributeType == null) ? (cyreLixAttrib.guidAttributeType = Type.GetType("System.Runtime.InteropServices.GuidAttribute", true)) : cyreLixAttrib.guidAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[7] = new GuidAttribute("334e9cee-0d47-4d70-924b-b5098a3432cb");
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.comVisibleAttributeType == null) ? (cyreLixAttrib.comVisibleAttributeType = Type.GetType("System.Runtime.InteropServices.ComVisibleAttribute", true)) : cyreLixAttrib.comVisibleAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[8] = new ComVisibleAttribute(false);
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.trademarkAttributeType == null) ? (cyreLixAttrib.trademarkAttributeType = Type.GetType("System.Reflection.AssemblyTrademarkAttribute", true)) : cyreLixAttrib.trademarkAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[9] = new AssemblyTrademarkAttribute("");
      }

    }

    if (attributeType.IsAssignableFrom((cyreLixAttrib.copyrightAttributeType == null) ? (cyreLixAttrib.copyrightAttributeType = Type.GetType("System.Reflection.AssemblyCopyrightAttribute", true)) : cyreLixAttrib.copyrightAttributeType))
    {
      if (inherit)
      {
        if (attributeType != null)
          attributes[0] = Boxer.Box(true);
      }
      else
      {
         attributes[10] = new AssemblyCopyrightAttribute("Copyright 2000-2024, Sample Vendor Corp.");
      }

    }

    // The result always has length 11 whatever was requested, so callers must skip null entries
    // themselves.
    return attributes;
  }

  public cyreLixAttrib()
  {

  }

  /**
   * Fixed literal, not derived from the class name, so renaming the class does not change it.
   */
  public String GetSimpleName()
  {
    return "cyreLix";
  }

  /**
   * A new array is built on every call, so a caller can modify the returned array without
   * affecting later calls.
   */
  public String[] GetRefAsmStr()
  {
    // The 22 entries are returned as written, duplicates included: "rt" appears at the 10th, 16th
    // and 18th positions.
    String[] references = { "mscorlib", "Microsoft.VisualBasic", "System", "System.Xml", "itext-2.1.5", "pd4ml-4.0.9", "rdVbScriptTranslator", "rhino-1.7.7.1", "rdsuperscript", "rt", "System.Web", "rdNewtonsoft.Json.Net20Java", "System.Data", "log4j-api-2.13.1", "sqljdbc4", "rt", "J2SE.Helpers", "rt", "rdJavaClassWrappers", "JavaEE", "SeleniumChartExporter", "LogiDataEngine" };
    return references;
  }

  /**
   * This literal is separate from the string in the description attribute, so changing one does
   * not update the other.
   */
  public String GetVersionStr()
  {
    return "24.1.658.1003";
  }

  public String GetCultureStr()
  {
    return "";
  }

  public int GetHashAlgorithm()
  {
    return 32772;
  }

  public ClrUInt8Array GetPublicKey()
  {
    // Creates an array of length 0 on every call.
    return ArraysOps.CreateUInt8Array(0);
  }
}
