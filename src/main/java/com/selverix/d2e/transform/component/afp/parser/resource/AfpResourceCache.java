package com.selverix.d2e.transform.component.afp.parser.resource;

import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.CHARSET;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.CODED_FONT;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.CODEPAGE;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.FORMDEF;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.IOCA;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.JPEG;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.OPEN_TYPE_FONT;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.OVERLAY;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.PAGEDEF;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.PAGESEG;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.TIFF;
import static com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.XIF_FORM;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.resource.NullResourceRecord;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet.GridDescriptor;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.XifEventSink;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfItem;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfListEntry;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParm;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource.ResourceType;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.hash.HashUtil;

import java.awt.Point;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class wraps the resource tables. Resources are cached in one Hashtable
 * per resource kind.
 */
public class AfpResourceCache {
  private AfpParserParm parameters;
  private AfpParser parser;


  private Hashtable overlays = new Hashtable();
  private Hashtable pagesegs = new Hashtable();
  private Hashtable formdefs = new Hashtable();
  private Hashtable pagedefs = new Hashtable();
  private Hashtable charsets = new Hashtable();
  private Hashtable codepages = new Hashtable();
  private Hashtable codedFonts = new Hashtable();
  private Hashtable mcfFonts = new Hashtable();
  private Hashtable openTypeFonts = new Hashtable();
  private Hashtable nestedResources = new Hashtable();
  private Hashtable images = new Hashtable();

  private static final DebugContext ctorDebugContext =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.AfpResource");

  private static final DebugContext checkResStackDebugContext =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.AfpResource.checkResStack");

  private static final DebugContext initAfpRecordDebugContext =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.AfpResource.initAfpRecord");

  private static final DebugContext obtainOverlayDebugContext =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.AfpResource.obtainOverlay");

  public AfpResourceCache(AfpParser parser) {
    // The parameters are read from the parser once, here. Later changes to the parser's parameters
    // object are seen only if it is the same instance.
    DebugContext dc = ctorDebugContext;
    dc.entry();
    this.parser = parser;
    this.parameters = parser.getParameters();
    dc.exit();
  }


