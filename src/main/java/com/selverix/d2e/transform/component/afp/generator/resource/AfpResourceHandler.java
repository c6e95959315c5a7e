/*
 * Supplies an AFP generator with the external resources its pages reference and with the resources
 * it builds from forms. Reused formdefs, overlays, page segments, object resources and fonts are
 * copied once per resolved name, either into a resource-group stream framed by BRG/ERG and BR/ER
 * records or into output libraries. Forms that are not reused are rendered through AfpPage into
 * overlays or page segments, and the results are cached per name and rotation. Font and form
 * metadata objects are created lazily, cached by resolved name and loaded through the job, while
 * resource maps turn reference names into versioned names and optional eight-character unique
 * names. Done maps and caches are checked once without a lock and again under it, the group stream
 * opens on first write, and close() must run at the end to write its trailer.
 */
package com.selverix.d2e.transform.component.afp.generator.resource;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.mail.messages.AfpGeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.resource.versioning.AbstractRvc;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.generator.AfpContentWriter;
import com.selverix.d2e.transform.component.afp.generator.AfpDocument;
import com.selverix.d2e.transform.component.afp.generator.AfpGenerator;
import com.selverix.d2e.transform.component.afp.generator.AfpGeneratorMessages;
import com.selverix.d2e.transform.component.afp.generator.AfpPage;
import com.selverix.d2e.transform.component.afp.generator.FormRefEntry;
import com.selverix.d2e.transform.component.afp.generator.FormdefWriter;
import com.selverix.d2e.transform.component.afp.generator.messages.DumpResourceErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParm;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParm;
import com.selverix.d2e.transform.component.afp.generator.parm.FormNamingSchemeEnum;
import com.selverix.d2e.transform.component.afp.generator.parm.InputResourcesParm;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.ISelverixLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * AfpResourceHandler is an internal common bus for managing the loading,
 * processing and conversion of AFP resources, forms and fonts.
 */
public class AfpResourceHandler
{

    private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.a");
    /**
     * Each debug context is named after one operation, and some are shared:
     * ensureOpenTypeFontAvailable logs under fontLog, and writeGeneratedResource logs under
     * addResourceLog like writeResource.
     */
    private static final DebugContext addFormdefLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.addAcifFormdefIfNeeded");
    private static final DebugContext addResourceLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.addResourceToAcif");
    private static final DebugContext openTypeFontLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.addOpenTypeFontToOutput");
    private static final DebugContext acifOpenLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureAcifIsOpen");
    private static final DebugContext fontLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureFontIsAvailable");
    private static final DebugContext defaultFormdefLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureDefaultFormdefIsAvailable");
    private static final DebugContext formdefLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureFormdefIsAvailable");
    private static final DebugContext overlayLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureOverlayIsAvailable");
    private static final DebugContext pagesegLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensurePagesegIsAvailable");

    // Inline resources
    private static final DebugContext iocaLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureIocaObjectIsAvailable");
    private static final DebugContext gocaLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureGocaObjectIsAvailable");
    private static final DebugContext bcocaLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureBcocaObjectIsAvailable");
    private static final DebugContext containerLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureContainerObjectIsAvailable");

    private static final DebugContext convertedFormLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureConvertedFormIsAvailable");
    private static final DebugContext resourceLoadLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.ensureResourceIsLoaded");
    private static final DebugContext ioDirectiveLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.checkIoDirective");
    private static final DebugContext resgroupLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler.copyResgroupInto");

    /**
     * 0x8000 is 32768 bytes. It sizes the shared copy buffer and is also the length limit below
     * which reblocking writes a 0x5a byte ahead of a header that lacks one.
     */
    private static final int BUFFER_SIZE = 0x8000;

    /**
     * Resource type codes. Those that fit in a byte are written as the type byte of BR records.
     * All of them pick the prefix and label in getUniqueResourceName and the input library in
     * determineVersionKey. TYPE_OPENTYPE_FONT (0x100) is larger than a byte and serves only as a
     * key, because writeOpenTypeFont writes TYPE_CONTAINER into its BR record.
     */
    public static final int TYPE_CHARSET = 0x40;
    public static final int TYPE_CODEPAGE = 0x41;
    public static final int TYPE_CODED_FONT = 0x42;
    public static final int TYPE_PAGESEG = 0xfb;
    public static final int TYPE_OVERLAY = 0xfc;
    public static final int TYPE_PAGEDEF = 0xfd;
    public static final int TYPE_FORMDEF = 0xfe;
    public static final int TYPE_GOCA = 0x03;
    public static final int TYPE_BCOCA = 0x05;
    public static final int TYPE_IOCA = 0x06;
    public static final int TYPE_CONTAINER = 0x92;
    public static final int TYPE_RESERVED = 0xa8;
    public static final int TYPE_OPENTYPE_FONT = 0x100;

    /**
     * Two-character prefixes for unique names. getUniqueResourceName pads a base-36 counter after
     * them to eight characters. The overlay and page segment prefixes also begin generated form
     * names.
     */
    private static final String CHARSET_PREFIX = "C0";
    private static final String CODED_FONT_PREFIX = "X0";
    private static final String CODEPAGE_PREFIX = "T1";
    private static final String PAGESEG_PREFIX = "S1";
    private static final String OVERLAY_PREFIX = "O1";
    private static final String FORMDEF_PREFIX = "FD";
    private static final String PAGEDEF_PREFIX = "PD";
    private static final String GOCA_PREFIX = "GO";
    private static final String BCOCA_PREFIX = "BC";
    private static final String IOCA_PREFIX = "IO";
    private static final String OPENTYPE_PREFIX = "OT";

    /**
     * Readable type names, used in the unique-name mapping messages and in dump error messages.
     */
    public static final String CHARSET_LABEL = "CharacterSet";
    public static final String CODEPAGE_LABEL = "Codepage";
    public static final String CODED_FONT_LABEL = "CodedFont";
    public static final String PAGESEG_LABEL = "PageSegment";
    public static final String OVERLAY_LABEL = "Overlay";
    public static final String PAGEDEF_LABEL = "PageDefinition";
    public static final String FORMDEF_LABEL = "FormDefinition";
    public static final String GOCA_LABEL = "Goca Object";
    public static final String BCOCA_LABEL = "Bcoca Object";
    public static final String IOCA_LABEL = "Ioca Object";
    public static final String OPENTYPE_FONT_LABEL = "OpenTypeFont";

    /** Cache of loaded coded fonts */
    private HashMap codedFontResourceCache = new HashMap();

    /** Cache of codepage resources */
    private HashMap fontResourceCache = new HashMap();

    /** Cache of charset fonts */
    private HashMap pageResourceCache = new HashMap();

    /** Cache of font resources */
    private HashMap formResourceCache = new HashMap();

    /** Cache of MFCT font resources */
    private HashMap mfctFontResourceCache = new HashMap();

    /** Map of used/written fonts */
    private HashMap fontDoneMap = new HashMap();

    /** Map of used/written formdefs */
    private HashMap formdefDoneMap = new HashMap();

    /** Map of used/written pagesegs */
    private HashMap pagesegDoneMap = new HashMap();

    /** Map of used/written gocas */
    private HashMap gocaDoneMap = new HashMap();

    /** Map of used/written bcocas */
    private HashMap bcocaDoneMap = new HashMap();

    /** Map of used/written iocas */
    private HashMap iocaDoneMap = new HashMap();

    /** Map of used/written containers */
    private HashMap containerDoneMap = new HashMap();

    /** Map of used/written overlays */
    private HashMap overlayDoneMap = new HashMap();

    /** Cache of converted forms by form name */
    private HashMap convertedFormCache = new HashMap();

    /** Map of generated formdefs */
    private HashMap formdefGeneratedMap = new HashMap();

    /** Local cache of version keys by name-type */
    private HashMap versionKeyCache = new HashMap();

    /** Overlay naming counter */
    private int overlayCounter = 0;

    /** Pageseg naming counter */
    private int pagesegCounter = 0;

    private IoUtility ioUtility = null;
    private AfpGenerator generator = null;
    private AfpGeneratorParm parameters = null;
    private AcifOptionsParm acifOptions = null;
    private InputResourcesParm inputResources = null;
    private AfpToAfpOptionsParm afpToAfpOptions = null;
    /**
     * True when either a separate resource file or an inline resource group is requested. Every
     * write path checks this flag before it calls ensureAcifOpen.
     */
    private boolean acifEnabled = false;
    /**
     * Set once an open fails with SelverixIOException; from then on ensureAcifOpen returns false
     * without another attempt.
     */
    private boolean acifOpenFailed = false;
    /**
     * The resource-group stream. It is null until the first successful ensureAcifOpen and again
     * after closeAcifOutput. Write paths lock on it, so it must be open before they run.
     */
    private D2EOutputStream acifOutput = null;

    /**
     * Record builder reused for BRG/ERG, BR/ER and renamed coded fonts. Every use resets it first,
     * and resource writes run under the acifOutput lock so two resources never build records in it
     * at the same time.
     */
    private AfpRecordOutputStream acifBuffer = new AfpRecordOutputStream("AfpGeneratorAcifBuffer", 100);
    /**
     * A separate builder for OpenType object-container records, so those writes never touch
     * acifBuffer.
     */
    private AfpRecordOutputStream objectContainerBuffer = new AfpRecordOutputStream("AfpGeneratorObjectContainerBuffer");
    /**
     * Target of writeOpenTypeFont. ensureOpenTypeFontAvailable points it at acifOutput just before
     * each call.
     */
    private D2EOutputStream objectContainerOutput = null;
    /**
     * Created lazily by getCopyBuffer and shared by all byte-for-byte copies; each user locks on
     * it while copying.
     */
    private byte[] copyBuffer = null;
    private MfctSession mfctSession = null;
    /**
     * Null when the job has no controller or when fetching it failed. In that case createOverlay
     * and createPageseg compute no version key.
     */
    private AbstractRvc versionController = null;

    // Set of Sfids that are exempt from reblocking
    private static List reblockExemptSfids = new ArrayList();
    /**
     * Maps a reference name, versioned when a map applied, to its generated unique name. The key
     * is the name alone, so the type passed on the first request fixes the prefix for every later
     * request.
     */
    private Hashtable uniqueNameMap = new Hashtable();
    /**
     * Counter object obtained from the generator. getUniqueResourceName increments it before
     * formatting, so a counter starting at 0 produces 1 as its first number.
     */
    private ModifiableInt uniqueNumber = null;
    private boolean generateUniqueNames;
    /**
     * True when reference names should be replaced by the values found in a resource map.
     */
    private boolean useVersionedNames;
    /**
     * When no resource group is written, this flag decides whether referenced resources are copied
     * into the output libraries.
     */
    private boolean dumpAllResources;

    /**
     * Records with these three SFIDs may be split over several records when writeResource
     * reblocks. A record of any other SFID that exceeds the maximum record length aborts the
     * resource with an exception.
     */
    static
    {
        reblockExemptSfids.add(Sfid.IPD);
        reblockExemptSfids.add(Sfid.GAD);
        reblockExemptSfids.add(Sfid.PTX);
    }

    /**
     * The order of steps matters. The parameter objects and flags must be set before
     * normalizeDirectives and ensureNamedFormdef use them. ensureNamedFormdef runs last because it
     * may open the resource group, which writes the BRG header, and then adds the named formdef as
     * the group's first resource.
     */
    public AfpResourceHandler(AfpGenerator generator)
    {
        this.generator = generator;
        parameters = generator.getParameters();
        acifOptions = parameters.getAcifOptions();
        inputResources = parameters.getInputResources();
        afpToAfpOptions = parameters.getAfpToAfpOptions();
        ioUtility = generator.getIoUtility();
        mfctSession = generator.getMfctSession();
        uniqueNumber = generator.getUniqueNumForCreatingUniqueResourceNames();
        generateUniqueNames = parameters.getGenerateUniqueNamesForVersionedResources();
        useVersionedNames = parameters.getInputResources().getUseVersionedResourceNames();
        dumpAllResources = parameters.getDumpAllGeneratedResources();

        acifEnabled = acifOptions.getBuildAcif() || acifOptions.getBuildInlineResgroup();

        try
        {
            // A failure here is only logged. versionController then stays null, and converted
            // forms get no version key.
            versionController = generator.getJob().getResourceVersionController();
        }
        catch (Exception e)
        {
            logger.exception(e);
        }

        if (inputResources != null)
        {
            // Only the AFP font library is normalized, and the change is made in place on the
            // shared parameter object.
            normalizeDirectives(inputResources.getFdAfpFonts());
        }

        ensureNamedFormdef();
    }

    /**
     * Returns null before the first resource write and again after close(). When an inline group
     * is built, this is the temporary stream created by the IO utility.
     */
    public D2EOutputStream getAcifOutput()
    {
        return acifOutput;
    }

    /**
     * Writes the ERG trailer and closes the group stream. A second call finds the field null and
     * does nothing. A resource write after close finds no stream and no recorded failure, so
     * ensureAcifOpen opens a new one.
     */
    public void close()
    {
        closeAcifOutput();
    }

    /**
     * A negative scale counts as mirroring. For example, scaleX -1 sets horizontalMirror, while a
     * scale of 0 or above leaves it false.
     */
    public FormRefEntry resolveFormRef(XifFormRefElement formRefElement,
                                                                             int rotation,
                                                                             AfpDocument afpDocument,
                                                                             Hashtable resourceMap)
    {
        return resolveMirroredForm(
                                   formRefElement.getForm(),
                                   rotation,
                                   afpDocument,
                                   formRefElement.getScaleX() < 0,
                                   formRefElement.getScaleY() < 0,
                                   resourceMap);
    }

