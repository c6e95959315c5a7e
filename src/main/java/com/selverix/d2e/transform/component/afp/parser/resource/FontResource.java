/*
 * Resolves the font named by a map-coded-font item into an AfpXifFont, loading it once per
 * resource and then handing out copies at other sizes. loadFromResGroup is the entry point. It
 * stores the resource group, then either passes itself as loader to the job's loadResourceRecord
 * or calls load directly, and it logs any ResourceLoaderException instead of rethrowing it. For a
 * single entry, load picks one of three paths: a grid matched against charset and codepage
 * candidates, a coded font, or an explicit charset/codepage pair. For a multi-section item it
 * builds a DbcsRasterFont. resolveFont later returns the base font or a cached sized copy, and
 * addDependencies reports the sub-resources that were fetched.
 */
package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.fonts.afp.CharsetCandidateSet;
import com.selverix.d2e.fonts.afp.CharsetDescriptor;
import com.selverix.d2e.fonts.afp.CodepageCandidateSet;
import com.selverix.d2e.fonts.afp.CodepageDescriptor;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.common.font.DbcsRasterFont;
import com.selverix.d2e.transform.component.afp.common.font.FontIndex2;
import com.selverix.d2e.transform.component.afp.common.font.FontIndexList;
import com.selverix.d2e.transform.component.afp.common.messages.FontLoadFailedMessage;
import com.selverix.d2e.transform.component.afp.common.messages.ResCodedfontLoadErrorMessage;
import com.selverix.d2e.transform.component.afp.common.resource.FontLoader;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfItem;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfListEntry;
import com.selverix.d2e.transform.component.afp.parser.messages.GridFontLoadedMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.GridFontNotLoadedMessage;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the state of one font resource: the base font, a lazily built size cache and the
 * sub-resources fetched for it. The inherited loaded and failed flags are read and written while
 * synchronized on this instance.
 */
public class FontResource extends BaseAfpResource implements IResourceLoader, FontLoader
{
  /**
   * Each method that traces its work has its own debug context.
   */
  private static final DebugContext loadDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FontResource.load");

  private static final DebugContext ensureLoadedDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FontResource.ensureResourceIsLoaded");
  private static final DebugContext loadCodedFontDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FontResource.loadCodedFont");
  private static final DebugContext loadCharsetCodepageDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FontResource.loadCharsetCodepage");
  private static final DebugContext checkOutlineDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FontResource.checkAndProcessOutlineFont");

  private static final DebugContext fileDefListDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FontResource.getResourceFileDefList");
  private static DebugContext identifierTagDebug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FontResource.getResourceIdentifierTag");

  /**
   * Set by loadFromResGroup before it calls load; the grid and coded-font paths search this group,
   * so load must not run before it is set.
   */
  private ResourceStack resourceGroup;

  /**
   * True while a single-entry load has not yet taken its cache type from a sub-resource;
   * loadCodedFont clears it after copying the coded font's cache type, so the loadFont call that
   * follows does not overwrite it with the charset's.
   */
  private boolean singleEntryMcf = false;

  /**
   * Reported through getCacheType; it stays JOB for multi-section items and is not changed by the
   * grid path, otherwise it is copied from the coded font or the charset.
   */
  private CacheType cacheType = CacheType.JOB;

  /**
   * Base font from the first load; resolveFont returns it when no size is requested, and
   * getSizedFont derives other sizes from its charset and codepage names.
   */
  private AfpXifFont font = null;

  /**
   * Sized fonts keyed by "pointSize:scaleFactor"; created on first use in getSizedFont and locked
   * on itself while read or filled.
   */
  private HashMap fontCache = null;

  /**
   * Map-coded-font item from the constructor; load reads its entries and every font built here
   * takes its unit.
   */
  private McfItem mcfList;

  /**
   * Names from a single-index coded font, set by loadCodedFont; load falls back to them when
   * naming a failed font, because its own locals of the same names may still be empty.
   */
  private String charsetName = null;
  private String codepageName = null;

  /**
   * Set by loadCodedFont and loadFont and later registered by addDependencies; loadGridFont uses
   * locals and leaves them unset.
   */
  private CodedFontResource codedFontResource;
  private CharsetResource charsetResource;
  private CodepageResource codepageResource;

