/*
 * Holds one configured constant-print condition: it decides per page whether the condition
 * applies, and it builds the overlay content for matching pages. The constructor stores the
 * parameters and takes a fresh id. initialize (or refresh, which clears first) loads images
 * through the job's resource manager, builds text and background elements, and records in
 * contentFlags which kinds of content exist. createConstantForm later reads those flags to
 * assemble a XifForm for a given page size, loading forms, project pages and PDF pages lazily into
 * per-condition hashtables. Since contentFlags starts at zero, createConstantForm adds nothing
 * until initialize has run.
 */
package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.ConstantPrintMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceManager;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormRes;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.index.AbstractXifIndex;
import com.selverix.d2e.transform.common.xif.index.MatchIndexEntries;
import com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm;
import com.selverix.d2e.transform.common.xif.index.parm.IndexTypeEnum;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResourceList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.BmpImageWriter;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.ImageWrapper;
import com.selverix.d2e.util.image.ImageWrapperI;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.component.cprint.messages.ErrorLoadingFileMessage;
import com.selverix.d2e.xdc.component.cprint.messages.ErrorReadingImageMessage;
import com.selverix.d2e.xdc.component.cprint.messages.InvalidFormatMessage;
import com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm;
import com.selverix.d2e.xdc.component.cprint.parm.ConditionParm;
import com.selverix.d2e.xdc.component.cprint.parm.EnableEnum;
import com.selverix.d2e.xdc.component.cprint.parm.FormParm;
import com.selverix.d2e.xdc.component.cprint.parm.GridParm;
import com.selverix.d2e.xdc.component.cprint.parm.ImageParm;
import com.selverix.d2e.xdc.component.cprint.parm.OriginEnum;
import com.selverix.d2e.xdc.component.cprint.parm.PageRangeParm;
import com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm;
import com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum;
import com.selverix.d2e.xdc.component.cprint.parm.ProjectParm;
import com.selverix.d2e.xdc.component.cprint.parm.RotationEnum;
import com.selverix.d2e.xdc.component.cprint.parm.TextParm;
import com.selverix.d2e.xdc.component.cprint.parm.TypeEnum;
import com.selverix.d2e.xdc.component.cprint.parm.UnitsEnum;
import com.selverix.d2e.xdc.component.cprint.parm.WhenEnum;
import com.selverix.d2e.xdc.component.cprint.parm.WhenParm;
import com.selverix.framework.util.message.BaseMessage;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Cloneable condition whose clone() always takes the deep path, so every clone gets its own id and
 * rebuilt content.
 */
public class ConstantPrintCondition implements Cloneable {
	//Member variables
	private static final DebugContext classDebug= Debug.getDC("com.selverix.d2e.xdc.component.cprint.b");
	/**
	 * Per-method debug contexts; methods bracket their work with entry and exit calls on them.
	 */
	private static final DebugContext createImageDebug = Debug.getDC("com.selverix.d2e.xdc.component.ctext.Condition.createImage");
	private static final DebugContext createTextDebug = Debug.getDC("com.selverix.d2e.xdc.component.ctext.Condition.CreateText");
	private static final DebugContext appliesToDebug = Debug.getDC("com.selverix.d2e.xdc.component.ctext.Condition.appliesTo");
	private static final DebugContext printDirectionDebug = Debug.getDC("com.selverix.d2e.xdc.component.cprint.Condition.getPrintDirection");
	private static final DebugContext initDebug = Debug.getDC("com.selverix.d2e.xdc.component.cprint.Condition.init");
	private static final DebugContext addGridDebug = Debug.getDC("com.selverix.d2e.xdc.component.cprint.Condition.addGrid");
	private static final DebugContext createGridDebug = Debug.getDC("com.selverix.d2e.xdc.component.cprint.Condition.createGrid");
	private static final DebugContext createBackgroundDebug = Debug.getDC("com.selverix.d2e.xdc.component.cprint.Condition.createBackground");
	private static final DebugContext createConstantFormDebug = Debug.getDC("com.selverix.d2e.xdc.component.cprint.Condition.createConstantForm");
	private static final DebugContext createConstantProjectDebug = Debug.getDC("com.selverix.d2e.xdc.component.cprint.Condition.createConstantProject");



	private String conditionName;
	private ConditionParm conditionParm;
	private WhenParm whenParm;
	/**
	 * Bit set of the FLAG_ constants, reset to zero by refresh; createConstantForm adds a kind of
	 * content only when its bit is set.
	 */
	private int contentFlags=0;
	private ComponentManager componentManager;
	private FileDefList fileDefs;
	/**
	 * XifImageElement objects built by loadImage; createConstantForm adds these same elements to
	 * each form it builds.
	 */
	private ArrayList images = new ArrayList();
	/**
	 * XifTextElement objects built by addText, added to each constant form like the images.
	 */
	private ArrayList texts = new ArrayList();
	private ArrayList extraElements = new ArrayList();
	/**
	 * Forms looked up by loadForm, keyed by form name; only the first form stored under a name is
	 * kept.
	 */
	private Hashtable formsByName = new Hashtable(); //holds the overlay forms
	/**
	 * Project forms keyed by the location string from fixLocation, so each project location is
	 * loaded once per condition.
	 */
	private Hashtable projectForms = new Hashtable(); //holds the overlay forms
	private Hashtable cachedItems = new Hashtable();
	/**
	 * Keyed by the condition name; each value is an ArrayList holding one XifForm per loaded PDF
	 * page.
	 */
	private Hashtable pdfFormsByName = new Hashtable(); //holds the pdf pages to be overlay as forms
	/**
	 * Built by createBackground; createConstantForm resets its bounding box for each page size
	 * before adding it.
	 */
	XifBackgroundElement background;
	/**
	 * Carries a document-level index match from page to page until matchesPage sees the last page.
	 */
	private MatchState matchState;