    /**
     * Same resolution as resolveFormRef but never mirrored, for forms placed without a reference
     * element.
     */
    public FormRefEntry resolveForm(XifForm xifForm,
                                                                      int rotation,
                                                                      AfpDocument afpDocument,
                                                                      Hashtable resourceMap)
    {
        return resolveMirroredForm(
                                   xifForm,
                                   rotation,
                                   afpDocument,
                                   false, // No horizontal mirror
                                   false, // No vertical mirror
                                   resourceMap);
    }

    /**
     * Either reuses an existing AFP resource under the form name recorded in the page metadata, or
     * converts the form. A reuse branch needs both a matching form type and the matching reuse
     * option, and it queues the resource for output through one of the ensure methods. Every other
     * case falls through to resolveCachedForm, including reusable types whose option is off and
     * page segments at a rotation that is not allowed. A null form yields null.
     */
    public FormRefEntry resolveMirroredForm(XifForm xifForm,
                                                                              int rotation,
                                                                              AfpDocument afpDocument,
                                                                              boolean horizontalMirror,
                                                                              boolean verticalMirror,
                                                                              Hashtable resourceMap)
    {
        FormRefEntry result = null;
        String refName = null;

        // With a null form, formType is null, so no reuse branch matches and the last branch is
        // skipped too.
        XifFormType formType = (xifForm != null) ? xifForm.getFormType() : null;
        boolean allowRotatedPagesegs = parameters.getAllowRotatedPagesegs();

        // Form modes: 1 pageseg, 2 overlay, 3 converted, 4 goca, 5 bcoca, 6 ioca, 7 container
        if ((formType == XifFormType.AFP_OVERLAY) && afpToAfpOptions.getReuseOverlays())
        {
            // The name is taken from the AFP form-name metadata of the form's page and is empty
            // when the page has none.
            refName = findAfpFormName(xifForm);
            result = new FormRefEntry(FormRefEntry.TYPE_OVERLAY, refName);
            ensureOverlayAvailable(refName, resourceMap);
        }
        else if ((formType == XifFormType.AFP_PAGESEG) && ((rotation == 0) || allowRotatedPagesegs) && afpToAfpOptions.getReusePagesegs())
        {
            refName = findAfpFormName(xifForm);
            if (rotation > 0)
                result = new FormRefEntry(FormRefEntry.TYPE_PAGESEG_OBJECT, refName);
            else
                result = new FormRefEntry(FormRefEntry.TYPE_PAGESEG, refName);

            ensurePagesegAvailable(refName, resourceMap);
        }
        else if ((formType == XifFormType.AFP_GOCA_RESOURCE_OBJECT) && afpToAfpOptions.getReuseGocaResourceObjects())
        {
            refName = findAfpFormName(xifForm);
            result = new FormRefEntry(FormRefEntry.TYPE_GOCA, refName);
            ensureGocaAvailable(refName, resourceMap);
        }
        else if ((formType == XifFormType.AFP_BCOCA_RESOURCE_OBJECT) && afpToAfpOptions.getReuseBcocaResourceObjects())
        {
            refName = findAfpFormName(xifForm);
            result = new FormRefEntry(FormRefEntry.TYPE_BCOCA, refName);
            ensureBcocaAvailable(refName, resourceMap);
        }
        else if ((formType == XifFormType.AFP_IOCA_RESOURCE_OBJECT) && afpToAfpOptions.getReuseIocaResourceObjects())
        {
            refName = findAfpFormName(xifForm);
            result = new FormRefEntry(FormRefEntry.TYPE_IOCA, refName);
            ensureIocaAvailable(refName, resourceMap);
        }
        else if ((formType == XifFormType.AFP_TIFF_RESOURCE_OBJECT) && afpToAfpOptions.getReuseContainerResourceObjects())
        {
            refName = findAfpFormName(xifForm);
            result = new FormRefEntry(FormRefEntry.TYPE_CONTAINER, refName);
            ensureContainerAvailable(refName, resourceMap);
        }
        else if (xifForm != null)
        {
            // Can be shared, rotated, etc.
            result = resolveCachedForm(xifForm, rotation, afpDocument, horizontalMirror, verticalMirror, resourceMap);
        }

        return result;
    }

    /**
     * Builds a formdef for a plex mode and writes it at most once per name. For example, plexMode
     * 2 gives F1XN2. The name is marked as generated even when writing failed, so a failing
     * formdef is reported once and never retried.
     */
    public void generateFormdef(int plexMode)
    {
        DebugContext lc = formdefLog;
        lc.entry();

        String formdefName = "F1XN" + plexMode;

        // The first check is unlocked and the second runs under the lock, so two threads asking
        // for the same name produce one formdef.
        if (formdefGeneratedMap.get(formdefName) == null)
        {
            synchronized (formdefGeneratedMap)
            {
                if (formdefGeneratedMap.get(formdefName) == null)
                {
                    try
                    {
                        FormdefWriter formdefWriter = new FormdefWriter(plexMode);
                        // The writer is filled before the destination is chosen; both destinations
                        // then stream the same content from it.
                        formdefWriter.write(formdefName, parameters.getFormdefOptions().getDefaultPlexMode());

                        // With a resource group the formdef goes into the group under its own
                        // name, since the map is null and nothing is renamed. Otherwise it becomes
                        // its own entry in the formdef output library.
                        if (acifEnabled)
                        {
                            try
                            {
                                // When the group cannot be opened, nothing is written here;
                                // ensureAcifOpen has already reported the open failure.
                                if (ensureAcifOpen())
                                    writeGeneratedResource(formdefWriter, formdefName, TYPE_FORMDEF, null);
                            }
                            catch (IOException e)
                            {
                                lc.exception(e);
                                // The system message format chooses between a classic Message
                                // object and the AfpGeneratorMessages call. The same choice recurs
                                // in most error handlers in this file.
                                if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                                {
                                    Message message = new Message(AfpGeneratorMessageID.ACIF_FORMDEF_ERROR, new Object[] { formdefDoneMap, e.getLocalizedMessage() });
                                    generator.getLogHandler().logMessage(message);
                                }
                                else
                                    AfpGeneratorMessages.issueAcifFormdefError(generator.getLogHandler(), formdefDoneMap.toString(), e.getLocalizedMessage());
                            }
                        }
                        else
                        {
                            // Write to archive
                            FileDefList fdAfpFormdefs = parameters.getFdFormdefs();
                            // This local stream is separate from the acifOutput field of the same
                            // name. It holds one library entry and is closed right after writing.
                            D2EOutputStream acifOutput = ioUtility.createOutputStream(fdAfpFormdefs, formdefName);
                            formdefWriter.writeTo(acifOutput);
                            acifOutput.close();
                        }
                    }
                    catch (IOException e)
                    {
                        lc.exception(e);
                        if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                        {
                            Message message = new Message(AfpGeneratorMessageID.ERROR_GENERATING_RESOURCE, new Object[] { "formdef", formdefName, e.getLocalizedMessage() });
                            generator.getLogHandler().logMessage(message);
                        }
                        else
                        {
                            AfpGeneratorMessages.issueErrorGeneratingResource(generator.getLogHandler(), "formdef", formdefName, ExceptionUtil.getRootCauseDescription(e));
                        }

                    }
                    catch (SelverixException e)
                    {
                        lc.exception(e);
                        if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                        {
                            Message message = new Message(AfpGeneratorMessageID.ERROR_GENERATING_RESOURCE, new Object[] { "formdef", formdefName, e.getCause().getLocalizedMessage() });
                            generator.getLogHandler().logMessage(message);
                        }
                        else
                        {
                            AfpGeneratorMessages.issueErrorGeneratingResource(generator.getLogHandler(), "formdef", formdefName, ExceptionUtil.getRootCauseDescription(e));
                        }

                    }

                    formdefGeneratedMap.put(formdefName, new Object()); // Add to done list regardless
                }
            }
        }
        lc.exit();
    }

    /**
     * Makes sure an existing formdef reaches the output once per resolved name. refString is the
     * versioned name when the map has an entry and versioned names are on, and it keys the done
     * map. uniqueName is used only by the dump path. The group path hands the unmapped name and
     * the map to writeResource, which repeats the lookup itself.
     */
    public void ensureFormdefAvailable(String formdefName, Hashtable resourceMap)
    {
        DebugContext lc = formdefLog;
        lc.entry();

        String refString = formdefName;
        String uniqueName = formdefName;

        // For example, with map F1A -> F1A.V3 and versioned names on, refString is F1A.V3. If
        // unique names are also on and the counter was at 3, uniqueName becomes FD000004, and the
        // dump copies F1A.V3 into an entry of that name. Names missing from the map keep their own
        // name in both roles.
        if ((resourceMap != null) && resourceMap.containsKey(formdefName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(formdefName);
            }

            if (generateUniqueNames)
                uniqueName = getUniqueResourceName(refString, TYPE_FORMDEF);
        }

        if (formdefDoneMap.get(refString) == null)
        {
            synchronized (formdefDoneMap)
            {
                if (formdefDoneMap.get(refString) == null)
                {
                    // The resource group comes first. Library dumping happens only when the group
                    // is off or could not be opened.
                    if (acifEnabled && ensureAcifOpen())
                    {
                        try
                        {
                            writeResource(inputResources.getFdFormdefs(), formdefName, TYPE_FORMDEF, resourceMap);
                        }
                        catch (SelverixException e)
                        {
                            lc.exception(e);
                            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                            {
                                Message message = new Message(AfpGeneratorMessageID.ACIF_FORMDEF_ERROR, new Object[] { formdefName, e.getRootCause().getLocalizedMessage() });
                                generator.getLogHandler().logMessage(message);
                            }
                            else
                                AfpGeneratorMessages.issueAcifFormdefError(generator.getLogHandler(), formdefName, e.getRootCause().getLocalizedMessage());
                        }
                        catch (Exception e)
                        {
                            lc.exception(e);
                            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                            {
                                Message message = new Message(AfpGeneratorMessageID.ACIF_FORMDEF_ERROR, new Object[] { formdefDoneMap, e.getLocalizedMessage() });
                                generator.getLogHandler().logMessage(message);
                            }
                            else
                                AfpGeneratorMessages.issueAcifFormdefError(generator.getLogHandler(), formdefDoneMap.toString(), e.getLocalizedMessage());
                        }
                    }
                    else if (dumpAllResources)
                    {
                        FileDefList inputResourceFileDefList = inputResources.getFdFormdefs();
                        String inputResourceFileDefEntryName = refString;
                        FileDefList outputResourceFileDefList = parameters.getFdFormdefs();
                        String outputResourceFileDefEntryName = uniqueName;
                        copyResourceToFile(inputResourceFileDefList, inputResourceFileDefEntryName, outputResourceFileDefList, outputResourceFileDefEntryName, TYPE_FORMDEF);
                    }

                    // The name is marked done whatever the outcome, so each formdef is attempted
                    // only once.
                    formdefDoneMap.put(refString, new Object());
                }
            }
        }

        lc.exit();
    }

    /**
     * Follows the formdef pattern for reused page segments. Without a resource group there is no
     * dump, and the name is only marked done.
     */
    private final void ensurePagesegAvailable(String pagesegFormName, Hashtable resourceMap)
    {
        DebugContext lc = pagesegLog;
        lc.entry();
        String refString = pagesegFormName;
        String uniqueName = pagesegFormName;

        if ((resourceMap != null) && resourceMap.containsKey(pagesegFormName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(pagesegFormName);
            }

            if (generateUniqueNames)
                getUniqueResourceName(refString, TYPE_PAGESEG);
        }

        if (pagesegDoneMap.get(refString) == null)
        {
            synchronized (pagesegDoneMap)
            {
                if (pagesegDoneMap.get(refString) == null)
                {
                    if (acifEnabled && ensureAcifOpen())
                    {
                        try
                        {
                            writeResource(inputResources.getFdPagesegs(), pagesegFormName, TYPE_PAGESEG, resourceMap);
                        }
                        catch (SelverixException e)
                        {
                            lc.exception(e);
                            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                            {
                                Message message = new Message(AfpGeneratorMessageID.ACIF_PAGESEG_ERROR, new Object[] { pagesegFormName, e.getRootCause().getLocalizedMessage() });
                                generator.getLogHandler().logMessage(message);
                            }
                            else
                                AfpGeneratorMessages.issueAcifPagesegError(generator.getLogHandler(), pagesegFormName, e.getRootCause().getLocalizedMessage());
                        }
                        catch (Exception e)
                        {
                            lc.exception(e);
                            if (ClassicFormatCheck.isClassicFormat())
                            {
                                Message message = new Message(AfpGeneratorMessageID.ACIF_PAGESEG_ERROR, new Object[] { pagesegFormName, e.getLocalizedMessage() });
                                generator.getLogHandler().logMessage(message);
                            }
                            else
                                AfpGeneratorMessages.issueAcifPagesegError(generator.getLogHandler(), pagesegFormName, e.getLocalizedMessage());
                        }
                    } // Note that there is no other mechanism to dump referenced
                      // pagesegs

                    pagesegDoneMap.put(refString, new Object());
                }
            }
        }

        lc.exit();
    }