  private GridFontLoadedMessage gridFontLoadedMessage;

  /**
   * Read once at construction; getCacheType uses it to cap system-level caching at JOB.
   */
  private CacheType mfctCacheType;

  public FontResource(McfItem mcfItem, String name, AfpParser parser, ResourceVersionProvider rvc)
  {
    super(BaseAfpResource.FONT, name, parser, rvc);
    super.setStatus(name);

    mcfList     = mcfItem;
    // The parser must already have a job with an MFCT session here.
    mfctCacheType = afpParser.getJob().getMfctSession().getMfct().getCacheType();
  }

  @Override
  public void loadFromResGroup(ResourceStack resourceGroupParam)
  {
    DebugContext ddc = ensureLoadedDebug;
    ddc.entry();

    resourceGroup = resourceGroupParam;

    // Making the loaded check and the load one locked step means concurrent callers load at most
    // once and later callers see the result.
    synchronized (this)
    {
      if (loaded == false)
      {
        ResourceLoaderException ex = null;
        try
        {
          // Without a version provider on the parser, the font goes through the job's resource
          // record with this object as loader; with one, load is called directly and
          // resourceRecord is not assigned.
          if (afpParser.getRvc() == null)
          {
            resourceRecord = afpParser.getJob().loadResourceRecord(loadKey, this);

            if (!resourceRecord.hadErrorLoading())
              font = (AfpXifFont) resourceRecord.getResource();
            else
            {
              // A record that failed keeps its exception, which is reported below just like a
              // thrown one.
              ex = resourceRecord.getLoaderException();

              failed = true;
            }
          }
          else
          {
            font = (AfpXifFont) load(null);
          }

          if (font != null)
          {
            // A raster font obtained without a loader gets this resource attached as its loader.
            if (font instanceof DbcsRasterFont)
            {
              DbcsRasterFont dbcs = (DbcsRasterFont) font;
              if (!dbcs.hasResourceLoader())
                dbcs.setResourceLoader(this);
            }

            // Grid fonts carry a GridFontLoadedMessage describing the candidates tried; it is
            // logged here.
            if (font.getLoadMessage() != null)
              afpParser.getMessageHandler().log(font.getLoadMessage());
          }
        }
        catch (ResourceLoaderException e)
        {
          ex = e;

          failed = true;
        }

        // Failures are logged, not thrown. In classic format the D2e message is logged with the
        // exception; otherwise the base message is used when present, else an 'E' line with the
        // font name and the full exception text.
        if (ex != null)
        {
          ddc.exception(ex);
          if ((ex.getD2eMessage() != null) && ClassicFormatCheck.isClassicFormat())
          {
            afpParser.getMessageHandler().logMessage(ex.getD2eMessage(), ex);
          }
          else if (ex.getBaseMessage() != null)
          {
            afpParser.getMessageHandler().log(ex.getBaseMessage());
          }
          else
          {
            afpParser.getMessageHandler().logSimpleMessage('E', ("Error loading font <" + getName() + ": " + ExceptionUtil.getFullString(ex)));
          }

          loaderException = ex;
        }

        // Set even on failure, so a failed font is not retried; resolveFont then returns null
        // because failed is true.
        loaded = true;

        if (!failed && font != null)
          font.writeDebugInfo();
      }
    }
  }

  @Override
  public CacheType getCacheType()
  {
    CacheType ct;

    // Example: a charset cached at SYS under an MFCT whose cache type is JOB gives JOB; under an
    // MFCT cache type of SYS it gives SYS unchanged.
    if (((cacheType == CacheType.SYS) || (cacheType == CacheType.SYSPERSISTENT))
        && 
        (mfctCacheType == CacheType.JOB)
       )
    {
      ct = mfctCacheType;
    }
    else
      ct = cacheType;

    return ct;
  }

