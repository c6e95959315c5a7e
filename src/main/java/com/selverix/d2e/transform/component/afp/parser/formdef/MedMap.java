package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.MapPageObjectList;
import com.selverix.d2e.transform.component.afp.parser.misc.BfgGuard;
import com.selverix.d2e.transform.component.afp.parser.misc.EfgGuard;
import com.selverix.d2e.transform.component.afp.parser.misc.FgdGuard;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.Serializable;

/**
 * Medium Map object class contains the entire Medium Map object.<br>
 */
public class MedMap implements Serializable
{

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.formdef"
                    + ".l");

    /**
     * Built without reading records; several parts stay null, so callers must check them.
     */
    protected static final MedMap EMPTY = new MedMap();

    private BeginMediumMap header = null;


    private MediumOverlayMap pageDefinition = null;


    private MapPageObjectList envGroup = null;


    private MediumMapRecordList unitsInfo = null;


    private PageGroupParams mediumMap = null; // optionally defaulted.


    private MediumDescriptor mediumDescriptor = null; // optionally defaulted.


    private MccRgList mccRgList = null;


    private MediumModificationControlMap mccRgMap = null;


    private PmcList pageMap = null;


    private MediumFinishingControl optionalInfo = null;


    private EndMediumMap pageDefaults = null;

    private FormDef formDef = null;


    /**
     * Processes the contents of a MedMap.
     */

    public MedMap(
            AfpRecord afpRecord,
            FormDef formDef)
            throws UserNotifiableException
    {

        DebugContext dbc = debugContext;
        dbc.entry();
        afpRecord.getCurrentLevel();

        // Kept so getFormDefinition can reach the window section later.
        this.formDef = formDef;
        // BMM
        header = new BeginMediumMap(afpRecord);

        if (dbc.isEnabled(9)) {
            dbc.log(
                    9,
                    "Building Medmap <{0}>",
                    header.getName());
        }

        afpRecord.readNextRecord();
        // BFG
        new BfgGuard(afpRecord);

        afpRecord.readNextRecord();
        // FGD
        new FgdGuard(afpRecord);

        afpRecord.readNextRecord();
        // MDM
        pageDefinition = new MediumOverlayMap(afpRecord);


        afpRecord.readNextRecord();
        // MPG
        envGroup = new MapPageObjectList(afpRecord);

        afpRecord.readNextRecord();
        unitsInfo =
                new MediumMapRecordList(afpRecord);

        afpRecord.readNextRecord();
        mediumMap =
                new PageGroupParams(afpRecord, formDef);

        afpRecord.readNextRecord();
        // May copy from the form definition and leave its record to be read again.
        mediumDescriptor =
                new MediumDescriptor(afpRecord, formDef);

        afpRecord.readNextRecord();
        mccRgList = new MccRgList(afpRecord);


        afpRecord.readNextRecord();
        mccRgMap =
                new MediumModificationControlMap(afpRecord);

        // Must follow the map because group detection looks up each mmcid in it.
        mccRgList.expandRanges(mccRgMap);

        afpRecord.readNextRecord();
        // Needs the descriptor built above.
        pageMap = new PmcList(
                afpRecord,
                mediumDescriptor);

        afpRecord.readNextRecord();
        optionalInfo =
                new MediumFinishingControl(afpRecord);

        afpRecord.readNextRecord();
        new EfgGuard(afpRecord);

        afpRecord.readNextRecord();
        this.pageDefaults = new EndMediumMap(afpRecord);

        dbc.exit();

    }


    /**
     * Creates an empty instance.
     * Should only be called when creating EMPTY.
     * Setters and getters not setup to handle null.
     */

    private MedMap()
    {

        header = BeginMediumMap.DEFAULT;
        pageDefinition = null;
        envGroup = null;
        unitsInfo = null;
        mediumMap = PageGroupParams.defaultInstance;
        mediumDescriptor = MediumDescriptor.EMPTY;
        mccRgList = MccRgList.EMPTY;

        mccRgMap = MediumModificationControlMap.DEFAULT;
        // Expands the shared empty list; every default map sees the expanded ranges.
        mccRgList.expandRanges(mccRgMap);

        pageMap = PmcList.DEFAULT_INSTANCE;
        // Page defaults stay null for this instance.
        optionalInfo = null;

    }


    public BeginMediumMap getHeader()
    {

        return header;
    }


    public EndMediumMap getPageDefaults()
    {

        return pageDefaults;
    }


    public MccRgList getMccRgList()
    {

        return mccRgList;
    }


    public MediumDescriptor getMediumDescriptor()
    {

        return mediumDescriptor;
    }


    public MediumFinishingControl getOptionalInfo()
    {

        return optionalInfo;
    }


    public MediumModificationControlMap getMccRgMap()
    {

        return mccRgMap;
    }


    public MediumOverlayMap getPageDefinition()
    {

        return pageDefinition;
    }


    public MediumMapRecordList getUnitsInfo()
    {

        return unitsInfo;
    }


    public MapPageObjectList getEnvGroup()
    {

        return envGroup;
    }


    public PageGroupParams getMediumMap()
    {

        return mediumMap;
    }


    public PmcList getPageMap()
    {

        return pageMap;
    }


    public MediumSupplierMap getFormDefinition()
    {

        MediumSupplierMap supplierMap = null;
        if (formDef != null) {
            supplierMap = formDef.getWindowSection();
        }

        return supplierMap;
    }


    public Point resolvePageSize(
            PageSizeParm defaultPgSize,
            Point p)
    {
    
        return resolvePageSize(
                defaultPgSize,
                p,
                true);
    
    }


    /**
     * Resolves the page size based on the defined medium description and
     * medium orientation. Returns default if size is not defined.
     * @param p
     *            - first choice size (such as BPS)
     * @param defaultPgSize
     *            - default size (MDD page size)
     */
    public Point resolvePageSize(
            PageSizeParm defaultPgSize,
            Point p,
            boolean isOrientationSpecified)
    {

        // Take the MDD size when it is set.
        // If it is 0 or -1 then take p.
        // If it is 0xFFFFF then take the default page size.

        Point pt = new Point();

        // Size 0 and 0xFFFFFF are stored as -1 by the descriptor, so normally only -1 reaches the
        // first branch.
        if (mediumDescriptor.getXmSize() == 0
                || mediumDescriptor.getXmSize() == -1) {
            pt.x = p.x;
        }
        else if (mediumDescriptor.getXmSize() == 0x0FFFFF) {
            pt.x = defaultPgSize.get72000DpiPageSize().x;
            isOrientationSpecified = false;
        }
        else {
            pt.x = mediumDescriptor.getXmSize72000();
            // Either axis with a real size forces the orientation swap, overriding the argument.
            isOrientationSpecified = true;
        }


        if (mediumDescriptor.getYmSize() == 0
                || mediumDescriptor.getYmSize() == -1) {
            pt.y = p.y;
        }
        else if (mediumDescriptor.getYmSize() == 0x0FFFFF) {
            pt.y = defaultPgSize.get72000DpiPageSize().y;
            isOrientationSpecified = false;
        }
        else {
            pt.y = mediumDescriptor.getYmSize72000();
            isOrientationSpecified = true;
        }

        if (isOrientationSpecified) {
            int orn = mediumDescriptor.getOrientation().getOrientation();
            // Codes 1 and 4 mean a 90 or 270 degree turn, so width and height are swapped.
            if (orn == 1 || orn == 4) {
                int t = pt.x;
                pt.x = pt.y;
                pt.y = t;
            }
        }


        return pt;

    }


    /**
     * Gets the page size defaulted against the values set in the PPS.
     * This method differs from resolvePageSize() in that it always returns a
     * useful page size. It generally returns the medmap page size as the
     * first choice. If the medmap does not provide a value, then the passed
     * in default page size is taken, then the PageSizeParm using
     * get72000DpiPageSize(). If that is not set either, then a hardcoded
     * US letter size is used.
     * @param defaultPgSize
     *            the PageSizeParm used when the other sizes are not set
     * @param defaultPageSize
     *            size used when the medmap gives none (as 72000 dpi)
     * @return A page size which is adjusted according to orientation (as 72000
     *         dpi)
     */

    public Point getDefaultedPageSize(
            PageSizeParm defaultPgSize,
            Point defaultPageSize)
    {
        int orn = mediumDescriptor.getOrientation().getOrientation();
        Point pt = defaultPgSize.get72000DpiPageSize();
        int x = mediumDescriptor.getXmSize72000();
        int y = mediumDescriptor.getYmSize72000();

        // Swap is applied before the defaults, so fallback values are not rotated.
        if (orn == 1 || orn == 4) {
            // flip 90, 270
            int t = y;
            y = x;
            x = t;
        }

        if (x == 0) {
            x = defaultPageSize.x;
        }
        // Catches -1 and any default that was still 0 or negative.
        if (x <= 0) {
            x = pt.x;
        }
        // Last resort of 8 inches wide at 72000 per inch, 576000.
        if (x <= 0) {
            // final extremes, if no defaults (8x11)
            x = 8 * 72000;
        }

        if (y == 0) {
            y = defaultPageSize.y;
        }
        if (y <= 0) {
            y = pt.y;
        }
        // Last resort of 11 inches high, 792000.
        if (y <= 0) {
            // final extremes, if no defaults (8x11)
            y = 11 * 72000;
        }

        return new Point(
                x,
                y);

    }


    public int getOrientationBase()
    {

        return mediumDescriptor.getOrientation().getRotationCode();

    }


    public int getOrientationCode()
    {

        return mediumDescriptor.getOrientation().getOrientation();

    }


    @Override
    public String toString()
    {

        // return the medmap name if it is set.
        String name = "???";
        if (header != null) {
            String s = header.getName();
            if (StringUtil.isNotEmptyOrNull(s)) {
                name = s;
            }
        }
        return name;
    }


    /**
     * Get the header name of this Medium Map.
     */

    public String getHeaderName()
    {

        // Throws when the header is null, unlike toString.
        return StringUtil.notNull(header.getName());
    }

}