    /**
     * GOCA, BCOCA, IOCA and container objects follow the formdef pattern but catch Throwable, so
     * any failure while writing one object is logged and the caller goes on with the next.
     */
    private final void ensureGocaAvailable(String gocaFormName, Hashtable resourceMap)
    {
        DebugContext lc = gocaLog;
        lc.entry();
        String refString = gocaFormName;
        String uniqueName = gocaFormName;

        if ((resourceMap != null) && resourceMap.containsKey(gocaFormName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(gocaFormName);
            }

            if (generateUniqueNames)
                uniqueName = getUniqueResourceName(refString, TYPE_GOCA);
        }

        if (gocaDoneMap.get(refString) == null)
        {
            synchronized (gocaDoneMap)
            {
                if (gocaDoneMap.get(refString) == null)
                {
                    if (acifEnabled && ensureAcifOpen())
                    {
                        try
                        {
                            writeResource(inputResources.getFdGocaObjects(), gocaFormName, TYPE_GOCA, resourceMap);
                        }
                        catch (Throwable t)
                        {
                            lc.exception(t);
                            AfpGeneratorMessages.issueAcifGocaObjectError(generator.getLogHandler(), gocaFormName, ExceptionUtil.getRootCauseDescription(t));

                        }
                    }
                    else if (dumpAllResources)
                    {
                        FileDefList inputResourceFileDefList = inputResources.getFdGocaObjects();
                        String inputResourceFileDefEntryName = refString;
                        FileDefList outputResourceFileDefList = parameters.getFdGocaObjects();
                        String outputResourceFileDefEntryName = uniqueName;
                        copyResourceToFile(inputResourceFileDefList, inputResourceFileDefEntryName, outputResourceFileDefList, outputResourceFileDefEntryName, TYPE_GOCA);
                    }
                }

                // The done entry is written under the lock after the inner check. A thread that
                // found the entry already present simply stores it again.
                gocaDoneMap.put(refString, new Object());
            }
        }

        lc.exit();
    }

    /**
     * BCOCA objects are read from the BCOCA library and dumped to its output library when no group
     * is written.
     */
    private final void ensureBcocaAvailable(String bcocaFormName, Hashtable resourceMap)
    {
        DebugContext lc = bcocaLog;
        lc.entry();
        String refString = bcocaFormName;
        String uniqueName = bcocaFormName;

        if ((resourceMap != null) && resourceMap.containsKey(bcocaFormName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(bcocaFormName);
            }

            if (generateUniqueNames)
                uniqueName = getUniqueResourceName(refString, TYPE_BCOCA);
        }

        if (bcocaDoneMap.get(refString) == null)
        {
            synchronized (bcocaDoneMap)
            {
                if (bcocaDoneMap.get(refString) == null)
                {
                    if (acifEnabled && ensureAcifOpen())
                    {
                        try
                        {
                            writeResource(inputResources.getFdBcocaObjects(), bcocaFormName, TYPE_BCOCA, resourceMap);
                        }
                        catch (Throwable t)
                        {
                            lc.exception(t);
                            AfpGeneratorMessages.issueAcifBcocaObjectError(generator.getLogHandler(), bcocaFormName, ExceptionUtil.getRootCauseDescription(t));
                        }
                    }
                    else if (dumpAllResources)
                    {
                        FileDefList inputResourceFileDefList = inputResources.getFdBcocaObjects();
                        String inputResourceFileDefEntryName = refString;
                        FileDefList outputResourceFileDefList = parameters.getFdBcocaObjects();
                        String outputResourceFileDefEntryName = uniqueName;
                        copyResourceToFile(inputResourceFileDefList, inputResourceFileDefEntryName, outputResourceFileDefList, outputResourceFileDefEntryName, TYPE_BCOCA);
                    }
                }

                bcocaDoneMap.put(refString, new Object());
            }
        }

        lc.exit();
    }

    /**
     * IOCA objects are read from the IOCA library and dumped to its output library when no group
     * is written.
     */
    private final void ensureIocaAvailable(String iocaFormName, Hashtable resourceMap)
    {
        DebugContext lc = iocaLog;
        lc.entry();
        String refString = iocaFormName;
        String uniqueName = iocaFormName;

        if ((resourceMap != null) && resourceMap.containsKey(iocaFormName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(iocaFormName);
            }

            if (generateUniqueNames)
                uniqueName = getUniqueResourceName(refString, TYPE_IOCA);
        }

        if (iocaDoneMap.get(refString) == null)
        {
            synchronized (iocaDoneMap)
            {
                if (iocaDoneMap.get(refString) == null)
                {
                    if (acifEnabled && ensureAcifOpen())
                    {
                        try
                        {
                            writeResource(inputResources.getFdIocaObjects(), iocaFormName, TYPE_IOCA, resourceMap);
                        }
                        catch (Throwable t)
                        {
                            lc.exception(t);
                            AfpGeneratorMessages.issueAcifIocaObjectError(generator.getLogHandler(), iocaFormName, ExceptionUtil.getRootCauseDescription(t));

                        }
                    }
                    else if (dumpAllResources)
                    {
                        FileDefList inputResourceFileDefList = inputResources.getFdIocaObjects();
                        String inputResourceFileDefEntryName = refString;
                        FileDefList outputResourceFileDefList = parameters.getFdIocaObjects();
                        String outputResourceFileDefEntryName = uniqueName;
                        copyResourceToFile(inputResourceFileDefList, inputResourceFileDefEntryName, outputResourceFileDefList, outputResourceFileDefEntryName, TYPE_IOCA);
                    }
                }

                iocaDoneMap.put(refString, new Object());
            }
        }

        lc.exit();
    }

    /**
     * Container objects are read from the container library. For TYPE_CONTAINER, writeResource
     * adds an extra triplet to their BR record.
     */
    private final void ensureContainerAvailable(String containerFormName, Hashtable resourceMap)
    {
        DebugContext lc = containerLog;
        lc.entry();
        String refString = containerFormName;
        String uniqueName = containerFormName;

        if ((resourceMap != null) && resourceMap.containsKey(containerFormName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(containerFormName);
            }

            if (generateUniqueNames)
                uniqueName = getUniqueResourceName(refString, TYPE_CONTAINER);
        }

        if (containerDoneMap.get(refString) == null)
        {
            synchronized (containerDoneMap)
            {
                if (containerDoneMap.get(refString) == null)
                {
                    if (acifEnabled && ensureAcifOpen())
                    {
                        try
                        {
                            writeResource(inputResources.getFdContainerObjects(), containerFormName, TYPE_CONTAINER, resourceMap);
                        }
                        catch (Throwable t)
                        {
                            lc.exception(t);
                            AfpGeneratorMessages.issueAcifIocaObjectError(generator.getLogHandler(), containerFormName, ExceptionUtil.getRootCauseDescription(t));
                        }
                    }
                    else if (dumpAllResources)
                    {
                        FileDefList inputResourceFileDefList = inputResources.getFdContainerObjects();
                        String inputResourceFileDefEntryName = refString;
                        FileDefList outputResourceFileDefList = parameters.getFdContainerObjects();
                        String outputResourceFileDefEntryName = uniqueName;
                        copyResourceToFile(inputResourceFileDefList, inputResourceFileDefEntryName, outputResourceFileDefList, outputResourceFileDefEntryName, TYPE_CONTAINER);
                    }
                }

                containerDoneMap.put(refString, new Object());
            }
        }

        lc.exit();
    }

    /**
     * Makes sure a character set, code page or coded font, given by one of the TYPE_ font codes,
     * is written once per resolved name. The group path also requires includeFonts. In the dump
     * path, a coded font that received a unique name goes through convertCodedFont, which rewrites
     * the names it refers to; other font types are copied byte for byte.
     */
    public void ensureFontAvailable(String fontName, int fontType, Hashtable resourceMap)
    {
        DebugContext lc = fontLog;
        lc.entry();
        // Becomes true only when the map holds the name and unique names are on, that is, when the
        // font really is renamed.
        boolean uniqueNameReq = false;

        String refString = fontName;
        String uniqueName = fontName;

        if ((resourceMap != null) && resourceMap.containsKey(fontName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(fontName);
            }

            if (generateUniqueNames)
            {
                uniqueName = getUniqueResourceName(refString, fontType);
                uniqueNameReq = true;
            }
        }

        if (fontDoneMap.get(refString) == null)
        {
            synchronized (fontDoneMap)
            {
                if (fontDoneMap.get(refString) == null)
                {
                    if (acifEnabled && acifOptions.getIncludeFonts() && ensureAcifOpen())
                    {
                        try
                        {
                            writeResource(inputResources.getFdAfpFonts(), fontName, fontType, resourceMap);
                        }
                        catch (Exception e)
                        {
                            // The font name is logged at level 1 before the stack trace, so the
                            // failing font can be found in debug output.
                            lc.log(1, "Error adding font <{0}> to the ACIF", fontName);
                            lc.exception(e);
                            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                            {
                                // The full exception string is reported here, unlike the other
                                // handlers, which report only root-cause messages.
                                Message message = new Message(AfpGeneratorMessageID.ACIF_FONT_ERROR, new Object[] { fontName, ExceptionUtil.getFullString(e) });
                                generator.getLogHandler().logMessage(message);
                            }
                            else
                                AfpGeneratorMessages.issueAcifFontError(generator.getLogHandler(), fontName, ExceptionUtil.getFullString(e));
                        }
                    }
                    else if (dumpAllResources)
                    {
                        FileDefList inputResourceFileDefList = inputResources.getFdAfpFonts();
                        String inputResourceFileDefEntryName = refString;
                        FileDefList outputResourceFileDefList = parameters.getFdAfpFonts();
                        String outputResourceFileDefEntryName = uniqueName;

                        // Coded Font
                        if (fontType == TYPE_CODED_FONT && uniqueNameReq)
                        {
                            convertCodedFont(inputResourceFileDefList, inputResourceFileDefEntryName, outputResourceFileDefList, outputResourceFileDefEntryName, resourceMap);
                        }
                        // Everything else - Character Set, Code Page
                        else
                        {
                            copyResourceToFile(inputResourceFileDefList, inputResourceFileDefEntryName, outputResourceFileDefList, outputResourceFileDefEntryName, fontType);
                        }
                    }

                    fontDoneMap.put(refString, new Object());
                }
            }
        }
        lc.exit();
    }

    /**
     * OpenType fonts share fontDoneMap with AFP fonts, so the done key is the resolved name alone.
     * The font is first looked up by resolved name in the OpenType library. If that throws
     * SelverixIOException, the job's font environment is asked for the unmapped name. A found font
     * is wrapped as an object-container resource named uniqueName, and a font found nowhere is
     * reported with empty detail.
     */
    public void ensureOpenTypeFontAvailable(String fontName, Hashtable resourceMap)
    {
        DebugContext lc = fontLog;
        lc.entry();
        D2EInputStream fontInput = null;

        String refString = fontName;
        String uniqueName = fontName;

        if ((resourceMap != null) && resourceMap.containsKey(fontName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(fontName);
            }

            if (generateUniqueNames)
                uniqueName = getUniqueResourceName(refString, TYPE_OPENTYPE_FONT);
        }

        if (fontDoneMap.get(refString) == null)
        {
            synchronized (fontDoneMap)
            {
                if (fontDoneMap.get(refString) == null)
                {
                    if (acifEnabled && acifOptions.getIncludeFonts() && ensureAcifOpen())
                    {
                        try
                        {
                            try
                            {
                                fontInput = ioUtility.createInputStream(inputResources.getFdOpenTypeFonts(), refString);
                            }
                            catch (SelverixIOException e)
                            {
                                // try to resolve using the font environment
                                FontEnvironmentSession fes = generator.getJob().getFontEnvironmentSession();
                                // Without a font environment, fontInput stays null and is reported
                                // below.
                                if (fes != null)
                                {
                                    fontInput = fes.createOpenTypeInputStream(fontName);
                                }
                            }

                            if (fontInput != null)
                            {
                                // writeOpenTypeFont locks and writes objectContainerOutput, so
                                // that field is pointed at the open group stream first.
                                objectContainerOutput = acifOutput;
                                writeOpenTypeFont(uniqueName, fontInput);
                            }
                            else
                            {
                                AfpGeneratorMessages.issueAcifFontError(generator.getLogHandler(), fontName, "");
                            }
                        }
                        catch (Exception e)
                        {
                            lc.log(1, "Error adding font <{0}> to the ACIF", fontName);
                            lc.exception(e);
                            AfpGeneratorMessages.issueAcifFontError(generator.getLogHandler(), fontName, ExceptionUtil.getFullString(e));
                        }
                        finally
                        {
                            // The stream is closed on every path. A close failure is ignored
                            // because the font has already been written or reported by then.
                            try
                            {
                                if (fontInput != null)
                                    fontInput.close();
                            }
                            catch (IOException e)
                            {
                                // ignore;
                            }
                        }
                    }
                    else if (dumpAllResources)
                    {
                        // When no group is written, the font file is copied unchanged into the
                        // OpenType output library under uniqueName.
                        FileDefList inputResourceFileDefList = inputResources.getFdOpenTypeFonts();
                        String inputResourceFileDefEntryName = refString;
                        FileDefList outputResourceFileDefList = parameters.getFdOpenTypeFonts();
                        String outputResourceFileDefEntryName = uniqueName;
                        copyResourceToFile(inputResourceFileDefList, inputResourceFileDefEntryName, outputResourceFileDefList, outputResourceFileDefEntryName, TYPE_OPENTYPE_FONT);
                    }

                    fontDoneMap.put(refString, new Object());
                }
            }
        }
        lc.exit();
    }

    /**
     * Replaces the {CRLF} and {NOCRLF} directives of the given file list
     * entries with {AFP}.
     */
    private final void normalizeDirectives(FileDefList fdList)
    {
        DebugContext lc = ioDirectiveLog;

        try
        {
            if (fdList == null)
                return;

            int count = fdList.getEntryCount();
            for (int index = 0; index < count; index++)
            {
                FileDef entry = fdList.getEntry(index);
                String directives = entry.getDirectives();
                // The comparison ignores case, so {crlf} becomes {AFP}. A directive such as
                // {CRLF,X} is left alone, and StringUtil.notNull keeps a null directive from
                // matching.
                if (StringUtil.notNull(directives).equalsIgnoreCase("{CRLF}") || StringUtil.notNull(directives).equalsIgnoreCase("{NOCRLF}"))
                    entry.setDirectives("{AFP}");
            }
        }
        catch (Exception e)
        {
            // A failure is only logged. Entries before the failing one keep their new directive.
            lc.exception(e);
        }
    }

