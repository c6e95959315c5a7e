/*
 * Parses an inline AFP resource group from an AfpRecord stream and indexes the resources it holds.
 * The constructor does all the work. It reads records until the group ends and tracks the name
 * from the current Begin Resource record. Each begin-object record goes to processResource, which,
 * depending on per-type options, skips the object, checks for a copy on disk, goes through the
 * job's resource manager with this object as the IResourceLoader, or builds the object inline
 * through createResource. Built objects are stored by putResource in two maps keyed by the type
 * written in hex, and the public getters read those maps afterwards. processResource sets
 * afpSource and cacheKey before calling the resource manager, and load() reads both fields, so
 * they must be set before load() can run.
 */
package com.selverix.d2e.transform.component.afp.parser.resgroup;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.CharacterSetName;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.CodePageName;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.common.font.FontNameRecord;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.formdef.BeginFormMap;
import com.selverix.d2e.transform.component.afp.parser.formdef.FormDefLoader;
import com.selverix.d2e.transform.component.afp.parser.ioca.IdoName;
import com.selverix.d2e.transform.component.afp.parser.ioca.Ioca;
import com.selverix.d2e.transform.component.afp.parser.overlay.BeginMediumOverlay;
import com.selverix.d2e.transform.component.afp.parser.overlay.OverlayResource;
import com.selverix.d2e.transform.component.afp.parser.pagedata.BeginDocument;
import com.selverix.d2e.transform.component.afp.parser.pagedata.ObjectContainer;
import com.selverix.d2e.transform.component.afp.parser.pagedef.BpmRecord;
import com.selverix.d2e.transform.component.afp.parser.pagedef.PageDef2;
import com.selverix.d2e.transform.component.afp.parser.pageseg.PageSegment;
import com.selverix.d2e.transform.component.afp.parser.pageseg.PageSegmentBegin;
import com.selverix.d2e.transform.component.afp.parser.parm.OptionsEnum;
import com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParm;
import com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Iterator;

public class ResGroupLoader implements IResourceLoader {
    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.f");
    private static final DebugContext addObjectDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.Resgroup.addObject");
    private static final DebugContext removeObjectDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.Resgroup.removeObject");
    private static final DebugContext saveIfNeededDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.Resgroup.saveIfNeeded");
    private static final DebugContext tryResourceFromDiskDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.Resgroup.tryResourceFromDisk");
    /**
     * Joins a resource name to its CRC to form the cache key under CACHEBYCHECKSUM, giving a key
     * such as O1ABC-CheckSum: followed by the CRC value; the plain name is mapped to this key in
     * the parser's RVC info hash.
     */
    public static final String CHECKSUM_TAG = "-CheckSum:";
    // Resource object types
    public static final int TYPE_GOCA = 0x03;
    public static final int TYPE_BCOCA = 0x05;
    public static final int TYPE_IOCA = 0x06;
    public static final int TYPE_CHARSET = 0x40;
    public static final int TYPE_CODEPAGE = 0x41;
    public static final int TYPE_CODED_FONT = 0x42;
    public static final int TYPE_NOP = 0x92;
    public static final int TYPE_DOCUMENT = 0xa8;
    public static final int TYPE_PAGE_SEGMENT = 0xfb;
    public static final int TYPE_OVERLAY = 0xfc;
    public static final int TYPE_PAGEDEF = 0xfd;
    public static final int TYPE_FORMDEF = 0xfe;
    /**
     * In this class TYPE_ONE is the key type for OpenType fonts taken from object containers,
     * TYPE_OPEN_TYPE_FONT the key type for TIFF container bytes, and TYPE_OPEN_TYPE_FONT_RVC the
     * key type for JPEG container bytes.
     */
    public static final int TYPE_ONE = 0x0001;
    public static final int TYPE_OPEN_TYPE_FONT = 0x9214;
    public static final int TYPE_OPEN_TYPE_FONT_RVC = 0x9223;
    public static final int TYPE_OBJECT_CONTAINER = 0x9249;
    
    private BeginResourceGroup resGroupInfo;
    private EndResourceGroup endInfo;
    /**
     * Maps "hexType:name" to the resource object; a second put with the same type and name
     * replaces the earlier object.
     */
    private final HashMap objectsByKey = new HashMap();
    /**
     * Maps the hex type string to an inner HashMap of name to object, kept alongside objectsByKey
     * by putResource.
     */
    private final HashMap objectsByType = new HashMap();
    /**
     * Export settings: which resource kinds are written out, to which directories, and whether
     * records keep their 5A prefix.
     */
    private ResGroupOptionParm options;
    private IoUtility ioUtility;
    /**
     * Set to false by load() after each successful build.
     */
    private boolean firstLoad = true;
    /**
     * Cache key for the object being loaded, set by processResource just before the resource
     * manager call and used by load() as the resource name, checksum suffix included.
     */
    private String cacheKey;
    private AfpParser parser;
    /**
     * The stream positioned at the object being cached, shared with load() through this field
     * because load() only receives the resource manager's data argument.
     */
    private AfpRecord afpSource;
    private boolean loaded = false;
    private IResource resource;
    /**
     * Nesting level of the source when the group began, used as the debug context id and stored
     * with each putResource call.
     */
    int contextId = 0;
    
