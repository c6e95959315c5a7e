/*
 * Replaces the text of selected XFT fields as events pass through a one-to-many pipeline
 * component. init runs a license check and keeps the ReplaceTextParm. processPageEvents then
 * routes each event: binders go through processBinder and processPage, XFT events through
 * processXftEvent, and anything else is forwarded. For a field event whose name has FieldsParm
 * entries, each entry's validator gets the job variables, and matchAndModifyField groups the
 * field's fragments into lines, writes the new text of each matching line into its first
 * fragment's text element and removes that line's other fragments from the page. Every event is
 * forwarded by sendEvent, and the component reports itself finished on a null event, an
 * end-of-file page or stopComponent.
 */
package com.selverix.d2e.xdc.component.replacetext;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftFragment;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextElementRef;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToManyComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.replacetext.parm.FieldsParm;
import com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParm;
import com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.awt.Rectangle;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ReplaceText extends OneToManyComponent implements ICleanUp
{
/** Debug category */
	private static final 	DebugContext m_dc   				= Debug.getDC("com.selverix.d2e.xdc.component.hidexftfield.HideXftField");
	private static final 	DebugContext m_dcInit				= Debug.getDC("com.selverix.d2e.xdc.component.hidexftfield.HideXftField.init");
	private static final 	DebugContext m_dcIsFieldinParm		= Debug.getDC("com.selverix.d2e.xdc.component.hidexftfield.HideXftField.isFieldinParm");
	private static final 	DebugContext m_dcProcessPageEvents	= Debug.getDC("com.selverix.d2e.xdc.component.hidexftfield.HideXftField.processPageEvents");
//------------------------------------------------------------------------------------------------------------------------------------------
//
	private ReplaceTextParm	parms;
	private final static String 				COMPONENT_NAME 		= "ReplaceText";
	private static final String				DESCRIPTION	=	"Modify the value of an xft field.";
	private ReplaceTextValidator m_validator;
	/**
	 * Part code that the component parm must carry, and the code checked with the license
	 * authenticator in setID.
	 */
	private static final String COMP = "VRTXC";
//-----------------------------------------------------------------------------------
	public void init(String componentType, ParmHandler  parmHandler, ComponentManager componentManager ) throws InitComponentException
	{
		DebugContext dc = m_dcInit;

		dc.entry();
		// super.init comes first; setID then reads m_componentParm, and any RuntimeException it
		// raises is wrapped so the caller sees an InitComponentException.
		super.init( componentType, parmHandler, componentManager );
		try
		{
			setID( m_componentParm ); // throws NoStackTraceException
		}
		catch (RuntimeException e)
		{
			throw new InitComponentException(e);
		}
		// parmHandler must be a ReplaceTextParm, or the cast throws ClassCastException.
		parms = (ReplaceTextParm)parmHandler;

		dc.exit();
	}
//-----------------------------------------------------------------------------------
	public void processPageEvents(ArrayList eventList, IXdcProducer borrowedProducer )
	{
		DebugContext dc = m_dcProcessPageEvents;
		dc.entry();
		// toArray copies the list, so the loop runs over a snapshot and handles events in list
		// order.
		Object[] os = eventList.toArray();
		for( int i = 0; i < os.length; i++ )
		{
			XdcEvent event = (XdcEvent)os[i];

			if( event == null )
			{
				// A null event is passed downstream as it is and also marks the component
				// finished.
				sendEvent( event );
				m_manager.componentFinished( this );
			}
			else
				if( event.getXdcEventType() == XdcEvent.BINDER )
				{
					processBinder( event );
				}
				else
					if( event.getXdcEventType() == XdcEvent.XFT )
					{
						processXftEvent( (XftEvent)event );
					}
					else
					{
						sendEvent( event );
					}
		}

		dc.exit();
	}

	/* Look through all Fields to see if it is a field requested for modification
	 * @property String fieldName  name of the field to check
	 * @return true or false if the field name is present
	 */
	private boolean isFieldinParm( String fieldName )
	{
		DebugContext dc = m_dcIsFieldinParm;
		dc.entry();
		boolean isVarHidden = false;

		// Names are compared with equals, so the match is case-sensitive; each FieldsParm in the
		// vector must have a non-null FieldName.
		Vector v = (Vector)parms.getParmByName( "Fields" );
		for( Enumeration e = v.elements(); e.hasMoreElements();)
		{
			FieldsParm field = (FieldsParm)e.nextElement();
			Object name = field.getParmByName( "FieldName" );
			if( name.equals(fieldName ) )
			{
				return true;
			}
		}

		dc.exit();
		return isVarHidden;
	}

	/**
	* For processing an Xft event.
	* @param xftEvent
	*/
	private void processXftEvent( XftEvent xftEvent )
	{
		// Only XFT events of type 11 are examined; every other type falls through to the sendEvent
		// below unchanged.
		if( xftEvent.getType() == 11 )
		{
			String xftFieldName 			= xftEvent.getTextFieldName();
			String fieldVal 				= null;
			// Job variables are read from the job on every event and pushed into parms before the
			// field lookup, and into each validator below.
			Properties jobVariables 		= m_manager.getJob().getJobVariableProperties();
			parms.setJobVariables( jobVariables );

			FieldsParm fieldParm[] 			= parms.getFieldParms( xftFieldName );

			// getFieldParms may return null or an array with null entries; both are skipped.
			if( fieldParm != null )
			{
				for( int i = 0; i < fieldParm.length; i++ )
				{
					FieldsParm theParm 		= fieldParm[i];
					if( theParm != null )
					{
						try
						{
							// The field's result string is read once and reused for later entries;
							// after an exception it is reset to null, so the next entry reads it
							// again.
							if( fieldVal == null )
							{
								fieldVal = xftEvent.getTextFieldResult().getResult().getResultString();
							}

							// An empty field value skips validation for this entry.
							if( !"".equals( fieldVal ) )
							{
								ReplaceTextValidator validator = theParm.getFieldValidator( m_manager.getJobLoaderFactory().getLoader() );
								if( validator != null )
								{
									validator.setJobVariables( jobVariables );
									matchAndModifyField( validator, xftEvent.getTextFieldResult().getResult() );
								}
							}
						}
						catch( Exception e )
						{
							// A failure in one entry is printed and does not stop the other
							// entries or the forwarding of the event.
							e.printStackTrace();
							fieldVal = null;
						}
					}
				}
			}
		}
		// The event is forwarded whether or not its text was changed.
		sendEvent( xftEvent );
	}

	/**
	* Groups the fragments of the result into lines and replaces the text of
	* every line the validator matches.
	*  @return always true.
	*/
	private boolean matchAndModifyField( ReplaceTextValidator validator, XftTextResult result ) throws XftProcessingException
	{

		result.getResultString();

		// Lines are built by comparing each fragment with the first one, in array order.
		XftFragment[] frags = result.getFragmentArray();
		int yStart = -1;
		int startDirection = -1;
		int y = -1;
		ArrayList lines = new ArrayList();
		ArrayList theLine = null;
		int number_of_lines = 0;
		for( int i= 0; i < frags.length; i++ )
		{
			XftFragment frag = frags[i];

			XifTextElement elem = frag.getTextElement();

			// For vertical text (90 or 270 degrees) the baseline X identifies the line; for
			// horizontal text (0, 180 or 360) the baseline Y does.
			int dir = elem.getPrintDirection().getDegrees();
			switch( dir)
			{
				case 270:
				case 90:
					y = elem.getPrintDirectionBaselineX();
							break;
				case 180:
				case 0:
				case 360:
					y = elem.getPrintDirectionBaselineY();

					break;
			}

			// The first fragment opens the first line and fixes the direction and coordinate that
			// later fragments are compared with.
			if( yStart == -1 && startDirection == -1 )
			{
				yStart = y;
				startDirection = dir;
				theLine = new ArrayList();
				theLine.add( frag );
				lines.add( theLine );
				number_of_lines++;
				continue;
			}

			// A fragment joins the current line only when its direction and coordinate equal those
			// of the first fragment; otherwise it opens a new line. Example: fragments at (0
			// degrees, y 100), (0, 100), (0, 120) give two lines, [f1 f2] and [f3].
			if( dir == startDirection && y == yStart )
			{
				theLine.add( frag );
			}
			else
			{
				theLine = new ArrayList();
				theLine.add( frag );
				lines.add( theLine );
				number_of_lines++;
			}
		}

		// number_of_lines always equals lines.size().
		for( int i1 = 0 ; i1 < number_of_lines; i1++ )
		{
			ArrayList thisLine = (ArrayList)lines.get( i1 );
			String lineText = getStringFromFrags( thisLine );
			// The validator sees the fragments joined with single spaces, not their original
			// spacing.
			if( validator.isMatch( lineText ) )
			{
				String modifiedString = validator.modifyField( lineText );
				// The first fragment carries the replacement text. When the line has several
				// fragments, its element is first widened to the line's bounding box so the new
				// text spans the whole line.
				XftFragment newFrag =  (XftFragment)thisLine.get(0);		// Should do an attribute copy here, ad not just blindly set this.
				if( thisLine.size()>1)
				{
					Rectangle bbox = getXftFragmentsBbox( thisLine);
					newFrag.getTextElement().setBbox(bbox.x, bbox.y, bbox.width, bbox.height );
				}

				XifTextElement testRef = newFrag.getTextElement();
				// The replacement is written into each XifTextElementRef in the chain and then
				// into the root element it leads to, so the element and everything it refers to
				// show the same text.
				while( testRef instanceof XifTextElementRef )
				{
					testRef.changeText( modifiedString );
					XifTextElement tmpRef=(XifTextElement)((XifTextElementRef)testRef).getRootElement();
					testRef = tmpRef;
				}


				testRef.changeText(modifiedString );
				// The other fragments are removed only after the first one holds the new text.
				removeExcessFrags( thisLine );
				// Each matched line overwrites the result string, so when several lines match, the
				// text of the last one remains.
				result.setResultString(modifiedString);
			}
		}
		return true;
	}

	/**
	 * Computes the bounding box covering all fragments of a line.
	 * @param thisLine fragments of one line
	 * @return the bounding box of the line
	 */
	private Rectangle getXftFragmentsBbox( ArrayList thisLine)
	{
		Rectangle bbox;
		bbox = new Rectangle();
		// The line must be non-empty, with fragments running from first to last along the print
		// direction; the box starts at the first fragment's origin.
		XifTextElement fragElement = ((XftFragment)thisLine.get(0)).getTextElement();
		bbox.x = fragElement.getBboxX();
		bbox.y = fragElement.getBboxY();
		// first get the height and width of the line of text
		XifTextElement lastFragElement = ((XftFragment)thisLine.get(thisLine.size()-1)).getTextElement();
		XifTextPrintDirection textDirection = fragElement.getPrintDirection();
		if(textDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT) || textDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT))
		{
			// for a horizontal line the height is that of the first fragment
			bbox.height = fragElement.getBboxHeight();
			// Example: first fragment at x 10, last at x 50 with width 20, gives width 50 + 20 -
			// 10 = 60.
			bbox.width = lastFragElement.getBboxX() + lastFragElement.getBboxWidth() - fragElement.getBboxX();
		}
		else
		{
			// Vertical text: the width comes from the first fragment and the height spans to the
			// end of the last.
			bbox.width = fragElement.getBboxWidth();
			bbox.height = lastFragElement.getBboxY() + lastFragElement.getBboxHeight() - fragElement.getBboxY();
		}
		return bbox;
	}
	
	private String getStringFromFrags( ArrayList line )
	{
		String theString = "";
		
		XftFragment f[] = (XftFragment[])line.toArray(new XftFragment[0] );
		
		// Example: fragments "Total" and "12" give "Total 12"; an empty line gives an empty
		// string.
		for(int i= 0; i < f.length; i++)
		{		
			if( i != 0)
			{
				theString += " ";
			}
			theString = theString + f[i].getText();
		}
		return theString;
		
	}
	
	private void removeExcessFrags( ArrayList line )
	{
		XftFragment f[] = (XftFragment[])line.toArray(new XftFragment[0] );
		String theString = "";
		
		// Starts at index 1: the first fragment's element holds the replacement text and stays on
		// the page.
		for( int i = 1; i< f.length; i++)
		{
			XifTextElement e = f[i].getTextElement();
			e.removefromPage();
		}
	}

	/**
	* Used to process Binder events
	* @param xdcEvent binder to check what type
	*/
	private void processBinder( XdcEvent xdcEvent )
	{
		XifBinder binderEvent = (XifBinder)xdcEvent;

		// Only page binders need the end-of-file check; any other binder is forwarded unchanged.
		if( binderEvent.getBinderType() == XifBinder.PAGE )
		{
			processPage( xdcEvent );
		}
		else
		{
			sendEvent( xdcEvent );
		}
	}

	/**
	* Used to process a page event. It passes the page on and finishes the
	* component at the end of file page.
	* @param xdcEvent
	*/
	private void processPage( XdcEvent xdcEvent )
	{
		XifPage xifPage = (XifPage)xdcEvent;
		if( xifPage.isEndOfFile() )
		{
			// The last page is sent before the component reports itself finished.
			sendEvent( xdcEvent );

			m_manager.componentFinished( this );
		}
		else
		{
			sendEvent( xdcEvent );
		}
	}

	// COMPONENT INFO
