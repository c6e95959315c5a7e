package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.mfct.MetaFamilyDef;
import com.selverix.d2e.transform.common.mfct.MetaFont;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MetaOutputFont;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaMfctXifFont;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable;
import com.selverix.d2e.transform.component.meta.generator.messages.DefaultFontLoadFailedMessage;
import com.selverix.d2e.transform.component.meta.generator.messages.FontLoadFailedMessage;
import com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParm;
import com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParm;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.transform.component.meta.generator.resource.FontResourceLoader;
import com.selverix.d2e.transform.component.meta.generator.resource.ResourceManager2;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.framework.util.ICleanUp;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Generator that turns XIF pages into Meta output. Keeps per-document and per-page settings
 * between constructDocument and constructPage calls, so one instance handles one document at a
 * time in sequence.
 */
public class MetaGenerator extends BaseGenerator implements ICleanUp {

	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.MetaGenerator");
	private static final DebugContext m_dcConstructPage = Debug.getDC(m_dc, "constructPage"); //$NON-NLS-1$
	private static final DebugContext m_dcBuildFontInksListForMetaExceptMetaForm = Debug.getDC(m_dc, "buildFontInksListForMetaExceptMetaForm"); //$NON-NLS-1$
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.MetaGenerator.init");
	private static final DebugContext m_dcIssueReportSummary = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.MetaGenerator.issueReportSummary");
	private static final DebugContext m_dcBuildFntListByXifTextElement = Debug.getDC(m_dc, "buildFntListByXifTextElement"); //$NON-NLS-1$
	
	private ResourceManager2 m_resourceHandler;
	private MetaColorHandler m_metaColorHandler;
	
    // Page settings of the document
    private MetaGeneratorSettings m_docStatus = null;
    // Page settings of the previous page
    private MetaGeneratorSettings m_previousPageState = null;
    // Page settings of the current page
    private MetaGeneratorSettings m_currentPageState = null;
    
    private boolean m_isFirstPage = true;    

    // a global image counter
    private int m_imgCounter = 0;
    
    // this table keeps what messages have been issued, 
    // used to prevent issue same messages too many.
    // only need "load font failed" case for now.
    private Hashtable m_issuedMessagesTable = new Hashtable();
    
    /**
     * Creates an instance of MetaGenerator
     * 
     * @param componentParm Component parameters
     */
    public MetaGenerator(ComponentParm componentParm) {
        super(componentParm);
        
        m_dc.entry();
        
        if (m_dc.isEnabled(9))
            m_dc.log(9, this.toString());

        m_dc.exit(); 
    }    
    
    /**
     * @return Returns the resourceHandler.
     */
    
    public ResourceManager2 getResourceHandler() {
        return m_resourceHandler;
    }
    
    public MetaColorHandler getMetaColorHandler(){
    	return m_metaColorHandler;
    }
    
    /**
     * Returns the parameters
     * 
     * @return Returns the parameters
     */
    public MetaGeneratorParm getParameters() {
        return (MetaGeneratorParm) parmHandler;
    }

    @Override
    public void init(String componentName, ParmHandler parmHandler, ComponentManager componentMgr)
        throws InitComponentException {

        m_dcInit.entry();

        super.init(componentName, parmHandler, componentMgr);

        try {
            m_resourceHandler = new ResourceManager2(this);
            m_metaColorHandler = new MetaColorHandler(job.getMessageHandler(), job.getMfctSession());
        } catch (Exception e) {
            throw new InitComponentException(e);
        }

        m_dcInit.exit();
    }
    
    @Override
    public void issueReportSummary() {
    	m_dcIssueReportSummary.entry();
    	
    	super.issueReportSummary();
    	m_dcIssueReportSummary.exit();
    }

    /**
     * A global Image Counter holding information about how many different images were read in info objects before.
     * @return int
     */
    public int getImageCounter(){
        int c = 0;
        // Locking on parmHandler makes the read and the increment one step, so two callers never
        // get the same number. The counter starts at 0, so the first call returns 0 and the next
        // returns 1.
        synchronized (this.parmHandler) { 
	        c = m_imgCounter;
	        m_imgCounter++;
        }
        return c;
    }
 
    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer sbOut = new StringBuffer();