  /**
   * Construct unique resource key for coded font. The key is built from:
   *    1) keyword used to identify Mcf resources "Mcf:"
   *    2) the coded font name, if the Mcf has a single coded font entry
   *    3) Codepage table name
   *    4) Charset table name
   *
   * Essentially we have:
   *   "Mcf:<CodedFontName>:<Codepage name>:<Charset name>"
   *   or for a single font name entry:
   *   "Mcf:<Charset name>:<Codepage name>"
   *   or for a single grid entry:
   *   "McfGrid:<grid>"
   *   or otherwise a hash over all entries:
   *   "Mcf:DoubleByte<hash>"
   * A ":r=<unit>" suffix is appended when the unit is positive.
   */
  private final String buildMcfKey(McfItem item,
                                   ResourceStack resStack,
                                   ResourceRecord creator,
                                   StringBuffer token,
                                   ResourceVersionProvider provider) {
    // A null provider falls back to the parser for key versioning. getCodedFont below still
    // receives the original argument, and it does the same fallback itself.
    ResourceVersionProvider versionProvider = (provider != null) ? provider : this.parser;
    CodedFontResource codedFont;
    String charsetName;
    String codepageName;
    String codedFontKey;

    //Initialize.
    codedFontKey = null;
    charsetName = null;

    // See if the undefined placeholder mcf is used.
    if(item.isPlaceholder()){
       // If so simply use a placeholder key.
       codedFontKey = "Mcf:Undefined";
    }
    // Try the cheaper coded font key first.
    else if (item.isSingle()) {
      // Only the first entry is used on this path. A null or empty coded font name leaves the
      // token untouched, and the next branch is tried.
      McfListEntry entry = item.getEntry(0);
      String fontName = entry.getCodedFontName();
      if(fontName != null && !fontName.equals("")){

        // Token is appended to, never cleared on entry. Callers must pass an empty buffer, or
        // earlier contents become part of the key.
        token.append("Mcf:");
        token.append(versionProvider.getResourceVersionKey(fontName));
        // Get coded font. Codepage and charset are only added if it did not fail.
        codedFont = getCodedFont(fontName, resStack, creator, provider);
        charsetName = null;
        codepageName = null;
        // On a failed coded font, the key is only "Mcf:<versioned font name>". The unit suffix is
        // also left off in that case.
        if(!codedFont.isFailed()){
          codepageName = codedFont.getFont().getCfi().getEntry(0).getCodePageName();
          codepageName  = versionProvider.getResourceVersionKey(codepageName);
          token.append(":");
          token.append(codepageName);

          charsetName = codedFont.getFont().getCfi().getEntry(0).getFontCharSetName();
          charsetName  = versionProvider.getResourceVersionKey(charsetName);
          token.append(":");
          token.append(charsetName);

          // The resolution suffix separates the same font at different units. For example, with
          // unchanged names, codepage T1V10500, charset C0H200A0 and unit 1440 give
          // "Mcf:<font>:T1V10500:C0H200A0:r=1440". A unit of 0 or less adds nothing.
          if (item.getUnit() > 0) {
            token.append(":r=");
            token.append(item.getUnit());
          }

        }
        // Always true once "Mcf:" has been appended, so a non-empty font name always ends the
        // search here.
        if(token.length() > 0)
          codedFontKey = token.toString();
      }
    }

    // Reached for placeholders only if the placeholder key was not set. In practice this means a
    // single item with no usable coded font name, or an item with several entries.
    if (codedFontKey == null) {
      if (item.getCapacity() == 1) {
         // We have a Mcf with a single Cfi object
         // that allows us to use a cheaper key.
         // See if this is for the FontName/Grid objects.
         McfListEntry entry = item.getFirstEntry();

         // Here charset comes before codepage, the reverse of the coded-font form, and there is no
         // separator after "Mcf:". For example, with unchanged names, "Mcf:C0H200A0:T1V10500".
         if(entry.hasFontName()){
            token.append("Mcf:");

            charsetName = item.getEntry(0).getCharsetName();
            charsetName  = versionProvider.getResourceVersionKey(charsetName);
            token.append(charsetName);
            token.append(":");

            codepageName = item.getEntry(0).getCodepageName();
            codepageName  = versionProvider.getResourceVersionKey(codepageName);
            token.append(codepageName);
         }
         else if(entry.hasGrid()){
           GridDescriptor grid = entry.getGrid();

            token.append("McfGrid:");
            token.append(grid.describe());
         }

         // An entry with neither a font name nor a grid leaves the token empty, so the code falls
         // through to the hash key.
         if(token.length() > 0) {
            if (item.getUnit() > 0) {
              token.append(":r=");
              token.append(item.getUnit());
            }
          codedFontKey = token.toString();
        }        
      }
    }

    // Fallback path: hash over all entries.
    if(codedFontKey == null){
      // Null entries are skipped. Charset and codepage names are concatenated without separators
      // and hashed. Entry order therefore affects the key.
      for (int i = 0; i < item.getCapacity() ; i++) {
        McfListEntry entry = item.getEntry(i);
        if(entry != null){
          charsetName = entry.getCharsetName();
          charsetName  = versionProvider.getResourceVersionKey(charsetName);
          token.append(charsetName);

          codepageName = entry.getCodepageName();
          codepageName  = versionProvider.getResourceVersionKey(codepageName);
          token.append(codepageName);
        }
      }

      long hashCode = HashUtil.generateHashCode(token);
      // The buffer is reused. The hash is taken first, then the buffer is cleared and the final
      // key written into it.
      token.setLength(0);
      token.append("Mcf:DoubleByte");
      token.append(hashCode);

      if (item.getUnit() > 0) {
        token.append(":r=");
        token.append(item.getUnit());
      }

      codedFontKey = token.toString();
    }

    return codedFontKey;
 }



  /**
   * This method performs a lookupOrCreate given a resource name, resource type and table. In the event that
   * the table doesn't contain a mapping of the resource name and it's associated object, a new resource
   * will be created and returned.
   *
   * @param name - Resource name of resource to locate or create.
   * @param resStack - ResourceStack for current operation context.
   * @param table - Hashtable to search.
   * @param type - Resource type to locate or create.
   * @param provider - Resource version provider, the parser if null.
   *
   * @return Newly created or located resource.
   */
  private final BaseAfpResource lookupOrCreate(
    String name,
    ResourceStack resStack,
    Hashtable table,
    ResourceType type,
    ResourceVersionProvider provider) {
      return lookupOrCreate(name,
                            resStack,
                            table,
                            type,
                            (ResourceType)null,
                            provider);
  }


