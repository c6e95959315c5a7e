/*
 * Computes alternate text for page-markup items in three ways: fixed static text, a formatter
 * applied to the original text, or a pluggable AlternateTextProvider. Table cells run a chain of
 * applicable parms, where each step's output feeds the next. Graphic fields pass a digest of their
 * vector or image data to the provider as its text. Providers are created through the job class
 * loader and cached by persistence: per page, per job, or otherwise in the process-wide
 * system-stateful store. Callers should call clearPageProviders between pages so that page-scoped
 * providers are recreated. Most failures are logged to the job's message handler, and the caller
 * gets null instead of an exception.
 */
package com.selverix.d2e.xdc.component.pagemarkup;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.api.pagemarkup.AlternateTextArgs;
import com.selverix.d2e.api.pagemarkup.AlternateTextProvider;
import com.selverix.d2e.api.pagemarkup.AlternateTextResults;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.transform.common.xft.XftObjectResult;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.index.XifPageIndex;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.PersistanceEnum;
import com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.TypeEnum;
import com.selverix.framework.util.DigestUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This class is used to compute the alternate text values for a page mark up
 * component.
 */
public class AlternateTextResolver {

    /**
     * Cache of providers with JOB persistence, keyed by class name plus instance name. It is
     * created lazily by invokeProvider and is never cleared in this class.
     */
    HashMap jobProviders = null;

    /**
     * Cache of providers with PAGE persistence. Every newly initialized provider is also put here,
     * whatever its persistence, so it is created whenever a provider is built.
     */
    HashMap pageProviders = null;

    /**
     * Source of provider instance definitions and of the report-UID switch.
     */
    PageMarkupParm pageMarkupParm = null;

    /**
     * Supplies the job, its message handler and the class loader that providers are loaded with.
     */
    private ComponentManager componentManager = null;

    public AlternateTextResolver(ComponentManager componentMgr,
            PageMarkupParm parm) {
        this.pageMarkupParm = parm;
        this.componentManager = componentMgr;
    }

    /**
     * Empties the page cache so the next page builds fresh PAGE-scoped providers. It does nothing
     * if no provider has been created yet, and it keeps the map object for reuse.
     */
    public void clearPageProviders() {
        if (pageProviders != null)
            pageProviders.clear();
    }

    /**
     * Resolve a table cell's alternate text. The applicable alternate text
     * parms are applied in turn, each one to the result of the previous one.
     */
    public AlternateTextResults resolveTableCellAlternateText(String tableName,
            String origText, MarkupTableItemParm markupTableItemParm,
            int cellRow, int cellColumn, int rowCount, int columnCount,
            XifPage xifPage, String myDebugID) {
        // Stays null if there is no applicable parm at index 0 or if that first parm is DISABLED.
        AlternateTextResults alternateTextResults = null;
        int parmIndex = 0;
        // The table parm is queried with 1-based coordinates, so cellRow 0 and cellColumn 2 are
        // looked up as row 1, column 3.
        AlternateTextParm alternateTextParm = markupTableItemParm
                .getApplicableAlternateText(parmIndex, cellRow + 1,
                        (cellColumn + 1), rowCount, columnCount);
        // Only the first parm is checked for DISABLED here. A later DISABLED parm reaches
        // resolveTextAlternateText, matches no branch there, returns null and so ends the chain.
        if (alternateTextParm != null
                && alternateTextParm.getType() != TypeEnum.DISABLED) {
            String inputText = origText;
            String parmName = tableName;
            // Example chain: parm 0 is STATIC "Total", which makes inputText "Total"; parm 1 is a
            // FORMATTER that then formats "Total". The loop stops when no further parm applies or
            // a step yields null, and the last non-null result is returned.
            while (alternateTextParm != null) {
                AlternateTextResults nextResults = resolveTextAlternateText(
                        alternateTextParm, inputText, parmName, 1, xifPage,
                        myDebugID);
                if (nextResults != null) {
                    alternateTextResults = nextResults;
                    inputText = alternateTextResults.getAlternateText();
                    alternateTextParm = markupTableItemParm
                            .getApplicableAlternateText(parmIndex + 1,
                                    cellRow + 1, (cellColumn + 1), rowCount,
                                    columnCount);
                } else
                    alternateTextParm = null;
                // After the increment, parmIndex equals the index just looked up, so the next
                // lookup at parmIndex + 1 moves on by one.
                parmIndex++;
            }
        }
        return alternateTextResults;
    }