    /**
     * Distinct single bits, so several content kinds combine in contentFlags with OR and are
     * tested with AND.
     */
    public static final int FLAG_TEXT = 0x01;
    public static final int FLAG_IMAGE = 0x02;
    public static final int FLAG_GRID = 0x04;
    public static final int FLAG_BACKGROUND = 0x08;
    public static final int FLAG_FORM = 0x10;
    public static final int FLAG_PROJECT = 0x20;
    public static final int FLAG_SPARE = 0x40;
    public static final int FLAG_PDF_PAGE = 0x80;

    /**
     * Compared against the grid units in addGrid to choose how many pels one grid unit spans.
     */
    private static UnitsEnum CM_UNITS = UnitsEnum.CM;
	private static UnitsEnum INCH_UNITS = UnitsEnum.INCH;
	private static UnitsEnum PELS_UNITS = UnitsEnum.PELS;
	private static UnitsEnum POINTS_UNITS = UnitsEnum.POINTS;


	/**
	 * Error and warning arrays from the project loader; they stay null until loadProject finds
	 * errors or warnings.
	 */
	private JobLogMessage[] projectLogs = null;
	private JobLogMessage[] projectMessages = null;
	/**
	 * Slot 0 mirrors projectLogs and slot 1 mirrors projectMessages; the public getters read from
	 * here, and copyDeep copies the slots into the clone.
	 */
	private Object[] logSlots = null;

	private static final int STATE_IDLE = 0;
	private static final int STATE_READY = 1;

	//Constructor
    public ConstantPrintCondition(String conditionName, ConditionParm conditionParm, ComponentManager componentManager, FileDefList fileDefs) {
		classDebug.entry();
		this.conditionName = conditionName;
		this.conditionParm = conditionParm;
		this.whenParm = conditionParm.getWhen();
		this.componentManager = componentManager;
		this.fileDefs = fileDefs;
		// Gives the parameter object a back-link to this condition; both copy methods repeat the
		// call so a cloned parm points at its clone.
		conditionParm.setCondition(this);

        if (classDebug.isEnabled(9))
        {
            classDebug.log(9,this.toString());

        }

        // Ids come from a shared counter, so every constructed or deep-copied condition gets a new
        // one; toString and constant form names include it.
        this.conditionId = nextId();
		matchState = new MatchState();
		// Both slots start as null because no project has been loaded yet.
		logSlots = new Object[2];
		logSlots[0] = projectLogs;
		logSlots[1] = projectMessages;
		classDebug.exit();
   }

	/*************************************************************************************
	 * matchesPage()
	 *************************************************************************************/
	public boolean matchesPage(XifPage xifPage, boolean is_last_page) {
		// The result is the page-number rule, ANDed with the index rule when index matching is
		// enabled.
		int page_num = xifPage.getDocumentPageNumber();
		boolean ret_matched = matchesPageNumber(page_num, is_last_page);

		// Once a document-level index match has been seen, the index check is skipped and only the
		// page-number rule decides, until the last page of the document.
		if (whenParm.getIndexEntriesToMatch().getEnabled() && !matchState.matched) {
			ret_matched = ret_matched & matchesIndex(xifPage.getXifPageIndex());
		}

		// The reset happens after the result is computed, so the last page still uses the sticky
		// match; the next document then starts checking the index again.
		if (is_last_page) {
			matchState.matched = false;
		}
		return ret_matched;
	}

	/*************************************************************************************
	 * matchesPageNumber()
	 *************************************************************************************/
	private final boolean matchesPageNumber(int page_num, boolean is_last_page) {
		appliesToDebug.entry();
		boolean ret_matched = false;
		WhenEnum whenEnum = whenParm.getWhen();
		if (whenEnum == WhenEnum.ALWAYS) {
			ret_matched = true;
		} else if (whenEnum == WhenEnum.RANGE) {
			int from = whenParm.getFrom();

			// A from of zero means the range rule matches every page.
			if (from == 0) {
				ret_matched = true;
			} else {
				int to = whenParm.getTo();

				// A to of zero narrows the range to the single page from; for example from=4, to=0
				// matches only page 4, while from=3, to=7 matches pages 3 to 7.
				if (to == 0) {
					to = from;
				}

				int f = Math.min(from, to);
				int t = Math.max(f, to);

				if (page_num >= f && page_num <= t) {
					ret_matched = true;
				}
			}
		} else if (whenEnum == WhenEnum.FIRST) {
			if (page_num == 1) {
				ret_matched = true;
			}
		} else if (whenEnum == WhenEnum.ODD) {
			// Matches pages 3, 5, 7 and so on; page 1 is left to FIRST, and FIRSTODD covers both.
			if ((page_num % 2) != 0 && page_num != 1) {
				ret_matched = true;
			}
		} else if (whenEnum == WhenEnum.EVEN) {
			if ((page_num % 2) == 0) {
				ret_matched = true;
			}
		} else if (whenEnum == WhenEnum.FIRSTODD) {
			if ((page_num % 2) != 0) {
				ret_matched = true;
			}
		} else if (whenEnum == WhenEnum.ODDEVEN) {
			// Matches every page except the first.
			if (page_num > 1) {
				ret_matched = true;
			}
		} else if (whenEnum == WhenEnum.LAST) {
			// This depends entirely on the caller's is_last_page flag, since the page number alone
			// cannot show it; any other WhenEnum value leaves the result false.
			if (is_last_page) {
				ret_matched = true;
			}
		 }
		appliesToDebug.exit();
		return ret_matched;
	}

	/*************************************************************************************
	 * matchesIndex()
	 *************************************************************************************/
	private final boolean matchesIndex(AbstractXifIndex xifppi) {
		IndexEntriesToMatchParm ieParm = whenParm.getIndexEntriesToMatch();
		boolean ret_matched = MatchIndexEntries.foundMatch(ieParm, xifppi);

		// Only a DOCUMENT-type index match becomes sticky; page-level index types must match on
		// each page.
		if (ret_matched && ieParm.getIndexType() == IndexTypeEnum.DOCUMENT) {
	    	matchState.matched = true; //we have matched the document, thus we will match all page requests until we get the lastPage signal.
		}

		return ret_matched;
	}

