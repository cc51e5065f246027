/*
 * Caches metadata documents fetched from URLs, keyed by a metadata ID, by saving each fetched XML
 * document to a cache file and remembering its path. GetWebResponseResult serves a request from
 * that map when it can. Otherwise it fetches through rdUtility, stores the result directly or
 * through SaveAndCacheStream, and logs the timing through LogMessage. A fetch that returns nothing
 * is remembered as the string "None", so later requests for that ID return null without fetching
 * again. Every read and write of the map happens while holding _lock, which Free also takes before
 * deleting the cache files and emptying the map.
 */
package cyreLix;

import Microsoft.VisualBasic.CompilerServices.Conversions;
import Microsoft.VisualBasic.CompilerServices.Operators;
import Microsoft.VisualBasic.DateAndTime;
import Microsoft.VisualBasic.Information;
import Microsoft.VisualBasic.Strings;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Collections.Generic.Dictionary_2;
import system.Collections.Generic.Dictionary_2$Enumerator;
import system.Collections.Generic.KeyValuePair_2;
import system.DateTime;
import system.GenericParameterType;
import system.IDisposable;
import system.IO.File;
import system.IO.FileAccess;
import system.IO.FileMode;
import system.IO.FileShare;
import system.IO.FileStream;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.IO.StreamReader;
import system.Net.WebResponse;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.CompilerServices.RuntimeHelpers;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Serialization.FormatterServices;
import system.TimeSpan;
import system.Type;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

/**
 * Each instance owns its own map and lock, so two managers never share cached entries.
 */
public class rdURLMetadataManager extends system.Object implements Cloneable, ITypeableImplementable
{
  /**
   * Looked up once by newFileStream and reused on later calls.
   */
  private static Type fileStreamType;
  /**
   * Looked up once by newStreamReader and reused on later calls.
   */
  private static Type streamReaderType;
  /**
   * Maps a metadata ID to the path of its cache file, or to "None" when the fetch for that ID
   * returned nothing; it is read and changed only inside synchronized(_lock).
   */
  private Dictionary_2 _dicCachedMetadata = null;
  private Object _lock = null;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  // Type metadata is only reported for this exact class, not for subclasses.
  public Type _GetType()
  {
    return getClass() == rdURLMetadataManager.class ? __Attrib._INSTANCE : null;
  }