    /**
     * Resolve the text alternate text.
     * 
     * @param parmName
     *            region, content area or article name.
     * @param myDebugID
     *            field name used in error messages.
     * 
     * @return the alternate text.
     */
    public AlternateTextResults resolveTextAlternateText(
            AlternateTextParm parm, String origText, String parmName,
            int fieldPosition, XifPage xifPage, String myDebugID) {

        // Null is returned for a null parm, for a type with no branch below, for a formatter
        // returning null, when the provider gives nothing, or after an exception.
        AlternateTextResults alternateTextResults = null;
        // Any exception from the branches, including a missing formatter or page index, is logged
        // as an error naming myDebugID rather than passed to the caller.
        try {
            if (parm != null) {
                TypeEnum type = parm.getType();

                if (type == TypeEnum.STATIC) {
                    alternateTextResults = new AlternateTextResults();
                    // The static text replaces origText outright; the original text is not
                    // consulted.
                    alternateTextResults.setAlternateText(parm.getStatic());

                } else if (type == TypeEnum.FORMATTER) {
                    // The formatter receives the original text; in a table chain this is the
                    // previous step's output.
                    String result = parm.getFormatter().format(origText);

                    if (result != null) {
                        alternateTextResults = new AlternateTextResults();
                        alternateTextResults.setAlternateText(result);
                    } // no replacement created, leave alternateText set to
                    // null
                } else if (type == TypeEnum.PROVIDER) {
                    AlternateTextArgs alternateTextArgs = new AlternateTextArgs();
                    alternateTextArgs.m_type = 2;

                    alternateTextArgs.m_name = parmName;

                    alternateTextArgs.m_job = componentManager.getJob();

                    // Static text goes to the provider only when it is non-empty; otherwise
                    // m_staticText keeps its default.
                    String text = parm.getStatic();
                    if (text.length() > 0)
                        alternateTextArgs.m_staticText = text;
                    // The page index is passed only when the page has one.
                    XifPageIndex index = xifPage.getXifPageIndex();
                    if (index != null)
                        alternateTextArgs.m_index = index.getIndex();
                    alternateTextArgs.m_text = origText;
                    alternateTextResults = invokeProvider(parm,
                            alternateTextArgs);
                }
            }
        } catch (Exception e) {
            String message = "There was an error processing alternate text. The field name was: '"
                    + myDebugID + "'. The error was: " + e.getLocalizedMessage();
            componentManager.getJob().getMessageHandler().logSimpleMessage(
                    'E', message);

        }
        return alternateTextResults;
    }

    /**
     * Resolve the fields alternate text.
     * 
     * @param parmName
     *            region, content area or article name.
     * @param xftResult
     *            the field's graphic objects.
     * 
     * @return the alternate text.
     */
    public AlternateTextResults resolveFieldAlternateText(
            AlternateTextParm parm, XftObjectResult xftResult,
            String parmName, XifPage xifPage) {

        // This method has no catch of its own, so exceptions thrown outside computeGraphicChecksum
        // and the catches in invokeProvider reach the caller.
        AlternateTextResults alternateTextResults = null;
        if (parm != null) {
            TypeEnum type = parm.getType();

            if (type == TypeEnum.STATIC) {
                String text = parm.getStatic();
                alternateTextResults = new AlternateTextResults();
                alternateTextResults.setAlternateText(text);
            } else if (type == TypeEnum.FORMATTER) {
                // Formatters work on text and a field here is graphic, so this case logs a warning
                // and yields null.
                String message = "Formatter Alternate text provider is not applicable to object field "
                        + parmName;
                componentManager.getJob().getMessageHandler()
                        .logSimpleMessage('W', message);

            } else if (type == TypeEnum.PROVIDER) {
                // Returns null before doing any checksum work if the referenced instance is not
                // defined. invokeProvider repeats this lookup and relies on it being non-null.
                AlternateTextProviderInstanceParm instance = pageMarkupParm
                        .getTextProviderInstances(parm.getProviderReference()
                                .getInstanceName());
                if (instance == null)
                    return null;

                // The digest of the field's graphics becomes the provider's text, giving it an
                // identifier for the graphic content. It may be null if no digest was computed.
                String md5sum = computeGraphicChecksum(parmName, xftResult
                        .getObjectArray());
                // When UID reporting is on, the digest is logged as an informational message so
                // the UID for each field can be seen.
                if (pageMarkupParm.getReportUID() == true) {
                    String message = "UID for field" + parmName + " = "
                            + md5sum;
                    componentManager.getJob().getMessageHandler()
                            .logSimpleMessage('I', message);
                }
                AlternateTextArgs alternateTextArgs = new AlternateTextArgs();
                alternateTextArgs.m_type = 2; // graphic
                alternateTextArgs.m_name = parmName;
                alternateTextArgs.m_job = componentManager.getJob();
                String text = parm.getStatic();
                if (text.length() > 0)
                    alternateTextArgs.m_staticText = text;
                XifPageIndex index = xifPage.getXifPageIndex();
                if (index != null)
                    alternateTextArgs.m_index = index.getIndex();
                alternateTextArgs.m_text = md5sum;
                // Besides the digest, the provider also receives the raw graphic elements.
                alternateTextArgs.m_graphicElemnts = xftResult
                        .getObjectArray();
                alternateTextResults = invokeProvider(parm, alternateTextArgs);

            }
        }
        return alternateTextResults;
    }