    /**
     * Returns the end sfid that closes an object of the given type, such as EMO for TYPE_OVERLAY;
     * types without a branch here (BCOCA, TYPE_ONE and the container types) return null.
     */
    private final Sfid sfidForType(int type) {
        
        Sfid sfid = null;
        if (type == TYPE_CHARSET) {
            sfid = Sfid.EFN;
        } else if (type == TYPE_CODED_FONT) {
            sfid = Sfid.ECF;
        } else if (type == TYPE_CODEPAGE) {
            sfid = Sfid.ECP;
        } else if (type == TYPE_NOP) {
            sfid = Sfid.EOC;
        } else if (type == TYPE_DOCUMENT) {
            sfid = Sfid.EDT;
        } else if (type == TYPE_FORMDEF) {
            sfid = Sfid.EFM;
        } else if (type == TYPE_GOCA) {
            sfid = Sfid.EGR;
        } else if (type == TYPE_IOCA) {
            sfid = Sfid.EIM2;
        } else if (type == TYPE_OVERLAY) {
            sfid = Sfid.EMO;
        } else if (type == TYPE_PAGEDEF) {
            sfid = Sfid.EPM;
        } else if (type == TYPE_PAGE_SEGMENT) {
            sfid = Sfid.EPS;
        }
        return sfid;
    }
    
    /**
     * Reads the object name from the current begin record with the parser class for that type,
     * used when no Begin Resource name is in effect; NOP and GOCA yield an empty name and types
     * without a branch yield null.
     */
    private final String buildResourceName(AfpRecord afpInput, int type) throws UserNotifiableException {
        
        String name = null;
        if (type == TYPE_CHARSET) {
            name = new FontNameRecord(afpInput).getName();
        } else if (type == TYPE_CODED_FONT) {
            name = new CharacterSetName(afpInput).getName();
        } else if (type == TYPE_CODEPAGE) {
            name = new CodePageName(afpInput).getName();
        } else if (type == TYPE_NOP) {
            name = "";
        } else if (type == TYPE_DOCUMENT) {
            name = new BeginDocument(afpInput).getName();
        } else if (type == TYPE_FORMDEF) {
            name = new BeginFormMap(afpInput).getName();
        } else if (type == TYPE_GOCA) {
            name = "";
        } else if (type == TYPE_IOCA) {
            name = new IdoName(afpInput).getIdoName();
        } else if (type == TYPE_OVERLAY) {
            name = new BeginMediumOverlay(afpInput).getName();
        } else if (type == TYPE_PAGEDEF) {
            name = new BpmRecord(afpInput).getName();
        } else if (type == TYPE_PAGE_SEGMENT) {
            name = new PageSegmentBegin(afpInput).getName();
        }
        
        return name;
    }
    
    /**
     * Moves the source past the whole object without building it by skipping forward to the
     * object's end sfid.
     */
    private final void setResourceSfid(AfpRecord source, int type) {
        Sfid sfid;
        
        sfid = sfidForType(type);
        source.skipToSfid(sfid);
    }
    