        return sbOut.toString();
    }

    /** Constructs the document instance.
     */
    @Override
    protected GeneratorDocument constructDocument(
            XifDocument xifDocument, int sliceIndex, ObjectQueue outputQueue) 
        {        
        // A fresh settings object is loaded from the parameters for each document. The writer gets
        // a clone, so page-level changes never leak back into m_docStatus.
        m_docStatus = new MetaGeneratorSettings();        
        m_docStatus.applyParm( (MetaGeneratorParm)parmHandler);
        
        // when a docs begins has not processed a page yet
        m_isFirstPage = true;
        
        return new DataRecordWriter(
            this,
            xifDocument,
            sliceIndex,
            outputQueue, 
            (MetaGeneratorSettings)m_docStatus.clone()); 
    }

    
    // Sets the page status from the page content.
    private void preScanXifPageState(XifPage xifPage, MetaGeneratorSettings pageStatus) {
        m_dcConstructPage.entry();
        StringBuffer jdlName = new StringBuffer();
        StringBuffer jdeName = new StringBuffer();
        Point metacodeOrigin = null;
        Point xifPageSize = new Point();
        metacodeOrigin = new Point();

        //find out the JDL & JDE name from parms,
        xifPageSize.x = xifPage.getPageSizeX();
        xifPageSize.y = xifPage.getPageSizeY();
        // Fills jdlName, jdeName and metacodeOrigin as out-parameters. Throws when no JSL entry
        // matches the page size, so a page never gets here without JDL/JDE names.
        lookupJslJdeNamesPaperSizeOrigin(jdlName, jdeName, xifPageSize, metacodeOrigin);

        // Specify the JDE name from parameters
        
        pageStatus.setFormName(jdeName.toString());

        // Specify the JDL name from parameters
        
        pageStatus.setFormId(jdlName.toString());
        
        // Specify the paper size
        
        pageStatus.setExtent(xifPageSize);
        
        // Specify the paper origin
        
        pageStatus.setOrigin(metacodeOrigin);

        // Set the PLEX mode 
        if (xifPage.isPlexmodeDefined()) {
            pageStatus.setPlexMode(xifPage.getPlexMode());
        } else {
            pageStatus.setPlexMode(XifPagePlexMode.SIMPLEX);
        }
        
        // Orientation is always set to PORTRAIT here, whatever the page content.
        pageStatus.setFontName("PORTRAIT");
        
        // Get the TRAY name from parms
        String trayName = getFeedTrayName(xifPage);
        if(trayName != null) {
            pageStatus.setLabel(trayName);
        }
		
		// Set Meta Font/Logo/Ink List in the metaForm
        FrmEntryTable fntLgoInkList = buildMetaFormFontLgoInkList(xifPage);
        // Only a Meta form with at least one entry overrides the form list. A null or empty table
        // leaves the cloned document value untouched.
        if (fntLgoInkList != null && fntLgoInkList.size() > 0){
            pageStatus.setFrmSource(fntLgoInkList);
            
			if ( m_dcConstructPage.isEnabled(9) ){
				m_dcConstructPage.log(9, " set form Font/Logo/Ink List in the metaForm:");
				for (int i = 0; i < fntLgoInkList.size(); i++){
					m_dcConstructPage.log(9, " index = "+ i + "  fnt/lgo/ink name=" + fntLgoInkList.getEntry(i).getName());
				}
			}
		}
            
        // Set font & Ink List in the xifPage (not include the form inside this xifPage)
        HashSet fntInkList = new HashSet();
        HashSet inkList = new HashSet();
        buildFontInksListForMetaExceptMetaForm(fntInkList, inkList, xifPage);
        
        // A HashSet has no order, so this list follows the set's iteration order and not the order
        // in the page.
        ArrayList sortedfntInkList = null;
		if (fntInkList.isEmpty()!=true){
			sortedfntInkList = new ArrayList(fntInkList);
        } else {
            sortedfntInkList = new ArrayList(); 
        }
		//add Default Inknames to sortedfntInkList
		sortedfntInkList.add(0, MetaInkName.DEFAULT_INK.getFullName());
		
        pageStatus.setFontList(sortedfntInkList);
        if ( m_dcConstructPage.isEnabled(9) ){
			m_dcConstructPage.log(9, " set Font List in the xifPage (not include the form inside this xifPage):");
			for (int i = 0; i < sortedfntInkList.size(); i++){
				m_dcConstructPage.log(9, " index = "+ i + "  fnt/lgo/ink name=" + sortedfntInkList.get(i));
			}
		}
        
		//set Ink List in the xifPage
		if (inkList.isEmpty()!=true){
			ArrayList sortedInkList = new ArrayList(inkList);
			
			resolveHighlightColor(sortedInkList);
			pageStatus.setInkList(sortedInkList);
			if ( m_dcConstructPage.isEnabled(9) ){
				m_dcConstructPage.log(9, " set Ink List in the xifPage (not include the form inside this xifPage):");
				for (int i = 0; i < sortedInkList.size(); i++){
					m_dcConstructPage.log(9, " index = "+ i + "  ink name=" + sortedInkList.get(i));
				}
			}
		}
		
    }

    private void buildFntListByXifTextElement(HashSet fntInkList,  XifTextElement xifTextElement) 
    	{
        m_dcBuildFntListByXifTextElement.entry();
        //only handle the font here, inks are handled in buildInkListByXifElement
        MfctXifFont xifMfctFont = xifTextElement.getFont();
        // getFont() is called before the null test on xifTextElement, so a null element throws
        // before this check can run.
        if (xifTextElement != null && xifMfctFont != null){     
            String fontName =  m_resourceHandler.getOutputFontName(xifMfctFont);
            
            if(fontName==null) {// use resolved font
            	// Use the resolved font name as this is really the only information 
                // we have to find a font
                if (xifMfctFont.getFontType().equals(MfctXifFont.TYPE_META)){
                    //if it is a Meta Font, the name follows a 12-character prefix of getName()
                    fontName = ((MetaMfctXifFont) xifMfctFont).getName().substring(12);
                } else {
                    fontName = m_resourceHandler.resolveFontName(xifMfctFont);
                } 
            }
            //look at if font has been loaded fail ?
            FontResourceLoader fontLoader = m_resourceHandler.getParsedResource(fontName);
            if (fontLoader == null ){
                if ( m_dcBuildFntListByXifTextElement.isEnabled(9) ){
				    m_dcBuildFntListByXifTextElement.log(9, "Should never be here!");
			    }
            } else if (fontLoader != null && fontLoader.isFailed()){
                if ( m_dcBuildFntListByXifTextElement.isEnabled(9) ){
				    m_dcBuildFntListByXifTextElement.log(9, "load font: " + fontName + " has been failed !");
			    }
                //  a) use default font   
                String originalFontName = fontName;                
                // The fallback name is the resolver's result for the same font. It is used only
                // after the mapped or derived name failed to load.
                String defaultFontName = m_resourceHandler.resolveFontName(xifMfctFont);
                
                //lookup if the message has been issued.
                FontLoadFailedMessage flfMsg = new FontLoadFailedMessage(originalFontName, defaultFontName);
                // FontLoadFailedMessage is the key, so repeats are suppressed only if that class
                // defines equals and hashCode on its two names. The table grows by one entry per
                // distinct pair.
                if (m_issuedMessagesTable.containsKey(flfMsg) == false){
                    //issue log msg 
                    getLogHandler().log(flfMsg);
                    
                    //add msg into the table
                    m_issuedMessagesTable.put(flfMsg, new Object());
                }
                    
                //  b) first check if default font has been load fail ?
                //  if load font failed, an exception will be throw out.
                if (m_resourceHandler.getParsedResource(defaultFontName).isFailed()){
                    DefaultFontLoadFailedMessage dflfMsg = new DefaultFontLoadFailedMessage(defaultFontName);
                    throw new SelverixRuntimeException(null, dflfMsg);
                }
                
                // The failed font is removed before the fallback is assigned, so a later lookup of
                // this font resolves to the default. The boolean result of assignFont is ignored.
                m_resourceHandler.removeParsedResource(originalFontName);
                if (m_resourceHandler.setFontName(xifMfctFont, defaultFontName) == false ) {	
					
                }
                if (m_dcBuildFntListByXifTextElement.isEnabled(9)){
    				    m_dcBuildFntListByXifTextElement.log(9, "use default font: " + defaultFontName+ "instead !");
    			}
                // This warning is logged on every failing text element, unlike the de-duplicated
                // message above.
                getLogHandler().logSimpleMessage('W', "use default font: " + defaultFontName+ "instead !");

				    fntInkList.add(defaultFontName);
                
            } else {
			    fntInkList.add(fontName);
			    if (m_dcBuildFntListByXifTextElement.isEnabled(9)){
				    m_dcBuildFntListByXifTextElement.log(9, "add font: " + fontName + " to fntInklist:");
			    }
			} 
		}
    }
    private boolean hasDefaultInk( ArrayList inkList ){
		boolean result = false;
		for(int i = 0; i < inkList.size(); i++){
		    if( ( (String)inkList.get(i) ).equalsIgnoreCase(MetaInkName.DEFAULT_INK.getFullName()) == true ){
			result = true;
			break;
		    }
		}
		return result;
    }
    /**
     Replaces the highlight color entries by the ink names that the 
     highlight colors are mapped to.
     */
    private void resolveHighlightColor( ArrayList inkList ){
		for(int i = 0; i < inkList.size(); i++){
	    	// Highlight entries are placeholders. Each is swapped in place for its mapped ink
	    	// name. When no ink is mapped, the entry is dropped, the next entry shifts into index
	    	// i, and the loop's i++ skips it without checking.
	    	if( ( (String)inkList.get(i) ).equalsIgnoreCase("HIGHLIGHT.ON.COLOR") == true ) {
	    		MetaInkName inkName = null;
				MetaColorHandler colorHandler= this.m_metaColorHandler;
				inkName = colorHandler.findInkName(colorHandler.getHighlightOnColor());
				
				inkList.remove(i);
				if (inkName != null) {
					inkList.add(i, inkName.getFullName() );
				}
				
			} else if ( ( (String)inkList.get(i) ).equalsIgnoreCase("HIGHLIGHT.OFF.COLOR") == true ) {
				MetaColorHandler colorHandler= this.m_metaColorHandler;
				MetaInkName inkName = colorHandler.findInkName(colorHandler.getHighlightOffColor());
				inkList.remove(i);
				if (inkName != null) {
					inkList.add(i, inkName.getFullName() );
				}
			}
		}
    }
    
    
    private void buildInkListByXifElement( HashSet inkList, XifElement xifElement) {
        
        MfctColor mfctColor = null;
		MetaInkName metaInkName = null;
        
        // add color to inkList
        if (xifElement.getType() == 1 || xifElement.getType() == 6) { 
            mfctColor = ((XifGraphicElement) xifElement).getColor();
			metaInkName = (MetaInkName) xifElement.getExtraProperty("metaInkName"); 
        } else if (xifElement.getType() == 0) {
            mfctColor = ((XifTextElement) xifElement).getColor();
			metaInkName = (MetaInkName) xifElement.getExtraProperty("textMetaInkName"); 
        }
        
        if(xifElement != null && mfctColor != null){     
			// A color found in the color handler wins. After that comes the element's stored Meta
			// ink property, and DEFAULT_INK is the last fallback.
			if ( m_metaColorHandler.findInkName( mfctColor) == null) {
				if (metaInkName != null) {
					inkList.add(metaInkName.getFullName());
				}else{
					inkList.add(MetaInkName.DEFAULT_INK.getFullName());
				}
			}else {
				inkList.add(m_metaColorHandler.findInkName( mfctColor).getFullName());
			}
		}
    }
    
    
    /**
     * Takes a page and does build fontnames list & ink list for the page excluding the 
     * text fonts and inks in referenced Meta forms.
     * 
     * @param fntList HashSet 
     * @param inkList HashSet
     * @param xifPage XifPage
     */
	private void buildFontInksListForMetaExceptMetaForm(HashSet fntList, HashSet inkList, XifPage xifPage){
        m_dcBuildFontInksListForMetaExceptMetaForm.entry();
        
        //process line elements
        int maxLineElementCount = xifPage.getLineElementCount(); //init for loop
        for (int i=0; i<maxLineElementCount; i++){
        	XifElement xifLineElement = xifPage.getLineElements()[i];
        	
            //inkList used by xifElement
            buildInkListByXifElement(inkList, xifLineElement);
        }

        //process shade elements
        int maxShapeElementCount = xifPage.getShadeElements().length; //init for loop
        	for (int i=0; i<maxShapeElementCount; i++){
	            XifElement xifShadeElement =  xifPage.getShadeElements()[i];
	            
	            //inkList used by xifElement
            	buildInkListByXifElement(inkList, xifShadeElement);
            }

		//process text elements
		for (int i=0; i<xifPage.getTextElements().length; i++){
			XifTextElement xifTextElement =  xifPage.getTextElements()[i];
			
			//inkList used by xifElement            
            buildInkListByXifElement(inkList, xifTextElement);

            // fnt used by the textElements
            buildFntListByXifTextElement(fntList , xifTextElement);
        }

        //process form elements 
    	XifFormRefElement[] xifFormRefElements = xifPage.getFormRefElements(); 
        XifForm xifForm = null;
        for (int i = 0; i < xifFormRefElements.length; i++){
        	xifForm = xifFormRefElements[i].getForm();
			// Non-Meta forms are walked recursively with the same sets, so their fonts and inks
			// count as page content. Meta forms are skipped because buildMetaFormFontLgoInkList
			// covers them.
			if (xifForm.getFormType() != XifFormType.METACODE_FRM){
		        buildFontInksListForMetaExceptMetaForm(fntList, inkList, xifForm.getPage());
			}
        }
        
        // remove default_ink & black from inkList
        if (inkList.size() == 1){
         	String item = (String) inkList.toArray()[0];
        	if (item.equalsIgnoreCase(MetaInkName.DEFAULT_INK.getFullName()) 
        		|| item.equalsIgnoreCase("black") ){
        		inkList.remove(item);
        	}
        }
        
        m_dcBuildFontInksListForMetaExceptMetaForm.exit();
    }
	
	 // Returns the font/logo/ink list of the first referenced Meta form, or null
	 private FrmEntryTable buildMetaFormFontLgoInkList(XifPage xifPage){
		 FrmEntryTable fntLgoInkList = null;
		 XifFormRefElement[] xifFormRefElements = xifPage.getFormRefElements(); 
		 XifForm xifForm = null;
		 for (int i = 0; i < xifFormRefElements.length; i++){
		 	xifForm = xifFormRefElements[i].getForm();
		 	if (xifForm.getFormType() == XifFormType.METACODE_FRM){
		 		// Only the first Meta form counts. It assumes entry 0 of getMetaObj() is a
		 		// FrmEntryTable, and a different type throws ClassCastException.
		 		fntLgoInkList = (FrmEntryTable)xifForm.getMetaObj()[0];
				break;
		 	}
		 }
	 	return fntLgoInkList; 
	 }
	
    /** Initializes a page instance.
     * @param xifPage - page to process
     * @return the page instance
     */
    @Override
    protected GeneratorPage constructPage(
            XifPage xifPage,            // Page to process
            GeneratorDocument generatorDocument,       // Meta document
            int partition,              // Partition from slicing
            int dpageno)                // Document page number
        {
        m_dcConstructPage.entry();
        //* Firstly updates the page status
        if (m_isFirstPage) {
            m_previousPageState = null;
        } else {
            // Now the just ended page state is the previousPageState
            m_previousPageState = m_currentPageState;
        }
        
        // the new page status come from the doc status
        m_currentPageState =(MetaGeneratorSettings)m_docStatus.clone();
        
        // pre-scan the page and set the page status form the page content
        preScanXifPageState(xifPage, m_currentPageState);
        
        PageMetaWriter pageWriter = null;
        if ( m_previousPageState == null ){
            pageWriter = new PageMetaWriter(
             this, 
                xifPage, 
                (DataRecordWriter)generatorDocument, 
                partition, 
                dpageno,                
              (MetaGeneratorSettings)m_currentPageState.clone(),
              null );  
            
        }else {
            pageWriter = new PageMetaWriter(
             this, 
                xifPage, 
                (DataRecordWriter)generatorDocument, 
                partition, 
                dpageno,                
              (MetaGeneratorSettings)m_currentPageState.clone(),
              (MetaGeneratorSettings)m_previousPageState.clone());            
        }        
        m_isFirstPage = false; 
        if (m_dcConstructPage.isEnabled(9)) {
            m_dcConstructPage.log(9, "Page State: "); //$NON-NLS-1$
            m_dcConstructPage.log(9, m_currentPageState.toString());
        }       
        return pageWriter; 
    }


    /**
     * @see com.selverix.d2e.transform.common.BaseGenerator#getFdOutput()
     */
    @Override
    protected FileDefList getFdOutput() {
        return getParameters().getFdOutput();
    }

    @Override
    protected FileDefList getFdStats() {
        return getParameters().getTuning().getFdStats();
    }

    @Override
    protected boolean getNoTranslate() {
        return getParameters().getNoTranslate();
    }

    @Override
    protected int getNumTranslators() {
        int numTranslators = getParameters().getTuning().getTranslatorCount();
        // A negative configured count becomes 1. Zero is passed through unchanged.
        return (numTranslators < 0) ? 1 : numTranslators;
    }

    @Override
    protected int getNumWriters() {
        int numWriters = getParameters().getTuning().getIOThreadCount();
        return (numWriters < 0) ? 1 : numWriters;
    }

    @Override
    protected int getInputQueueSize() {
        return getParameters().getTuning().getInputQueueSize();
    }

    @Override
    protected int getOutputQueueSize() {
        return getParameters().getTuning().getOutputQueueSize();
    }

    /**
     * This method looks up the Meta trayName by a xif trayMode name
     */
    private String getFeedTrayName(XifPage page) {
        String trayName = null;
        if (page.isTrayModeDefined()) {
            String xifTrayModeName = page.getTrayMode();
            for (int i=0; i < getParameters().getTrayModeMappingListCount(); i++) {
                if (xifTrayModeName.equalsIgnoreCase(
                    getParameters().getTrayModeMappingList(i).getXifTrayMode())) {
                    trayName = getParameters().getTrayModeMappingList(i).getMetaFeedName();
                    return trayName;
                }
            }
        }
        return trayName;
    }

    /**
     * JDL/JDE names and origin are derived on the basis of the paper size.
     * The method resolves these from the parms into the given buffers and origin.
     */
    private void lookupJslJdeNamesPaperSizeOrigin(StringBuffer jdlName, StringBuffer jdeName, 
        Point paperSize, Point origin) {

        JslMappingTableParm jslMappingTable = getParameters().getJslMappingTable();
        for (int i=0; i < jslMappingTable.getJslMappingEntriesCount(); i++) {
            JslMappingEntryParm jslMappingEntry = jslMappingTable.getJslMappingEntries(i);
            // Both sizes are compared in 1/72000-inch units, and the match must be exact on both
            // axes. The first matching entry wins.
            Point jslPaperSize = jslMappingEntry.getPaperSize().get72000DpiPageSize();
            if (paperSize.x == jslPaperSize.x && paperSize.y == jslPaperSize.y) {
                // found match, assign all JSL/JDE settings
                jdlName.append(jslMappingEntry.getJdlName());
                jdeName.append(jslMappingEntry.getJdeName());
                origin.x = jslMappingEntry.getMetacodeOriginX();
                origin.y = jslMappingEntry.getMetacodeOriginY();
                break;
            }
        }
        // no matching argument, fail
        if (jdlName.length() == 0 || jdeName.length() == 0) {
            String s = "no matched jdl/jde found for paper size: (" + paperSize.x/72000.0 +
                "," + paperSize.y/72000.0 + ")";
            throw new SelverixRuntimeException(null, s);
        }
    }

    private String resolveMetaFontName(MfctXifFont mfctXifFont) {
        MetaOutputFont mof = (MetaOutputFont) mfctXifFont.getOutputFontTable().getOutputFont(OutputFontType.META);
        
        MetaFamilyDef mfd = mof.getMetaFamilyDef();
        
        MetaFont[] fonts = mfd.getMetaFonts();
        MetaFont result = null;
        float optimalSize = mfctXifFont.getResolvedPointSize();
		if (fonts == null || (fonts != null && fonts.length == 0)) {
        } else {
            result = mfd.getMetaFontFor(optimalSize,mfctXifFont.getXifFont().getOrientation());
        }
		return result.getFontName();
        
    }

    /**
     * Cleans up the class
     */
    @Override
    public void cleanUp() {
        // Nulling these fields makes the instance unusable after cleanup. Any later page
        // construction would throw NullPointerException.
        m_resourceHandler = null;
		m_metaColorHandler = null;
       
        // Clean up page states
        m_docStatus               = null;
        m_previousPageState        = null;
        m_currentPageState         = null;
        m_issuedMessagesTable      = null;
        
        super.cleanUp();
    }

}