    /**
     * Follows the page segment pattern for reused overlays: without a resource group there is no
     * dump, and the name is only marked done.
     */
    private final void ensureOverlayAvailable(String overlayName, Hashtable resourceMap)
    {
        DebugContext lc = overlayLog;
        lc.entry();
        String refString = overlayName;
        String uniqueName = overlayName;
        if ((resourceMap != null) && resourceMap.containsKey(overlayName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(overlayName);
            }

            if (generateUniqueNames)
                getUniqueResourceName(refString, TYPE_OVERLAY);
        }

        if (overlayDoneMap.get(refString) == null)
        {
            synchronized (overlayDoneMap)
            {
                if (overlayDoneMap.get(refString) == null)
                {
                    if (acifEnabled && ensureAcifOpen())
                    {
                        try
                        {
                            writeResource(inputResources.getFdOverlays(), overlayName, TYPE_OVERLAY, resourceMap);
                        }
                        catch (SelverixException e)
                        {
                            lc.exception(e);
                            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                            {
                                Message message = new Message(AfpGeneratorMessageID.ACIF_OVERLAY_ERROR, new Object[] { overlayName, e.getRootCause().getLocalizedMessage() });
                                generator.getLogHandler().logMessage(message);
                            }
                            else
                                AfpGeneratorMessages.issueAcifOverlayError(generator.getLogHandler(), overlayName, e.getRootCause().getLocalizedMessage());
                        }
                        catch (Exception e)
                        {
                            lc.exception(e);
                            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                            {
                                Message message = new Message(AfpGeneratorMessageID.ACIF_OVERLAY_ERROR, new Object[] { overlayName, e.getLocalizedMessage() });
                                generator.getLogHandler().logMessage(message);
                            }
                            else
                                AfpGeneratorMessages.issueAcifOverlayError(generator.getLogHandler(), overlayName, e.getLocalizedMessage());
                        }
                    }
                    // Note that there is no other mechanism to dump referenced
                    // overlays

                    overlayDoneMap.put(refString, new Object());
                }
            }
        }

        lc.exit();
    }

    /**
     * Converts a form into an overlay or a page segment once per cache key and caches the entry.
     * The key is the form name, plus -Rotated and the rotation when the rotation is above 0; for
     * example, LOGO at 90 gives LOGO-Rotated90 and LOGO at 0 gives LOGO. Mirror flags, document
     * and map are not part of the key, so later calls with the same key get the entry built by the
     * first call.
     */
    private final FormRefEntry resolveCachedForm(XifForm xifForm,
                                                                                      int rotation,
                                                                                      AfpDocument afpDocument,
                                                                                      boolean horizontalMirror,
                                                                                      boolean verticalMirror,
                                                                                      Hashtable resourceMap)
    {
        convertedFormLog.entry();

        FormRefEntry entry = null;

        // Converted forms are cached by name. Each non-zero rotation gets its own "-Rotated" key,
        // so a form placed at different rotations is converted once per rotation.
        String formCacheKey = xifForm.getName();
        if (rotation > 0)
            formCacheKey += "-Rotated" + rotation;

        entry = (FormRefEntry) convertedFormCache.get(formCacheKey);

        if (entry == null)
        {
            synchronized (convertedFormCache)
            {
                entry = (FormRefEntry) convertedFormCache.get(formCacheKey);
                if (entry == null)
                {
                    // computeFormMode decides from the form, the rotation and
                    // allowRotatedPagesegs. Mode 2 selects an overlay and every other mode a page
                    // segment, and the mode then becomes the entry's type.
                    int formMode = FormRefEntry.computeFormMode(xifForm, rotation, parameters.getAllowRotatedPagesegs());
                    if (formMode == 2) // overlay
                    {
                        entry = createOverlay(xifForm, afpDocument, horizontalMirror, verticalMirror, rotation, resourceMap);
                    }
                    else
                    {
                        entry = createPageseg(xifForm, afpDocument, horizontalMirror, verticalMirror, resourceMap);
                    }
                    entry.setType(formMode);
                    // The entry is cached even when the create method reported an error, so the
                    // conversion is not repeated.
                    convertedFormCache.put(formCacheKey, entry);
                }
            }
        }

        return entry;
    }

    /**
     * Same lookup as findAfpFormName, under another name.
     */
    private final String getAfpFormName(XifForm xifForm)
    {
        return findAfpFormName(xifForm);
    }

    /**
     * Scans the page metadata for the AFP form-name entry and returns its value. The first match
     * wins, and an empty string means there is none. The form's page and its meta array must not
     * be null.
     */
    private final String findAfpFormName(XifForm xifForm)
    {
        String afpFormName = "";
        XifPage xifPage = xifForm.getPage();
        XifMetaElement[] metaElements = xifPage.getMetaElements();

        for (int i = 0; i < metaElements.length; i++)
        {
            if (metaElements[i].getDictionaryEntry().equals(XifMetaDictionary.AFP_FORM_NAME))
            {
                afpFormName = (String) metaElements[i].getValue();
                break;
            }
        }
        return afpFormName;
    }

    /**
     * Computes a resource's version key by reading the whole resource from the input library for
     * its type and passing the bytes to the job's version controller. Results are cached by name
     * and type; for example, F1A with TYPE_FORMDEF (254) is cached under F1A-254. The finally
     * block caches the result even when it is null, whether no controller exists or an error was
     * logged as a warning, so each name and type is tried only once.
     */
    public String determineVersionKey(String resourceName, int resourceType)
    {
        String versionKey = null;
        String cacheKey = resourceName + "-" + resourceType;

        if (versionKeyCache.containsKey(cacheKey))
            return (String) versionKeyCache.get(cacheKey);

        try
        {
            AbstractRvc rvc = generator.getJob().getResourceVersionController();
            if (rvc == null)
                return null;

            FileDefList resourceLib = null;
            RvcType rvcType = null;
            // Character sets, code pages and coded fonts all come from the AFP font library; only
            // the version type differs between them.
            switch (resourceType)
            {
                case TYPE_FORMDEF:
                    rvcType = RvcType.RVC_TYPE_AFP_FORMDEF;
                    resourceLib = parameters.getInputResources().getFdFormdefs();
                    break;
                case TYPE_PAGESEG:
                    rvcType = RvcType.RVC_TYPE_AFP_PAGESEG;
                    resourceLib = parameters.getInputResources().getFdPagesegs();
                    break;
                case TYPE_OVERLAY:
                    rvcType = RvcType.RVC_TYPE_AFP_OVERLAY;
                    resourceLib = parameters.getInputResources().getFdOverlays();
                    break;
                case TYPE_CHARSET:
                    rvcType = RvcType.RVC_TYPE_AFP_CHARSET;
                    resourceLib = parameters.getInputResources().getFdAfpFonts();
                    break;
                case TYPE_CODEPAGE:
                    rvcType = RvcType.RVC_TYPE_AFP_CODEPAGE;
                    resourceLib = parameters.getInputResources().getFdAfpFonts();
                    break;
                case TYPE_CODED_FONT:
                    rvcType = RvcType.RVC_TYPE_AFP_CODEDFONT;
                    resourceLib = parameters.getInputResources().getFdAfpFonts();
                    break;
                case TYPE_GOCA:
                    rvcType = RvcType.RVC_TYPE_AFP_GOCA_OBJECT;
                    resourceLib = parameters.getInputResources().getFdGocaObjects();
                    break;
                case TYPE_CONTAINER:
                    rvcType = RvcType.RVC_TYPE_AFP_CONTAINER_OBJECT;
                    resourceLib = parameters.getInputResources().getFdContainerObjects();
                    break;
                case TYPE_BCOCA:
                    rvcType = RvcType.RVC_TYPE_AFP_BCOCA_OBJECT;
                    resourceLib = parameters.getInputResources().getFdBcocaObjects();
                    break;
                case TYPE_IOCA:
                    rvcType = RvcType.RVC_TYPE_AFP_IOCA_OBJECT;
                    resourceLib = parameters.getInputResources().getFdIocaObjects();
                    break;
                case TYPE_OPENTYPE_FONT:
                    rvcType = RvcType.RVC_TYPE_OPEN_TYPE_FONT;
                    resourceLib = parameters.getInputResources().getFdOpenTypeFonts();
                    break;
            }

            // The resource is read to its end into memory because the controller takes the data as
            // one byte array.
            D2EInputStream is = ioUtility.createInputStream(resourceLib, resourceName);

            int len = 0;
            byte[] copyBuffer = getCopyBuffer();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The copy buffer is shared with other copies, so it stays locked until the read loop
            // ends.
            synchronized (copyBuffer)
            {
                while ((len = is.read(copyBuffer)) >= 0)
                {
                    baos.write(copyBuffer, 0, len);
                }
            }
            byte[] bytes = baos.toByteArray();

            AbstractRvc.ResourceParameters resourceParams = new AbstractRvc.ResourceParameters();
            resourceParams.setJobRecord(generator.getJob().getJobRecord());
            resourceParams.setResourceName(resourceName);
            resourceParams.setResourceData(bytes);
            resourceParams.setRvcType(rvcType);

            versionKey = rvc.determineVersionKeyOfResource(resourceParams);
        }
        catch (Exception e)
        {
            generator.getLogHandler().logSimpleMessage('W', "Error determining resource version for AfpGenerator resource " + resourceName + ".\n" + ExceptionUtil.getRootCauseDescription(e));
        }
        finally
        {
            versionKeyCache.put(cacheKey, versionKey);
        }
        return versionKey;
    }

