/*
 * Loads two comma-separated tables from the classpath on first use and indexes their rows for
 * lookup by FGID or by source. One eagerly created instance is shared. For each table, a volatile
 * flag is checked without a lock; if it is unset, a synchronized loader checks its map again
 * before reading. The FGID table fills fgidEntries with FgidEntry rows, and the core code page
 * table fills two maps with CodepageEntry rows. Each map value lists every row sharing one key,
 * and lookups return null for a key with no rows.
 */
package com.selverix.d2e.fonts.afp;

import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.SplitHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class manages mappings of resources such as fonts, fgids,
 * codepages etc.
 */
public class FontRegistry
{
  /**
   * Used by readResourceBytes to report read failures.
   */
  private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.fonts.afp.IbmAfpFontRegistry.getResourceAsBytes");
  
  private static FontRegistry instance = new FontRegistry();

  private static String coreCodepagesPath =
  "com/selverix/d2e/fonts/afp/tables/core-font-codepages.csv";
  private static String charsetFgidPath =
  "com/selverix/d2e/fonts/afp/tables/charset-fgid.csv";
  private static String fgidCharsetPath =
  "com/selverix/d2e/fonts/afp/tables/fgid-charset.csv";

  /**
   * Keyed by each row's source column, not its code page name; rows without a source are not
   * indexed here.
   */
  private HashMap codepagesByName;
  /**
   * Keyed by the FGID as decimal text, so lookups convert the int the same way; rows with an FGID
   * of 0 or less are left out.
   */
  private HashMap codepagesByFgid;

  /**
   * Maps FGID text to the list of FgidEntry rows for it; built by loadFgidTable.
   */
  private HashMap fgidEntries;

  /**
   * Written after a load attempt has created the map; volatile so an unlocked read sees a map
   * filled by another thread's synchronized load.
   */
  private volatile boolean fgidLoaded;
  private volatile boolean codepagesLoaded;


  private FontRegistry()
  {

  }

  /**
   * Returns the instance created when the class loads; the tables are read later, on first lookup.
   */
  public static FontRegistry getInstance()
  {
    return instance;
  }

  /**
   * Loads the FGID table on first call. Example: FGID 230 is looked up under the key "230"; an
   * FGID with no rows returns null, not an empty list.
   */
  public List getFgidEntries(int fgid)
  {
    ensureFgidLoaded();
    return (List) fgidEntries.get(fgid + "");
  }

  /**
   * Matches the source column of the code page table exactly and case-sensitively, as HashMap keys
   * compare with String.equals.
   */
  public List getCodepagesByName(String codepageName)
  {
    ensureCodepagesLoaded();
    return (List) codepagesByName.get(codepageName);
  }

  public List getCodepagesByFgid(int fgid)
  {
    ensureCodepagesLoaded();
    return (List) codepagesByFgid.get(fgid+"");
  }

  private final void ensureFgidLoaded()
  {
    // This flag check runs without a lock; the synchronized load checks again so the table is
    // built only once.
    if ( !fgidLoaded ) loadFgidTable();
  }

  private final void ensureCodepagesLoaded()
  {
    // Loading is judged by a flag that is set only after both maps are filled in
    // loadCodepageTable.
    if ( !this.codepagesLoaded ) loadCodepageTable();
  }

  /**
   * Skips the header line, then builds one FgidEntry per line until a blank line. Token 0 is the
   * FGID, token 1 the optional CPGID, token 2 the description and token 4 the source.
   */
  private final synchronized void loadFgidTable()
  {
    //-- double check
    if ( fgidEntries != null ) return;
    
    BufferedReader br = null;
    try
    {
      br = openResource(fgidCharsetPath);
      boolean skipLine = true;
      String line = null;
      SplitHelper splitter = new SplitHelper(200);

      fgidEntries = new HashMap(200);

      do
      {
        // A null from readLine at the end of input passes through notNull before the blank-line
        // test that ends the loop.
        line = StringUtil.notNull(br.readLine()).trim();
        //--Skip the first line
        if (skipLine)
        {
          skipLine = false;
          continue;
        }
        // A blank line ends the table, so rows after it are never read.
        if ( StringUtil.isEmptyOrNull(line) ) break;

        // Example: a first token "230*" becomes "230" and parses to 230. Text that is still not a
        // number throws NumberFormatException, which ends the whole load.
        FgidEntry entry = new FgidEntry();
        //--Parse the tokens based on the comma (,) delimiter
        splitter.split(line, ',');

        //--Parse out the FGID number
        entry.setFgid(Integer.parseInt(
          StringUtil.replaceAll(splitter.getTokenAsString(0), "*", "") ));

        if (splitter.hasTokenAt(1))
        {
          //-- Parse out the CPGID number
          entry.setCpgid(splitter.getTokenAsInt(1));
        }
        //--Parse out the description text and the source text
        entry.setDescription(splitter.getTokenAsString(2));
        // Token 3 is not read.
        entry.setSource(splitter.getTokenAsString(4));
        indexFgidEntry(entry);
      }
      while (true);
    }
    catch (Exception ex)
    {
      // Exceptions are printed, not rethrown; rows indexed before the failure stay in the map.
      ex.printStackTrace();
    }
    // The flag depends only on the map existing, so a load that created the map and then stopped
    // on an exception still counts as done and is not repeated.
    fgidLoaded = fgidEntries != null;
  }