    /**
     * Handles one inline object whose begin record is current, and always leaves the source at the
     * object's end sfid through the finally block. The first branch is taken only when inline
     * resources are skipped and this type's option is TRUE. Otherwise DISKFIRST may find a disk
     * copy, the CACHEBY options go through the resource manager, and the inline object is built
     * when neither produced a result or when the option is FALSE. A null option, which occurs when
     * no skip options are configured, reaches the inline build.
     */
    private final void processResource(boolean skipInlineRes, OptionsEnum options, String resNameFromMap, AfpRecord afp, int type) {
        
        if (skipInlineRes && options == OptionsEnum.TRUE) {
            setResourceSfid(afp, type);
        } else {
            boolean existsOnDisk = false;
            // With DISKFIRST, finding the file on disk means "do not build the inline copy".
            if (options == OptionsEnum.DISKFIRST) {
                existsOnDisk = resourceExistsOnDisk(parser, afp, resNameFromMap, type);
            }
            Object object = null;
            Sfid sfid = sfidForType(type);
            try {
                // Both cache options export the object and register its name with the parser even
                // when the cache already holds it.
                if (options == OptionsEnum.CACHEBYCHECKSUM || options == OptionsEnum.CACHEBYNAME) {
                    // A blank name means no Begin Resource name is in effect, so the name is read
                    // from the object's own begin record.
                    if (resNameFromMap.trim().length() == 0) {
                        resNameFromMap = buildResourceName(afp, type);
                    }
                    exportResource(afp, type, resNameFromMap);
                    // skipNextRead leaves the begin record in place, so the next reader of the
                    // source, whether load() or a constructor in createResource, starts from that
                    // record.
                    afp.skipNextRead();
                    String cacheName = resNameFromMap;
                    /*
                     * If caching by checksum, buffer up to the end of the object,
                     * append its crc to the cache name and replay the buffer.
                     */
                    if (options == OptionsEnum.CACHEBYCHECKSUM) {
                        // Reads ahead to the end sfid so the CRC covers the whole object, then
                        // switches to replay mode so a later build reads the same buffered records
                        // again.
                        afp.bufferUntilSfid(sfid);
                        cacheName += CHECKSUM_TAG + afp.getCrcValue();
                        afp.setReplayMode(true);
                    }
                    // load() reads these two fields, so they must be assigned before loadResource
                    // is called.
                    afpSource = afp;
                    cacheKey = cacheName;
                    Job job = parser.getJob();
                    object = job.getJobManager().getResourceManager().loadResource(job.getJobName(), job.getApplicationName(), cacheKey, this, null, parser.getHardRefsVector());

                    // resetReplay runs only when the resource manager returned an object; when it
                    // returned null under CACHEBYCHECKSUM, replay mode stays on for the inline
                    // build below. An object returned here is not added to this loader's maps.
                    if (object != null) {
                        afp.resetReplay();
                    }
                    if (options == OptionsEnum.CACHEBYCHECKSUM) {
                        /*
                         * Save the mapping between the resource name (not
                         * including the checksum) and the name of the object
                         * in cache (including the checksum).
                         */
                        parser.getRvcInfoHash().put(resNameFromMap, cacheName);
                    }
                    if (type == TYPE_FORMDEF) {
                        parser.foundFormdefInResgroup(resNameFromMap);
                    } else if (type == TYPE_PAGEDEF) {
                        parser.foundPagedefInResgroup(resNameFromMap);
                    }
                }
                // With DISKFIRST and a file found on disk, existsOnDisk is true and nothing is
                // built inline. With FALSE, which IOCA objects always use, the object is built
                // even if the cache branch ran.
                if ((!existsOnDisk && object == null) || options == OptionsEnum.FALSE) {
                    if (resNameFromMap.trim().length() == 0) {
                        resNameFromMap = buildResourceName(afp, type);
                    }
                    exportResource(afp, type, resNameFromMap);
                    afp.skipNextRead();
                    // createResource stores the result with putResource; NOP, GOCA and document
                    // types return null, so the finally block logs them as unusable.
                    object = createResource(afp, type, resNameFromMap);
                }
            } catch (UserNotifiableException notifiableException) {
                // The failure is reported in the classic or the newer message format, and the
                // exception's user message is logged as well; the object is then left unbuilt and
                // skipped.
                if (ClassicFormatCheck.isClassicFormat()) {
                    parser.getMessageHandler().logMessage(new com.selverix.d2e.mail.messages.Message(JobMessageID.EXCEPTION, new Object[]{ExceptionUtil.getStackTrace(notifiableException)}));
                } else {
                    JobMessages.issueJobException(parser.getMessageHandler(), ExceptionUtil.getFullString(notifiableException), "");
                }
                parser.getMessageHandler().logMessage(notifiableException.getUserMessage());
            } catch (Exception e) {
                LOG.exception(e);
                if (ClassicFormatCheck.isClassicFormat()) {
                    parser.getMessageHandler().logMessage(new com.selverix.d2e.mail.messages.Message(JobMessageID.EXCEPTION, e.toString()));
                } else {
                    JobMessages.issueJobException(parser.getMessageHandler(), ExceptionUtil.getFullString(e), "");
                }
            } finally {
                /*
                 * If the resource was not found on disk and no object was
                 * created from the inline data, log that it cannot be used
                 */
                if (!existsOnDisk && object == null) {
                    logResCannotBeUsed(afp, resNameFromMap, resNameFromMap);
                }
                // Skipping to the end sfid here keeps the constructor loop aligned with the next
                // object, whatever part of the object was consumed or whatever failed.
                afp.skipToSfid(sfid);
            }
        }
    }
    
    /**
     * Builds the in-memory object for the given type from the current records and registers it
     * under type and name. Charset and coded font keys pass through normalizeResourceName, so
     * "C1ABC" is stored as "C0ABC". Code pages and the other types keep the name as given. Form
     * and page definitions are also reported to the parser as found in the resource group.
     */
    private final Object createResource(AfpRecord afp, int type, String resNameFromMap) throws UserNotifiableException {
        
        Object object = null;
        if (type == TYPE_CHARSET) {
            object = new AfpCharset(afp, resNameFromMap);
            putResource(type, normalizeResourceName(resNameFromMap), object, contextId);
        } else if (type == TYPE_CODED_FONT) {
            object = new CodedFont(afp, resNameFromMap);
            putResource(type, normalizeResourceName(resNameFromMap), object, contextId);
        } else if (type == TYPE_CODEPAGE) {
            object = new CodePage(afp, resNameFromMap);
            putResource(type, resNameFromMap, object, contextId);
        } else if (type == TYPE_NOP) {
            // no object is created for this type
        } else if (type == TYPE_DOCUMENT) {
            // The begin record is parsed, but no object is kept, so the method returns null for
            // documents.
            new BeginDocument(afp);
        } else if (type == TYPE_FORMDEF) {
            object = new FormDefLoader(afp, resNameFromMap, parser.getMessageHandler());
            parser.foundFormdefInResgroup(resNameFromMap);
            putResource(type, resNameFromMap, object, contextId);
        } else if (type == TYPE_GOCA) {
            // no object is created for this type
        } else if (type == TYPE_IOCA) {
            // An IOCA object starts with its name record, which Ioca does not read, so the source
            // is advanced one record first.
            afp.readNextRecord(); // get past idoName
            object = new Ioca(afp);
            putResource(TYPE_IOCA, resNameFromMap, object, contextId);
        } else if (type == TYPE_OVERLAY) {
            object = new OverlayResource(afp, resNameFromMap, parser.getMessageHandler());
            putResource(type, resNameFromMap, object, contextId);
        } else if (type == TYPE_PAGEDEF) {
            object = new PageDef2(afp, resNameFromMap, parser.getMessageHandler());
            parser.foundPagedefInResgroup(resNameFromMap);
            putResource(type, resNameFromMap, object, contextId);
        } else if (type == TYPE_PAGE_SEGMENT) {
            object = new PageSegment(afp, resNameFromMap, parser.getMessageHandler(), true);
            putResource(type, resNameFromMap, object, contextId);
        }
        
        return object;
    }
    