	/*************************************************************************************
	 * getFlags()
	 *************************************************************************************/
	public int getFlags() {

		return(contentFlags);

	}

	/*************************************************************************************
	 * getConditionParm()
	 *************************************************************************************/
	public ConditionParm getConditionParm() {
		return this.conditionParm;
	}

	public void refresh() throws SelverixException
	{
		// Empties every list, table and flag before running initialize again, so images are
		// re-read and forms, projects and PDF pages reload lazily on the next createConstantForm.
		// Any failure is rethrown as SelverixException carrying the condition name and root cause.
		try {
			contentFlags=0;
			images.clear();
			texts.clear();
			extraElements.clear();
			formsByName.clear();
			projectForms.clear();
			cachedItems.clear();
			pdfFormsByName.clear();
			background = null;
            initialize();
		} catch(Exception e) {
			throw new SelverixException(e, "Error while refeshing condition '"+ this.conditionParm.getName()+"'"+ExceptionUtil.getRootCauseDescription(e));
		}

	}

	/*************************************************************************************
	 * initialize()
	 *************************************************************************************/
	public void initialize() throws InitComponentException {
        initDebug.entry();

		//init images
		for (int x= 0; x <conditionParm.getImageCount(); x++) {
			ImageParm ip = conditionParm.getImage(x);
			loadImage(ip, fileDefs, componentManager);
		}

		//add text elements
		for (int x= 0; x < conditionParm.getTextCount(); x++) {
			TextParm tp = conditionParm.getText(x);
			addText(tp, componentManager);
		}


		//add background
        if (conditionParm.getBackground().getEnable().equals(EnableEnum.TRUE)) {
			createBackground(conditionParm.getBackground(), componentManager);
		}

			//add grid
        if (conditionParm.getGrid().getEnable().equals(EnableEnum.TRUE)) {
			createGrid();
		}

		//xif form reference

        if (conditionParm.getForm().getEnable().equals(EnableEnum.TRUE)&& (contentFlags & FLAG_FORM) != FLAG_FORM) {
			contentFlags |= FLAG_FORM ;
		}
		//xif project reference

        if (conditionParm.getProject().getEnable().equals(EnableEnum.TRUE)&& (contentFlags & FLAG_PROJECT) != FLAG_PROJECT) {
			contentFlags |= FLAG_PROJECT;
		}

        if (conditionParm.getPdfPage().getEnable()) {
			contentFlags |= FLAG_PDF_PAGE;
		}
		 initDebug.exit();
    }