    /**
     * Copies one resource from an input library into the resource group between a BR record and a
     * matching ER record. refString, the versioned name, selects what is read, while uniqueName is
     * the name the BR and ER carry. The body is either reblocked, rewritten as a renamed coded
     * font, or copied unchanged. Exceptions reach the ensure methods, which report them. The
     * caller must have opened the group first, because the method locks acifOutput.
     */
    private final void writeResource(FileDefList fileDefList,
                                                                      String fileDefEntryName,
                                                                      int resourceType,
                                                                      Hashtable resourceMap) throws Exception
    {
        DebugContext lc = addResourceLog;
        lc.entry();

        D2EInputStream input = null;
        boolean reblockResources = parameters.getAcifOptions().getReblockResources();

        // refString is the actual name that will be DUMPed for the
        // resource
        // uniqueName is the unique name that will be used in all
        // references.
        String refString = fileDefEntryName;
        String uniqueName = fileDefEntryName;
        boolean uniqueNameReq = false;

        if (reblockResources)
        {
            // The list is cloned before {AFP} is forced on every entry, so the shared parameters
            // keep their own directives.
            fileDefList = (FileDefList) fileDefList.clone();
            int entryCounter = 0;
            for (; entryCounter < fileDefList.getEntryCount(); entryCounter++)
            {
                fileDefList.getEntry(entryCounter).setDirectives("{AFP}");
            }
        }

        if ((resourceMap != null) && resourceMap.containsKey(fileDefEntryName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(fileDefEntryName);
            }

            if (generateUniqueNames)
            {
                uniqueName = getUniqueResourceName(refString, resourceType);
                uniqueNameReq = true;
            }
        }

        // The input is opened before the lock and before the BR record, so a missing resource
        // throws before anything is written to the group.
        input = ioUtility.createInputStream(fileDefList, refString);
        try
        {
            // Locking acifOutput keeps one resource's BR, body and ER together when several
            // threads add resources. It also guards the shared acifBuffer.
            synchronized (acifOutput)
            {
                // +++ Begin Resource
                acifBuffer.reset(true, 0);
                acifBuffer.startRecord(Sfid.BR); // BR - Begin Resource
                // The name is written as an eight-byte EBCDIC field; the ER record below repeats
                // it.
                acifBuffer.writeEbcdicString(uniqueName, 8);
                acifBuffer.writeMvsInt2(0); // Resource Length
                acifBuffer.beginShortLength(0x21);
                {
                    acifBuffer.writeByte(resourceType); // Resource Object
                                                        // Type
                    acifBuffer.incrementPosition(7); // Reserved
                }
                acifBuffer.endShortLength(); // Resource Attributes

                // Container resources get a second triplet after the resource attributes. Its
                // identifier field is always sixteen bytes, and the loop pads with zeros past the
                // array's length.
                if (resourceType == TYPE_CONTAINER)
                {
                    acifBuffer.beginShortLength(0x10);
                    {
                        acifBuffer.writeByte(0x00); // Reserved
                        acifBuffer.writeByte(0x01); // Flags (1-Pres Obj)
                        acifBuffer.writeMvsInt2(0x00); // Reserved
                        int wFlags = 0xC000 | 0x1000 | 0x0C00;
                        acifBuffer.writeMvsInt2(0xA800);
                        byte[] oid = new byte[] { 6, 7, 43, 18, 0, 4, 1, 1, 14, 0, 0, 0, 0, 0, 0, 0 };
                        for (int i = 0; i < 16; i++)
                        {
                            byte c = 0;

                            if (i < oid.length)
                                c = oid[i];
                            acifBuffer.writeByte(c);
                        }
                    }
                    acifBuffer.endShortLength(); // Resource Object Data
                }
                acifBuffer.recordComplete();

                acifBuffer.writeTo(acifOutput);

                // Load the resource into the DUMP. Reblock any records
                // longer than the maximum record length
                // unless they are image, GAD or PTEX objects

                if (reblockResources)
                {
                    // Each input record is read, its exported header is measured, and its data is
                    // written in chunks of at most maxLrecl minus the header length. Example: with
                    // maxLrecl 100, a 9-byte header starting with 0x5a gives headerLength 8 and
                    // chunkLength 92. An IPD with 250 data bytes then becomes records holding 92,
                    // 92 and 66 data bytes, with lengths 100, 100 and 74.
                    int maxLrecl = parameters.getMaxRecordLength();
                    int byteOffset = 0;
                    int byteCount = 0;
                    AfpRecord afpRecord = new AfpRecord();
                    afpRecord.setInput(input);
                    for (;;)
                    {
                        byteOffset = 0;
                        byteCount = 0;
                        afpRecord.readNextRecord();
                        Sfid sfid = afpRecord.getCurrentSfid();
                        if (sfid == Sfid.END_OF_FILE)
                            break;
                        byte[] headerBytes = afpRecord.exportBytes();
                        int headerLength = headerBytes.length;
                        // A leading 0x5a byte is not counted in the length. It is still written
                        // out as the first byte of headerBytes.
                        if (headerBytes[0] == 0x5a)
                            headerLength--;
                        int dataLength = afpRecord.getBytesLeft(); // # of
                                                                   // bytes
                                                                   // in the
                                                                   // record.
                        int chunkLength = maxLrecl - headerLength;
                        // Only the exempt SFIDs may be longer than maxLrecl. Any other oversize
                        // record stops the resource with a message that names the record number,
                        // the SFID and the total size.
                        if (headerLength + dataLength > maxLrecl && !reblockExemptSfids.contains(sfid))
                        {
                            String message = "Error adding resource <" + fileDefEntryName + "> to the ACIF Resgroup. ";
                            message += "Record " + afpRecord.getRecordCount() + " (" + sfid.toString() + ") is ";
                            message += (headerLength + dataLength) + " bytes and cannot be reblocked.";
                            throw new SelverixRuntimeException(null, message);
                        }
                        byteOffset = 0;
                        byteCount = Math.min(dataLength, chunkLength);
                        ByteArrayRange data = afpRecord.getByteArrayRange(byteOffset, byteCount);
                        for (;;)
                        {
                            int recordLength = headerLength + byteCount;

                            // The new length goes, high byte first, into the two bytes after a
                            // 0x5a lead byte, or into the first two bytes otherwise. In the second
                            // case a 0x5a byte is written ahead of the header only when the length
                            // is below BUFFER_SIZE.
                            if (headerBytes[0] == 0x5a)
                            {
                                headerBytes[1] = (byte) (recordLength >> 8);
                                headerBytes[2] = (byte) recordLength;
                            }
                            else
                            {
                                headerBytes[0] = (byte) (recordLength >> 8);
                                headerBytes[1] = (byte) recordLength;
                                if (recordLength < BUFFER_SIZE)
                                {
                                    acifOutput.write(0x5a);
                                }
                            }
                            acifOutput.write(headerBytes);
                            acifOutput.write(data.m_data, data.m_offset, data.m_length);
                            byteOffset += byteCount;
                            // The loop ends once every data byte has been written. A record with
                            // no data still gets its header written once, with a length equal to
                            // headerLength.
                            if (dataLength - byteOffset <= 0)
                                break; // This becomes our termination
                            byteCount = Math.min(dataLength - byteOffset, chunkLength);
                            data = afpRecord.getByteArrayRange(byteOffset, byteCount);
                        }
                    }
                }
                else
                {
                    // Without reblocking, a coded font that received a unique name is parsed and
                    // rewritten with renamed character sets and code pages. Every other resource
                    // is copied as raw bytes.
                    if ((resourceType == TYPE_CODED_FONT) && uniqueNameReq)
                    {
                        AfpRecord afpRecord = new AfpRecord();
                        afpRecord.setInput(input);
                        CodedFont font = new CodedFont(afpRecord, uniqueName);

                        // The BR record has already been flushed, so acifBuffer can hold the
                        // renamed font records.
                        acifBuffer.reset();
                        writeFontRecords(acifBuffer, resourceMap, font);
                        acifBuffer.writeTo(acifOutput);
                    }
                    else
                    {
                        // Process the data
                        byte[] copyBuffer = getCopyBuffer();
                        int len = 0;
                        synchronized (copyBuffer)
                        {
                            while ((len = input.read(copyBuffer)) >= 0)
                            {
                                acifOutput.write(copyBuffer, 0, len);
                            }
                        }

                    }
                }

                // ^^^ End Resource
                acifBuffer.reset();
                acifBuffer.startRecord(Sfid.ER); // ER - End Resource
                acifBuffer.writeEbcdicString(uniqueName, 8);
                acifBuffer.recordComplete();
                acifBuffer.writeTo(acifOutput);
            }
        }
        finally
        {
            // The input is closed even when writing fails; the exception still propagates.
            input.close();
        }

        lc.exit();
    }

    /**
     * Creates the single 32 KB copy buffer on first use. The method lock prevents two buffers from
     * being created, and each user locks the returned array while copying because it is shared.
     */
    private final synchronized byte[] getCopyBuffer()
    {
        if (copyBuffer == null)
            copyBuffer = new byte[BUFFER_SIZE];
        return copyBuffer;
    }

    /**
     * Wraps content from an AfpContentWriter, here a formdef writer or a page, in BR and ER
     * records in the group. The name mapping of writeResource applies when a map is given, but the
     * callers in this file pass null, so the given name is used as it is. Unlike writeResource, no
     * container triplet is added, whatever the type.
     */
    private final void writeGeneratedResource(AfpContentWriter afpContentWriter,
                                                                               String resourceName,
                                                                               int resourceType,
                                                                               Hashtable resourceMap) throws IOException
    {
        DebugContext lc = addResourceLog;
        lc.entry();

        // The name lookup, both records and the content write all run under the stream lock, so a
        // generated resource is never interleaved with another resource.
        synchronized (acifOutput)
        {
            String refString = resourceName;
            String uniqueName = resourceName;

            if ((resourceMap != null) && resourceMap.containsKey(resourceName))
            {
                if (useVersionedNames)
                {
                    refString = (String) resourceMap.get(resourceName);
                }

                if (generateUniqueNames)
                {
                    uniqueName = getUniqueResourceName(refString, resourceType);
                }
            }

            // +++ Begin Resource
            acifBuffer.reset(true, 0);
            acifBuffer.startRecord(Sfid.BR); // BR - Begin Resource
            acifBuffer.writeEbcdicString(uniqueName, 8);
            acifBuffer.writeMvsInt2(0); // Resource Length
            acifBuffer.beginShortLength(0x21);
            {
                acifBuffer.writeByte(resourceType); // Resource Object Type
                acifBuffer.incrementPosition(7); // Reserved
            }
            acifBuffer.endShortLength(); // Resource Attributes
            acifBuffer.recordComplete();
            acifBuffer.writeTo(acifOutput);

            // Write the generated content
            afpContentWriter.writeTo(acifOutput);

            // ^^^ End Resource
            acifBuffer.reset();
            acifBuffer.startRecord(Sfid.ER); // ER - End Resource
            acifBuffer.writeEbcdicString(uniqueName, 8);
            acifBuffer.recordComplete();
            acifBuffer.writeTo(acifOutput);
        }

        lc.exit();
    }

    /**
     * Writes an OpenType font as an object-container resource: a BR record with a blank name and
     * the container type, a BOC record with the same triplets, the font bytes spread over OCD
     * records, then EOC and ER. The font's name travels only in the UTF-16BE name triplet. Each
     * OCD record holds at most maxRecordLength minus 32 bytes; with 8205 that is 8173, so a
     * 20000-byte font needs three records of 8173, 8173 and 3654 bytes.
     */
    private final void writeOpenTypeFont(String resourceName, D2EInputStream fontInput) throws IOException
    {
        DebugContext lc = openTypeFontLog;
        lc.entry();

        synchronized (objectContainerOutput)
        {

            // Eight spaces, so every EBCDIC name field in these records is blank.
            String resID = "        ";
            objectContainerBuffer.reset(true, 0);
            objectContainerBuffer.startRecord(Sfid.BR); // BR - Begin
                                                        // Resource
            objectContainerBuffer.writeEbcdicString(resID, 8);
            objectContainerBuffer.writeMvsInt2(0);

            objectContainerBuffer.beginShortLength(0x21);
            {
                objectContainerBuffer.writeByte(TYPE_CONTAINER); // Resource
                                                                 // Object Type
                objectContainerBuffer.incrementPosition(7); // Reserved
            }
            objectContainerBuffer.endShortLength(); // Resource Attributes

            objectContainerBuffer.beginShortLength(0x10);
            {
                objectContainerBuffer.writeByte(0x00); // Reserved
                objectContainerBuffer.writeByte(0x41); // Flags
                objectContainerBuffer.writeMvsInt2(0x00); // Reserved

                int wFlags = 0xC000 | 0x1000 | 0x0C00;
                objectContainerBuffer.writeMvsInt2(wFlags);
                // These nine identifier bytes are padded with seven zeros to fill the sixteen-byte
                // field.
                byte[] oid = new byte[] { 6, 7, 43, 18, 0, 4, 1, 1, 0x33 };

                for (int i = 0; i < 16; i++)
                {
                    byte c = 0;
                    if (i < oid.length)
                        c = oid[i];
                    objectContainerBuffer.writeByte(c);
                }
            }
            objectContainerBuffer.endShortLength(); // Resource Object Data

            objectContainerBuffer.beginShortLength(1);
            {
                objectContainerBuffer.writeMvsInt2(0);
                objectContainerBuffer.writeMvsInt2(1200);
            }
            objectContainerBuffer.endShortLength();

            // The name triplet starts with the bytes 1 and 0, followed by the resource name as
            // UTF-16BE.
            objectContainerBuffer.beginShortLength(2);
            {
                objectContainerBuffer.writeByte(1);
                objectContainerBuffer.writeByte(0);

                objectContainerBuffer.writeUtf16BeString(resourceName);

            }
            objectContainerBuffer.endShortLength(); // Name of Resource

            objectContainerBuffer.recordComplete();

            objectContainerBuffer.writeTo(objectContainerOutput);

            objectContainerBuffer.reset(true, 0);
            // The BOC record repeats the classification and name triplets of the BR record, but it
            // has no resource-attributes triplet.
            objectContainerBuffer.startRecord(Sfid.BOC); // BOC - Begin
                                                         // Object Container
            objectContainerBuffer.writeEbcdicString(resID, 8);
            objectContainerBuffer.beginShortLength(0x10);
            {
                objectContainerBuffer.writeByte(0x00); // Reserved
                objectContainerBuffer.writeByte(0x41); // Flags
                objectContainerBuffer.writeMvsInt2(0x00); // Reserved

                int wFlags = 0xC000 | 0x1000 | 0x0C00;
                objectContainerBuffer.writeMvsInt2(wFlags);

                byte[] oid = new byte[] { 6, 7, 43, 18, 0, 4, 1, 1, 0x33 };
                for (int i = 0; i < 16; i++)
                {
                    byte c = 0;
                    if (i < oid.length)
                        c = oid[i];
                    objectContainerBuffer.writeByte(c);
                }
            }
            objectContainerBuffer.endShortLength(); // Resource Object Data

            objectContainerBuffer.beginShortLength(1);
            {
                objectContainerBuffer.writeMvsInt2(0);
                objectContainerBuffer.writeMvsInt2(1200);
            }
            objectContainerBuffer.endShortLength();

            objectContainerBuffer.beginShortLength(2);
            {
                objectContainerBuffer.writeByte(1);
                objectContainerBuffer.writeByte(0);

                objectContainerBuffer.writeUtf16BeString(resourceName);

            }
            objectContainerBuffer.endShortLength(); // Name of Resource

            objectContainerBuffer.recordComplete();

            objectContainerBuffer.writeTo(objectContainerOutput);

            objectContainerBuffer.reset(true, 0);

            int maxlepleg = parameters.getMaxRecordLength() - 32;
            byte[] imgdata = new byte[maxlepleg];
            int len = 0;

            // read returns -1 at the end of the stream. Each read becomes its own OCD record, so a
            // short read produces a short record.
            while (0 <= (len = fontInput.read(imgdata)))
            {
                objectContainerBuffer.startRecord(Sfid.OCD);

                objectContainerBuffer.writeByteArray(imgdata, 0, len);
                objectContainerBuffer.recordComplete();
                objectContainerBuffer.writeTo(objectContainerOutput);
                objectContainerBuffer.reset(true, 0);
            }
            objectContainerBuffer.reset(true, 0);
            objectContainerBuffer.startRecord(Sfid.EOC); // EOC - End Object Container
            objectContainerBuffer.writeEbcdicString(resID, 8);
            objectContainerBuffer.recordComplete();
            objectContainerBuffer.writeTo(objectContainerOutput);

            objectContainerBuffer.reset(true, 0);
            objectContainerBuffer.startRecord(Sfid.ER); // ER - End Resource
            objectContainerBuffer.writeEbcdicString(resID, 8);
            objectContainerBuffer.recordComplete();
            objectContainerBuffer.writeTo(objectContainerOutput);
        }

        lc.exit();
    }