  /**
   * Adds one row to up to two indexes: by source when the source is non-empty, and by FGID text
   * when the FGID is positive. Rows sharing a key go into one Vector in file order.
   */
  private final void indexCodepage(CodepageEntry entry)
  {
    //-- Index by source name
    if ( StringUtil.isNotEmptyOrNull( entry.getSource() ) )
    {
      List list = (List)codepagesByName.get( entry.getSource() );
      if (list == null)
      {
        list = new Vector();
        codepagesByName.put( entry.getSource(), list);
      }
      list.add( entry );
    }

    //-- Index by FGID as a string
    if ( entry.getFgid() > 0)
    {
      String fgidTxt = entry.getFgidText();
      List list = (List)codepagesByFgid.get( fgidTxt );
      if ( list == null )
      {
        list = new Vector();
        codepagesByFgid.put(fgidTxt, list);
      }
      list.add( entry );
    }
  }

  /**
   * Rows with an FGID of 0 or less are dropped.
   */
  private final void indexFgidEntry(FgidEntry entry)
  {
    if ( entry.getFgid() > 0)
    {
      String fgidTxt = entry.getFgidText();
      List list = (List)fgidEntries.get( fgidTxt );
      if ( list == null )
      {
        list = new Vector();
        fgidEntries.put(fgidTxt, list);
      }
      list.add( entry );
    }
  }