//--------------------------------------------------------------
	public String getDescription()
	{
		return DESCRIPTION ;
	}
//---------------------------------------------------------------
	public String getComponentClass()
	{

		return COMPONENT_NAME;
	}
//---------------------------------------------------------------
	public IXdcComponent.ComponentCategory getCategory()
	{
		return IXdcComponent.CAT_TOOL;
	}
	/**
	 * Tells this component that it needs to end immediately
	 */
	//--------------------------------------------------------------
	public void stopComponent()
	{
		// Reports the component finished at once, without forwarding anything further.
		m_manager.componentFinished( this );
	}
	// --------------------------------------------------------------
	private final void setID(ComponentParm crackedParm)
	{
		// The component parm's part must equal COMP, or initialization fails.
		if(!COMP.equals(crackedParm.getPart()))
			throw new NoStackTraceException();
		try{
		 	//get us!
			Object[] cls = LicenseLoader.loadEntries();
		    // A SHA digest is computed over a seed, the second element of entry 10 and the loaded
		    // entries through updateDigest, and it must equal the third element of entry 10.
		    MessageDigest d = MessageDigest.getInstance("SHA");
		    LicenseLoader.updateDigest(d, ComplianceConstants.DIGEST_SEED, -1);
		    Object[] usBlock = (Object[])cls[10];
		    d.update((byte[])usBlock[1]);
		    LicenseLoader.updateDigest(d, cls, 10);
		    //is us!(?)
		    if(!MessageDigest.isEqual(d.digest(), (byte[])usBlock[2]))
			   throw new NoStackTraceException();
		    // Finally, the license authenticator must report COMP as licensed.
		    if(!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP))
		    	throw new NoStackTraceException();
		    
		}catch(NoSuchAlgorithmException algE){throw new NoStackTraceException(algE.toString());}
	}

	public void cleanUp()
	{
		// Drops the references to the parms and the validator before the superclass cleanup.
		parms = null;
		m_validator = null;
		super.cleanUp();
	}
	
}