  /**
   * Dig through the mcflist given as parameter to the constructor to decide which font(s) need
   * to be loaded for this resource. Usually there is just one font in the list, but in case 
   * of a double-byte raster font there may be several, with one used based on the section of 
   * code.
   * 
   * @param object
   * @return The loaded font
   * @throws ResourceLoaderException
   */
  @Override
  public IResource load(Object object) throws ResourceLoaderException
  {
    AfpXifFont xifFont;
    DebugContext ddc = loadDebug;
    ddc.entry();

    String codedFontName = null;
    String charsetName = null;
    String codepageName = null;

    try
    {
      // A single entry describes the whole font; otherwise each non-null entry is one section of a
      // double-byte raster font.
      if (mcfList.isSingle())
      {
        ddc.log(9, "single entry McfItem");

        singleEntryMcf = true;

        McfListEntry mcfEntry = mcfList.getEntry(0);
        FullyQualifiedNameTriplet.GridDescriptor grid = mcfEntry.getGrid();
        FontDescriptorTriplet fdt = mcfEntry.getFontDescriptor();
        codedFontName  = mcfEntry.getCodedFontName();
        codepageName   = mcfEntry.getCodepageName();
        charsetName    = mcfEntry.getCharsetName();

        // Horizontal scale relative to the descriptor height: a horizontal scale of 120 over a
        // height of 240 gives 0.5. Without a descriptor or a positive scale it stays 1.
        float scaleFactor = 1.0f;
        if ((fdt != null) && mcfEntry.getHorizScaleFactor() > 0)
        {
          scaleFactor = (float) mcfEntry.getHorizScaleFactor() / mcfEntry.getFontDescriptor().getHeightSize();
        }

        // A grid takes precedence over a coded font name, which in turn takes precedence over an
        // explicit charset/codepage pair.
        if (grid != null)
          xifFont = loadGridFont(grid, fdt, scaleFactor);
        else if (StringUtil.isNotEmptyOrNull(codedFontName))
          xifFont = loadCodedFont(codedFontName, this.commonResources);
        else
        {
          // The descriptor height divided by 20 is the point size, so 240 gives 12; with no
          // descriptor it stays 0.
          float pointSize = 0.0f;
          if (fdt != null)
            pointSize = fdt.getHeightSize() / 20;

          xifFont = loadFont(mcfEntry.getCodedFontName(), mcfEntry.getCharsetName(), mcfEntry.getCodepageName(), pointSize, this.commonResources);
        }
      }
      else
      {
        ddc.log(9, "double-byte raster McfItem");

        // Multi-section fonts are always cached per job.
        cacheType = CacheType.JOB;

        singleEntryMcf = false;

        DbcsRasterFont dbcsRasterFont = new DbcsRasterFont(this, mcfList.getUnit(), getStatus(), getStatus());

        // Loops over the full capacity and skips null slots, so entries need not be contiguous.
        for (int ii = 0; ii < mcfList.getCapacity(); ii++)
        {
          McfListEntry mcfEntry = mcfList.getEntry(ii);
          if (mcfEntry != null)
          {
            dbcsRasterFont.addSection(mcfEntry.getSectionId(), mcfEntry.getCharsetName(), mcfEntry.getCodepageName());
          }
        }

        xifFont = dbcsRasterFont;
      }
    }
    catch (ResourceLoaderException x)
    {
      // Loader exceptions already carry their messages and pass through unchanged.
      throw x;
    }
    catch (Exception x)
    {

        // For any other exception, each missing name falls back to the fields set by loadCodedFont
        // and then to "???", so the message always names three items.
        if (isNullOrEmpty(codedFontName))
          codedFontName = "???";
        if (isNullOrEmpty(charsetName))
          charsetName = this.charsetName;
        if (isNullOrEmpty(codepageName))
          codepageName = this.codepageName;
        if (isNullOrEmpty(charsetName))
          charsetName = "???";
        if (isNullOrEmpty(codepageName))
          codepageName = "???";

      Message msg = new Message(AfpParserMessageId.RES_CODEDFONT_LOAD_ERROR,
                                     new Object[]
                                 {
                                   codedFontName,
                                   charsetName,
                                   codepageName,
                                   ExceptionUtil.getLocalizedMessage(x)
                                 }
                                );
      ResCodedfontLoadErrorMessage fdm =
        new ResCodedfontLoadErrorMessage(codedFontName, charsetName, codepageName,
                                         ExceptionUtil.getLocalizedMessage(x));
      // Both the message-id form and the typed message are attached, so loadFromResGroup can
      // choose either when logging.
      throw new ResourceLoaderException(msg, fdm, x);
    }

    return xifFont;
  }