  /**
   * Skips the header line, then builds one CodepageEntry per line until a blank line. Token 0 is
   * the name, token 1 the slash-separated aliases, token 3 the FGID and token 5 the GCSGID. Token
   * 6 is the source, read only when the row has at least seven tokens.
   */
  private final synchronized void loadCodepageTable()
  {
    //-- double check
    if ( codepagesByFgid != null ) return;

    BufferedReader br = null;
    try
    {
      br = openResource(coreCodepagesPath);

      boolean skipLine = true;
      String line = null;
      SplitHelper splitter = new SplitHelper(200);

      codepagesByFgid = new HashMap(200);
      codepagesByName = new HashMap(200);

      do // each line
      {
        line = StringUtil.notNull(br.readLine()).trim();
        //--Skip the first line
        if (skipLine)
        {
          skipLine = false;
          continue;
        }
        if ( StringUtil.isEmptyOrNull(line) ) break;

        CodepageEntry entry = new CodepageEntry();
        //--Parse the tokens based on the comma (,) delimiter
        splitter.split(line, ',');

        //--Parse out the Codepage name and slash delimited alias list
        entry.setName(splitter.getTokenAsString(0));
        entry.setNames(splitter.getTokenAsStringArray(1, '/'));
        //-- Parse out the FGID number
        entry.setFgid(splitter.getTokenAsInt(3));
        //-- Parse out the GCSGID number
        entry.setGcsgid(splitter.getTokenAsInt(5));
        // Rows with fewer than seven tokens get no source, so they can be found only by FGID.
        if (splitter.numTokens() >= 7)
        {
          //-- Parse out the source name
          entry.setSource(splitter.getTokenAsString(6));
        }
        indexCodepage(entry);
      }
      while (true);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    // Marks both maps loaded once they exist, even if parsing stopped on an exception.
    codepagesLoaded = codepagesByFgid != null;
  }
  
  //$JL-RESOURCE_MGT$
  private final BufferedReader openResource(String path)
  throws Exception
  {
    // Opens the path through this class's class loader and throws if the resource is missing; the
    // caller receives the open reader.
    BufferedReader br = null;
    
    InputStream is = null;
    //$JL-I18N$
    InputStreamReader isr = null;
    
    is = this.getClass().getClassLoader().getResourceAsStream(path);
    if (is==null) throw new Exception("Could not find resource: "+path);        
    
    //-- Forced ISO-8859-1 encoding for the table contents
    //$JL-I18N$
    isr = new InputStreamReader(is, "ISO-8859-1");
    
    // ISO-8859-1 maps each byte to one char, whatever the platform's default charset.
    br = new BufferedReader(isr);
    return br;
  }
  
  //$JL-WEB_CLEAN$ debug code
  //$JL-RESOURCE_MGT$
  private final byte[] readResourceBytes(String path) 
  {
    // Copies the resource into a byte array in 1024-byte chunks. On any exception, including a
    // missing resource whose stream is null, it logs through the debug context and returns null.
    DebugContext dc = debugContext;
    
    byte[] data = null;
    InputStream is = null;
    ByteArrayOutputStream tmpBuff = null;
    try
    {
      is = this.getClass().getClassLoader().getResourceAsStream(path);
      
      byte buff[]=new byte[1024];
      int iLen=0;
      tmpBuff = new ByteArrayOutputStream(1024*40);
    
      while((iLen=is.read(buff))!=-1)
      {
        tmpBuff.write(buff,0,iLen);
      }
      is.close();
      data = tmpBuff.toByteArray();
    }
    catch(Exception ex)
    {
      dc.exception(ex);
    }
    return data;
  }
  
  /**
   * One row of the core code page table; setFgid also stores the FGID as text so it can serve as a
   * map key.
   */
  public static class CodepageEntry
  {
    private String name;
    private String[] names;

    private int fgid;
    private String fgidText;
    
    private int gcsgid;
    
    private String source;

    public String getName()
    {
      return this.name;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public String[] getNames()
    {
      return this.names;
    }

    public void setNames(String names[])
    {
      this.names = names;
    }

    public int getFgid()
    {
      return this.fgid;
    }

    public void setFgid(int id)
    {
      fgid = id;
      // Keeps fgidText in step with fgid; this setter is the only place either is written.
      fgidText = id+"";
    }

    public String getFgidText()
    {
      return this.fgidText;
    }

    public int getGcsgid()
    {
      return this.gcsgid;
    }

    public void setGcsgid(int gcsgid)
    {
      this.gcsgid = gcsgid;
    }

    public String getSource()
    {
      return this.source;
    }

    public void setSource(String source)
    {
      this.source = source;
    }

    /**
     * Compares all five fields; the alias arrays go through Arrays.equals, which compares element
     * by element and treats two null arrays as equal.
     */
    @Override
    public boolean equals(Object obj)
    {
      CodepageEntry entry = (CodepageEntry) obj;
      return FontRegistry.equalsString(name, entry.name)
      && FontRegistry.equalsStringArray(names, entry.names)
      && FontRegistry.equalsInt(fgid, entry.fgid)
      && FontRegistry.equalsInt(gcsgid, entry.gcsgid)
      && FontRegistry.equalsString(source, entry.source);
    }
  }

  /**
   * One row of the FGID table; the style tests below search the description for fixed words.
   */
  public static class FgidEntry
  {
    private int fgid;
    private String fgidText;
    
    private int gcsgid;
    private int cpgid;
    private String description;
    private String source;

    public String getSource()
    {
      return this.source;
    }

    public void setSource(String source)
    {
      this.source = source;
    }

    public int getFgid()
    {
      return this.fgid;
    }

    public String getFgidText()
    {
      return this.fgidText;
    }

    public void setFgid(int id)
    {
      fgid = id;
      fgidText = id+"";
    }

    public String getDescription()
    {
      return this.description;
    }

    public void setDescription(String desc)
    {
      this.description = desc;
    }

    public int getCpgid()
    {
      return this.cpgid;
    }

    public void setCpgid(int id)
    {
      cpgid = id;
    }

    public int getGcsgid()
    {
      return this.gcsgid;
    }

    public void setGcsgid(int id)
    {
      gcsgid = id;
    }

    public boolean isBold()
    {
      // Case-sensitive substring test, so "bold" does not count; the description must already be
      // set.
      return this.description.indexOf("Bold") >= 0;
    }

    public boolean isItalic()
    {
      return this.description.indexOf("Italic") >= 0;
    }

    public boolean isDoubleWide()
    {
      return this.description.indexOf("Double Wide") >= 0;
    }

    public boolean isNormal()
    {
      return this.description.indexOf("Normal") >= 0;
    }
  }



  ///////////////////////////////////////////////////
  // Helper methods
  ///////////////////////////////////////////////////
  private static boolean equalsInt(int a, int b)
  {
    boolean ret = true;
    if (a != b)
    {
      ret = false;
    }
    return ret;
  }

  private static boolean equalsString(String s1, String s2)
  {
    boolean ret = true;
    s1 = StringUtil.notNull(s1);
    s2 = StringUtil.notNull(s2);
    if (!s1.equals(s2))
    {
      ret = false;
    }
    return ret;
  }

  private static boolean equalsStringArray(String[] s1, String[] s2)
  {
    return Arrays.equals(s1, s2);
  }

}