  /**
   * This method performs a lookupOrCreate given a resource name, resource type and table. In the event that
   * the table doesn't contain a mapping of the resource name and it's associated object, a new resource
   * will be created and returned.
   *
   * @param name - Resource name of resource to locate or create.
   * @param resStack - ResourceStack for current operation context.
   * @param table - Hashtable to search.
   * @param type - Resource type to locate or create.
   * @param nestedResType - Nested resource type, used for nested resources.
   * @param provider - Resource version provider, the parser if null.
   *
   * @return Newly created or located resource.
   */
  private final BaseAfpResource lookupOrCreate(
      String name,
      ResourceStack resStack,
      Hashtable table,
      ResourceType type,
      ResourceType nestedResType,
      ResourceVersionProvider provider) {

      // A null provider resolves to the parser only for building the key.
      ResourceVersionProvider verionProvider = provider != null ? provider : this.parser;

      // Initialize.
      BaseAfpResource resource = null;
      String unique = null;


      // Create unique id for this resource instance: the versioned name, or
      // the name + resStack.getResourceCount() if no version is defined.
      if(name.length() >= 0){
          unique = verionProvider.getResourceVersionKey(name);
      }
      else {
          unique = name;
      }

      // If these are the same then there were no versions defined 
      // Add to string to ensure uniqueness at nesting level
      if(unique.equalsIgnoreCase(name)){
          // When the provider returns the name unchanged (ignoring case), no version applies. The
          // key is then tied to the current nesting depth, so equal names at different levels stay
          // separate. For example, "O1SAMPLE" with a resource count of 3 becomes
          // "O1SAMPLE-resStack{3}".
          unique += "-resStack{" + resStack.getResourceCount() + "}";
      }

      // The key looked up here is the same key stored below. Any change to how "unique" is built
      // changes which cached instance a later call finds.
      resource = (BaseAfpResource) table.get(unique);

      if (resource == null) {
        // Double-checked creation. The first get avoids locking on a hit. The second get, made
        // under the table's lock, stops two threads that both missed from each creating and
        // storing a different instance for the same key.
        synchronized(table) {
          resource = (BaseAfpResource) table.get(unique);
          if (resource == null) {
            // Only the types listed below are created. For any other type, resource stays null and
            // null is returned. The caller then calls loadFromResGroup on it, so only these types
            // may be passed.
            if(type == OVERLAY){
              // The raw provider is passed on, not the resolved one, so a null provider stays null
              // for the resource itself.
              resource = new OverlayResource(name, this.parser, provider);
              table.put(unique, resource);
            }
            else if(type == PAGESEG){
              resource = new PagesegResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == PAGEDEF){
              resource = new PagedefResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == FORMDEF){
              resource = new FormdefResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == CHARSET){
              resource = new CharsetResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == CODEPAGE){
              resource = new CodepageResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == CODED_FONT){
              resource = new CodedFontResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == XIF_FORM){
              // XIF_FORM is the only type that passes nestedResType on. The others ignore it.
              resource = new OverlayPageSegResource(name, this.parser, nestedResType, provider);
              table.put(unique , resource);
            }
            else if(type == OPEN_TYPE_FONT){
              resource = new OpenTypeFontParserResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == IOCA){
              resource = new IocaResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == TIFF){
              resource = new TiffResource(name, this.parser, provider);
              table.put(unique , resource);
            }
            else if(type == JPEG){
              resource = new JpegResource(name, this.parser, provider);
              table.put(unique , resource);
            }
          }
        }
      }

      return resource;
  }


  /**
   * This method performs a lookupOrCreate given a resource name, resource type and table,
   * loads the resource and records it as a dependency of the creator.
   *
   * @param name - Resource name of resource to locate or create.
   * @param resStack - ResourceStack for current operation context.
   * @param table - Hashtable to search.
   * @param type - Resource type to locate or create.
   * @param nestedType - Nested resource type, used for nested resources.
   * @param creator - Resource that requested the update/creation.
   * @param provider - Resource version provider, the parser if null.
   *
   * @return Newly created or located resource.
   */
  private final BaseAfpResource lookupOrCreateWithRecord(
      String name,
      ResourceStack resStack,
      Hashtable table,
      ResourceType type,
      ResourceType nestedType,
      ResourceRecord creator,
      ResourceVersionProvider provider) {

      // Perform lookup or create using repository.
      BaseAfpResource resource = lookupOrCreate(name, resStack, table, type, nestedType, provider);

      // Load the resource from the resource group.
      resource.loadFromResGroup(resStack);

      // Validate creator, if provided then add a resource reference indicating that the
      // source record is a resource dependency.
      if(creator != null){
        // The dependency points from creator to the resource's record.
        creator.addResourceDependency(resource.getResourceRecord());
      }

      return resource;
  }