  /**
   * Finds a charset and a codepage for a grid. Candidates are gathered by the resource group and
   * then by the font environment session, and each list is tried in iteration order until one
   * loads. If either is missing, it throws a ResourceLoaderException whose only content is a
   * GridFontNotLoadedMessage listing every candidate with its error.
   */
  private final AfpXifFont loadGridFont(FullyQualifiedNameTriplet.GridDescriptor grid,
                                        FontDescriptorTriplet                    fdt,
                                        float                                    scaleFactor
                                       ) throws Exception
  {
    AfpCharset  afpCharset  = null;
    CodePage    codePage    = null;

    try
    {
      FontEnvironmentSession fes = afpParser.getJob().getFontEnvironmentSession();

      afpParser.getJob().getMfctSession();

      String charsetName = null;
      String codepageName = null;
      String codedFontName = null;

      CharsetCandidateSet listOfcharsets = new CharsetCandidateSet(grid, fdt);
      CodepageCandidateSet listOfcodepages = new CodepageCandidateSet(grid, fdt);

      resourceGroup.collectCharsetMatches(listOfcharsets, grid, fdt);
      resourceGroup.collectCodepageMatches(listOfcodepages, grid, fdt);
      fes.findMatchingAfpCharsets(listOfcharsets, grid, fdt);
      fes.findMatchingAfpCodepages(listOfcodepages, grid, fdt);

      CharsetDescriptor    usedCharsetDesc  = null;
      CodepageDescriptor   usedCodepageDesc = null;
      CharsetResource      usedCharset      = null;
      CodepageResource     usedCodepage     = null;
      List                 listOfCharsetResults = new ArrayList();
      List                 listOfCodepageResults = new ArrayList();

      // The first candidate that loads without failure wins. Each earlier failure is appended to
      // listOfCharsetResults, so that list lines up by position with the candidates tried before
      // the winner.
      for (Iterator itCharset = listOfcharsets.iterator(); itCharset.hasNext(); )
      {
        CharsetDescriptor charsetDesc = (CharsetDescriptor) itCharset.next();
        CharsetResource curCharset  = afpParser.getAfpResource().getCharset(charsetDesc.getCharsetName(), this.resourceGroup, this.resourceRecord, null);
        if( ! curCharset.isFailed() && (curCharset.getFont() != null))
        {
          usedCharset = curCharset;
          usedCharsetDesc = charsetDesc;

          break;
        }
        else
        {
          listOfCharsetResults.add(curCharset);
        }
      }

      // Same search for codepages, with its own result list.
      for (Iterator itCodepage = listOfcodepages.iterator(); itCodepage.hasNext(); )
      {
        CodepageDescriptor codepageDesc = (CodepageDescriptor) itCodepage.next();
        CodepageResource curCodepage = afpParser.getAfpResource().getCodepage(codepageDesc.getCodepageName(), this.resourceGroup, this.resourceRecord, null);
        if( ! curCodepage.isFailed() && (curCodepage.getFont() != null))
        {
          usedCodepage = curCodepage;
          usedCodepageDesc = codepageDesc;

          break;
        }
        else
        {
          listOfCodepageResults.add(curCodepage);
        }
      }

      // A missing charset or a missing codepage fails the whole grid, even if the other was found.
      if ((usedCodepage == null) || (usedCharset == null))
      {
        String charsetsDescription = describeCharsets(listOfcharsets, listOfCharsetResults, usedCharsetDesc);
        String codePagesDescription = describeCodepages(listOfcodepages, listOfCodepageResults, usedCodepageDesc);
        GridFontNotLoadedMessage msg = new GridFontNotLoadedMessage(grid.toString(), charsetsDescription, codePagesDescription);
        throw new ResourceLoaderException(null, msg, null);
      }
      else
      {
        float pointSize = 0.0f;
        if (fdt != null)
          pointSize = fdt.getHeightSize() / 20;

        // The coded font name stays null on this path.
        AfpXifFont afpXifFont = new AfpXifFont (codedFontName,
                                                usedCharset.getName(), usedCodepage.getName(),
                                                usedCharset.getFont(), usedCodepage.getFont(),
                                                mcfList.getUnit(),
                                                pointSize,
                                                scaleFactor
                                               );

        String charsetsDescription = describeCharsets(listOfcharsets, listOfCharsetResults, usedCharsetDesc);
        String codePagesDescription = describeCodepages(listOfcodepages, listOfCodepageResults, usedCodepageDesc);
        // The success message rides on the font and is logged by loadFromResGroup.
        afpXifFont.setLoadMessage(new GridFontLoadedMessage(grid.toString(), charsetsDescription, codePagesDescription));

        return afpXifFont;
      }
    }
    catch (ResourceLoaderException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw ex;
    }
  }