    @Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		// Name plus id, which tells apart clones that share a condition name.
		result.append("Condition: " + this.conditionName + " ID-" + this.conditionId);
		return result.toString();
	}
	/*************************************************************************************
	 * loadImage()
	 *************************************************************************************/
	private final void loadImage(ImageParm ip,  FileDefList fileDefs, ComponentManager componentManager) throws InitComponentException {ImageResource loaded_image = null;
		createImageDebug.entry();
		IoUtility util = componentManager.getJob().getIOUtility();

		if (createImageDebug.isEnabled(9)){
			createImageDebug.log(9, "loading image '" + ip.getName() + "'...");
		}

		MfctColor color;
		double scaleBy;
        int dpi_x;
		int dpi_y;

		//get it from cache
		String name = ip.getName();
		// The "CI:" prefix keeps image keys apart from other resources stored under the same job
		// name with an empty application name.
		String key = "CI:" + name;
		loaded_image = (ImageResource) componentManager.getJobManager().getResourceManager().getResource(componentManager.getJobName(), "", key);
		// On a cache miss, the resource manager is asked to load the image through an ImageLoader;
		// any loader exception becomes InitComponentException.
		if (loaded_image == null) {
			ImageLoader is_iml = new ImageLoader(name, fileDefs, util, ip);

			try {
				loaded_image = (ImageResource) componentManager.getJobManager().getResourceManager().loadResource(componentManager.getJobName(), "", key, is_iml);
			} catch (Exception e) {
				throw new InitComponentException(e);
			}
		}

		// The loader does not throw on failure; a null image means either the message pair or the
		// exception field explains why.
		D2eImage tmp_img = loaded_image.getImage();

		if (tmp_img != null) {
			scaleBy = (double) ip.getScaleBy() / 100.0;
			createImageDebug.log(9, "image loaded");
		} else {
			if (loaded_image.loggedMessage != null) {
				LogMessageHandler lmh = componentManager.getJob().getMessageHandler();

				// Classic format logs the plain Message; otherwise the structured BaseMessage is
				// logged. Either way the method then throws with both messages.
				if (ClassicFormatCheck.isClassicFormat()) {
					lmh.logMessage(loaded_image.errorMessage);
				} else {
					lmh.log(loaded_image.loggedMessage);
				}

				throw new InitComponentException(null, loaded_image.errorMessage, loaded_image.loggedMessage);
			} else {
				throw new InitComponentException(loaded_image.exception);
			}
		}

		//rotate the image as requested
		RotationEnum rotation = ip.getRotation();

		// LEFT90 turns 270 degrees and RIGHT90 turns 90; any other value other than NONE falls
		// through to 180.
		if (rotation != RotationEnum.NONE) {
			if (rotation == RotationEnum.LEFT90) {
				tmp_img = tmp_img.rotate(270);
			} else if (rotation == RotationEnum.RIGHT90) {
				tmp_img = tmp_img.rotate(90);
			} else {
				tmp_img = tmp_img.rotate(180);
			}
		}
		MfctSession mfctSession = componentManager.getJob().getMfctSession();
		color = mfctSession.queryColor(ip.getColor().toUpperCase());

		// Unknown color names fall back to black.
		if (color == null) {
			color = MfctColor.BLACK;
		}
		// The units parameter is used as the image resolution on both axes.
		dpi_x = ip.getUnits();
		dpi_y = ip.getUnits();

		// Converts positions from parameter units; for example units=300 and xpos=150 gives
		// 150*240 = 36000. A 600-pixel-wide image at scaleBy 50 gets width 72000/300*600*0.5 =
		// 72000.
		double units=72000.0/(double) ip.getUnits();

		XifImageElement xie = new XifImageElement((int) (units * (double) ip.getXpos()),
		(int) (units * (double) ip.getYpos()),
		(int) ((72000.0 / (double) dpi_x * (double) tmp_img.getWidth()
		* scaleBy)),
		(int) ((72000.0 / (double) dpi_y * (double) tmp_img.getHeight()
		* scaleBy)), tmp_img, color);
		xie.setScale(scaleBy);
		xie.setDpi(dpi_x, dpi_y);
		images.add(xie);

		if ((contentFlags & FLAG_IMAGE) != FLAG_IMAGE) {
			contentFlags |= FLAG_IMAGE;
		}
		createImageDebug.exit();
	}

	/*************************************************************************************
	 * addText()
	 *************************************************************************************/
	private final void addText(TextParm tp, ComponentManager componentManager) {
		createTextDebug.entry();
		MfctSession mfctSession = componentManager.getJob().getMfctSession();
		MfctXifFont font = mfctSession.queryOutputFont(tp.getFontName(), (int) tp.getPointSize());
		MfctColor color = mfctSession.queryColor(tp.getColor().toUpperCase());
		// The integer quotient XIF_DPI/units is computed first and then multiplied by the
		// position.
		int xOrigin = (XifPage.XIF_DPI / tp.getUnits()) * tp.getXpos();
		int yOrigin = (XifPage.XIF_DPI / tp.getUnits()) * tp.getYpos();
		int rot = 0;
		String text = tp.getString();
		// Width and height are zero and rotation is 0; the origin is passed twice as both position
		// and reference point. The direction may be null when the parameter has no matching value.
		XifTextElement ctf = new XifTextElement(xOrigin, yOrigin, 0, 0, xOrigin, yOrigin, color, text, font, rot, toTextPrintDirection(tp));
		texts.add(ctf);
		// String.getBytes() encodes with the platform default charset.
		ctf.setOriginalText(text.getBytes());
		if ((contentFlags & FLAG_TEXT) != FLAG_TEXT) {
			contentFlags |= FLAG_TEXT;
		}

		createTextDebug.exit();

	}

	/**
	 * Loads the configured page range from the first file definition and wraps each page in a
	 * XifPage of the page's size. The PdfTransferResource is kept as meta so the original page
	 * travels with the form, and form names are the condition name plus the page index.
	 */
	private final ArrayList loadPdfPages(PdfPageParm pdfPageParm, ComponentManager componentManager) {
		ArrayList answer = new ArrayList();
		FileDef fd = null;
		try {
			PageRangeParm pageRange = pdfPageParm.getPageRange();
			FileDefList fdl = pdfPageParm.getFdPdf();
			fd = fdl.getEntry(0);

			PdfPageLoader pdfPageLoader = new PdfPageLoader(componentManager);
			pdfPageLoader.setInput(fd, pageRange);
			PdfTransferResourceList pages = pdfPageLoader.loadPages(componentManager.getJob().getJobName(), componentManager.getApplicationName());
			for(int pgIx = 0; pgIx < pages.count; pgIx++) {
				PdfTransferResource ptr = pages.get(pgIx);
				XifPage xifPage = componentManager.getJob().getJobRecord().getXifFactory().createXifPage(0);
				xifPage.setPageSizeX(ptr.getPageSizeX());
				xifPage.setPageSizeY(ptr.getPageSizeY());

				/*=== added XifMetaElement attribute to save original PDF page in XifForm object */
				xifPage.addMeta(new XifMetaElement(XifMetaDictionary.PDF_TRANSFER_RESOURCE, ptr));
				XifForm xifForm = new XifForm(conditionParm.getName()+pgIx, xifPage);
				answer.add(xifForm);
			}
			// The list is cached under the condition name so getPdfForms and createConstantForm
			// reuse it instead of reloading.
			pdfFormsByName.put(conditionParm.getName(), answer);

		} catch (SelverixException e) {
			ErrorLoadingFileMessage ex = new ErrorLoadingFileMessage("pdf \n\r", " location: " + fd.getLocation(), e.getDetails());
			componentManager.getJob().getMessageHandler().log(ex);
		}
		// Callers test for null rather than for an empty list.
		if (answer.size() ==0 )answer = null;
		return answer;
	}

	/*************************************************************************************
	 * loadProject()
	 *************************************************************************************/
	private final void loadProject(ProjectParm projectParm, ComponentManager componentManager) throws SelverixException {
		createConstantProjectDebug.entry();
        // Only the first file definition is used, and only the first loaded page becomes the form.
        if (projectParm.getEnable().equals(EnableEnum.TRUE)) {
			FileDef fd=projectParm.getFdProject().getEntry(0);
			IoUtility util=componentManager.getIOUtility();
			String name=util.fixLocation(fd);
			if (!projectForms.containsKey(name)) {
				XifForm xifForm=null;
				ConstantProjectLoader loader=new ConstantProjectLoader(this.componentManager.getJobRecord());
				loader.setProjectName(name);
				//set cache type, look for project in specified cache.
				loader.setCacheType(fd.getCacheType());
				loader.loadProject(componentManager.getJob().getJobName(), componentManager.getApplicationName());
				if (loader.hasPages()) {
					xifForm = new XifForm(name, loader.getPage(0));
					projectForms.put(name, xifForm);
				}
				// Errors and warnings update both the field and its slot, so getProjectLogs and
				// getProjectMessages return them.
				if (loader.hasErrors()) {
					projectLogs = loader.getErrorMessages();
					logSlots[0] = projectLogs;
				}
				if (loader.hasWarnings()) {
					projectMessages = loader.getWarningMessages();
					logSlots[1] = projectMessages;
				}
			}
		}
		createConstantProjectDebug.exit();
	}

    /*************************************************************************************
     * loadForm()
     *************************************************************************************/

    private final void loadForm(FormParm formParm, ComponentManager componentManager) {
        createConstantFormDebug.entry();
        // The form must already be registered in the resource manager under the job and
        // application names; it is only looked up here, never loaded from a file.
        if (conditionParm.getForm().getEnable().equals(EnableEnum.TRUE)) {
            ResourceManager resourceManager = componentManager.getJob().getJobManager().getResourceManager();

            if (createConstantFormDebug.isEnabled(9))
            {
                createConstantFormDebug.log(9,"loading form '" + formParm.getName() + "'...");
            }


            XifFormRes formLoaded = (XifFormRes) resourceManager.getResource(componentManager.getJob().getJobName(), componentManager.getJob().getApplicationName(), formParm.getName());

            // A missing form is logged and formsByName is left unchanged, so createConstantForm
            // adds no reference for it.
            if (formLoaded==null)
            {
            	//raise error
            	createConstantFormDebug.log(1,"invalid XifForm, could not be retrieved, please check the form name and make sure it exists !");
        		ErrorLoadingFileMessage ex = new ErrorLoadingFileMessage("form \n\r", " name: " + formParm.getName(), "invalid XifForm, could not be retrieved" + "please check the form name and make sure it exists !");
                            componentManager.getJob().getMessageHandler().log(ex);
            }
            else
            {
            	createConstantFormDebug.log(9,"XifForm loaded");
            	XifForm f=formLoaded.getXifForm();
                //add form element
    			if (!formsByName.containsKey(f.getName())){

                    formsByName.put(f.getName(), f);
    			}

            }
        }

        createConstantFormDebug.exit();
    }


	/*************************************************************************************
	 * scaleBitmap()
	 *************************************************************************************/
	private final Raster2 scaleBitmap(Raster2 rbm, int scaleBy) {
		int w = (rbm.getWidth() * scaleBy) / 100;
		int h = (rbm.getHeight() * scaleBy) / 100;
		Rectangle scaledBounds = new Rectangle(0, 0, w, h);
		RasterScaler rs = new RasterScaler();
		return(rs.scale(rbm, scaledBounds, "scaled bitmap", 1));
	}

	/*************************************************************************************
	 * rotateBitmap()
	 *************************************************************************************/
	private final Raster2 rotateBitmap(Raster2 rbm, RotationEnum rotation) {
		Raster2.RasterRotation rr = Raster2.ROTATE_NONE;

		if (rotation == RotationEnum.LEFT90) {
			rr = Raster2.ROTATE_270;
		} else if (rotation == RotationEnum.RIGHT90) {
			rr = Raster2.ROTATE_90;
		} else if (rotation == RotationEnum.VALUE_180) {
			rr = Raster2.ROTATE_180;
		}

		int w = rbm.getWidth();
		int h = rbm.getHeight();
		byte[] b = rbm.getRotatedData(rr);

		//a quarter turn swaps width and height
		if (rr != Raster2.ROTATE_180) {
			w = h;
			h = rbm.getWidth();
		}

		Raster2 nrbm = new Raster2(w, h, b, rbm.getBitsPerPixel(), rbm.getColorModel(), 0);
		return(nrbm);
	}



	/*************************************************************************************
	 * toTextPrintDirection()
	 *************************************************************************************/
	private final XifTextPrintDirection toTextPrintDirection(TextParm tp) {
		// RIGHT, LEFT, UP and DOWN map to the four text directions; any other value yields null.
		printDirectionDebug.entry();
		XifTextPrintDirection xPrintDirection = null;
		PrintDirectionEnum printDirection = tp.getPrintDirection();

		if (printDirection == PrintDirectionEnum.RIGHT) {
			xPrintDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
		} else if (printDirection == PrintDirectionEnum.LEFT) {
			xPrintDirection = XifTextPrintDirection.RIGHT_TO_LEFT;
		} else if (printDirection == PrintDirectionEnum.UP) {
			xPrintDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
		} else if (printDirection == PrintDirectionEnum.DOWN) {
			xPrintDirection = XifTextPrintDirection.TOP_TO_BOTTOM;
		}

		printDirectionDebug.exit();
		return(xPrintDirection);
	}

	/*************************************************************************************
	 * createGrid()
	 *************************************************************************************/
	private final void createGrid() {
		createGridDebug.entry();
		if ((contentFlags & FLAG_GRID) != FLAG_GRID) {
			contentFlags |= FLAG_GRID;
		}
		createGridDebug.exit();
	}

	/*************************************************************************************
	 * addGrid()
	 *************************************************************************************/
	public void addGrid(ComponentManager componentManager, XifForm form) {
		addGridDebug.entry();
		XifPage xifPage = form.getPage();
		GridParm gridParm = conditionParm.getGrid();
		int x_size = xifPage.getPageSizeX();
		int y_size = xifPage.getPageSizeY();
		MfctColor color = componentManager.getJob().getMfctSession().queryColor(gridParm.getColor().toUpperCase());
		int scale = 1;

		UnitsEnum units = gridParm.getUnits();

		// Scale is pels per unit at the page resolution. At 300 DPI, CM gives (300+1.27)/2.54 =
		// 118.6, truncated to 118, which is 300/2.54 rounded to the nearest whole number. INCH
		// gives 300 and POINTS gives 300/72 = 4 by integer division.
		if (units.equals(CM_UNITS)) {
			scale = (int) ((xifPage.getPageDPI() + 1.27) / 2.54);
		}

		if (units.equals(INCH_UNITS)) {
			scale = xifPage.getPageDPI();
		}

		if (units.equals(PELS_UNITS)) {
			scale = 1;
		}

		if (units.equals(POINTS_UNITS)) {
			scale = xifPage.getPageDPI() / 72;
		}

		// For example, a unit width of 2 in CM at 300 DPI gives dx = 236 pels.
		int dx = (int) (gridParm.getUnitWidth() * scale);
		int dy = (int) (gridParm.getUnitHeight() * scale);

		//add vertical lines
		for (int x = dx; x < x_size; x += dx) {
			xifPage.addLine(new XifLineElement(x, 0, 1, y_size, color));
		}

		//add horizontal gridlines depending on origin
		if (gridParm.getOrigin().equals(OriginEnum.TOP)) {
			for (int y = dy; y < y_size; y += dy) {
				xifPage.addLine(new XifLineElement(0, y, x_size, 1, color));
			}
		} else {
			//begin with original y size since we are not sure that it is evenly divisible by dy
			for (int y = y_size - dy; y > 0; y -= dy) {
				xifPage.addLine(new XifLineElement(0, y, x_size, 1, color));
			}
		}

		addGridDebug.exit();
	}

	/**
	 * Creates the background element from the given parameters.
	 */
	public void createBackground(BackgroundParm bp, ComponentManager componentManager) {
		createBackgroundDebug.entry();
		// Only the color ramp, style and repetition are set here; the bounding box depends on the
		// page and is applied in createConstantForm.
		background = new XifBackgroundElement(bp.getSteps(), bp.getStyle(), bp.getDir(),
		bp.getStart_red(), bp.getStart_green(), bp.getStart_blue(), bp.getEnd_red(), bp.getEnd_green(), bp.getEnd_blue(), bp.getRepetition());

		if ((contentFlags & FLAG_BACKGROUND) != FLAG_BACKGROUND) {
			contentFlags |= FLAG_BACKGROUND;
		}
		createBackgroundDebug.exit();
	}




	/*************************************************************************************
	 * createConstantForm()
	 *************************************************************************************/


	public XifForm createConstantForm(ComponentManager compManager,int pageSizeX,int pageSizeY) {

		//creates a new xifpage with correspondent size and adds all the objects(XifImageElement,XifTextElement..etc) of the contentFlag
		XifPage xifPage = compManager.getJob().getJobRecord().getXifFactory().createXifPage(0);
		xifPage.setPageSizeX(pageSizeX);
		xifPage.setPageSizeY(pageSizeY);
		// The name combines the condition name, page size and id, so each condition and size
		// yields its own constant form name.
		XifForm xifForm = new XifForm("ConstantFrm:" + this.conditionName + " "+ Integer.toString(pageSizeX) + " x " + Integer.toString(pageSizeY) + ", ID=" + this.conditionId, xifPage,false,XifFormType.CONSTANT_FRM);
		classDebug.log(9,"CreateForm name = "+xifForm.getName());

		if ((this.contentFlags & FLAG_IMAGE) == FLAG_IMAGE) {
			Iterator it = images.iterator();
			while(it.hasNext()) {
				XifImageElement xie = (XifImageElement) it.next();
				xifPage.addImage(xie);
			}
		}
		if ((this.contentFlags & FLAG_TEXT) == FLAG_TEXT) {
			Iterator it = texts.iterator();
			while(it.hasNext()) {
				XifTextElement xte = (XifTextElement) it.next();
				xifPage.addText(xte);
			}

		}
		if ((this.contentFlags & FLAG_BACKGROUND) == FLAG_BACKGROUND) {
			BackgroundParm bp = conditionParm.getBackground();

			//Verify the bounding box and adjust it if necessary
			background.setBoundingBox(bp.getTop(), bp.getLeft(), bp.getRight(),
			bp.getBottom(), pageSizeX, pageSizeY);
			xifPage.addBackground(background);
		}
		if ((this.contentFlags & FLAG_GRID) == FLAG_GRID) {
			addGrid(compManager,xifForm);
		}

		if ((contentFlags & FLAG_FORM) ==FLAG_FORM){
			FormParm formParm=conditionParm.getForm();
			// Positions are parameter values times the integer quotient XIF_DPI/units.
			int factor = (XifPage.XIF_DPI / formParm.getUnits());
			// loadForm runs on every call but stores a form only once per name.
			loadForm(formParm,compManager);
			Enumeration enumForm = this.formsByName.elements();
			MfctSession mfctSession =compManager.getJob().getMfctSession();
			int xpos=factor*formParm.getXpos();
			int ypos=factor*formParm.getYpos();
			while (enumForm.hasMoreElements()) {
				XifForm formRef =(XifForm) enumForm.nextElement();
		        // A height or width of zero stretches the reference to the full page size.
		        int height= formParm.getHeight()==0 ? pageSizeY : factor*formParm.getHeight();
		        int width = formParm.getWidth()==0 ? pageSizeX : factor*formParm.getWidth();
		        XifFormRefElement formRefElem = new XifFormRefElement(xpos, ypos, width, height,  MfctColor.WHITE, formRef, toRotationDegrees(formParm.getRotation()));
		        xifPage.addFormRef(formRefElem);
			}
		}
		if ((contentFlags & FLAG_PROJECT) == FLAG_PROJECT){
			ProjectParm projectParm=conditionParm.getProject();
			int factor = (XifPage.XIF_DPI / projectParm.getUnits());
			// try load the project, if there is no project, it will load nothing
			try {
				// A project load failure becomes the unchecked SelverixRuntimeException, because
				// this method declares no checked exceptions.
				loadProject(projectParm,compManager);
			} catch (SelverixException e) {
				throw new SelverixRuntimeException(e, e.getLocalizedMessage());
			}
			Enumeration enumForm = this.projectForms.elements();
			int xpos=factor*projectParm.getXpos();
			int ypos=factor*projectParm.getYpos();
			while (enumForm.hasMoreElements()) {
				XifForm formRef =(XifForm) enumForm.nextElement();
		        int height= projectParm.getHeight()==0 ? pageSizeY : factor*projectParm.getHeight();
		        int width = projectParm.getWidth()==0 ? pageSizeX : factor*projectParm.getWidth();
		        XifFormRefElement formRefElem = new XifFormRefElement(xpos, ypos, width, height,  MfctColor.WHITE, formRef, toRotationDegrees(projectParm.getRotation()));
		        xifPage.addFormRef(formRefElem);
			}
		}
		//add the first page from the pdf file as a reference to a form
		if ((this.contentFlags & FLAG_PDF_PAGE) != 0) {
			PdfPageParm ppp=conditionParm.getPdfPage();
			String key=conditionParm.getName();
			XifForm rxf = null;
			if (pdfFormsByName.containsKey(key)) {
				ArrayList l=(ArrayList) pdfFormsByName.get(key);
				rxf=(XifForm) l.get(0);
			} else {
				ArrayList loaded = loadPdfPages(ppp, compManager);
				if (loaded != null) {
					rxf = (XifForm) loaded.get(0);
				}
			}

			if (rxf!=null) {
				int units = ppp.getUnits();
				int xPos = (ppp.getXpos() * XifPage.XIF_DPI)/units;
				int yPos = (ppp.getYpos() * XifPage.XIF_DPI)/units;
				int width = rxf.getPage().getPageSizeX();
				int height = rxf.getPage().getPageSizeY();
				short rotation = toRotationDegrees(ppp.getRotation());
				int scaleBy = ppp.getScaleBy();
				// Rotation turns the form about its origin, so rotate-in-place shifts the origin
				// by the scaled size. A 600x800 page at scaleBy 50 and 90 degrees moves xPos by
				// 800*50/100 = 400.
				if (ppp.getRotateInPlace() && rotation !=0) {
					if (rotation == 90) {
						xPos += (height*scaleBy/100);
					} else if (rotation == 270) {
						yPos += (width*scaleBy/100);
					} else if (rotation == 180) {
						xPos += (width*scaleBy/100);
						yPos += (height*scaleBy/100);
					}
				}
				XifFormRefElement formRefElement = new XifFormRefElement(
						xPos,
						yPos,
						width * scaleBy / 100,
						height * scaleBy / 100,
						MfctColor.BLACK,
						rxf,
						rotation);

				// The scale is set only when it differs from 100 percent; the width and height
				// passed above are already scaled.
				if (scaleBy != 100) {
					double myScale = (double) scaleBy / 100.0;
					formRefElement.setScale(myScale,myScale);
				}

				xifPage.addFormRef(formRefElement);

			}
		}

		return xifForm;
	}

	/*************************************************************************************
	 * toRotationDegrees()
	 *************************************************************************************/
	private final short toRotationDegrees(RotationEnum r) {
		// Null or unknown values give 0 degrees.
		if (r == RotationEnum.LEFT90) {
			return(270);
		} else if (r == RotationEnum.NONE) {
			return(0);
		} else if (r == RotationEnum.RIGHT90) {
			return(90);
		} else if (r == RotationEnum.VALUE_180) {
			return(180);
		}

		return(0);
	}


	/**
	 * @param isDeepClone true for a deep copy that is refreshed immediately, false for a shallow copy
	 * @return the cloned condition
	 * @throws CloneNotSupportedException
	 */
	public synchronized Object cloneCondition(boolean isDeepClone) throws CloneNotSupportedException {
		Object ret = null;

		// A deep copy gets a new id and rebuilt content; a shallow copy shares the content
		// containers with this condition.
		if (isDeepClone) {
			ret = copyDeep();
		} else {
			ret = copyShallow();
		}

		return(ret);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyDeep();
	}

	public Object copyShallow() throws CloneNotSupportedException {
		// super.clone shares the lists, hashtables, background, matchState and logSlots with the
		// source; only the parameter objects are copied here. The id is kept, so both conditions
		// produce forms with the same name.
		ConstantPrintCondition it = (ConstantPrintCondition) super.clone();
		it.conditionName = this.conditionName;
		it.conditionParm = (ConditionParm) this.conditionParm.clone();

		it.whenParm = (WhenParm) this.conditionParm.getWhen().clone();
		it.conditionId = this.conditionId;
		it.fileDefs = this.fileDefs;
		it.conditionParm.setCondition(it);

		return(it);
	}

	public Object copyDeep() throws CloneNotSupportedException {
		ConstantPrintCondition it = null;

		try {
			it = (ConstantPrintCondition) super.clone();
			// Fresh containers let refresh rebuild images, texts and the background for the clone
			// without touching this condition's content.
			it.images = new ArrayList();
			it.texts = new ArrayList();
			it.extraElements = new ArrayList();
			it.formsByName = new Hashtable();
			it.projectForms = new Hashtable();
			it.cachedItems = new Hashtable();
			it.pdfFormsByName = new Hashtable();
			it.matchState = new MatchState();
			// The sticky match state is copied by value, so a clone made mid-document keeps
			// matching until the last page.
			it.matchState.matched = this.matchState.matched;
			// A new slot array that points at the same message arrays as the source.
			it.logSlots = new Object[] { this.logSlots[0], this.logSlots[1] };
			it.conditionName = new String(this.conditionName);
			it.conditionParm = (ConditionParm) this.conditionParm.clone();
			it.whenParm = (WhenParm) this.conditionParm.getWhen().clone();
			it.conditionId = nextId();
			it.fileDefs = (FileDefList) this.fileDefs.clone();

			it.conditionParm.setCondition(it);
			// refresh re-reads images from the cache and rebuilds the flags; its checked exception
			// is rethrown as SelverixRuntimeException.
			it.refresh();
		} catch (SelverixException xe) {
			throw new SelverixRuntimeException(xe, "Error cloning ConstantPrint Condition!");
		}

		return(it);
	}

	//maintain a sequence counter for condition ids....
	static int idCounter = 0;
	int conditionId;

	/**
	 * Synchronized so concurrent constructors and deep copies never get the same id; the first id
	 * is 1.
	 */
	private static synchronized int nextId() {
		return(++idCounter);
	}

	/**
	 * Wraps the sticky flag in its own object so a deep copy can replace it while a shallow copy
	 * shares it.
	 */
	private class MatchState {
		public boolean matched = false;

		private MatchState() {
			this.matched = false;
		}
	}



   /*************************************************************************************
	* getPdfForms()
	*************************************************************************************/
    public ArrayList getPdfForms(ComponentManager componentManager) {
		ArrayList answer = null;
		String key=conditionParm.getName();
		// Loads every page of the range on the first call and reuses the cached list afterwards;
		// null means loading failed.
		if (pdfFormsByName.containsKey(key)) {
			answer = (ArrayList) pdfFormsByName.get(key);
		} else {
			//load all the pages in the file first time through
			answer = loadPdfPages(conditionParm.getPdfPage(), componentManager);
		}

		return answer;
	}


   /*************************************************************************************
	* addPdfFormRef()
	*************************************************************************************/
    public void addPdfFormRef(XifPage xifPage, XifForm rxf) {
		// Uses the same placement rules as the PDF step of createConstantForm, but for any page of
		// the loaded list. With a 600x800 page at scaleBy 50, 270 degrees moves yPos by 300, and
		// 180 degrees moves xPos by 300 and yPos by 400.
		PdfPageParm ppp = conditionParm.getPdfPage();
		int units = ppp.getUnits();
		int xPos = (ppp.getXpos() * XifPage.XIF_DPI)/units;
		int yPos = (ppp.getYpos() * XifPage.XIF_DPI)/units;
		int width = rxf.getPage().getPageSizeX();
		int height = rxf.getPage().getPageSizeY();
		short rotation = toRotationDegrees(ppp.getRotation());
		int scaleBy = ppp.getScaleBy();
		if (ppp.getRotateInPlace() && rotation !=0) {
			if (rotation == 90) {
				xPos += (height*scaleBy/100);
			} else if (rotation == 270) {
				yPos += (width*scaleBy/100);
			} else if (rotation == 180) {
				xPos += (width*scaleBy/100);
				yPos += (height*scaleBy/100);
			}
		}
		XifFormRefElement formRefElement = new XifFormRefElement(
				xPos,
				yPos,
				width * scaleBy / 100,
				height * scaleBy / 100,
				MfctColor.BLACK,
				rxf,
				rotation);

		if (scaleBy != 100) {
			double myScale = (double) scaleBy / 100.0;
			formRefElement.setScale(myScale, myScale);
		}

		xifPage.addFormRef(formRefElement);
	}

	/**
	 * Resource loader the resource manager calls on a cache miss. Its result is always an
	 * ImageResource, and failures are reported through that object's fields.
	 */
	private static class ImageLoader implements IResourceLoader {
	    String name;
	    FileDefList fileDefs;
	    IoUtility ioUtility;
	    ImageParm parm;
	    /**
	     * Stays SYS until a stream is opened; after that it is the cache type of the stream that
	     * was read.
	     */
	    CacheType ct = CacheType.SYS;

	    private ImageLoader(String name, FileDefList fileDefs, IoUtility ioUtility, ImageParm parm) {
			this.name = name;
			this.fileDefs = fileDefs;
			this.ioUtility = ioUtility;
			this.parm = parm;
	    }

	    public IResource load(Object resourceKey) throws ResourceLoaderException {
			ImageResource loaded_image = new ImageResource();
			D2EInputStream reader = null;
			ImageWrapper imw = null;

			try {
		    	//pick the reader for the configured image type
		    	if(parm.getType().equals(TypeEnum.BMP)){
		    		imw = new BmpImageWriter();
		    	} else if (parm.getType().equals(TypeEnum.JPG)){
		    		imw = new BitmapImageWrapper();
		    	} else if (parm.getType().equals(TypeEnum.PNG)){
		    		imw = new ImageWrapperI();
		    	}
		    	if (imw==null) {
		    		loaded_image.errorMessage = new Message(ConstantPrintMessageID.INVALID_FORMAT,parm.getType().toString(), reader.getLocationName());
		    		loaded_image.loggedMessage = new InvalidFormatMessage(parm.getType().toString(), reader.getLocationName());
		    	} else {
		    		// The stream is resolved from the file definitions by image name; an
		    		// IOException is stored as the resource's exception.
		    		reader = ioUtility.createInputStream(fileDefs, name); // throws IOException
		    		ct = reader.getCacheType();

		    		imw.read(reader);
		    		reader.close();
		    		loaded_image.setImage(imw.getImage());
		    	}
			} catch (IOException fnfe) {
		    	loaded_image.exception = fnfe;
		    } catch(SelverixIOException xe) {
		    	if (reader != null) {
		    		loaded_image.errorMessage = new Message(ConstantPrintMessageID.ERROR_READING_IMAGE, parm.getType().toString(), reader.getLocationName(), xe.getRootCause().getLocalizedMessage());
		    		loaded_image.loggedMessage = new ErrorReadingImageMessage(parm.getType().toString(), reader.getLocationName(), xe.getRootCause().getLocalizedMessage());
		    	} else {
		    		loaded_image.exception = xe;
		    	}
		   	}

			return(loaded_image);
	    }

		/**
		 * @return the cache type of the loaded image stream
		 */
		public CacheType getCacheType() {
			return ct;
		}
	}

	/**
	 * Holds either the decoded image or the failure details; loadImage reads the package-private
	 * fields directly to choose what to log and throw.
	 */
	private static class ImageResource implements IResource {
		//the Image itself
		private D2eImage image;

		//a logging message for incomplete loading
		Message errorMessage;
		BaseMessage loggedMessage;

		//or an exception that prevented loading
		Exception exception;

		/**
		 * Create an empty instance.
		 *
		 */
		public ImageResource() {
		}

		/**
		 * @return Returns the image.
		 */
		public D2eImage getImage() {
			return image;
		}
		/**
		 * @param image Sets image to the value passed.
		 */
		public void setImage(D2eImage image) {
			this.image = image;
		}
	}




	/**
	 * @return Returns the projectLogs.
	 */
	public JobLogMessage[] getProjectLogs() {
		// Null until loadProject has recorded errors; the slot is copied into deep clones.
		return (JobLogMessage[]) logSlots[0];
	}

	/**
	 * @return Returns the projectMessages.
	 */
	public JobLogMessage[] getProjectMessages() {
		// Null until loadProject has recorded warnings.
		return (JobLogMessage[]) logSlots[1];
	}
}