  /**
   * Returns a readable stream of the metadata for sMetadataID, or null when none is available. A
   * cached path yields a fresh read-only FileStream on that file. A fetch yields either a
   * MemoryStream (bypass case) or a FileStream on the newly written cache file, so the caller
   * never receives the raw network stream.
   */
  public final Stream GetWebResponseResult(String sMetadataID, String sUrl, int nTimeoutSeconds, XmlElement eleConnection, XmlElement eleDatalayer, ObjectRefWrapper debug, boolean bFireAndForget)
  {
    Stream result = null;
    ObjectRefWrapper filename = Boxer.Box((Object) null);
    ObjectRefWrapper fs = Boxer.Box((Object) null);
    rdState oState = new rdState();
    // When the caller passes no rdDebug, messages go to a local instance and are not handed back,
    // because debug itself is not updated; the original wrapper is still passed on to the fetch.
    rdDebug dbg = (rdDebug) debug.getValue();
    if (Information.IsNothing(dbg))
      dbg = new rdDebug();
    String CurrentEvent = "Get metadata with cache";
    // Taken before entering the lock, so the logged times include any wait for another thread's
    // fetch.
    DateTime dtStartTime = DateAndTime.get_Now();
    // The whole check, fetch and store sequence runs under the lock, so callers for any ID wait
    // while one fetch is in progress, and two threads cannot add the same key, which
    // Dictionary.Add would reject.
    synchronized (this._lock)
    {
      if (this._dicCachedMetadata.ContainsKey(sMetadataID))
      {
        String str = StringStaticWrapper.StringCastClass(this._dicCachedMetadata.get_Item$LSystem_Object$$$TValue$$Dictionary_2$LSystem_Object$$$TKey$$(sMetadataID));
        // Binary, case-sensitive compare against the sentinel.
        if (Operators.CompareString(str, "None", false) == 0)
        {
          this.LogMessage(CurrentEvent, StringStaticWrapper.Concat("id: ", sMetadataID, " Return none"), dtStartTime, dbg);
          result = null;
          return result;
        }
        // A cached path whose file no longer exists falls through: the stale entry is removed and
        // the metadata is fetched again.
        if (File.Exists(str))
        {
          // FileMode.Open, FileAccess.Read, FileShare.Read
          fs.setValue(newFileStream(str, 3, 1, 1));
          this.LogMessage(CurrentEvent, StringStaticWrapper.Concat("id: ", sMetadataID), dtStartTime, dbg);
          result = (Stream) fs.getValue();
          return result;
        }
        // Removing here ensures the key is absent when one of the Add calls below runs.
        this._dicCachedMetadata.Remove$Z$Dictionary_2$LSystem_Object$$$TKey$$(sMetadataID);
      }
      // Returns null when there is nothing to cache; otherwise index 0 holds the WebResponse, 1
      // the bypass flag and 2 an XmlDocument, as read below.
      Object[] Info = rdUtility.GetWebResponseResultFromURL(sUrl, nTimeoutSeconds, oState, eleConnection, eleDatalayer, debug, bFireAndForget);
      if (Info == null)
      {
        // Caches the empty result so repeat requests skip the fetch until Free clears the map.
        this._dicCachedMetadata.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(sMetadataID, "None");
        this.LogMessage(CurrentEvent, StringStaticWrapper.Concat("id: ", sMetadataID, " get and cache metadata none"), dtStartTime, dbg);
        result = null;
      }
      else
      {
        WebResponse Response = (WebResponse) Info[0];
        boolean ByPassWebResponse = Conversions.ToBoolean(Info[1]);
        XmlDocument xmlReturnMetadata = (XmlDocument) Info[2];
        // When bypassed, the already parsed document is used instead of the response body: it is
        // written both to a MemoryStream returned to the caller and to a new cache file whose path
        // is stored.
        if (ByPassWebResponse)
        {
          MemoryStream ms = new MemoryStream();
          fs.setValue(ms);
          xmlReturnMetadata.Save(ms);
          ms.set_Position(0L);
          filename.setValue("");
          String sFilename = rdState.GetNewDataCacheFilename("xml", filename);
          xmlReturnMetadata.Save(sFilename);
          ms.set_Position(0L);
          this._dicCachedMetadata.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(sMetadataID, sFilename);
        }
        else
        {
          // The response stream is handed over in fs so that SaveAndCacheStream can replace it
          // with a stream on the cache file.
          fs.setValue(Response.GetResponseStream());
          this.SaveAndCacheStream(fs, sMetadataID);
        }
        this.LogMessage(CurrentEvent, StringStaticWrapper.Concat("id: ", sMetadataID, " get and cache metadata"), dtStartTime, dbg);
        result = (Stream) fs.getValue();
      }
    }
    return result;
  }