  /**
   * Builds one block per candidate, numbered from 1 out of the set size. The failures are stored
   * in candidate order up to the winner, so only failed candidates have a result at their
   * position; the winner comes right after them and is matched by identity. Example: with three
   * candidates where the second loads, candidate 1 shows Error, candidate 2 shows "Successfully
   * loaded!" and candidate 3 shows no status.
   */
  private final String describeCharsets(CharsetCandidateSet charsets, List charsetResults, CharsetDescriptor resultStoredAt)
  {
    StringBuffer buf = new StringBuffer();

    int maxNo = charsetResults.size();    
    int maxNoOfCharsets = charsets.size();

    int counter = 0; 
    for (Iterator itCharsets = charsets.iterator(); itCharsets.hasNext();)
    {
      CharsetResource result = null;
      if(maxNo > counter)
      {
        result = (CharsetResource) charsetResults.get(counter);
      }
      CharsetDescriptor charsetDesc = (CharsetDescriptor) itCharsets.next();
      buf.append("    Charset ");
      buf.append(counter+1);
      buf.append(" of ");
      buf.append(maxNoOfCharsets);
      buf.append(": ");
      buf.append(charsetDesc.toString());
      if (result != null)
      {
        buf.append("\n        Error: ");
        // Multi-line root causes are re-indented by replacing each newline with a newline plus
        // eight spaces.
        if (result.getLoaderException() != null)
          buf.append(StringUtil.replaceAll(ExceptionUtil.getRootCauseDescription(result.getLoaderException()), "\n", "\n        "));
        else
          buf.append("No details available");
      }
      else if (resultStoredAt == charsetDesc)
      {
        buf.append("\n        Successfully loaded!");
      }
      // Adds a newline between entries but none after the last.
      if ((counter + 1) < maxNoOfCharsets)
        buf.append("\n");
      counter++;
    }

    return buf.toString();
  }

  /**
   * Same layout and position matching as describeCharsets, applied to codepages.
   */
  private final String describeCodepages(CodepageCandidateSet codepages, List codepageResults, CodepageDescriptor resultStoredAt)
  {
    StringBuffer buf = new StringBuffer();

    int maxNo = codepageResults.size();    
    int maxNoOfcodepages = codepages.size(); 

    int counter = 0; 
    for (Iterator itcodepages = codepages.iterator(); itcodepages.hasNext();)
    {
      CodepageResource result = null;
      if(maxNo > counter)
      {
        result = (CodepageResource) codepageResults.get(counter);
      }
      CodepageDescriptor codepageDesc = (CodepageDescriptor) itcodepages.next();
      buf.append("    Codepage ");
      buf.append(counter+1);
      buf.append(" of ");
      buf.append(maxNoOfcodepages);
      buf.append(": ");
      buf.append(codepageDesc.toString());
      if (result != null)
      {
        buf.append("\n        Error: ");
        if (result.getLoaderException() != null)
          buf.append(StringUtil.replaceAll(ExceptionUtil.getRootCauseDescription(result.getLoaderException()), "\n", "\n        "));
        else
          buf.append("No details available");
      }
      else if (resultStoredAt == codepageDesc)
      {
        buf.append("\n        Successfully loaded!");
      }
      if ((counter + 1) < maxNoOfcodepages)
        buf.append("\n");
      counter++;
    }

    return buf.toString();
  }

  /**
   * hasNext is always true and next always returns null, so iteration over it ends only when the
   * caller stops; remove is not supported.
   */
  private static class NullIterator implements Iterator
  {
    NullIterator()
    {
    }