  /**
   * This method performs a lookupOrCreate given a resource name, resource type and table,
   * loads the resource and records it as a dependency of the creator.
   *
   * @param name - Resource name of resource to locate or create.
   * @param resStack - ResourceStack for current operation context.
   * @param table - Hashtable to search.
   * @param type - Resource type to locate or create.
   * @param creator - Resource that requested the update/creation, a null record if null.
   * @param provider - Resource version provider, the parser if null.
   *
   * @return Newly created or located resource.
   */
  private final BaseAfpResource lookupOrCreateWithRecord(
      String name,
      ResourceStack resStack,
      Hashtable table,
      ResourceType type,
      ResourceRecord creator,
      ResourceVersionProvider provider) {

      // With a null creator, the dependency goes to the shared null record, so the seven-argument
      // overload always receives a creator from here.
      if(creator == null){
        creator = NullResourceRecord.getInstance();
      }

      // Perform lookup or create using repository.
      BaseAfpResource resource = lookupOrCreateWithRecord(name, resStack, table, type, null, creator, provider);

      return resource;
  }



  /**
   * This method obtains an "Overlay" resource prototype from the current executing Afp page
   * data stream.  If no such overlay resource has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param  name -- the overlay to be obtained.
   * @param  resStack -- the current resource stack.
   * @param  record -- the overlay creator record
   * @param  provider -- the resource version provider.
   *
   * @return  overlayResource -- the returned Afp overlay resource object.
   */
  public OverlayResource getOverlay(
      String name,
      ResourceStack resStack,
      ResourceRecord record,
      ResourceVersionProvider provider) {

    OverlayResource overlayResource = (OverlayResource) lookupOrCreateWithRecord(name, resStack, overlays, OVERLAY, record, provider);

    return overlayResource;
  }

  /**
   * This method obtains an "Image" resource prototype from the current executing Afp page
   * data stream.  If no such image resource has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   *
   * @param  name -- the image to be obtained.
   * @param  resStack -- the current resource stack.
   * @param  record -- the image creator record
   * @param  provider -- the resource version provider.
   *
   * @return IOCA resource -- the returned Afp Image resource object.
   */
  public IocaResource getImage(
      String name,
      ResourceStack resStack,
      ResourceRecord record,
      ResourceVersionProvider provider) {

    // Image resources are looked up and stored in the images table, apart from overlays.
    IocaResource imageResource = (IocaResource) lookupOrCreateWithRecord(name, resStack, images, IOCA, record, provider);

    return imageResource;
  }


  /**
   * This method obtains a "Pageseg" resource prototype from the current executing Afp page
   * data stream.  If no such pageseg resource has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param name -- the pageseg to be obtained.
   * @param resStack -- the current resource stack.
   * @param record -- the pageseg creator record if any.
   * @param provider -- the resource version provider.
   *
   * @return the returned Afp pageseg resource object.
   */
  public PagesegResource getPageseg(
      String name,
      ResourceStack resStack,
      ResourceRecord record,
      ResourceVersionProvider provider) {

    PagesegResource pageseg = (PagesegResource) lookupOrCreateWithRecord(name, resStack, pagesegs, PAGESEG, record, provider);

    return pageseg;
  }

  /**
   * This method obtains a "Pagedef" resource prototype from the current executing Afp page
   * data stream.  If no such pagedef resource has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param name -- the pagedef to be obtained.
   * @param resStack -- the current resource stack.
   * @param record -- the pagedef creator record if any.
   * @param provider -- the resource version provider.
   *
   * @return the returned Afp pagedef resource object.
   */
  public PagedefResource getPagedef(
      String name,
      ResourceStack resStack,
      ResourceRecord record,
      ResourceVersionProvider provider) {

    PagedefResource pagedef = (PagedefResource) lookupOrCreateWithRecord(name, resStack, pagedefs, PAGEDEF, record, provider);

    return pagedef;
  }


  /**
   * This method obtains a "Formdef" resource prototype from the current executing Afp page
   * data stream.  If no such Formdef resource has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param name -- the formdef to be obtained.
   * @param resStack -- the current resource stack.
   * @param record -- the formdef creator record if any.
   * @param provider -- the resource version provider.
   *
   * @return the returned Afp formdef resource object.
   */
  public FormdefResource getFormdef(
    String name,
    ResourceStack resStack,
    ResourceRecord record,
    ResourceVersionProvider provider) {

    FormdefResource formdef = (FormdefResource) lookupOrCreateWithRecord(name, resStack, formdefs, FORMDEF, record, provider);

    return formdef;
  }