  // Opens the file stream, through a remoting proxy when proxy activation is enabled.
  public static FileStream newFileStream(String path, int mode, int access, int share)
  {
    if (fileStreamType == null)
      fileStreamType = Type.GetType("System.IO.FileStream", true);
    if (RemotingHelper.IsProxyActivationEnabled(fileStreamType))
    {
      return (FileStream) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.String;System.IO.FileMode;System.IO.FileAccess;System.IO.FileShare;)", fileStreamType), new Object[]{path, FileMode.Box(mode), FileAccess.Box(access), FileShare.Box(share)});
    }
    return new FileStream(path, mode, access, share);
  }

  /**
   * Adds a debug entry whose info text is the elapsed time since dtStartTime in whole
   * milliseconds; for example, 12.6 ms is formatted by "#0" as "13 ms".
   */
  private final void LogMessage(String CurrentEvent, String ProgramObject, DateTime dtStartTime, rdDebug debug)
  {
    TimeSpan ts = DateTime.op_Subtraction(DateAndTime.get_Now(), dtStartTime);
    String Info = StringStaticWrapper.Concat("time spend: ", Strings.Format(Boxer.Box(ts.get_TotalMilliseconds()), "#0"), " ms");
    debug.AddDebugMessage(CurrentEvent, ProgramObject, Info, null, null, false);
  }

  /**
   * Reads the whole stream in the wrapper, parses it as XML, writes it to a new cache file and
   * records the path under sMetadataID, then swaps the wrapper's value for a read-only FileStream
   * on that file. A null stream is cached as "None" and the wrapper keeps null. LoadXml throws on
   * text that is not well-formed XML, and in that case no entry is added.
   */
  private final void SaveAndCacheStream(ObjectRefWrapper stream, String sMetadataID)
  {
    ObjectRefWrapper filename = Boxer.Box((Object) null);
    if (Information.IsNothing(stream.getValue()))
    {
      this._dicCachedMetadata.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(sMetadataID, "None");
    }
    else
    {
      StreamReader sr = newStreamReader((Stream) stream.getValue());
      String xmlreturn = null;
      try
      {
        xmlreturn = sr.ReadToEnd();
      }
      finally
      {
        // Disposing the reader also closes the underlying response stream, which is no longer
        // needed after ReadToEnd.
        if (sr != null)
          ((IDisposable) sr).Dispose();
      }
      XmlDocument xmlReturnMetadata = new XmlDocument();
      xmlReturnMetadata.LoadXml(xmlreturn);
      filename.setValue("");
      String sFilename = rdState.GetNewDataCacheFilename("xml", filename);
      xmlReturnMetadata.Save(sFilename);
      this._dicCachedMetadata.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(sMetadataID, sFilename);
      // FileMode.Open, FileAccess.Read, FileShare.Read
      stream.setValue(newFileStream(sFilename, 3, 1, 1));
    }
  }

  // Creates the reader, through a remoting proxy when proxy activation is enabled.
  public static StreamReader newStreamReader(Stream stream)
  {
    if (streamReaderType == null)
      streamReaderType = Type.GetType("System.IO.StreamReader", true);
    if (RemotingHelper.IsProxyActivationEnabled(streamReaderType))
    {
      return (StreamReader) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.IO.Stream;)", streamReaderType), new Object[]{stream});
    }
    return new StreamReader(stream);
  }

  /**
   * Creates the empty String-to-String cache and the lock object used by every method that touches
   * it.
   */
  public rdURLMetadataManager()
  {
    this._dicCachedMetadata = new Dictionary_2(GenericHelper.GetResolvableType("System.Collections.Generic.Dictionary`2[System.String,System.String]", __Attrib._INSTANCE, 0));
    this._lock = RuntimeHelpers.GetObjectValue(ObjectStaticWrapper.ObjectCtor());
  }

  public rdURLMetadataManager(ITypeable typeable)
  {
    super(typeable);
  }

  /**
   * Deletes each cache file still recorded, skipping "None" entries and paths no longer on disk,
   * then empties the map, so the next request for any ID fetches again.
   */
  public final void Free()
  {
    // Under the same lock as GetWebResponseResult, so no fetch adds to the cache while it is emptied.
    synchronized (this._lock)
    {
      KeyValuePair_2 kv = new KeyValuePair_2(GenericHelper.GetResolvableType("System.Collections.Generic.KeyValuePair`2[System.String,System.String]", __Attrib._INSTANCE, 1));
      Dictionary_2$Enumerator dic_enum = new Dictionary_2$Enumerator(GenericHelper.GetResolvableType("System.Collections.Generic.Dictionary`2+Enumerator[System.String,System.String]", __Attrib._INSTANCE, 2));
      try
      {
        dic_enum = this._dicCachedMetadata.GetEnumerator$TL_LSystem_Collections_Generic_Dictionary_2$$_Enumerator$$$LSystem_Object$$$TKey$$LSystem_Object$$$TValue$$T$Dictionary_2$$();
        while (dic_enum.MoveNext())
        {
          kv = dic_enum.get_Current$TLSystem_Collections_Generic_KeyValuePair_2$$$LSystem_Object$$$TKey$$LSystem_Object$$$TValue$$T$Enumerator$$();
          if (Operators.CompareString(StringStaticWrapper.StringCastClass(kv.get_Value()), "None", false) != 0 && File.Exists(StringStaticWrapper.StringCastClass(kv.get_Value())))
            File.Delete(StringStaticWrapper.StringCastClass(kv.get_Value()));
        }
      }
      finally
      {
        ((IDisposable) dic_enum).Dispose();
      }
      // Clearing after the loop rather than inside it keeps the enumerator valid while it runs.
      this._dicCachedMetadata.Clear();
    }
  }

  /**
   * Serialization hook: writes the default fields, then signals the end of serialization for this
   * class; any failure is rethrown unchanged.
   */
  private void writeObject(ObjectOutputStream stream)
  {
    try
    {
      stream.defaultWriteObject();
      FormatterServices.EndSerializationEvent(this, stream, rdURLMetadataManager.class);
    }
    catch (Throwable thrown)
    {
      // rethrow never returns normally; the throw keyword only lets the catch block end without a
      // return under Java's flow rules.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  /**
   * Singleton describing this class for _GetType: its type name and base type, the constructor,
   * both fields and the methods resolved by createMethodData.
   */
  public static class __Attrib extends TypeInfo implements Cloneable
  {
    public static final __Attrib _INSTANCE = new __Attrib();
    public static final long versionSignature = 1355918497L;

    public void createTypeData()
    {
      addTypeData("cyreLix.rdURLMetadataManager", "cyreLix", 1, null, null, null);
      addBaseType("System.Object");
    }

    public void createConstructorData()
    {
      addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[]{null}, null);
    }

    public void createFieldData()
    {
      // Registers the two instance fields with their .NET types.
      addFieldData("_dicCachedMetadata", "_dicCachedMetadata", "System.Collections.Generic.Dictionary`2[System.String,System.String]", 1, null);
      addFieldData("_lock", "_lock", "System.Object", 1, null);
    }

    public void createReflectionCache()
    {
      InitReflectionCache(3, 0);
    }

    /**
     * Together with GetNonPrivateMethodsNames, this names the four methods that createMethodData
     * resolves.
     */
    protected String[] GetPrivateMethodsNames()
    {
      return new String[]{"LogMessage", "SaveAndCacheStream"};
    }

    protected String[] GetNonPrivateMethodsNames()
    {
      return new String[]{"GetWebResponseResult", "Free"};
    }

    /**
     * Looks up methods by lower-cased name and returns null for unknown names; the first
     * ParameterInfo slot describes the return value, which is a named type for
     * GetWebResponseResult and null for the void methods.
     */
    protected MethodData[] createMethodData(String s)
    {
      if (s.equals("free"))
      {
        return new MethodData[]{TypeInfo.CreateMethodData("Free", "Free", 6, 0, null, null, "", new ParameterInfo[]{null}, null, 0, 0, 3)};
      }
      // Records all seven parameters by position, including a default value of false for
      // bFireAndForget.
      if (s.equals("getwebresponseresult"))
      {
        MethodData[] datas = new MethodData[1];
        GenericParameterType[] types = null;
        datas[0] = TypeInfo.CreateMethodData("GetWebResponseResult", "GetWebResponseResult", 6, 0, null, null, "",
            new ParameterInfo[]{createParameterInfo(null, "System.IO.Stream", 0, 0, types),
                createParameterInfo("sMetadataID", "System.String", 1, 0, types),
                createParameterInfo("sUrl", "System.String", 2, 0, types),
                createParameterInfo("nTimeoutSeconds", "System.Int32", 3, 0, types),
                createParameterInfo("eleConnection", "System.Xml.XmlElement", 4, 0, types),
                createParameterInfo("eleDatalayer", "System.Xml.XmlElement", 5, 4112, types, null),
                createParameterInfo("debug", "cyreLix.rdDebug", 6, 36880, types, null),
                createParameterInfo("bFireAndForget", "System.Boolean", 7, 4112, types, Boxer.Box(false))},
            types, 0, 0, 0);
        return datas;
      }
      if (s.equals("logmessage"))
      {
        MethodData[] datas = new MethodData[1];
        GenericParameterType[] types = null;
        datas[0] = TypeInfo.CreateMethodData("LogMessage", "LogMessage", 1, 0, null, null, "",
            new ParameterInfo[]{null,
                createParameterInfo("CurrentEvent", "System.String", 1, 0, types),
                createParameterInfo("ProgramObject", "System.String", 2, 0, types),
                createParameterInfo("dtStartTime", "System.DateTime", 3, 0, types),
                createParameterInfo("debug", "cyreLix.rdDebug", 4, 0, types)},
            types, 0, 0, 1);
        return datas;
      }
      if (s.equals("saveandcachestream"))
      {
        MethodData[] datas = new MethodData[1];
        GenericParameterType[] types = null;
        datas[0] = TypeInfo.CreateMethodData("SaveAndCacheStream", "SaveAndCacheStream", 1, 0, null, null, "",
            new ParameterInfo[]{null,
                createParameterInfo("stream", "System.IO.Stream", 1, 32768, types),
                createParameterInfo("sMetadataID", "System.String", 2, 0, types)},
            types, 0, 0, 2);
        return datas;
      }
      return null;
    }
  }
}