    /**
     * Looks up or creates the referenced alternate text provider, caching it
     * according to its persistence, and lets it provide the text.
     */
    private final AlternateTextResults invokeProvider(AlternateTextParm parm,
            AlternateTextArgs args) {
        AlternateTextProvider provider = null;
        AlternateTextResults alternateTextResults = null;
        String name = null;
        Exception failure = null;

        // Get the instance Name of the alternate text provider for this
        // fragment

        ProviderReferenceParm reference = parm.getProviderReference();
        String instanceName = reference.getInstanceName();
        // Get the actual class name and persistence scope of the alternate
        // text provider

        AlternateTextProviderInstanceParm instance = pageMarkupParm
                .getTextProviderInstances(instanceName);
        // instance is dereferenced without a null check. On the text path a null here is caught
        // and logged by resolveTextAlternateText.
        String className = instance.getClassName();
        PersistanceEnum persistence = instance.getPersistance();
        // Cache key is the class name followed by the instance name, so class "a.B" with instance
        // "x" gives "a.Bx".
        name = className + instanceName;
        // Reference parms are set on args on every call, before both initalize and provideText.
        args.m_props = reference.getReferenceParms();
        // PAGE selects pageProviders and JOB selects jobProviders. Any other persistence leaves
        // cacheMap null and uses the D2eProcess system-stateful store, which lives beyond this
        // resolver.
        HashMap cacheMap = null;
        if (persistence == PersistanceEnum.PAGE) {
            if (pageProviders == null)
                pageProviders = new HashMap();
            cacheMap = pageProviders;
        } else if (persistence == PersistanceEnum.JOB) {
            if (jobProviders == null)
                jobProviders = new HashMap();
            cacheMap = jobProviders;
        }

        if (cacheMap != null)
            provider = (AlternateTextProvider) cacheMap
                    .get(name);
        else {
            provider = (AlternateTextProvider) D2eProcess
                    .getInstance().getSystemStateful(name);
        }

        // The class is loaded and initialized through the job's class loader and created with its
        // no-argument constructor.
        if (provider == null) {
            try {
                provider = (AlternateTextProvider) Class
                        .forName(
                                className,
                                true,
                                componentManager.getJobLoaderFactory()
                                        .getLoader()).newInstance();
                // Created here because a newly initialized provider is always stored in
                // pageProviders below.
                if (pageProviders == null)
                    pageProviders = new HashMap();

                // Properties are copied into a Hashtable keyed by each parameter's own getName()
                // and are set only when at least one exists.
                int numProperties = instance.getPropertiesSize();
                if (numProperties > 0) {
                    Hashtable table = new Hashtable();
                    Enumeration iter = instance.getPropertiesKeys();
                    while (iter.hasMoreElements()) {
                        String parmName = (String) iter.nextElement();
                        ParameterParm parmNameParm = instance
                                .getProperties(parmName);
                        table.put(parmNameParm.getName(), parmNameParm
                                .getValue());
                    }
                    provider.setProviderProperties(table);
                }
                // On success the provider is stored in pageProviders and in its chosen cache, so a
                // JOB provider is also in pageProviders until it is cleared. On failure only an
                // error is logged and the provider stays non-null, so provideText below is still
                // called.
                if (provider.initalize(args)) {
                    pageProviders.put(name, provider);
                    if (cacheMap != null)
                        cacheMap.put(name, provider);
                    else {
                        D2eProcess.getInstance().putSystemStateful(name,
                                provider);
                    }
                } else {
                    String message = "The provider: '" + className
                            + " instance: '" + instanceName
                            + "' associated with '" + args.getName()
                            + "' Failed to initialize";
                    componentManager.getJob().getMessageHandler()
                            .logSimpleMessage('E', message);
                }
            } catch (InstantiationException e) {
                // These four failures leave provider null, so a warning is logged and null is
                // returned. Other exceptions are not caught here.
                failure = e;
            } catch (IllegalAccessException e) {
                failure = e;

            } catch (ClassNotFoundException e) {
                failure = e;

            } catch (ClassCastException e) {
                failure = e;
            }
        }

        if (failure != null) {
            String message = "There was an error creating an instance of the AlternateTextProvider class: "
                    + className
                    + " the error was "
                    + failure.getLocalizedMessage();
            componentManager.getJob().getMessageHandler().logSimpleMessage(
                    'W', message);

        }

        // Both cached and newly created providers answer with the same args.
        if (provider != null)
            alternateTextResults = provider.provideText(args);

        return alternateTextResults;
    }// invokeProvider

