package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The purpose of this structure is to store information about the JDE Object
 * Library.
 **/
public class JslStatementJdl extends JslStatement implements IResource,
		IJdeUnlabelledStatements {

	/** The type of Jsl Statement this is. **/
	private static final JslStatementDef m_statementDef = JslStatementDef.JDL;

	/** Assignments within the JDL statement (there are none). **/
	private static final JslAssignment[] THE_ASSIGNMENTS = new JslAssignment[] {};

	/** Labelled statements within the JDL statement. **/
	protected static final JslStatementDef[] THE_LABELLED_STATEMENTS = {
			JslStatementDef.CATALOG, JslStatementDef.CME,
			JslStatementDef.CODE, JslStatementDef.CRITERIA,
			JslStatementDef.IDR, JslStatementDef.PCC, JslStatementDef.PDE,
			JslStatementDef.SEFFNT, JslStatementDef.STOCKSET,
			JslStatementDef.TABLE, JslStatementDef.TCODE, JslStatementDef.VFU,
			JslStatementDef.JDE, };

	/** Following are the short forms of the Labelled Statements. **/
	private static final int LABELLED_STATEMENT_INDEX_CATALOG = 0;
	private static final int LABELLED_STATEMENT_INDEX_CME = 1;
	private static final int LABELLED_STATEMENT_INDEX_CODE = 2;
	private static final int LABELLED_STATEMENT_INDEX_CRITERIA = 3;
	private static final int LABELLED_STATEMENT_INDEX_IDR = 4;
	private static final int LABELLED_STATEMENT_INDEX_PCC = 5;
	private static final int LABELLED_STATEMENT_INDEX_PDE = 6;
	private static final int LABELLED_STATEMENT_INDEX_SEFFNT = 7;
	private static final int LABELLED_STATEMENT_INDEX_STOCKSET = 8;
	private static final int LABELLED_STATEMENT_INDEX_TABLE = 9;
	private static final int LABELLED_STATEMENT_INDEX_TCODE = 10;
	private static final int LABELLED_STATEMENT_INDEX_VFU = 11;
	private static final int LABELLED_STATEMENT_INDEX_JDE = 12;

	/** The name of the source file which contains this JDL. **/
	private String m_sourceName;

	/** Standard page formats, looked up by name when no PDE is defined. **/
	private static final HashMap STANDARD_FORMATS = buildStandardFormats();

	/**
	 * Constructor which injects the 'predecessor' structure from which all
	 * statements inherit.
	 * 
	 * @param statement
	 *            The predecessor structure from which all statements inherit.
	 * @param jslManager
	 *            The JslManager to which this library belongs.
	 **/
	public JslStatementJdl(JslStatement statement, JslManager jslManager) {
		// A JDL has no parent JDL; the predecessor supplies only inherited defaults.
		super(m_statementDef, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS,
				THE_UNLABELLED_STATEMENTS, statement, jslManager);
	}

	/**
	 * This method sets the name of the jsl library which creates this
	 * statement.
	 * 
	 * @param sourceName
	 *            The name of the jsl library whence this statement came.
	 **/
	public void setSourceName(String sourceName) {
		m_sourceName = sourceName;
	}

	/**
	 * This method retrieves the name of the Jsl library, which in turn produced
	 * this statement.
	 * 
	 * @return The name of the source jsl library.
	 **/
	public String getSourceName() {
		return m_sourceName;
	}

	/**
	 * Build statements within the JDL. The semicolon following the JDL is
	 * skipped; if it is missing, a message is logged. Parsing then proceeds
	 * in the normal 'JslStatement' manner.
	 * 
	 * @param jslStream
	 *            The JslStream from which the JDL structure will be created.
	 **/
	public void parseJslStream(JslStream jslStream) {
		// A missing semicolon is logged but not marked fatal, and parsing continues from the
		// current token.
		if (jslStream.isSemicolon()) {
			jslStream.skipPastSemicolon();
		} else {
			int currentLine = jslStream.getCurrentLineNumber();
			Message msg = new Message(
					MetaParserMessageId.JSL_MISSING_SEMICOLON_AFTER_JDL,
					new Object[] { jslStream.getJslName(), currentLine + "",
							jslStream.peekAhead() });
			jslStream.getMessageHandler().logMessage(msg);
		}

		/** Allow the 'standard' method for parsing JSL sources to proceed. **/
		super.parseJslStream(jslStream);
	}

	/**
	 * Verify the integrity of this JslStatement. A JDL has no assignments to
	 * verify, so return true indicating that the assignments are valid.
	 * 
	 * @return Indicating if the assignments were valid.
	 **/
	protected boolean verifyAssignments() {
		return true;
	}

	/**
	 * This method returns a 'JslStatementCme' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the CME whose definition is desired.
	 * 
	 * @return The JslStatementCme statement.
	 **/
	public JslStatementCme getCme(String name) {
		return (JslStatementCme) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_CME, name);
	}

	/**
	 * This method returns a 'JslStatementJde' instance indicated by the name
	 * provided. The name is looked up in upper case.
	 * 
	 * @param name
	 *            The name of the JDE whose definition is desired.
	 * 
	 * @return The JslStatementJde statement.
	 **/
	public JslStatementJde getJde(String name) {
		// Only JDE lookups are upper-cased; other lookups use the name as given, and addJde stores
		// the name unchanged, so a JDE added under a lower-case name cannot be found here. A null
		// name throws NullPointerException.
		return (JslStatementJde) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_JDE, name.toUpperCase());
	}

	/**
	 * This method associates a new 'JslStatementJde' with the name provided.
	 * 
	 * @param name
	 *            The name of the JDE whose definition is being added.
	 * @param jde
	 *            The actual JDE statement to associate with the name.
	 **/
	public void addJde(String name, JslStatementJde jde) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_JDE, name, jde);
	}

	/**
	 * This method returns a 'JslStatementPde' instance indicated by the name
	 * provided. If no PDE is defined under the name, the standard format of
	 * that name is returned, if any.
	 * 
	 * @param name
	 *            The name of the PDE or standard format whose definition is
	 *            desired.
	 * 
	 * @return The JslStatementPde statement.
	 **/
	public JslStatementPde getPde(String name) {
		// A PDE defined in the library takes precedence over a standard format of the same name,
		// for example a user PDE named FMT1 hides the built-in FMT1.
		JslStatementPde obj = (JslStatementPde) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_PDE, name);
		if (obj == null) {
			// Standard format keys are exact upper-case strings such as "FMT1" or "FMT10A"; no
			// case folding is applied, and an unknown name returns null.
			obj = (JslStatementPde) STANDARD_FORMATS.get(name);
		}
		return obj;
	}

	/**
	 * This method associates a new 'JslStatementPde' with the name provided.
	 * 
	 * @param name
	 *            The name of the PDE whose definition is being added.
	 * @param pde
	 *            The PDE definition.
	 **/
	public void addPde(String name, JslStatementPde pde) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_PDE, name, pde);
	}

	/**
	 * This method returns a 'JslStatementCatalog' instance indicated by the
	 * name provided.
	 * 
	 * @param name
	 *            The name of the CATALOG whose definition is desired.
	 * 
	 * @return The JslStatementCatalog statement.
	 **/
	public JslStatementCatalog getCatalog(String name) {
		return (JslStatementCatalog) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_CATALOG, name);
	}

	/**
	 * This method returns a 'JslStatementCode' instance indicated by the
	 * provided name.
	 * 
	 * @param name
	 *            The name of the CODE statement whose definition is desired.
	 * 
	 * @return The JslStatementCode statement.
	 **/
	public JslStatementCode getCode(String name) {
		return (JslStatementCode) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_CODE, name);
	}

	/**
	 * This method adds a 'JslStatementCode' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the CODE statement whose definition is being
	 *            added.
	 * @param code
	 *            The CODE definition.
	 **/
	public void addCode(String name, JslStatementCode code) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_CODE, name, code);
	}

	/**
	 * This method returns the first code definition.
	 * 
	 * @return The first code statement in the set of statements.
	 **/
	public JslStatementCode getFirstCode() {
		JslStatementCode rekCode = null;
		// HashMap has no defined order, so "first" is whichever CODE the map iterates to first,
		// not the first one in the source.
		HashMap rekHash = super.m_labelledStatements[LABELLED_STATEMENT_INDEX_CODE];
		// Returns null when no CODE statements are defined.
		if (rekHash != null && !rekHash.isEmpty()) {
			Collection values = rekHash.values();
			Iterator valIt = values.iterator();
			if (valIt.hasNext()) {
				rekCode = (JslStatementCode) valIt.next();
			}
		} else {
			rekCode = null;
		}
		return rekCode;
	}

	/**
	 * This method returns a 'JslStatementCriteria' instance indicated by the
	 * name provided.
	 * 
	 * @param name
	 *            The name of the CRITERIA whose definition is desired.
	 * 
	 * @return The JslStatementCriteria statement.
	 **/
	public JslStatementCriteria getCriteria(String name) {
		return (JslStatementCriteria) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_CRITERIA, name);
	}

	/**
	 * This method adds a 'JslStatementCriteria' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the CRITERIA whose definition is being added.
	 * @param criteria
	 *            The criteria definition.
	 **/
	public void addCriteria(String name, JslStatementCriteria criteria) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_CRITERIA, name, criteria);
	}

	/**
	 * This method returns a 'JslStatementPcc' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the PCC whose definition is desired.
	 * 
	 * @return The JslStatementPcc statement.
	 **/
	public JslStatementPcc getPcc(String name) {
		return (JslStatementPcc) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_PCC, name);
	}

	/**
	 * This method associates a new 'JslStatementPcc' with the name provided.
	 * 
	 * @param name
	 *            The name of the PCC whose definition is being added.
	 * @param pcc
	 *            The PCC definition.
	 **/
	public void addPcc(String name, JslStatementPcc pcc) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_PCC, name, pcc);
	}

	/**
	 * This method returns a 'JslStatementTable' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the TABLE whose definition is desired.
	 * 
	 * @return The JslStatementTable statement.
	 **/
	public JslStatementTable getTable(String name) {
		return (JslStatementTable) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_TABLE, name);
	}

	/**
	 * This method associates a new 'JslStatementTable' with the name provided.
	 * 
	 * @param name
	 *            The name of the TABLE whose definition is being added.
	 * @param table
	 *            The TABLE definition.
	 **/
	public void addTable(String name, JslStatementTable table) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_TABLE, name, table);
	}

	/**
	 * This method returns a 'JslStatementTcode' instance indicated by the
	 * provided name.
	 * 
	 * @param name
	 *            The name of the TCODE statement whose definition is desired.
	 * 
	 * @return The JslStatementTcode statement.
	 **/
	public JslStatementTcode getTcode(String name) {
		return (JslStatementTcode) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_TCODE, name);
	}

	/**
	 * This method adds a 'JslStatementTcode' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the TCODE statement whose definition is being
	 *            added.
	 * @param tcode
	 *            The TCODE definition.
	 **/
	public void addTcode(String name, JslStatementTcode tcode) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_TCODE, name, tcode);
	}

	/**
	 * This method returns a 'JslStatementVfu' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the VFU statement whose definition is desired.
	 * 
	 * @return The JslStatementVfu statement.
	 **/
	public JslStatementVfu getVfu(String name) {
		return (JslStatementVfu) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_VFU, name);
	}

	/**
	 * This method adds a 'JslStatementVfu' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the VFU statement whose definition is being added.
	 * @param vfu
	 *            The VFU definition.
	 **/
	public void addVfu(String name, JslStatementVfu vfu) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_VFU, name, vfu);
	}

	/**
	 * This method returns a 'JslStatementIden' instance.
	 * 
	 * @return The JslStatementIden statement or null if not defined
	 **/
	public JslStatementIden getIden() {
		// Slot 4 matches the IDEN position used by JslStatementJde.getIden.
		return (JslStatementIden) super.m_unlabelledStatements[4];
	}

	/**
	 * This method returns a 'JslStatementIdr' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the IDR structure desired.
	 * 
	 * @return The JslStatementIdr statement.
	 **/
	public JslStatementIdr getIdr(String name) {
		return (JslStatementIdr) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_IDR, name);
	}

	/**
	 * This method adds a 'JslStatementIdr' instance indicated by the name
	 * provided.
	 * 
	 * @param name
	 *            The name of the IDR structure whose definition is being added.
	 * @param idr
	 *            The IDR definition.
	 **/
	public void addIdr(String name, JslStatementIdr idr) {
		addLabelledStatement(LABELLED_STATEMENT_INDEX_IDR, name, idr);
	}

	/**
	 * This method constructs a HashMap of the 'standard' page formats.
	 **/
	private static final HashMap buildStandardFormats() {
		// Initial capacity 30 covers the 24 entries below without a resize at the default load
		// factor, since 30 rounds up to 32 buckets with a threshold of 24.
		HashMap rek = new HashMap(30);
		// Entries are keyed by the same string passed as the PDE name, so the key and the PDE's
		// own name must be kept in step when editing.
		rek.put("FMT1", new JslStatementPde("FMT1", 66, 132, 8.1f, 13.6f, 9,
				11.0f, 8.5f, 0.66f, .18f, "L0112B"));
		rek.put("FMT2", new JslStatementPde("FMT2", 66, 150, 8.1f, 15.0f, 9,
				11.0f, 8.5f, 0.5f, .18f, "L0212A"));
		rek.put("FMT3", new JslStatementPde("FMT3", 88, 132, 10.7f, 13.6f, 7,
				11.0f, 8.5f, 0.66f, .14f, "L0312A"));
		rek.put("FMT4", new JslStatementPde("FMT4", 88, 150, 10.7f, 15.0f, 7,
				11.0f, 8.5f, 0.5f, .14f, "L0412A"));
		rek.put("FMT5", new JslStatementPde("FMT5", 49, 100, 6.0f, 10.0f, 12,
				11.0f, 8.5f, 0.5f, .17f, "L0512A"));
		rek.put("FMT6", new JslStatementPde("FMT6", 80, 100, 8.1f, 13.6f, 9,
				8.5f, 11.0f, 0.58f, .57f, "P0612A"));
		rek.put("FMT7", new JslStatementPde("FMT7", 60, 90, 6.0f, 12.0f, 12,
				8.5f, 11.0f, 0.5f, .5f, "P07TYA"));
		rek.put("FMT8", new JslStatementPde("FMT8", 60, 75, 6.0f, 10.0f, 12,
				8.5f, 11.0f, 0.5f, .5f, "P0812A"));
		rek.put("FMT9", new JslStatementPde("FMT9", 80, 200, 10.0f, 20.0f, 7,
				11.0f, 8.5f, 0.25f, .25f, "L0912A"));
		rek.put("FMT10", new JslStatementPde("FMT10", 132, 132, 12.5f, 17.6f,
				6, 8.5f, 11.0f, 0.51f, .22f, "P1012A"));
		rek.put("FMT11", new JslStatementPde("FMT11", 132, 150, 12.5f, 20.0f,
				6, 8.5f, 11.0f, 0.5f, .22f, "P1112A"));
		rek.put("FMT12", new JslStatementPde("FMT12", 66, 172, 8.1f, 13.6f, 9,
				14.0f, 8.5f, 0.66f, .18f, "L0112B"));
		rek.put("FMT13", new JslStatementPde("FMT13", 104, 100, 8.1f, 13.6f, 9,
				8.5f, 14.0f, 0.58f, .57f, "P0612A"));

		// The A-suffixed set mirrors the numbered formats with different page dimensions and
		// offsets; there is no FMT12A or FMT13A, so those names return null unless defined in the
		// library.
		rek.put("FMT1A", new JslStatementPde("FMT1A", 66, 132, 8.3f, 12.5f, 9,
				11.69f, 8.27f, 0.57f, .18f, "R112BL"));
		rek.put("FMT2A", new JslStatementPde("FMT2A", 66, 150, 8.3f, 14.3f, 9,
				11.69f, 8.27f, 0.6f, .18f, "R212BL"));
		rek.put("FMT3A", new JslStatementPde("FMT3A", 88, 132, 11.1f, 12.5f, 7,
				11.69f, 8.27f, 0.57f, .18f, "R312BL"));
		rek.put("FMT4A", new JslStatementPde("FMT4A", 88, 150, 11.1f, 14.3f, 7,
				11.69f, 8.27f, 0.6f, .18f, "R412BL"));
		rek.put("FMT5A", new JslStatementPde("FMT5A", 48, 100, 6.0f, 10.0f, 12,
				11.69f, 8.27f, 0.85f, .22f, "R512BL"));
		rek.put("FMT6A", new JslStatementPde("FMT6A", 80, 100, 8.1f, 13.6f, 9,
				8.27f, 11.69f, 0.46f, .91f, "R612BP"));
		rek.put("FMT7A", new JslStatementPde("FMT7A", 60, 90, 6.0f, 12.0f, 12,
				8.27f, 11.69f, 0.39f, .85f, "R7TIBP"));
		rek.put("FMT8A", new JslStatementPde("FMT8A", 60, 75, 6.0f, 10.0f, 12,
				8.27f, 11.69f, 0.39f, .85f, "R812BP"));
		rek.put("FMT9A", new JslStatementPde("FMT9A", 80, 200, 10.0f, 20.0f, 7,
				11.69f, 8.27f, 0.85f, .14f, "R912BL"));
		rek.put("FMT10A", new JslStatementPde("FMT10A", 132, 132, 12.5f, 17.6f,
				6, 8.27f, 11.69f, 0.39f, .57f, "RA12BP"));
		rek.put("FMT11A", new JslStatementPde("FMT11A", 132, 150, 12.5f, 20.0f,
				6, 8.27f, 11.69f, 0.39f, .57f, "RB12BP"));
		return rek;
	}

}