    @Override
    public boolean hasNext()
    {
      return true;
    }

    @Override
    public Object next()
    {
      return null;
    }

    @Override
    public void remove()
    {
      throw new UnsupportedOperationException("Not supported yet.");
    }
  }

  private static class Placeholder
  {
  }

  /**
   * Returns the font for one use on a page. That is the base font when entry 0 has no font
   * descriptor, otherwise a sized copy from getSizedFont, and null when the load failed. The page
   * count is recorded first, even on failure.
   */
  public AfpXifFont resolveFont(PageState pageState, McfItem mcfItem, ResourceVersionProvider rvc)
  {
    super.recordPage(pageState.getPageCount());

    AfpXifFont font = null;

    McfListEntry mcfEntry = mcfItem.getEntry(0);
    // A null entry 0 leaves fdt null, and mcfEntry is only read again when fdt is non-null.
    FontDescriptorTriplet fdt = (mcfEntry != null) ? mcfEntry.getFontDescriptor() : null;

    float scaleFactor = 1.0f;
    if ((fdt != null) && mcfEntry.getHorizScaleFactor() > 0)
    {
      scaleFactor = (float) mcfEntry.getHorizScaleFactor() / mcfEntry.getFontDescriptor().getHeightSize();
    }

    if (failed == false)
    {
      if (fdt == null)
        font = this.font;
      else
        font = getSizedFont(fdt.getHeightSize()/20, scaleFactor, rvc);
    }

    return font;
  }

  /**
   * Looks up the cache by point size and scale, so 12 and 1.0 give the key "12.0:1.0". On a miss,
   * the base font itself is cached when both values equal its own exactly. Otherwise its charset
   * and codepage are fetched again by name from the parser's resource stack and a new font is
   * built. The miss path reads names from this.font, so it needs a loaded base font.
   */
  private final AfpXifFont getSizedFont(float pointSize, float scaleFactor, ResourceVersionProvider rvc)
  {
    // Creating the map under this lock keeps two threads from making separate maps; all later
    // access locks the map itself.
    synchronized (this)
    {
      if (fontCache == null)
        fontCache = new HashMap();
    }

    AfpXifFont font = null;

    synchronized (fontCache)
    {
      String key = pointSize + ":" + scaleFactor;

      font = (AfpXifFont) fontCache.get(key);
      if (font == null)
      {
        if ((this.font != null) &&
            (this.font.getPointSize() == pointSize) &&
            (this.font.getHorizontalScaleFactor() == scaleFactor)
           )
        {
          font = this.font;

          fontCache.put(key, font);
        }
        else
        {
          String charsetName = this.font.getCharsetName();
          AfpCharset charset = afpParser.getAfpResource().getCharset(charsetName, afpParser.getResStack(), null, rvc).getFont();
          String codepageName = this.font.getCodepageName();
          CodePage codepage = afpParser.getAfpResource().getCodepage(codepageName, afpParser.getResStack(), null, rvc).getFont();
          String codedFontName = this.font.getCodedFontName();
          font = new AfpXifFont(codedFontName, charsetName, codepageName, charset, codepage, mcfList.getUnit(), pointSize, scaleFactor);

          fontCache.put(key, font);
        }
      }
    }

    return font;
  }