    /**
     * Opens the resource-group output on first use and writes the BRG header. It returns true
     * while the output is open. An SelverixIOException marks the open as failed for good, so the
     * error is reported once and every later call returns false without retrying.
     */
    private final synchronized boolean ensureAcifOpen()
    {
        DebugContext lc = acifOpenLog;
        lc.entry();

        boolean openState = false;

        if (!acifOpenFailed)
        {
            if (acifOutput == null)
            {
                try
                {
                    // An inline group goes to a temporary stream. Otherwise the configured
                    // resource output library is opened with an empty entry name.
                    if (acifOptions.getBuildInlineResgroup())
                    {
                        acifOutput = ioUtility.createTempOutputStream();
                        openState = true;
                    }
                    else
                    {
                        FileDefList fdAcifOutput = acifOptions.getFdAcifOutput();
                        acifOutput = ioUtility.createOutputStream(fdAcifOutput, "");
                        openState = true;
                    }

                    // BRG is written right after opening, so every later resource lands inside the
                    // group.
                    writeAcifHeader(acifOutput);
                }
                catch (SelverixIOException e)
                {
                    lc.exception(e);
                    if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                    {
                        Message acifError = new Message(AfpGeneratorMessageID.ERROR_OPENING_ACIF, new Object[] { e.getRootCause().getLocalizedMessage() });
                        generator.getLogHandler().logMessage(acifError);
                    }
                    else
                        AfpGeneratorMessages.issueErrorOpeningAcif(generator.getLogHandler(), e.getRootCause().getLocalizedMessage());

                    openState = false;
                    acifOpenFailed = true; // Report the open failure only once
                }
                catch (IOException e)
                {
                    lc.exception(e);
                }
            }
            else
            {
                openState = true;
            }
        }

        lc.exit();
        return openState;
    }

    /**
     * Writes ERG before closing and then clears the field, so a second call does nothing. If
     * writing or closing fails, the error is reported and the field keeps the stream.
     */
    private final void closeAcifOutput()
    {
        try
        {
            if (acifOutput != null)
            {
                writeAcifTrailer(acifOutput);
                acifOutput.close();
                acifOutput = null;
            }
        }
        catch (IOException e)
        {
            logger.exception(e);
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
            {
                Message message = new Message(AfpGeneratorMessageID.ERROR_CLOSING_ACIF, new Object[] { e.getLocalizedMessage() });
                generator.getLogHandler().logMessage(message);
            }
            else
                AfpGeneratorMessages.issueErrorClosingAcif(generator.getLogHandler(), e.getLocalizedMessage());
        }
    }

    /**
     * Called from ensureAcifOpen under the object lock, not the acifOutput lock. The group name is
     * a fixed string that the trailer repeats.
     */
    private final void writeAcifHeader(OutputStream output) throws IOException
    {
        acifBuffer.reset();
        acifBuffer.startRecord(Sfid.BRG);
        acifBuffer.writeEbcdicString("D2EACIF");
        acifBuffer.recordComplete();

        acifBuffer.writeTo(output);
    }

    /**
     * ERG must carry the same group name as the BRG header.
     */
    private final void writeAcifTrailer(OutputStream output) throws IOException
    {
        acifBuffer.reset();
        acifBuffer.startRecord(Sfid.ERG);
        acifBuffer.writeEbcdicString("D2EACIF");
        acifBuffer.recordComplete();
        acifBuffer.writeTo(output);
    }

    /**
     * Writes the formdef named in the ACIF options into the group as its first resource. It is
     * skipped for a null or empty name, or when the group is off or cannot be opened. No map is
     * passed, so the name is neither versioned nor renamed.
     */
    private final void ensureNamedFormdef()
    {
        DebugContext lc = addFormdefLog;
        lc.entry();
        String formdefName = acifOptions.getFormdefName();

        try
        {
            if (formdefName != null && !formdefName.equals("") && acifEnabled && ensureAcifOpen())
            {
                writeResource(inputResources.getFdFormdefs(), formdefName, TYPE_FORMDEF, null);
            }
        }
        catch (SelverixIOException ioe)
        {
            lc.exception(ioe);
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
            {
                Message message = new Message(AfpGeneratorMessageID.ACIF_FORMDEF_ERROR, new Object[] { ioe.getRootCause().getLocalizedMessage() });
                generator.getLogHandler().logMessage(message);
            }
            else
                AfpGeneratorMessages.issueAcifFormdefError(generator.getLogHandler(), formdefName, ioe.getRootCause().getLocalizedMessage());
        }
        catch (Exception e)
        {
            lc.exception(e);
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
            {
                Message message = new Message(AfpGeneratorMessageID.ACIF_FORMDEF_ERROR, new Object[] { e.getLocalizedMessage() });
                generator.getLogHandler().logMessage(message);
            }
            else
                AfpGeneratorMessages.issueAcifFormdefError(generator.getLogHandler(), formdefName, e.getLocalizedMessage());

        }
        lc.exit();
    }

    /**
     * Renders a form's page as an overlay and writes it to the group or to the overlay library.
     * The name comes from the form's metadata or is generated, then is kept distinct from earlier
     * converted forms. That distinct name goes into the entry, while uniqueName names the written
     * resource when unique names are on. The mirror flags are passed to the page's clip and scale
     * settings.
     */
    private final FormRefEntry createOverlay(XifForm xifForm,
                                                                                  AfpDocument afpDocument,
                                                                                  boolean horizontalMirror,
                                                                                  boolean verticalMirror,
                                                                                  int rotation,
                                                                                  Hashtable resourceMap)
    {
        FormRefEntry reference = new FormRefEntry();

        AfpPage page = null;

        // Copy the original page
        try
        {
            // The page is cloned so that the rotation change below does not alter the form's own
            // page.
            page = new AfpPage(generator, (XifPage) (xifForm.getPage()).clone(), afpDocument, 0, 0, mfctSession);
        }
        catch (CloneNotSupportedException cloneEx)
        {
        }

        String overlayName = findAfpFormName(xifForm);

        // A named page segment that reaches this method is reported as being converted to an
        // overlay.
        if (StringUtil.isNotEmptyOrNull(overlayName)) // if the overlay name is
                                                      // not empty, we are
                                                      // converting pagesegs to
                                                      // overlays
        {
            if (xifForm.getFormType() == XifFormType.AFP_PAGESEG)
                AfpGeneratorMessages.issueConvertingPagesegToOverlay(generator.getLogHandler(), overlayName);
        }
        if (StringUtil.isEmptyOrNull(overlayName))
        {
            // We need a form name, even if we will not be writing it.
            overlayName = generateOverlayName(xifForm);
        }

        // The name is made distinct before use, so two forms with the same metadata name do not
        // produce two resources with one name.
        String refString = makeUniqueResourceName(overlayName);
        String uniqueName = refString;

        if (generateUniqueNames)
            uniqueName = getUniqueResourceName(refString, TYPE_OVERLAY);

        reference.setShared(true);
        reference.setFormName(refString);

        page.setPageNameAndType(refString, AfpPage.OVERLAY);
        page.setClipImages(horizontalMirror);
        page.setScaleImages(verticalMirror);
        page.setRvcResourceMap(resourceMap);

        try
        {
            // Adjust the rotation unless otherwise specified in the parms
            if (!parameters.getAllowRotatedOverlays())
            {
                // Unless rotated overlays are allowed, the rotation is folded into the best-viewed
                // rotation as quarter turns. For example, 270 with rotation 1 gives (3 + 1) % 4 =
                // 0, so 0.
                int viewRotation = (page.getXifPage().getBestViewedRotation() / 90 + rotation) % 4;
                page.getXifPage().setBestViewedRotation(viewRotation * 90);
            }

            // The page must be processed before it is written, both for the version key and for
            // the output.
            page.process((TranslationContext) null);

            // Handle the version stuff before adding the form to any output
            if (versionController != null)
            {
                // The page is rendered into memory once to compute its version key, then rendered
                // again for the real output.
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                page.writeTo(bo);
                AbstractRvc.ResourceParameters params = new AbstractRvc.ResourceParameters();
                params.setJobRecord(generator.getJob().getJobRecord());
                params.setResourceData(bo.toByteArray());
                params.setRvcType(RvcType.RVC_TYPE_AFP_OVERLAY);
                params.setResourceName(refString); // Let's not use the mangled
                                                   // unique name here

                reference.setInternalName(versionController.determineVersionKeyOfResource(params));
            }

            // Get the converted form into the output
            if (acifEnabled)
            {
                try
                {
                    if (ensureAcifOpen())
                        writeGeneratedResource(page, uniqueName, TYPE_OVERLAY, null);
                }
                catch (IOException e)
                {
                    logger.exception(e);
                    if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                    {
                        Message message = new Message(AfpGeneratorMessageID.ACIF_OVERLAY_ERROR, new Object[] { e.getLocalizedMessage() });
                        generator.getLogHandler().logMessage(message);
                    }
                    else
                        AfpGeneratorMessages.issueAcifOverlayError(generator.getLogHandler(), refString, e.getLocalizedMessage());

                }
            }
            else
            {
                // Write to archive
                FileDefList fdAfpOutputOverlays = parameters.getFdOverlays();
                // Without a group, each overlay becomes its own library entry named uniqueName.
                D2EOutputStream overlayOutput = ioUtility.createOutputStream(fdAfpOutputOverlays, uniqueName);

                page.writeTo(overlayOutput);
                overlayOutput.close();
            }
        }
        catch (Exception exception)
        {
            // Any failure, including one from processing, is reported. The entry is still returned
            // and resolveCachedForm caches it.
            logger.exception(exception);
            if (ClassicFormatCheck.isClassicFormat())
            {
                Message message = new Message(AfpGeneratorMessageID.ERROR_GENERATING_RESOURCE, new Object[] { "overlay", refString, ExceptionUtil.getLocalizedMessage(exception) });
                generator.getLogHandler().logMessage(message);
            }
            else
                AfpGeneratorMessages.issueErrorGeneratingResource(generator.getLogHandler(), "overlay", refString, ExceptionUtil.getRootCauseDescription(exception));
        }

        return reference;
    }

    /**
     * Converts a form to a page segment with both mirror flags off.
     */
    private final FormRefEntry createPagesegDefault(XifForm xifForm,
                                                                                         AfpDocument afpDocument,
                                                                                         Hashtable resourceMap)
    {
        return createPageseg(
                             xifForm,
                             afpDocument,
                             false, // No horizontal clip mirror
                             false, // No vertical scaling mirror
                             resourceMap);
    }

    /**
     * Takes the same steps as createOverlay for a page segment, except that the form's page is
     * used directly rather than a clone and no rotation is folded in.
     */
    private final FormRefEntry createPageseg(XifForm xifForm,
                                                                                  AfpDocument afpDocument,
                                                                                  boolean horizontalMirror,
                                                                                  boolean verticalMirror,
                                                                                  Hashtable resourceMap)
    {
        FormRefEntry reference = new FormRefEntry();
        String pagesegName = findAfpFormName(xifForm);

        if (StringUtil.isEmptyOrNull(pagesegName))
        {
            // We need a form name, even if we will not be writing it.
            pagesegName = generatePagesegName(xifForm);
        }

        String refString = makeUniqueResourceName(pagesegName);
        String uniqueName = refString;

        if (generateUniqueNames)
            uniqueName = getUniqueResourceName(refString, TYPE_PAGESEG);

        reference.setShared(true);
        // refString is the actual name that will be DUMPed for the
        // resource
        // uniqueName is the unique name that will be used in all references.
        reference.setFormName(refString);

        // The page is not cloned, because nothing here changes its rotation.
        AfpPage page = new AfpPage(generator, xifForm.getPage(), afpDocument, 0, 0, mfctSession);
        page.setPageNameAndType(refString, AfpPage.PAGESEG);
        page.setClipImages(horizontalMirror);
        page.setScaleImages(verticalMirror);
        page.setRvcResourceMap(resourceMap);

        try
        {
            page.process((TranslationContext) null);

            // Handle the version stuff before adding the form to any output
            if (versionController != null)
            {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                page.writeTo(bo);
                AbstractRvc.ResourceParameters params = new AbstractRvc.ResourceParameters();
                params.setJobRecord(generator.getJob().getJobRecord());
                params.setResourceData(bo.toByteArray());
                params.setRvcType(RvcType.RVC_TYPE_AFP_PAGESEG);
                params.setResourceName(refString);

                reference.setInternalName(versionController.determineVersionKeyOfResource(params));
            }

            // Get the converted form into the output
            if (acifEnabled)
            {
                try
                {
                    if (ensureAcifOpen())
                        writeGeneratedResource(page, uniqueName, TYPE_PAGESEG, null);
                }
                catch (IOException e)
                {
                    logger.exception(e);
                    if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                    {
                        Message message = new Message(AfpGeneratorMessageID.ACIF_PAGESEG_ERROR, new Object[] { e.getLocalizedMessage() });
                        generator.getLogHandler().logMessage(message);
                    }
                    else
                        AfpGeneratorMessages.issueAcifPagesegError(generator.getLogHandler(), e.getLocalizedMessage(), "");
                }
            }
            else
            {
                // Write to archive
                FileDefList fdPageSegs = parameters.getFdPageSegs();
                // Without a group, each page segment becomes its own entry in the page segment
                // library, named uniqueName.
                D2EOutputStream overlayOutput = ioUtility.createOutputStream(fdPageSegs, uniqueName);

                page.writeTo(overlayOutput);
                overlayOutput.close();
            }
        }
        catch (SelverixIOException exception)
        {
            // For SelverixIOException the classic message carries the root cause's message. Other
            // exceptions are handled in the next block.
            logger.exception(exception);
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
            {
                Message message = new Message(AfpGeneratorMessageID.ERROR_GENERATING_RESOURCE, new Object[] { "pageseg", refString, exception.getRootCause().getLocalizedMessage() });
                generator.getLogHandler().logMessage(message);
            }
            else
                AfpGeneratorMessages.issueErrorGeneratingResource(generator.getLogHandler(), "pageseg", refString, ExceptionUtil.getRootCauseDescription(exception));
        }
        catch (Exception exception)
        {
            logger.exception(exception);
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
            {
                Message message = new Message(AfpGeneratorMessageID.ERROR_GENERATING_RESOURCE, new Object[] { "pageseg", refString, ExceptionUtil.getLocalizedMessage(exception) });
                generator.getLogHandler().logMessage(message);
            }
            else
                AfpGeneratorMessages.issueErrorGeneratingResource(generator.getLogHandler(), "pageseg", refString, ExceptionUtil.getRootCauseDescription(exception));

        }

        return reference;
    }