    /**
     * Reports an object the group parser ignores, with its location and record count, in the
     * classic or the newer message format depending on the system message settings.
     */
    private final void logUnsupportedObject(AfpRecord source, String objectType) {
        if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
            source.handleMessage(new Message(AfpParserMessageId.UNSUPPORTED_OBJECT_IGNORED, new Object[] {objectType, "ResourceGroup",
            source.getLocationName(), new Integer(source.getRecordCount())}));
        } else {
            AfpCommonMessages.issueUnsupportedObjectIgnored(parser.getMessageHandler(), objectType, "ResourceGroup", source.getLocationName(), new Integer(source.getRecordCount()).toString());
        }
    }
    
    /**
     * Reports that a resource could not be used, in the classic or the newer message format
     * depending on the system message settings.
     */
    private final void logResCannotBeUsed(AfpRecord source, String resourceTypeName, String name) {
        if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
            source.handleMessage(new Message(AfpParserMessageId.RES_CANNOT_BE_USED, new Object[] {resourceTypeName, name, source.getLocationName(), new Integer(source.getRecordCount())}));
        } else {
            AfpCommonMessages.issueResCannotBeUsed(parser.getMessageHandler(), "resourceTypeName", name, source.getLocationName(), new Integer(source.getRecordCount()).toString());
        }
    }
    
    /**
     * Reads the resource group that starts at the source's current record, through its end record,
     * before returning. Post-parse mode is enabled for the duration and turned off again at the
     * end. Errors in individual objects are logged and skipped, so the constructor itself throws
     * only from the BeginResourceGroup parse.
     */
    public ResGroupLoader(AfpParser parser, AfpRecord source, ResGroupOptionParm options, IoUtility ioUtility) throws UserNotifiableException {
        LOG.entry();
        this.contextId = source.getCurrentLevel();
        this.options = options;
        this.ioUtility = ioUtility;
        this.parser = parser;

        // Per-type skip options are read only when skipping of inline resources is enabled;
        // otherwise skipInlineResOptionsParm stays null.
        boolean skipInlineRes = parser.getParameters().getSkipInlineRes();
        SkipInlineResOptionsParm skipInlineResOptionsParm = null;
        if (skipInlineRes) {
            skipInlineResOptionsParm = parser.getParameters().getSkipInlineResOptions();
        }
        // resourceOption is not reset for each object: while skipInlineResOptionsParm is null it
        // stays null until an IOCA object sets it to FALSE, and that value then carries over to
        // later objects.
        OptionsEnum resourceOption = null;

        
        resGroupInfo = new BeginResourceGroup(source);
        
        // put into postparse mode
        source.runPostParse();
        source.setPostParseEnabled(true);
        
        // Loop through the records of the resource group
        
        BeginResource beginResInfo = null;
        EndResource endResInfo;
        
        // Holds the name from the current Begin Resource record; it is empty outside a BR/ER pair
        // so that processResource reads the name from the object itself.
        String resNameFromMap = "";
        
        Sfid sfid;
        while (true) {
            source.readNextRecord();
            sfid = source.getCurrentSfid();
            // The loop ends at the group's end record and also at end of file or an I/O error, so
            // an unterminated group still ends the constructor.
            if (sfid == Sfid.ERG || sfid == Sfid.END_OF_FILE || sfid == Sfid.IO_ERROR) {
                break;
            } else if (sfid == Sfid.BR) {
                if (beginResInfo != null) {
                    endResInfo = null;
                }
                beginResInfo = new BeginResource(source);
                // Only the first name listed in the Begin Resource record is used for regular
                // objects; object container fonts below use every listed name.
                resNameFromMap = beginResInfo.nameAt(0);
            } else if (sfid == Sfid.ER) {
                endResInfo = new EndResource(source);
                // Clearing the name at End Resource stops it from being applied to an object that
                // follows outside any resource.
                resNameFromMap = "";
            } else if (sfid == Sfid.BMO) {
                if (skipInlineResOptionsParm != null) {
                    resourceOption = skipInlineResOptionsParm.getSkipInlineOverlays().getOptions();
                }
                processResource(skipInlineRes, resourceOption, resNameFromMap, source, TYPE_OVERLAY);
            } else if (sfid == Sfid.BPS) {
                if (skipInlineResOptionsParm != null) {
                    resourceOption = skipInlineResOptionsParm.getSkipInlinePageSegs().getOptions();
                }
                processResource(skipInlineRes, resourceOption, resNameFromMap, source, TYPE_PAGE_SEGMENT);
            } else if (sfid == Sfid.BFM) {
                if (skipInlineResOptionsParm != null) {
                    resourceOption = skipInlineResOptionsParm.getSkipInlineFormDefs().getOptions();
                }
                processResource(skipInlineRes, resourceOption, resNameFromMap, source, TYPE_FORMDEF);
            } else if (sfid == Sfid.BPM) {
                if (skipInlineResOptionsParm != null) {
                    resourceOption = skipInlineResOptionsParm.getSkipInlinePageDefs().getOptions();
                }
                processResource(skipInlineRes, resourceOption, resNameFromMap, source, TYPE_PAGEDEF);
            } else if (sfid == Sfid.BCF) {
                // Coded fonts, character sets and code pages all take their option from the AFP
                // font setting.
                if (skipInlineResOptionsParm != null) {
                    resourceOption = skipInlineResOptionsParm.getSkipInlineAfpFonts().getOptions();
                }
                processResource(skipInlineRes, resourceOption, resNameFromMap, source, TYPE_CODED_FONT);
            } else if (sfid == Sfid.BFN) {
                if (skipInlineResOptionsParm != null) {
                    resourceOption = skipInlineResOptionsParm.getSkipInlineAfpFonts().getOptions();
                }
                processResource(skipInlineRes, resourceOption, resNameFromMap, source, TYPE_CHARSET);
            } else if (sfid == Sfid.BCP) {
                if (skipInlineResOptionsParm != null) {
                    resourceOption = skipInlineResOptionsParm.getSkipInlineAfpFonts().getOptions();
                }
                processResource(skipInlineRes, resourceOption, resNameFromMap, source, TYPE_CODEPAGE);
            } else if (sfid == Sfid.BGR) {
                // GOCA and BCOCA objects are not built; they are reported as unsupported and
                // skipped to their end records.
                LOG.log(5, contextId, "GOCA object found in resource group and processed");
                logUnsupportedObject(source, "GocaResource");
                source.skipToSfid(Sfid.EGR);
            } else if (sfid == Sfid.BBC) {
                LOG.log(5, contextId, "BCOCA object found in resource group and processed");
                logUnsupportedObject(source, "BcocaResource");
                source.skipToSfid(Sfid.EBC);
            } else if (sfid == Sfid.BIM2) {
                LOG.log(5, contextId, "IOCA object found in resource group and processed");
                // IOCA objects always use FALSE, so they are built inline whatever the skip
                // settings are.
                resourceOption = OptionsEnum.FALSE;
                processResource(skipInlineRes, resourceOption, resNameFromMap, source, TYPE_IOCA);
            } else if (sfid == Sfid.BOC) {
                ObjectContainer oc = new ObjectContainer(source);
                // Only a container that begins an object and holds a TrueType font is parsed as a
                // font; TIFF and JPEG containers are kept as raw bytes.
                if (oc.hasBeginFlag() && oc.isTrueTypeFont()) {
                    byte[] fontData = oc.getContainerData();
                    if (fontData != null) {
                        try {
                            OpenTypeFontResource openTypefontResource = new OpenTypeFontResource();
                            ByteArrayInputStream bais = new ByteArrayInputStream(fontData);
                            openTypefontResource.parseStream(bais);
                            // The font is registered unless inline resources are skipped and the
                            // OpenType font option says otherwise. It is stored under every name
                            // listed in the current Begin Resource record, each keyed as "1:" plus
                            // the name.
                            if (!skipInlineRes || skipInlineResOptionsParm.getSkipInlineOpenTypeFonts().getOptions() == OptionsEnum.FALSE) {
                                int count = beginResInfo.documentCount();
                                for (int i = 0; i < count; i++) {
                                    resNameFromMap = beginResInfo.nameAt(i);
                                    putResource(TYPE_ONE, resNameFromMap, openTypefontResource, contextId);
                                }
                                if (parser.getRvc() != null) {
                                    /* Save the RVC information for the object */
                                    source.getRvcMapper().saveResourceVersionInfo(fontData, oc.getObjectName(), RvcType.RVC_TYPE_OPEN_TYPE_FONT);
                                }
                            }
                            // Export runs whether or not the font was registered above, and writes
                            // the raw container bytes to a file named after the container's object
                            // name.
                            if (options.getExportOpenTypeFonts()) {
                                String fileName = null;
                                D2EOutputStream out = ioUtility.createOutputStream(options.getFdExportOpenTypeFonts(), oc.getObjectName());
                                if (out != null) {
                                    out.write(fontData);
                                    out.close();
                                }
                            }
                            fontData = null;
                            openTypefontResource = null;
                        } catch (Exception e) {
                            LOG.exception(e);
                        }
                    }
                } else if (oc.isTiff()) {
                    byte[] tiffData = oc.getContainerData();
                    // TIFF and JPEG bytes are stored under the container's own object name rather
                    // than the Begin Resource name, with context id 0.
                    putResource(TYPE_OPEN_TYPE_FONT, oc.getObjectName(), tiffData, 0);
                } else if (oc.isJpeg()) {
                    byte[] jpegData = oc.getContainerData();
                    putResource(TYPE_OPEN_TYPE_FONT_RVC, oc.getObjectName(), jpegData, 0);
                } else if ((oc.isCmt()) || (oc.isTypeCode57())) {
                    // CMT and type 0x57 containers are skipped without a message
                } else {
                    logUnsupportedObject(source, "ObjectContainer (type " + oc.getObjectType() + ")");
                }
                oc = null;
            } else if (sfid == Sfid.BDT) {
                LOG.log(5, contextId, "Embedded document found in resource group, not processed");
                logUnsupportedObject(source, "DocumentResource");
                source.skipToSfid(Sfid.EDT);
            } else {
                // skip unknown records
                logUnsupportedObject(source, sfid.m_shortName);
                source.skipToSfid(Sfid.ER);
            }
        }
        
        // Built from whichever record ended the loop, which may be end of file or an I/O error
        // rather than an End Resource Group record.
        endInfo = new EndResourceGroup(source);
        
        // take out postparse
        source.setPostParseEnabled(false);
        
        if (LOG.isEnabled(9, contextId)) {
            LOG.log(9, contextId, toString());
        }
        LOG.exit();
    }

    public BeginResourceGroup getResGroupInfo() {
        return resGroupInfo;
    }
    
    public EndResourceGroup getEndInfo() {
        return endInfo;
    }
    
    /**
     * Looks up one object by exact type and name using the same key format as putResource, so
     * getResource(TYPE_OVERLAY, "O1ABC") reads key "fc:O1ABC"; charset and coded font lookups must
     * pass the normalized name.
     */
    public Object getResource(int type, String name) {
        
        String key = Integer.toHexString(type) + ":" + name;
        return objectsByKey.get(key);
    }
    
    /**
     * Returns the name-to-object map for one type, or null if no object of that type was stored.
     */
    public HashMap getResourcesByType(int type) {
        String hexType = Integer.toHexString(type);
        return (HashMap) objectsByType.get(hexType);
    }
    
    /**
     * Returns the first stored object of the given type in HashMap iteration order, or null if
     * none. The colon in the prefix keeps types apart: type 1 matches "1:" but not "1f:".
     */
    public Object findResourceByType(int type) {
        Object object = null;
        String hexType = Integer.toHexString(type) + ":";
        Iterator keysList = objectsByKey.keySet().iterator();
        while (keysList.hasNext()) {
            String key = (String) keysList.next();
            if (key.startsWith(hexType)) {
                object = objectsByKey.get(key);
                break;
            }
        }
        return object;
    }
    
    @Override
    public String toString() {
        
        // Lists every stored key, for debug logging only.
        StringBuffer buffer = new StringBuffer();
        
        Iterator keysList = objectsByKey.keySet().iterator();
        while (keysList.hasNext()) {
            String key = (String) keysList.next();
            
            int colon = key.indexOf(":");
            String type = key.substring(0, colon);
            String name = key.substring(colon + 1);
            
            buffer.append("type/name=");
            buffer.append(key);
            buffer.append("; ");
        }
        return buffer.toString();
    }
    
    /**
     * Stores the object in both indexes; both use the hex type string, so objectsByKey gets
     * "fc:NAME" and objectsByType.get("fc") gets NAME. A null name is added to the key as the text
     * "null".
     */
    private final void putResource(int type, String name, Object resource, int contextId) {
        addObjectDebugContext.entry();
        
        String xType = Integer.toHexString(type);
        String key = xType + ":" + name;
        objectsByKey.put(key, resource);
        
        HashMap map = (HashMap) objectsByType.get(xType);
        if (map == null) {
            map = new HashMap();
            objectsByType.put(xType, map);
        }
        map.put(name, resource);
        
        if (addObjectDebugContext.isEnabled(5)) {
            addObjectDebugContext.log(5, contextId, "type={0}, name={1}", new Object[] {xType, name});
            addObjectDebugContext.log(15, contextId, "contains...{0}", toString());
        }
        
        addObjectDebugContext.exit();
    }
    
    private final void removeResource(int type, String name, int contextId) {
        
        removeObjectDebugContext.entry();
        
        String xType = Integer.toHexString(type);
        String key = xType + ":" + name;
        objectsByKey.remove(key);
        removeObjectDebugContext.log(5, contextId, "type={0}, name={1}", new Object[] {xType, name});
        if (removeObjectDebugContext.isEnabled(15)) {
            removeObjectDebugContext.log(15, contextId, "contains...{0}", toString());
        }
        removeObjectDebugContext.exit();
    }
    
    /**
     * Prepares the source to copy the current object as it is read: it sets the end sfid and RVC
     * type for this type and, when export of that kind is enabled, opens an output file named
     * after the resource in the configured directory. Types with no case here keep END_OF_FILE and
     * RVC_TYPE_OTHER. Any failure is written only to the debug log, so the object is still
     * processed.
     */
    private final void exportResource(AfpRecord source, int type, String resourceName) {
        
        saveIfNeededDebugContext.entry();
        
        Sfid sfid = Sfid.END_OF_FILE;
        D2EOutputStream fout = null;
        RvcType rvcType = RvcType.RVC_TYPE_OTHER;
        try {
            switch (type) {
                case TYPE_CHARSET:
                    rvcType = RvcType.RVC_TYPE_AFP_CHARSET;
                    sfid = Sfid.EFN;
                    if (options.getExportAfpFonts()) {
                        fout = ioUtility.createOutputStream(options.getFdExportAfpFonts(), resourceName);
                    }
                    break;
                case TYPE_CODEPAGE:
                    rvcType = RvcType.RVC_TYPE_AFP_CODEPAGE;
                    sfid = Sfid.ECP;
                    if (options.getExportAfpFonts()) {
                        fout = ioUtility.createOutputStream(options.getFdExportAfpFonts(), resourceName);
                    }
                    break;
                case TYPE_CODED_FONT:
                    rvcType = RvcType.RVC_TYPE_AFP_CODEDFONT;
                    sfid = Sfid.ECF;
                    if (options.getExportAfpFonts()) {
                        fout = ioUtility.createOutputStream(options.getFdExportAfpFonts(), resourceName);
                    }
                    break;
                case TYPE_FORMDEF:
                    rvcType = RvcType.RVC_TYPE_AFP_FORMDEF;
                    sfid = Sfid.EFM;
                    if (options.getExportFormDefs()) {
                        fout = ioUtility.createOutputStream(options.getFdExportFormDefs(), resourceName);
                    }
                    break;
                case TYPE_GOCA:
                    rvcType = RvcType.RVC_TYPE_AFP_GOCA_OBJECT;
                    sfid = Sfid.EGR;
                    if (options.getExportGocaObjects()) {
                        fout = ioUtility.createOutputStream(options.getFdExportGocaObjects(), resourceName);
                    }
                    break;
                case TYPE_BCOCA:
                    rvcType = RvcType.RVC_TYPE_AFP_BCOCA_OBJECT;
                    sfid = Sfid.EBC;
                    if (options.getExportBcocaObjects()) {
                        fout = ioUtility.createOutputStream(options.getFdExportBcocaObjects(), resourceName);
                    }
                    break;
                case TYPE_IOCA:
                    rvcType = RvcType.RVC_TYPE_AFP_IOCA_OBJECT;
                    sfid = Sfid.EIM2;
                    if (options.getExportIocaObjects()) {
                        fout = ioUtility.createOutputStream(options.getFdExportIocaObjects(), resourceName);
                    }
                    break;
                case TYPE_OVERLAY:
                    rvcType = RvcType.RVC_TYPE_AFP_OVERLAY;
                    sfid = Sfid.EMO;
                    if (options.getExportOverlays()) {
                        fout = ioUtility.createOutputStream(options.getFdExportOverlays(), resourceName);
                    }
                    break;
                case TYPE_PAGEDEF:
                    rvcType = RvcType.RVC_TYPE_AFP_PAGEDEF;
                    sfid = Sfid.EPM;
                    if (options.getExportPageDefs()) {
                        fout = ioUtility.createOutputStream(options.getFdExportPageDefs(), resourceName);
                    }
                    break;
                case TYPE_PAGE_SEGMENT:
                    rvcType = RvcType.RVC_TYPE_AFP_PAGESEG;
                    sfid = Sfid.EPS;
                    if (options.getExportPageSegs()) {
                        fout = ioUtility.createOutputStream(options.getFdExportPageSegs(), resourceName);
                    }
                    break;
            }
            if (fout != null) {
                // The output lasts until the end sfid, and the last argument is true unless the
                // options ask to drop the 5A record prefix.
                source.setOutput(fout, sfid, !(options.getNo5A()));
            }
            // Resource version capture runs only when the parser's RVC mapper has an RVC,
            // independent of the export settings.
            if (source.getRvcMapper().getRvc() != null) {
                source.startRvcCapture(sfid, resourceName, rvcType);
            }
        } catch (Exception e) {
            saveIfNeededDebugContext.exception(e);
        }
        saveIfNeededDebugContext.exit();
    }
    
    
    /**
     * Checks whether a file with the resource name exists in the directory configured for that
     * resource type; it is called only for the DISKFIRST option. Types with no case here return
     * false, as does any lookup that throws, after the error is reported.
     */
    private final boolean resourceExistsOnDisk(AfpParser parser, AfpRecord source, String resourceName, int type) {
        
        tryResourceFromDiskDebugContext.entry();
        int contextId = source.getCurrentLevel();
        boolean foundResource = false;
        
        try {
            
            switch (type) {
                
                case TYPE_CHARSET:
                case TYPE_CODEPAGE:
                case TYPE_CODED_FONT:
                    foundResource = ioUtility.checkFileExists(parser.getParameters().getFdAfpfonts(), resourceName);
                    break;
                case TYPE_FORMDEF:
                    foundResource = ioUtility.checkFileExists(parser.getParameters().getFdFormDefs(), resourceName);
                    break;
                case TYPE_OVERLAY:
                    foundResource = ioUtility.checkFileExists(parser.getParameters().getFdOverlays(), resourceName);
                    break;
                case TYPE_PAGEDEF:
                // Page definitions and page segments both use the getFdPageSegs directory in this
                // check.
                case TYPE_PAGE_SEGMENT:
                    foundResource = ioUtility.checkFileExists(parser.getParameters().getFdPageSegs(), resourceName);
                    break;
            }
            
            if (!foundResource) {
                if (tryResourceFromDiskDebugContext.isEnabled(5)) {
                    tryResourceFromDiskDebugContext.log(5, "Error finding " + resourceName + " on Disk, using inline.");
                }
            } else {
                if (tryResourceFromDiskDebugContext.isEnabled(5)) {
                    tryResourceFromDiskDebugContext.log(5, "Found " + resourceName + " on Disk. Ignoring inline.");
                }
            }
            
        } catch (Exception ex) {
            if (ClassicFormatCheck.isClassicFormat()) {
                source.handleMessage(new Message(JobMessageID.EXCEPTION, ex.toString()));
            } else {
                JobMessages.issueJobException(parser.getMessageHandler(), ex.toString(), "");
            }
        }
        tryResourceFromDiskDebugContext.exit();
        return foundResource;
    }
    
    @Override
    public CacheType getCacheType() {
        // Resources this loader builds are held at the SYS cache level.
        return CacheType.SYS;
    }
    
    @Override
    public IResource load(Object newData) throws ResourceLoaderException {
        
        afpSource.readNextRecord();
        Sfid sfid = afpSource.getCurrentSfid();
        afpSource.skipNextRead();
        if (sfid == Sfid.BMO) {
            OverlayResource resource = null;
            try {
                resource = new OverlayResource(afpSource, cacheKey, parser.getMessageHandler());
            } catch (UserNotifiableException e) {
                throw new ResourceLoaderException(e);
            }
            firstLoad = false;
            return resource;
        } else if (sfid == Sfid.BPS) {
            PageSegment resource = null;
            try {
                resource = new PageSegment(afpSource, cacheKey, parser.getMessageHandler(), true);
            } catch (UserNotifiableException e) {
                throw new ResourceLoaderException(e);
            }
            firstLoad = false;
            return resource;
        } else if (sfid == Sfid.BFM) {
            FormDefLoader resource = null;
            try {
                resource = new FormDefLoader(afpSource, cacheKey, parser.getMessageHandler());
            } catch (UserNotifiableException e) {
                throw new ResourceLoaderException(e);
            }
            firstLoad = false;
            return resource;
        } else if (sfid == Sfid.BPM) {
            PageDef2 resource = null;
            try {
                resource = new PageDef2(afpSource, cacheKey, parser.getMessageHandler());
            } catch (UserNotifiableException e) {
                throw new ResourceLoaderException(e);
            }
            firstLoad = false;
            return resource;
        } else if (sfid == Sfid.BCF) {
            CodedFont resource = null;
            try {
                resource = new CodedFont(afpSource, cacheKey);
            } catch (UserNotifiableException e) {
                throw new ResourceLoaderException(e);
            }
            firstLoad = false;
            return resource;
        } else if (sfid == Sfid.BFN) {
            AfpCharset resource = null;
            try {
                resource = new AfpCharset(afpSource, cacheKey);
            } catch (UserNotifiableException e) {
                throw new ResourceLoaderException(e);
            }
            firstLoad = false;
            return resource;
        } else if (sfid == Sfid.BCP) {
            CodePage resource = null;
            try {
                resource = new CodePage(afpSource, cacheKey);
            } catch (UserNotifiableException e) {
                throw new ResourceLoaderException(e);
            }
            firstLoad = false;
            return resource;
        }
        return null;
    }
    
    /**
     * Used only for charset and coded font keys. For example "C1ABC" becomes "C0ABC", while
     * "CZABC", "C0ABC" and one-character names are returned unchanged.
     */
    private final String normalizeResourceName(String name) {
        /*
         * If the second character of the name is 'Z' the name is returned
         * unchanged. Otherwise the second character is replaced with '0'.
         * The length checks guard against names in an unexpected format.
         */
        
        if (name.length() >= 2 && name.charAt(1) == 'Z') {
            return name;
        } else if (name.length() >= 2 && name.charAt(1) != '0') {
            return name.substring(0, 1) + '0' + name.substring(2);
        } else
            return name;
    }
}