  /**
   * This method obtains a "Charset" resource prototype from the current executing Afp page
   * data stream.  If no such Charset resource has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param name -- the charset to be obtained.
   * @param resStack -- the current resource stack.
   * @param record -- the charset creator record if any.
   * @param provider -- the resource version provider.
   *
   * @return the returned Afp Charset resource object.
   */
  public CharsetResource getCharset(
    String name,
    ResourceStack resStack,
    ResourceRecord record,
    ResourceVersionProvider provider) {

    CharsetResource charset =
     (CharsetResource) lookupOrCreateWithRecord(name, resStack, charsets, CHARSET, record, provider);

    return charset;
  }


  /**
   * This method obtains a "Codepage" resource prototype from the current executing Afp page
   * data stream.  If no such Codepage resource has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param name -- the Codepage to be obtained.
   * @param resStack -- the current resource stack.
   * @param record -- the codepage creator record if any.
   * @param provider -- the resource version provider.
   *
   * @return the returned Afp Codepage resource object.
   */
  public CodepageResource getCodepage(
    String name,
    ResourceStack resStack,
    ResourceRecord record,
    ResourceVersionProvider provider) {

    CodepageResource codepage =
      (CodepageResource) lookupOrCreateWithRecord(name, resStack, codepages, CODEPAGE, record, provider);

    return codepage;
  }


  /**
   * This method obtains a "CodedFont" resource prototype from the current executing Afp page
   * data stream.  If no such CodedFont resource has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param name -- the CodedFont to be obtained.
   * @param resStack -- the current resource stack.
   * @param record -- the coded font creator record if any.
   * @param provider -- the resource version provider.
   *
   * @return the returned Afp CodedFont resource object.
   */
  public CodedFontResource getCodedFont(
    String name,
    ResourceStack resStack,
    ResourceRecord record,
    ResourceVersionProvider provider) {

    CodedFontResource codedFont =
      (CodedFontResource) lookupOrCreateWithRecord(name, resStack, codedFonts, CODED_FONT, record, provider);

    return codedFont;
  }


  /**
   * This method obtains a "McfFont" font object from the current executing Afp page
   * data stream.  If no such Mcf object has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param mcf -- the Mcf item to be obtained.
   * @param resStack -- the current resource stack.
   * @param record -- the font creator record if any.
   * @param cache -- cached Mcf keys; the key is built and stored if missing.
   * @param cacheIndex -- index of the key in the cache.
   * @param keyBuffer -- buffer used to build the Mcf key.
   * @param provider -- the resource version provider.
   *
   * @return the returned Afp font resource object.
   */
  public FontResource getMcfFont(
    McfItem mcf,
    ResourceStack resStack,
    ResourceRecord record,
    String[] cache,
    int cacheIndex,
    StringBuffer keyBuffer,
    ResourceVersionProvider provider) {

    // Each slot of cache holds the key for one Mcf item. The key is built once per slot and reused
    // on later calls without consulting resStack or provider again.
    String mcfKey = cache[cacheIndex];
    if (mcfKey == null) {
      // keyBuffer must be empty here, because buildMcfKey appends to it.
      mcfKey = buildMcfKey(mcf, resStack, record, keyBuffer, provider);
      cache[cacheIndex] = mcfKey;
    }

    FontResource font = (FontResource) mcfFonts.get(mcfKey);
    if (font == null) {
      // Same double-checked creation as in lookupOrCreate, but on mcfFonts and keyed by the Mcf
      // key rather than a name.
      synchronized(mcfFonts) {
        font = (FontResource) mcfFonts.get(mcfKey);
        if (font == null) {
          font = new FontResource(mcf, mcfKey, this.parser, provider);
          mcfFonts.put(mcfKey, font);
        }
      }
    }
    // The font is loaded on every call, including cache hits.
    font.loadFromResGroup(resStack);

    // Add dependency
    if (record != null) {
      // Unlike the table-based getters, the creator record is handed to the font, which adds the
      // dependencies itself. A null record adds none.
      font.addDependencies(record);
    }

    return font;
  }


  /**
   * This method obtains a "OpenTypeFont" font object from the current executing Afp page
   * data stream.  If no such OpenTypeFont object has been previously encountered,
   * one is created and returned, otherwise the cached entry is used.
   *
   * @param name -- the name of font to be located.
   * @param resStack -- the current resource stack.
   * @param record -- the creator object. This is used to build the resource dependency.
   * @param provider -- the resource version provider.
   *
   * @return the returned Afp OpenTypeFont resource object.
   */
  public OpenTypeFontParserResource getOpenTypeFont(
    String name,
    ResourceStack resStack,
    ResourceRecord record,
    ResourceVersionProvider provider) {

    OpenTypeFontParserResource otf = (OpenTypeFontParserResource) lookupOrCreateWithRecord(name, resStack, openTypeFonts, OPEN_TYPE_FONT, record, provider);

    return otf;
  }