  /**
   * Loads a coded font from the resource group and turns its font index into either a single
   * AfpXifFont or a DbcsRasterFont with one section per index entry.
   */
  public AfpXifFont loadCodedFont(String codedFontName, ResourceVersionProvider rvc) throws ResourceLoaderException
  {
    DebugContext ddc = loadCodedFontDebug;
    ddc.entry();
    if (ddc.isEnabled(5))
      ddc.log(5, "codedFontName=" + codedFontName);

    codedFontResource = afpParser.getAfpResource().getCodedFont(codedFontName, resourceGroup, null, rvc);
    CodedFont codedFont = codedFontResource.getFont();

    // The coded font's cache type wins; clearing the flag stops loadFont, called next, from
    // replacing it with the charset's.
    if (singleEntryMcf)
    {
      cacheType = codedFontResource.getCacheType();

      singleEntryMcf = false;
    }

    // A missing coded font is reported, then thrown with the coded font resource's loader
    // exception as cause.
    if (codedFont == null)
    {
      if ( ClassicFormatCheck.isClassicFormat())
      {
        new Message(AfpParserMessageId.FONT_LOAD_FAILED,
                    codedFontName,
                    codedFontName
                   );
      }
      else
      {
        AfpCommonMessages.issueFontLoadFailed(afpParser.getMessageHandler(),
                                                   codedFontName,
                                                   codedFontName
                                                  );
      }

      throw new ResourceLoaderException(codedFontName, codedFontResource.getLoaderException());
    }

    FontIndexList cfi = codedFont.getCfi();

    if (codedFont.getCfc().hasMetricAdjustment())
    {
      if (ddc.isEnabled(9))
        ddc.log(9, codedFontName + " : outline metrics=" + codedFont.getCfc().getMetricAdjustment());
    }

    AfpXifFont font;

    // One index entry means a single font; its names are also stored in the fields used by load's
    // error path.
    if (cfi.getCount() == 1)
    {
      ddc.log(9, "single entry codedfont");

      FontIndex2 fi = cfi.getEntry(0);
      codepageName = fi.getCodePageName();
      charsetName  = fi.getFontCharSetName();

      // Converts with 72/1440, which is the same as dividing by 20, so 240 gives 12.0 points.
      float pointSize = fi.getSpecVertFontSize() * 72.0f / 1440.0f;

      float scaleFactor = 1f;
      if ((fi.getSpecHorizScale() > 0))
        if (ddc.isEnabled(9))
          ddc.log(9, "Warning: should set horizontal scale !!!");

      font = loadFont(codedFontName, fi.getFontCharSetName(), fi.getCodePageName(), pointSize, scaleFactor, rvc);
    }
    else
    {
      ddc.log(9, "double-byte raster codedfont");

      DbcsRasterFont dbcsRasterFont = new DbcsRasterFont(this, mcfList.getUnit(), getStatus(), getStatus());

      dbcsRasterFont.setCodedFontName(codedFontName);
      // Section numbers come from each index entry.
      for (int ii = 0; ii < cfi.getCount(); ii++)
      {
        FontIndex2 fi = cfi.getEntry(ii);
        dbcsRasterFont.addSection(fi.getSectionNo(), fi.getFontCharSetName(), fi.getCodePageName());
      }

      font = dbcsRasterFont;
    }

    // Set after either branch, so single and multi-section fonts both carry the name.
    font.setCodedFontName(codedFontName);

    ddc.exit(font);

    return font;
  }

  public AfpXifFont loadFont(String codedFontName, String charsetName, String codepageName, ResourceVersionProvider rvc) throws ResourceLoaderException
  {
    // Defaults the point size to 0.
    return loadFont(codedFontName, charsetName, codepageName, 0f, rvc);
  }

  public AfpXifFont loadFont(String codedFontName, String charsetName, String codepageName, float pointSize, ResourceVersionProvider rvc) throws ResourceLoaderException
  {
    // Defaults the horizontal scale to 1.0.
    return loadFont(codedFontName, charsetName, codepageName, pointSize, 1.0f, rvc);
  }