    /**
     * The descriptive scheme builds the name from the page contents. Otherwise a sequence name is
     * used; for example, the third generated overlay is O1X00003. The counter moves only in the
     * sequence case, and reportFormUsage counts it.
     */
    protected String generateOverlayName(XifForm xifForm)
    {
        String overlayName = null;

        // Generate custom form name
        if (parameters.getFormNamingScheme() == FormNamingSchemeEnum.DESCRIPTIVE)
            overlayName = buildDescriptiveName(xifForm, OVERLAY_PREFIX);
        else
            overlayName = appendSequenceNumber(OVERLAY_PREFIX + 'X', ++overlayCounter);

        return overlayName;
    }

    /**
     * Same scheme for page segments; the first sequence name is S1X00001.
     */
    protected String generatePagesegName(XifForm xifForm)
    {
        String pagesegName = null;

        // Generate custom form name
        if (parameters.getFormNamingScheme() == FormNamingSchemeEnum.DESCRIPTIVE)
            pagesegName = buildDescriptiveName(xifForm, PAGESEG_PREFIX);
        else
            pagesegName = appendSequenceNumber(PAGESEG_PREFIX + 'X', ++pagesegCounter);

        return pagesegName;
    }

    protected String buildDescriptiveName(XifForm xifForm, String prefix)
    {
        XifPage xifPage = xifForm.getPage();

        StringBuffer formName = new StringBuffer(8);
        formName.append(prefix);

        // Element count in base 36
        String elementCount = Integer.toString(xifPage.getElementCount(), 36).toUpperCase(Locale.US);
        int availableLength = 8 - prefix.length() - elementCount.length();

        // Sort by usage count
        TreeMap sortedElements = new TreeMap(Collections.reverseOrder());

        addElementCount(sortedElements, xifPage.getBarcodeElements(), "B");
        addElementCount(sortedElements, xifPage.getCommentElements(), "C");
        addElementCount(sortedElements, xifPage.getLineElements(), "L");
        addElementCount(sortedElements, xifPage.getFormRefElements(), "F");
        addElementCount(sortedElements, xifPage.getImageElements(), "I");
        addElementCount(sortedElements, xifPage.getConstantFormRefElements(), "P");
        addElementCount(sortedElements, xifPage.getShadeElements(), "S");
        addElementCount(sortedElements, xifPage.getTextElements(), "T");
        addElementCount(sortedElements, xifPage.getVectorElements(), "V");

        // Starting with most frequent, write initials until we
        // run out of room.
        Iterator iterator = sortedElements.keySet().iterator();
        while (iterator.hasNext() && availableLength > 0)
        {
            String initials = (String) sortedElements.get((Integer) iterator.next());
            if (initials != null)
            {
                // When the initials for one count do not fit, only the leading ones are kept. For
                // example, LT with one free character becomes L.
                if (initials.length() > availableLength)
                    initials = initials.substring(0, availableLength);

                // Write the letters and decrement the available space
                formName.append(initials);
                availableLength -= initials.length();
            }
        }

        // Start at the right and pad to eight characters
        if (availableLength > 0)
            elementCount = StringUtil.leftPad(elementCount, elementCount.length() + availableLength, "0");

        formName.append(elementCount);

        return formName.toString();
    }

    /**
     * Keeps converted form names distinct within this handler. A name seen for the first time is
     * recorded and returned unchanged. A repeated name keeps its first five characters and gets a
     * base-36 counter for that prefix, padded to eight; a second O1TLI014 gives O1TLI001 and a
     * third gives O1TLI002. Each candidate is checked again recursively, so an already-used
     * candidate moves on to the next counter. A repeated name needs at least five characters.
     */
    private final synchronized String makeUniqueResourceName(String rvcName)
    {
        String actualName = rvcName;

        if (seenNames.containsKey(rvcName))
        {
            // Get the first five characters
            String prefix = rvcName.substring(0, 5);

            // Count the names sharing these first five characters
            ModifiableInt counter = (ModifiableInt) shortNameCounters.get(prefix);
            if (counter == null)
            {
                counter = new ModifiableInt(0);
                shortNameCounters.put(prefix, counter);
            }
            counter.m_i++;

            // Get a base 36 representation of the counter
            String counterStr = Integer.toString(counter.m_i, 36).toUpperCase(Locale.US);

            // Form a new name
            actualName = makeUniqueResourceName(prefix + StringUtil.leftPad(counterStr, 8 - prefix.length(), "0"));
        }
        else
        {
            seenNames.put(rvcName, null);
        }

        return actualName;
    }

    /**
     * Transmission properties passed with every dump error message, matched by message ID.
     */
    private static final LogMessageTransmitProperties dumpErrorProperties = new LogMessageTransmitProperties(10, LogMessageTransmitProperties.MATCH_MESSAGE_ID);

    /**
     * One counter per five-character prefix, used by makeUniqueResourceName.
     */
    private Map shortNameCounters = new HashMap();
    /**
     * Names already handed out by makeUniqueResourceName. Only the keys matter; the values are
     * null.
     */
    private Map seenNames = new HashMap();

    /**
     * Adds an element kind's initial under its count. Kinds with no elements are skipped, so they
     * never reach the name. Equal counts join their initials in call order; for example, 3 lines
     * followed by 3 texts give LT.
     */
    private final void addElementCount(TreeMap sortedElements,
                                                                           XifElement[] elements,
                                                                           String initial)
    {
        Integer elementCount = new Integer(elements.length);

        if (elementCount.intValue() > 0)
        {
            String oldValue = (String) sortedElements.get(elementCount);
            String newValue;

            if (StringUtil.isNotEmptyOrNull(oldValue))
                newValue = oldValue + initial;
            else
                newValue = initial;

            sortedElements.put(elementCount, newValue);
        }
    }

    /**
     * Pads the number with zeros to five digits after the prefix. For example, O1X with 7 gives
     * O1X00007 and with 123 gives O1X00123. From 10000 on, the number is appended as it is.
     */
    protected String appendSequenceNumber(String prefix, int sequenceNumber)
    {
        String result = prefix;

        if (sequenceNumber < 10)
            result += ("0000" + sequenceNumber);
        else if (sequenceNumber < 100)
            result += ("000" + sequenceNumber);
        else if (sequenceNumber < 1000)
            result += ("00" + sequenceNumber);
        else if (sequenceNumber < 10000)
            result += ("0" + sequenceNumber);
        else
            result += (sequenceNumber + "");
        return result;
    }

    /**
     * First asks every cached font-mapping resource to report code points it could not resolve,
     * then logs the form counts. Each count adds the sequence-named forms to the distinct reused
     * resources; for example, 3 sequence-named overlays plus 2 reused overlays report 5. Forms
     * named descriptively or from metadata do not move the counters.
     */
    public void reportFormUsage()
    {
        // Unresolved CIDs
        Iterator values = mfctFontResourceCache.values().iterator();
        while (values.hasNext())
        {
            FontMappingResource resource = (FontMappingResource) values.next();
            resource.reportUnresolvedCodepoints();
        }

        int formCount = overlayCounter + overlayDoneMap.size();
        int pagesegCount = pagesegCounter + pagesegDoneMap.size();

        if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
        {
            Message message = new Message(AfpGeneratorMessageID.FORM_USAGE, new Object[] { new Integer(formCount), new Integer(pagesegCount) });
            generator.getLogHandler().logMessage(message);
        }
        else
            AfpGeneratorMessages.issueFormUsage(generator.getLogHandler(), new Integer(formCount).toString(), new Integer(pagesegCount).toString());
    }

    /**
     * Returns the cached CodedFontResource for the resolved name and creates it under the cache
     * lock on first use. Only a caller whose unlocked lookup missed calls loadResource2. The
     * returned resource is never null.
     */
    public CodedFontResource getFontResource(String codedFontName, Hashtable resourceMap)
    {
        String refString = codedFontName;
        if ((resourceMap != null) && resourceMap.containsKey(codedFontName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(codedFontName);
            }
        }

        CodedFontResource font = (CodedFontResource) codedFontResourceCache.get(refString);

        if (font == null)
        {
            synchronized (codedFontResourceCache)
            {
                font = (CodedFontResource) codedFontResourceCache.get(refString);
                if (font == null)
                {
                    font = new CodedFontResource(codedFontName, refString, parameters, mfctSession, ioUtility);
                    codedFontResourceCache.put(refString, font);
                }
            }
            loadResource2(font);
        }
        return font;
    }

    /**
     * An explicit presentation font name takes precedence. Otherwise the coded font is fetched
     * and, when it is not ready, its primary name selects the character set. Empty names, or a
     * coded font the resource cannot supply, give null.
     */
    public CharsetFontResource getPageResource(String codedFontName, String presentationFontName, Hashtable resourceMap)
    {
        CharsetFontResource pageSegFont = null;
        if (StringUtil.isNotEmptyOrNull(presentationFontName))
        {
            pageSegFont = getPageResourceByName(presentationFontName, resourceMap);
        }
        else if (StringUtil.isNotEmptyOrNull(codedFontName))
        {
            CodedFontResource codedFontResource = getFontResource(codedFontName, resourceMap);
            if (codedFontResource != null && !codedFontResource.isReady())
            {
                CodedFont codedFont = codedFontResource.getCodedFont();
                if (codedFont != null)
                {
                    String primaryName = codedFont.getPrimaryName();
                    if (StringUtil.isNotEmptyOrNull(primaryName))
                    {
                        pageSegFont = getPageResourceByName(primaryName, resourceMap);
                    }
                }
            }
        }

        return pageSegFont;
    }

    /**
     * Returns the CharsetFontResource for a name from pageResourceCache, keyed by resolved name,
     * and creates and loads it on the first miss.
     */
    public CharsetFontResource getPageResourceByName(String presentationFontName, Hashtable resourceMap)
    {
        String refString = presentationFontName;
        if ((resourceMap != null) && resourceMap.containsKey(presentationFontName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(presentationFontName);
            }
        }

        CharsetFontResource pageSegFont = (CharsetFontResource) pageResourceCache.get(refString);

        if (pageSegFont == null)
        {
            synchronized (pageResourceCache)
            {
                pageSegFont = (CharsetFontResource) pageResourceCache.get(refString);
                if (pageSegFont == null)
                {
                    pageSegFont = new CharsetFontResource(presentationFontName, refString, parameters, mfctSession, ioUtility);
                    pageResourceCache.put(refString, pageSegFont);
                }
            }
            loadResource2(pageSegFont);
        }
        return pageSegFont;
    }

    /**
     * Returns the CodepageResource for a name from fontResourceCache, keyed by resolved name, and
     * creates and loads it on the first miss.
     */
    public CodepageResource getCodedFontResource(String codepageName, Hashtable resourceMap)
    {
        String refString = codepageName;
        if ((resourceMap != null) && resourceMap.containsKey(codepageName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(codepageName);
            }
        }

        CodepageResource codepage = (CodepageResource) fontResourceCache.get(refString);
        if (codepage == null)
        {
            synchronized (fontResourceCache)
            {
                codepage = (CodepageResource) fontResourceCache.get(refString);
                if (codepage == null)
                {
                    codepage = new CodepageResource(codepageName, refString, parameters, mfctSession, ioUtility);
                    fontResourceCache.put(refString, codepage);
                }
            }
            loadResource2(codepage);
        }
        return codepage;
    }

    /**
     * An explicit code page name takes precedence. Otherwise the coded font's primary alternate
     * name selects the code page, and only when the coded font resource is not ready. Otherwise
     * the result is null.
     */
    public CodepageResource getCodedFontResourceFor(String codedFontName, String codePageName, Hashtable resourceMap)
    {
        CodepageResource charSet = null;

        if (StringUtil.isNotEmptyOrNull(codePageName))
        {
            charSet = getCodedFontResource(codePageName, resourceMap);
        }
        else if (StringUtil.isNotEmptyOrNull(codedFontName))
        {
            CodedFontResource codedFontResource = getFontResource(codedFontName, resourceMap);
            if (codedFontResource != null && !codedFontResource.isReady())
            {
                CodedFont codedFont = codedFontResource.getCodedFont();
                if (codedFont != null)
                {
                    String charSetName = codedFont.getPrimaryAlternateName();
                    if (StringUtil.isNotEmptyOrNull(charSetName))
                    {
                        charSet = getCodedFontResource(charSetName, resourceMap);
                    }
                }
            }
        }
        return charSet;
    }

    /**
     * Returns an AfpFontResource keyed by resolved name in formResourceCache, which also holds the
     * combined keys of getFormResourceForFonts. The handler passes itself so that the resource can
     * call back into it.
     */
    public AfpFontResource getFormResource(String formName, Hashtable resourceMap)
    {
        String refString = formName;
        String uniqueName = formName;
        if ((resourceMap != null) && resourceMap.containsKey(formName))
        {
            if (useVersionedNames)
            {
                refString = (String) resourceMap.get(formName);
            }

            if (generateUniqueNames)
                getUniqueResourceName(refString, TYPE_CODED_FONT);
        }
        AfpFontResource resource = (AfpFontResource) formResourceCache.get(refString);
        if (resource == null)
        {
            synchronized (formResourceCache)
            {
                resource = (AfpFontResource) formResourceCache.get(refString);
                if (resource == null)
                {
                    resource = new AfpFontResource(formName, refString, resourceMap, parameters, mfctSession, ioUtility, this);
                    formResourceCache.put(refString, resource);
                }
            }
            loadResource2(resource);
        }
        return resource;
    }