  /**
   * This method can be called to obtain reference to a nested resource.
   * @param name resource name
   * @param resStack current resource stack
   * @param nestedResType type of the nested resource
   * @param record creator record if any
   * @param formdefVersionProvider resource version provider
   * @return the nested resource
   */
  public OverlayPageSegResource getNestedResource(String name,
                                                 ResourceStack resStack,
                                                 ResourceType nestedResType,
                                                 ResourceRecord record,
                                                 ResourceVersionProvider formdefVersionProvider) {

    OverlayPageSegResource nestedResource = (OverlayPageSegResource) lookupOrCreateWithRecord(
        name,
        resStack,
        nestedResources,
        XIF_FORM,
        nestedResType,
        record,
        formdefVersionProvider);

    return nestedResource;

  }

  /**
   * This methods is used to return a generic resource of the given type.
   *
   * @param name resource name
   * @param resStack current resource stack
   * @param resType resource type
   * @param record creator record if any
   * @param provider resource version provider
   * @return the located or created resource
   */
  public BaseAfpResource getResource(String name,
                                     ResourceStack resStack,
                                     ResourceType resType,
                                     ResourceRecord record,
                                     ResourceVersionProvider provider){

    // All generic resources share the images table, whatever resType is. resType must still be one
    // of the types lookupOrCreate handles.
    BaseAfpResource resource = lookupOrCreateWithRecord(name, resStack, images, resType, record, provider);

    return resource;


  }


