/*
 * Loads a named form definition resource from a stream of AFP records. It pushes a debug nesting
 * level, reads the BFM, and reports a name mismatch through the classic or the newer message path.
 * It then parses the FormDef document part, the medium-map list built with that FormDef, and the
 * closing EFM. The nesting level is popped again on normal exit and when a BadSfidException is
 * thrown. A DEFAULT instance offers a loader that was built without any records.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class FormDefLoader implements IResource {

	private static final DebugContext debugContext = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser" +
		                                                            ".formdef.h" );

	/**
	 * Loader named d2e-Default, built from FormDef.DEFAULT and MedMapList.EMPTY. It has no BFM or
	 * EFM.
	 */
	public static final FormDefLoader DEFAULT = new FormDefLoader();

	private final String name;
	private final BeginFormMap beginFormMap;
	private final FormDef formDef;
	private final MedMapList pageMapping;
	private final EndFormMap endFormMap;

	public FormDefLoader( AfpRecord afpRecord, String formdefName, LogMessageHandler msgHandler )
			throws UserNotifiableException {
		debugContext.entry();
		// The level returned here is used for all logging. It must be popped on every exit path,
		// which the catch block and the final popLevel do.
		int level = afpRecord.pushLevel( debugContext.getAltLevelFor( formdefName ) );
		debugContext.log( 5, level, "Loading Formdef [{0}]", formdefName );
		
		this.name = formdefName;

		try {
			// The constructor begins with a read, so the caller is expected to leave the record
			// stream just before the BFM.
			afpRecord.readNextRecord();
			this.beginFormMap = new BeginFormMap( afpRecord );

			String fdName = this.beginFormMap.getName();
			// An empty BFM name counts as a match. For example, an expected name of F1ABC is
			// accepted with a BFM name of "" or F1ABC, but a BFM name of F1X triggers the mismatch
			// message with FormDef, F1X, F1ABC, the location and the record count.
			if ( ! fdName.equals( "" ) && ! fdName.equals( this.name ) ) {
				debugContext.log( 1, level, "BFM name [{0}] does not match expected name [{1}]", this.name, this.beginFormMap.getName() );
				// The system message format chooses between an id-based message issued through the
				// record and a message built through the handler. Both report the same five
				// values, but the handler path converts the record count to a string.
				if( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) 
				{
					Object arguments[] = { "FormDef", this.beginFormMap.getName(), this.name, afpRecord.getLocationName(), new Integer( afpRecord.getRecordCount() ) };
					afpRecord.issueMessage( AfpParserMessageId.RES_NAME_DOES_NOT_MATCH, arguments );
				}
				else
				{
					AfpCommonMessages.issueResNameDoesNotMatch(
						  msgHandler
						, "FormDef"
						, this.beginFormMap.getName()
						, this.name
						, afpRecord.getLocationName()
						, new Integer( afpRecord.getRecordCount() ).toString()
						);
				}
			}
			
			afpRecord.readNextRecord();
			this.formDef = new FormDef( afpRecord );
			afpRecord.readNextRecord();
			// MedMapList receives the FormDef parsed just above. If FormDef met no BDG, that
			// FormDef is uninitialized and its sections are null.
			this.pageMapping = new MedMapList( afpRecord, formDef );
			this.endFormMap = new EndFormMap( afpRecord );
		}
		catch ( BadSfidException bse ) {
			afpRecord.popLevel();
			throw bse;
		}

		afpRecord.popLevel();
		debugContext.exit();
	}

	/**
	 * No records are read, so beginFormMap and endFormMap stay null. Callers of getBeginFormMap on
	 * DEFAULT must handle null.
	 */
	private FormDefLoader() {

		this.name = "d2e-Default";
		this.formDef = FormDef.DEFAULT;
		this.pageMapping = MedMapList.EMPTY;

		this.beginFormMap = null;
		this.endFormMap = null;
	}

	public BeginFormMap getBeginFormMap() {
		return this.beginFormMap;
	}

	public FormDef getFormDef() {
		return this.formDef;
	}

	public EndFormMap getEndFormMap() {
		return this.endFormMap;
	}

	public MedMapList getPageMapping() {
		return this.pageMapping;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return getName();
	}
}