    /**
     * The combined key joins the two resolved names with a colon; for example, C0ABC and X0DEF
     * give C0ABC:X0DEF. This keeps pair entries apart from the single-name entries in the same
     * cache when the names themselves contain no colon.
     */
    public AfpFontResource getFormResourceForFonts(String formName, String codedFontName, Hashtable resourceMap)
    {
        String refFormName = formName;
        String uFormName = formName;

        if ((resourceMap != null) && resourceMap.containsKey(formName))
        {
            if (useVersionedNames)
            {
                refFormName = (String) resourceMap.get(formName);
            }

            if (generateUniqueNames)
                getUniqueResourceName(refFormName, TYPE_CHARSET);
        }

        String refCodedFontName = codedFontName;
        String uCodedFontName = codedFontName;

        if ((resourceMap != null) && resourceMap.containsKey(codedFontName))
        {
            if (useVersionedNames)
            {
                refCodedFontName = (String) resourceMap.get(codedFontName);
            }

            if (generateUniqueNames)
                getUniqueResourceName(refCodedFontName, TYPE_CODEPAGE);
        }

        String key = refFormName + ":" + refCodedFontName;
        AfpFontResource resource = (AfpFontResource) formResourceCache.get(key);
        if (resource == null)
        {
            synchronized (formResourceCache)
            {
                resource = (AfpFontResource) formResourceCache.get(key);
                if (resource == null)
                {
                    resource = new AfpFontResource(formName, codedFontName, refFormName, refCodedFontName, resourceMap, parameters, mfctSession, ioUtility, this);
                    formResourceCache.put(key, resource);
                }
            }
            loadResource2(resource);
        }
        return resource;
    }

    /**
     * Loads a resource's content through the job. The loaded flag is set during the load and
     * cleared only when content arrives. The resolved flag is set in finally, so a failed or empty
     * load is not attempted again by later calls.
     */
    private final void loadResource2(AfpResourceLoader resource)
    {
        DebugContext lc = resourceLoadLog;
        lc.entry();
        if (!resource.isResolved())
        {
            synchronized (resource)
            {
                resource.setLoaded(true);
                try
                {
                    IResource resourceContent = generator.getJob().loadResource(resource.getPath(), resource);
                    if (resourceContent != null)
                    {
                        resource.setResource(resourceContent);
                        resource.setLoaded(false);
                    }
                }
                catch (Exception e)
                {
                    lc.exception(e);
                }
                finally
                {
                    resource.setResolved(true);
                }
            }
        }
        lc.exit();
    }

    /**
     * Cached by refString alone. The font, the session and the map are used only when the entry is
     * created, and reportFormUsage later walks these entries.
     */
    public FontMappingResource getMfctFontResource(MfctXifFont mfctXifFont, String refString, Hashtable resourceMap)
    {
        FontMappingResource fMfctFont = (FontMappingResource) mfctFontResourceCache.get(refString);

        if (fMfctFont == null)
        {
            synchronized (mfctFontResourceCache)
            {
                fMfctFont = (FontMappingResource) mfctFontResourceCache.get(refString);
                if (fMfctFont == null)
                {
                    fMfctFont = new FontMappingResource(mfctXifFont, refString, this, mfctSession, resourceMap);
                    mfctFontResourceCache.put(refString, fMfctFont);
                }
            }
        }
        return fMfctFont;
    }

    /**
     * Tells callers whether the group stream is a temporary inline group rather than a separate
     * resource output.
     */
    public boolean isInlineResgroup()
    {
        return acifOptions.getBuildInlineResgroup();
    }

    /**
     * Returns the eight-character unique name for an original name and creates it on the first
     * request: the type prefix followed by the incremented counter in base 36, zero-padded. For
     * example, a coded font with the counter at 0 gives X0000001, and with the counter at 35 gives
     * X0000010. Later calls return the stored name whatever type they pass. Each new mapping is
     * logged, and unknown types get prefix ?? and label ?.
     */
    public synchronized String getUniqueResourceName(String originalResourceName, int resourceType)
    {
        if (uniqueNameMap.containsKey(originalResourceName))
        {
            return (String) uniqueNameMap.get(originalResourceName);
        }

        String prefix = "??";
        String itemType = "?";
        switch (resourceType)
        {
            case TYPE_FORMDEF:
                prefix = FORMDEF_PREFIX;
                itemType = FORMDEF_LABEL;
                break;
            case TYPE_PAGESEG:
                prefix = PAGESEG_PREFIX;
                itemType = PAGESEG_LABEL;
                break;
            case TYPE_OVERLAY:
                prefix = OVERLAY_PREFIX;
                itemType = OVERLAY_LABEL;
                break;
            case TYPE_PAGEDEF:
                prefix = PAGEDEF_PREFIX;
                itemType = PAGEDEF_LABEL;
                break;
            case TYPE_CHARSET:
                prefix = CHARSET_PREFIX;
                itemType = CHARSET_LABEL;
                break;
            case TYPE_CODEPAGE:
                prefix = CODEPAGE_PREFIX;
                itemType = CODEPAGE_LABEL;
                break;
            case TYPE_CODED_FONT:
                prefix = CODED_FONT_PREFIX;
                itemType = CODED_FONT_LABEL;
                break;
            case TYPE_GOCA:
                prefix = GOCA_PREFIX;
                itemType = GOCA_LABEL;
                break;
            case TYPE_BCOCA:
                prefix = BCOCA_PREFIX;
                itemType = BCOCA_LABEL;
                break;
            case TYPE_IOCA:
                prefix = IOCA_PREFIX;
                itemType = IOCA_LABEL;
                break;
            case TYPE_OPENTYPE_FONT:
                prefix = OPENTYPE_PREFIX;
                itemType = OPENTYPE_FONT_LABEL;
                break;
            default:
        }

        // The counter is incremented before formatting, so every new name gets a number the
        // earlier ones did not use.
        String elementCount = Integer.toString(++uniqueNumber.m_i, 36).toUpperCase(Locale.US);

        // For a two-character prefix and a one-digit count this gives 5, and the padded count
        // fills six characters.
        int availableLength = 8 - prefix.length() - elementCount.length();

        // Start at the right and pad to eight characters
        if (availableLength > 0)
            elementCount = StringUtil.leftPad(elementCount, elementCount.length() + availableLength, "0");

        String uniqueName = prefix + elementCount;

        uniqueNameMap.put(originalResourceName, uniqueName);

        AfpGeneratorMessages.issueRvcToUniqueNameMapping(generator.getLogHandler(), itemType, originalResourceName, uniqueName);
        return uniqueName;
    }

    public AfpGeneratorParm getParameters()
    {
        return parameters;
    }

    /**
     * Copies a resource byte for byte from an input library entry to an output library entry; the
     * dump paths use it. Failures are passed to logDumpResourceError and never thrown. Both
     * streams are closed in finally, the input first.
     */
    private final void copyResourceToFile(FileDefList inputFileDefList,
                                                                           String inputFileDefEntryName,
                                                                           FileDefList outputFileDefList,
                                                                           String outputFileDefEntryName,
                                                                           int resourceType)
    {
        D2EOutputStream output = null;
        D2EInputStream input = null;
        String resourceTypeLabel = "?";
        switch (resourceType)
        {
            case TYPE_FORMDEF:
                resourceTypeLabel = FORMDEF_LABEL;
                break;
            case TYPE_PAGESEG:
                resourceTypeLabel = PAGESEG_LABEL;
                break;
            case TYPE_OVERLAY:
                resourceTypeLabel = OVERLAY_LABEL;
                break;
            case TYPE_PAGEDEF:
                resourceTypeLabel = PAGEDEF_LABEL;
                break;
            case TYPE_CHARSET:
                resourceTypeLabel = CHARSET_LABEL;
                break;
            case TYPE_CODEPAGE:
                resourceTypeLabel = CODEPAGE_LABEL;
                break;
            case TYPE_CODED_FONT:
                resourceTypeLabel = CODED_FONT_LABEL;
                break;
            case TYPE_GOCA:
                resourceTypeLabel = GOCA_LABEL;
                break;
            case TYPE_BCOCA:
                resourceTypeLabel = BCOCA_LABEL;
                break;
            case TYPE_IOCA:
                resourceTypeLabel = IOCA_LABEL;
                break;
            case TYPE_OPENTYPE_FONT:
                resourceTypeLabel = OPENTYPE_FONT_LABEL;
                break;
            default:
        }

        try
        {
            output = ioUtility.createOutputStream(outputFileDefList, outputFileDefEntryName);
            input = ioUtility.createInputStream(inputFileDefList, inputFileDefEntryName);

            // The shared copy buffer stays locked for the whole copy.
            byte[] copyBuf = getCopyBuffer();
            int len = 0;
            synchronized (copyBuf)
            {
                while ((len = input.read(copyBuf)) >= 0)
                {
                    output.write(copyBuf, 0, len);
                }
            }
        }
        catch (Exception e)
        {
            logDumpResourceError(generator.getLogHandler(), resourceTypeLabel, inputFileDefEntryName, ExceptionUtil.getRootCauseDescription(e));
        }
        finally
        {
            try
            {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            }
            catch (Exception e)
            {
                logDumpResourceError(generator.getLogHandler(), resourceTypeLabel, inputFileDefEntryName, ExceptionUtil.getRootCauseDescription(e));
            }
        }
    }

    /**
     * Dump-path counterpart of the coded-font branch of writeResource. It parses the coded font,
     * renames the names it refers to into a private buffer through writeFontRecords, and writes
     * that buffer to the output entry under the new name. The private buffer keeps this path off
     * acifBuffer and its lock.
     */
    private final void convertCodedFont(FileDefList inputFileDefList,
                                                                         String inputFileDefEntryName,
                                                                         FileDefList outputFileDefList,
                                                                         String outputFileDefEntryName,
                                                                         Hashtable resourceMap)
    {
        D2EOutputStream output = null;
        D2EInputStream input = null;
        String resourceTypeLabel = "CodedFont";
        try
        {
            output = ioUtility.createOutputStream(outputFileDefList, outputFileDefEntryName);
            input = ioUtility.createInputStream(inputFileDefList, inputFileDefEntryName);

            AfpRecord afpRecord = new AfpRecord();
            afpRecord.setInput(input);

            AfpRecordOutputStream transferBuffer = new AfpRecordOutputStream("AfpGeneratorTemporaryBuffer", 100);
            CodedFont font = new CodedFont(afpRecord, outputFileDefEntryName);

            writeFontRecords(transferBuffer, resourceMap, font);

            transferBuffer.writeTo(output);
        }
        catch (Exception e)
        {
            logDumpResourceError(generator.getLogHandler(), resourceTypeLabel, inputFileDefEntryName, ExceptionUtil.getRootCauseDescription(e));
        }
        finally
        {
            try
            {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            }
            catch (Exception e)
            {
                logDumpResourceError(generator.getLogHandler(), resourceTypeLabel, inputFileDefEntryName, ExceptionUtil.getRootCauseDescription(e));
            }
        }
    }

    /**
     * Logs only when testDumpResourceError allows it for this log. The log is cast to
     * LogMessageHandler so that dumpErrorProperties can be passed.
     */
    private final void logDumpResourceError(ISelverixLogger messageLog,
                                                                             String resourceType,
                                                                             String resourceName,
                                                                             String errorDescription)
    {
        if (AfpGeneratorMessages.testDumpResourceError(messageLog))
        {
            DumpResourceErrorMessage message = new DumpResourceErrorMessage(resourceType, resourceName, errorDescription);
            ((LogMessageHandler) messageLog).log(message, dumpErrorProperties);
        }
    }

    /**
     * Writes a renamed copy of a coded font and leaves the parsed font unchanged. A name found in
     * the map is replaced by the unique name of its mapped value, typed as a character set;
     * alternate names are handled the same way, typed as code pages. For example, name CS1 with
     * map CS1 -> CS1.V2 and the counter at 2 becomes C0000003. The mapped value is used whether or
     * not versioned names are on, and unmapped names are kept.
     */
    private final void writeFontRecords(AfpRecordOutputStream transferBuffer,
                                                                         Hashtable resourceMap,
                                                                         CodedFont font)
    {
        // Clone the Font so we can rename it
        CodedFont clonedFont = (CodedFont) font.clone();

        // Get the names and alternate names of the Font and check for
        // renames
        String[] names = font.getNames();
        String[] alternateNames = font.getAlternateNames();
        String[] newNames = null;
        String[] newAlternateNames = null;

        if (names != null)
            newNames = new String[names.length];

        if (alternateNames != null)
            newAlternateNames = new String[alternateNames.length];

        for (int i = 0; i < names.length; i++)
        {
            String aname = names[i];
            String uniqueFontName = aname;
            // Rename only if in the Resource map
            if ((resourceMap != null) && resourceMap.containsKey(aname))
            {
                String refFontName = (String) resourceMap.get(uniqueFontName);
                uniqueFontName = getUniqueResourceName(refFontName, TYPE_CHARSET);
                newNames[i] = uniqueFontName;
            }
            else
            {
                newNames[i] = uniqueFontName;
            }
        }

        for (int i = 0; i < alternateNames.length; i++)
        {
            String aname = alternateNames[i];
            String uniqueFontName = aname;
            // Rename only if in the Resource map
            if ((resourceMap != null) && resourceMap.containsKey(aname))
            {
                String refFontName = (String) resourceMap.get(uniqueFontName);
                uniqueFontName = getUniqueResourceName(refFontName, TYPE_CODEPAGE);
                newAlternateNames[i] = uniqueFontName;
            }
            else
            {
                newAlternateNames[i] = uniqueFontName;
            }
        }

        clonedFont.setNames(newNames);
        clonedFont.setAlternateNames(newAlternateNames);
        // Only the clone is serialized into the caller's buffer; the caller then flushes the
        // buffer to its stream.
        clonedFont.writeTo(transferBuffer);
    }

}