  /**
   * Logs usage statistics for all currently cached resources of this AFP parsing session.
   */
  public void logUsage() {
    Collection values;
    Iterator iterator;
    BaseAfpResource res;

    values = formdefs.values();
    iterator = values.iterator();
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        // The message format is read again for every resource. CLASSIC builds a Message; any other
        // format uses the AfpParserMessages helpers.
        if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC){
          Message message = new Message(AfpParserMessageId.RES_FORMDEF_USAGE,
                            new Object [] {res.getName(), res.getStatus()});
          this.parser.getMessageHandler().logMessage(message);
        } else {
          AfpParserMessages.issueResFormdefUsage(this.parser.getMessageHandler(),
                                                 res.getName(),
                                                 res.getStatus());
        }
      }
    }

    values = pagedefs.values();
    iterator = values.iterator();
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC){
          Message message = new Message(AfpParserMessageId.RES_PAGEDEF_USAGE,
                            new Object [] {res.getName(), res.getStatus()});
          this.parser.getMessageHandler().logMessage(message);
        } else {
          AfpParserMessages.issueResPagedefUsage(this.parser.getMessageHandler(),
                                                 res.getName(),
                                                 res.getStatus());
        }
      }
    }

    values = overlays.values();
    iterator = values.iterator();
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC){
          Message message = new Message(AfpParserMessageId.RES_OVERLAY_USAGE,
                            new Object [] {res.getName(),
                                       res.getUseCount()+"",
                                       res.getMinPage()+"",
                                       res.getMaxPage()+"",
                                       res.getStatus()});
          this.parser.getMessageHandler().logMessage(message);
        } else {
          AfpParserMessages.issueResOverlayUsage(this.parser.getMessageHandler(),
                                                 res.getName(),
                                                 res.getUseCount()+"",
                                                 res.getMinPage()+"",
                                                 res.getMaxPage()+"",
                                                 res.getStatus());
        }
      }
    }

    values = pagesegs.values();
    iterator = values.iterator();
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC){
          Message message = new Message(AfpParserMessageId.RES_PAGESEG_USAGE,
                            new Object [] {res.getName(),
                                       res.getUseCount()+"",
                                       res.getMinPage()+"",
                                       res.getMaxPage()+"",
                                       res.getStatus()});
          this.parser.getMessageHandler().logMessage(message);
        } else {
          AfpParserMessages.issueResPagesegUsage(this.parser.getMessageHandler(),
                                                 res.getName(),
                                                 res.getUseCount()+"",
                                                 res.getMinPage()+"",
                                                 res.getMaxPage()+"",
                                                 res.getStatus());
        }
      }
    }

    values = mcfFonts.values();
    iterator = values.iterator();
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC){
          Message message = new Message(AfpParserMessageId.RES_FONT_USAGE,
                            new Object [] {res.getName(),
                                       res.getUseCount()+"",
                                       res.getMinPage()+"",
                                       res.getMaxPage()+""});
          this.parser.getMessageHandler().logMessage(message);
        } else {
          AfpParserMessages.issueResFontUsage(this.parser.getMessageHandler(),
                                              res.getName(),
                                              res.getUseCount()+"",
                                              res.getMinPage()+"",
                                              res.getMaxPage()+"");
        }
      }
    }

    // Open type font usage is always issued through AfpParserMessages, whatever the message
    // format.
    values = openTypeFonts.values();
    iterator = values.iterator();
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        AfpParserMessages.issueResOpenTypeFontUsage(this.parser.getMessageHandler(),
                                                    res.getName(),
                                                    res.getStatus(),
                                                    res.getUseCount()+"",
                                                    res.getMinPage()+"",
                                                    res.getMaxPage()+"");
      }
    }

    values = codedFonts.values();
    iterator = values.iterator();
    // The buffer is sized for about 8 name characters plus a 3-character separator per name. It
    // grows if names are longer.
    StringBuffer buffer  = new StringBuffer(codedFonts.size() * (8 + 3));
    int count = 0;
    int maxPerLine = 8;
    String lineSeparator = System.getProperty("line.separator");
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        count++;
        // Every 8th name starts a new tab-indented line instead of taking a comma. For example,
        // names 1 to 7 are joined by ", ", and name 8 begins the second line. The first name gets
        // a leading tab.
        if (count % maxPerLine == 0) {
          buffer.append(lineSeparator);
          buffer.append('\t');
        } else if (count > 1) {
          buffer.append(", ");
        } else {
          buffer.append('\t');
        }
        appendPadded(buffer, res.getName());
      }
    }
    // The usage message is logged even when there are no coded fonts, with an empty list.
    if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC){
      Message message = new Message(AfpParserMessageId.RES_CODEDFONT_USAGE,
                        new Object [] {buffer.toString()});
      this.parser.getMessageHandler().logMessage(message);
    } else {
      AfpParserMessages.issueResCodedfontUsage(this.parser.getMessageHandler(),
                                               buffer.toString());
    }

    values = charsets.values();
    iterator = values.iterator();
    buffer = new StringBuffer(charsets.size() * (8+3));
    count = 0;
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        count++;
        if (count % maxPerLine == 0) {
          buffer.append(lineSeparator);
          buffer.append('\t');
        } else if (count > 1) {
          buffer.append(", ");
        } else {
          buffer.append('\t');
        }
        appendPadded(buffer, res.getName());
      }
    }
    if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC){
      Message message = new Message(AfpParserMessageId.RES_CHARSET_USAGE,
                        new Object [] {buffer.toString()});
      this.parser.getMessageHandler().logMessage(message);
    } else {
      AfpParserMessages.issueResCharsetUsage(this.parser.getMessageHandler(),
                                             buffer.toString());
    }

    values = codepages.values();
    iterator = values.iterator();
    buffer = new StringBuffer(codepages.size() * (8+3));
    count = 0;
    while (iterator.hasNext()) {
      res = (BaseAfpResource)iterator.next();
      if (res != null) {
        count++;
        if (count % maxPerLine == 0) {
          buffer.append(lineSeparator);
          buffer.append('\t');
        } else if (count > 1) {
          buffer.append(", ");
        } else {
          buffer.append('\t');
        }
        appendPadded(buffer, res.getName());
      }
    }
    if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC){
      Message message = new Message(AfpParserMessageId.RES_CODEPAGE_USAGE,
                        new Object [] {buffer.toString()});
      this.parser.getMessageHandler().logMessage(message);
    } else {
      AfpParserMessages.issueResCodepageUsage(this.parser.getMessageHandler(),
                                              buffer.toString());
    }
  }


  /**
   * Private function used to append resource name, padded with blanks to 8 chars.
   *
   * @param buffer StringBuffer
   * @param resname String
   */
  private final void appendPadded(StringBuffer buffer, String resname) {
    // Names of 8 characters or more get no padding, because the loop does not run when pad is zero
    // or negative.
    buffer.append(resname);
    int pad = 8 - resname.length();
    for (int i = 0; i < pad; i++) {
      buffer.append(' ');
    }
  }


  /**
   * This method is called if resource preview mode is set. It queues a document
   * for each registered Overlay and/or Pageseg, depending on the preview options.
   *
   * @param sink Location to output queued XIF events
   * @param scrollBuffers  Scratch buffers passed on to the resource references.
   */
  public void renderPreview(XifEventSink sink, ScratchBuffers scrollBuffers){
    // The overlay and pageseg previews are chosen independently. The all-resources option enables
    // both.
    ResourcePreviewParm preview = this.parameters.getResourcePreview();

    if(preview.getAllResources() || preview.getAllOverlays()){
      queueOverlayEvents(sink, scrollBuffers);
    }

    if(preview.getAllResources() || preview.getAllPagesegs()){
      queuePagesegEvents(sink, scrollBuffers);
    }
  }

  private final void queueOverlayEvents(XifEventSink sink, ScratchBuffers scrollBuffers){
    String docName;
    XifDocument doc;
    XifPage page;
    XifEndOfDocument afpDoc;

    Collection c = this.overlays.values();
    Iterator it = c.iterator();
    while(it.hasNext()){
      //Create document
      OverlayResource obj = (OverlayResource)it.next();
      // The document name is the resource name with a type prefix. For example, overlay "O1ABC"
      // yields "Overlay-O1ABC".
      docName = "Overlay-"+obj.getName();
      doc = new XifDocument(docName);
      //Create page
      page = new XifPage(0);
      // Every preview page uses the same fixed size, with the resource placed at the origin.
      page.setPageSizeX(612000);
      page.setPageSizeY(792000);
      page.setDocumentPageNumber(1);
      //Add Overlay Reference item
      obj.addOverlayRef(page,
                        new Point(0,0), //Reference point gets placed at origin
                        0,
                        null,
                        scrollBuffers,
                        null);
      //Event indicating end of document
      afpDoc = new XifEndOfDocument();
      //Queue 'em up.

      int index = sink.getTotalXifEvents();
      // Each resource becomes its own three-event document, queued after all events already in the
      // sink, in the order document, page, end of document.
      sink.queueXifEvent(doc, index+1);
      sink.queueXifEvent(page, index+2);
      sink.queueXifEvent(afpDoc, index+3);
    }
  }

  private final void queuePagesegEvents(XifEventSink sink, ScratchBuffers scrollBuffers){
    String docName;
    XifDocument doc;
    XifPage page;
    XifEndOfDocument afpDoc;

    Collection c = this.pagesegs.values();
    Iterator it = c.iterator();
    while(it.hasNext()){
      //Create document
      PagesegResource obj = (PagesegResource)it.next();
      docName = "Pageseg-"+obj.getName();
      doc = new XifDocument(docName);
      //Create page
      page = new XifPage(0);
      page.setPageSizeX(612000);
      page.setPageSizeY(792000);
      page.setDocumentPageNumber(1);
      //Add Pageseg Reference item
      obj.addPagesegRef(page,
                        new Point(0,0), //Reference point get placed at origin
                        0,
                        null,
                        scrollBuffers,
                        null,
                        MappingOption.POSITION,
                        0,
                        0);
      //Event indicating end of document
      afpDoc = new XifEndOfDocument();
      //Queue 'em up.
      int index = sink.getTotalXifEvents();
      sink.queueXifEvent(doc, index+1);
      sink.queueXifEvent(page, index+2);
      sink.queueXifEvent(afpDoc, index+3);
    }
  }

  public void invalidate(String name, ResourceType type){

      String unique = null;

      // Look up the versioned key of this resource.
      if(name.length() >= 0){
          // The key is the versioned name. Without a version, lookupOrCreate stored the name with
          // a nesting suffix, and removeKey removes the entries of that name at every level.
          unique = this.parser.getResourceVersionKey(name);
      }
      else {
          unique = name;
      }

      // Only these seven types are handled. For any other type, nothing is removed.
      if(type == OVERLAY){
          removeKey(unique, overlays);
      }
      else if(type == PAGESEG){
          removeKey(unique, pagesegs);
      }
      else if(type == PAGEDEF){
          removeKey(unique, pagedefs);
      }
      else if(type == FORMDEF){
          removeKey(unique, formdefs);
      }
      else if(type == CHARSET){
          removeKey(unique, charsets);
      }
      else if(type == CODEPAGE){
          removeKey(unique, codepages);
      }
      else if(type == CODED_FONT){
          removeKey(unique, codedFonts);
      }
  }

  private final void removeKey(String key, Hashtable table){

      // The containsKey check runs outside the lock. If the key disappears in between, remove on a
      // missing key simply does nothing.
      if(table.containsKey(key)){
          synchronized(table){
              table.remove(key);
          }
      }
      table.keySet().removeIf(k -> ((String) k).startsWith(key + "-resStack{"));
  }


}