  /**
   * Loads a charset and a codepage by name and combines them. If either is missing, it throws with
   * a FONT_LOAD_FAILED message naming the pair and the missing part or parts.
   */
  public AfpXifFont loadFont(String codedFontName, String charsetName, String codepageName, float pointSize, float scaleFactor, ResourceVersionProvider rvc) throws ResourceLoaderException
  {
    DebugContext ddc = loadCharsetCodepageDebug;
    ddc.entry();
    if (ddc.isEnabled(5))
      ddc.log(5, "charsetName=\"" + charsetName + "\" : codepageName=\"" + codepageName + "\"");

    // Looked up through the parser's resource stack, not the stored resourceGroup, and with no
    // resource record.
    charsetResource = afpParser.getAfpResource().getCharset(charsetName, afpParser.getResStack(), null, rvc);
    AfpCharset charset = charsetResource.getFont();

    // For a single-entry item, the charset's cache type is used unless loadCodedFont already set
    // one and cleared the flag.
    if (singleEntryMcf)
    {
      cacheType = charsetResource.getCacheType();
    }

    codepageResource = afpParser.getAfpResource().getCodepage(codepageName, afpParser.getResStack(), null, rvc);
    CodePage codepage = codepageResource.getFont();

    AfpXifFont font;
    if ((charset != null) && (codepage != null))
    {
      font = new AfpXifFont(codedFontName, charsetName, codepageName, charset, codepage, mcfList.getUnit(), pointSize, scaleFactor);

      ddc.exit();
    }
    else
    {

      // Example: with charset A and codepage B where only B is missing, chk is "A/B" and cs_cp is
      // "B", with the codepage's exception as cause; when both are missing, cs_cp is "A, B" and
      // the charset's exception is used.
      String chk = charsetName + "/" + codepageName;

      String cs_cp = "";
      ResourceLoaderException x = null;

      if ((charset == null) && (codepage == null))
      {
        cs_cp = charsetName + ", " + codepageName;
        x = charsetResource.getLoaderException();
      }
      else if (charset == null)
      {
        cs_cp = charsetName;
        x = charsetResource.getLoaderException();
      }
      else
      {
        cs_cp = codepageName;
        x = codepageResource.getLoaderException();
      }

    
      Message msg = new Message(AfpParserMessageId.FONT_LOAD_FAILED,
                                     chk,
                                     cs_cp);

      FontLoadFailedMessage fdm =
        new FontLoadFailedMessage(chk, cs_cp);
      throw new ResourceLoaderException(msg, fdm, x);
    }

    return font;
  }

  /**
   * For fonts with outline metrics, replaces the base font with one derived at the height from
   * entry 0's font descriptor, or at its own point size when there is no descriptor. A
   * CloneNotSupportedException is logged and leaves the font unchanged.
   */
  private final void scaleOutlineFont()
  {
    DebugContext ddc = checkOutlineDebug;
    ddc.entry();

    try
    {
      if (font.isOutlineMetrics())
      {
        float pointSize;

        pointSize = font.getPointSize();

        if (mcfList.getEntry(0).getFontDescriptor() != null)
        {
          pointSize = mcfList.getEntry(0).getFontDescriptor().getHeightSize();
          if (ddc.isEnabled(9))
            ddc.log(9, "using font descriptor size " + pointSize + " pt");
        }

        if (ddc.isEnabled(9))
          ddc.log(9, "creating sized font, " + pointSize + " pt");

        font = (AfpXifFont) font.deriveFont(pointSize);
      }
    }
    catch (CloneNotSupportedException x)
    {
      ddc.exception(x);
    }

    ddc.exit();
  }

  private final boolean isNullOrEmpty(String str)
  {
    return (str == null) || (str.equals(""));
  }
  
  /**
   * Lists the resolved locations of the MFCT file definitions, separated by commas. A location
   * that cannot be resolved is logged and adds an empty string, so two entries where the first
   * fails give ",second".
   */
  @Override
  protected String getExtraInfo()
  {
    DebugContext ddc = identifierTagDebug;
    String rc = "";

    FileDefList flmfct = this.afpParser.getJob().getApplication().getFdMfct();

    if (flmfct != null && flmfct.getEntryCount() > 0)
    {
      FileDef fd;
      for (int ii = 0; ii < flmfct.getEntryCount(); ii++)
      {
        fd = flmfct.getEntry(ii);
        String parmstr = fd.getLocation();

        String str = "";
        try
        {
          str = this.afpParser.getIoUtility().fixLocation(fd);
        }
        catch (SelverixIOException ix)
        {
          ddc.exception(ix);
        }
        if (ii > 0)
          rc += ",";
        rc += str;
      }
    }

    return rc;
  }

  /**
   * Adds the records of the coded font, codepage and charset resources this object last fetched;
   * any field never set is skipped.
   */
  public void addDependencies(ResourceRecord resourceRecord)
  {
    if (codedFontResource != null)
      resourceRecord.addResourceDependency(codedFontResource.getResourceRecord());

    if (codepageResource != null)
      resourceRecord.addResourceDependency(codepageResource.getResourceRecord());

    if (charsetResource != null)
      resourceRecord.addResourceDependency(charsetResource.getResourceRecord());
  }

}