    /**
     * Calculates a checksum over the objects in the list
     * 
     * @param objectName
     *            field name used in warning messages
     * @param objectList
     *            the graphic elements to checksum
     * @return the checksum, or null if none was computed
     */
    protected String computeGraphicChecksum(String objectName,
            XifGraphicElement[] objectList) {
        String result = null;
        // A new DigestUtil replaces util for each vector element and for each image element that
        // has data, so the last of them decides the result. With [vector A, image B] the digest
        // covers only B's data; with [image B, vector A] it covers A's packed vectors.
        DigestUtil util = null;
        try {
            if (objectList != null) {
                // Shared across all vector elements, so each vector digest covers every vector
                // element written so far.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                for (int i = 0; i < objectList.length; i++) {
                    XifGraphicElement element = objectList[i];

                    if (element instanceof XifVectorElement) {
                        DataOutputStream out = new DataOutputStream(bytes);
                        XifVectorElement vectorElement = (XifVectorElement) element;

                        int pathCount = vectorElement.getElementCount();
                        for (int pathIndex = 0; pathIndex < pathCount; pathIndex++) {
                            XifVector vectors[] = vectorElement
                                    .getPath(pathIndex).getVectorArray();
                            for (int k = 0; k < vectors.length; k++) {

                                // A write failure on one vector is logged as a warning and the
                                // loop goes on, so the digest covers the vectors that were
                                // written.
                                try {
                                    vectors[k].writePackedForm(out);
                                } catch (IOException e) {
                                    String message = "Error calculating checksum for vector field: "
                                            + objectName
                                            + " reason:"
                                            + e.getLocalizedMessage();
                                    componentManager
                                            .getJob()
                                            .getMessageHandler()
                                            .logSimpleMessage('W',
                                                    message);

                                }

                            }
                        }
                        util = new DigestUtil();
                        util.addNewDigest(bytes.toByteArray());
                    } else if (element instanceof XifImageElement) {
                        byte[] data = null;
                        XifImageElement imageElement = (XifImageElement) element;
                        // Image bytes come from the D2eImage when one is present, otherwise from
                        // the raster in Raster2.DATA_FORMAT.
                        if (imageElement.getD2eImage() != null)
                            data = imageElement.getD2eImage().getImageData();
                        else
                            data = imageElement.getRaster().getData(Raster2.DATA_FORMAT);

                        if (data != null) {
                            util = new DigestUtil();
                            util.addNewDigest(data);
                        }
                    }
                } // end for
            }
            // The result stays null for a null or empty list or when no element produced data, for
            // example when all elements are of other types.
            if (util != null)
                result = util.getFinalDigest();
        } catch (Exception e) {
            String message = "Error calculating checksum for field: "
                    + objectName + " reason:" + e.getLocalizedMessage();
            componentManager.getJob().getMessageHandler().logSimpleMessage(
                    'W', message);

        }

        return result;
    }
}
