package com.selverix.d2e.transform.component.meta.common.jsl;

import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatement;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementDef;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJdl;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementPde;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The top level of one JSL source: the JDLs it defines (each started by "label: JDL;" or
 * "label: SYSTEM;"), keyed by their labels in source order. Parsing a JslStream into it builds the
 * whole statement tree; the parser and the generator then look JDLs, PDEs and CMEs up here.
 */
public class Jsl extends JslStatement implements IResource
{
  private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.meta.common.jsl.Jsl");

  /** The top level holds no assignments of its own. **/
  private static final JslAssignment[] THE_ASSIGNMENTS = new JslAssignment[0];

  /** Only JDLs stand at the top level; everything else is nested in them. **/
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = { JslStatementDef.JDL };
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

  /**
   * Slot of the JDL map in m_labelledStatements, used by every lookup in this class.
   */
  private static final int LABELLED_STATEMENT_INDEX_JDL = 0;

  /** Name used in messages and echoes for the top level, which has no statement keyword. **/
  private static final String NAME = "JSL";

  /** The name of the source the JSL was read from. **/
  private String m_sourceName;

  /**
   * Creates an empty JSL, to be filled through addJdl (the JSL writers build one this way).
   */
  public Jsl()
  {
    super(null, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, null, new JslManager());
    // A linked map keeps the JDLs in source order, so the first JDL is the first one written.
    m_labelledStatements[LABELLED_STATEMENT_INDEX_JDL] = new LinkedHashMap();
  }

  /**
   * Parses the whole JSL source from the stream. Problems are reported through the stream's
   * message handler and mark the stream (see JslStream.hasFatalError).
   *
   * @param stream the JSL source
   * @param jslManager the manager shared by the statements; with none, the offline defaults apply
   */
  public Jsl(JslStream stream, JslManager jslManager)
  {
    // A missing manager is replaced by an offline one, so the statements always have a manager to
    // ask for defaults.
    super(null, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, null,
          jslManager == null ? new JslManager() : jslManager);
    m_dc.entry();
    // Installed before parsing, so the parsed JDLs are kept in source order. getFirstJdl and the
    // first-wins lookups of getCme and getPde depend on that order.
    m_labelledStatements[LABELLED_STATEMENT_INDEX_JDL] = new LinkedHashMap();
    m_sourceName = stream.getSourceName();
    parseJslStream(stream);

    // Each JDL remembers the source it came from.
    for (Iterator it = m_labelledStatements[LABELLED_STATEMENT_INDEX_JDL].values().iterator(); it.hasNext(); )
    {
      JslStatementJdl jdl = (JslStatementJdl)it.next();
      // The source name is set after parsing, when every JDL exists; a JDL added later through
      // addJdl does not get it.
      jdl.setSourceName(m_sourceName);
    }
    // The check spares building the JDL list string when level 5 is off.
    if (m_dc.isEnabled(5))
    {
      m_dc.log(5, "Parsed JSL " + m_sourceName + " with JDLs " + m_labelledStatements[LABELLED_STATEMENT_INDEX_JDL].keySet());
    }
    m_dc.exit();
  }

  /**
   * The top level has no keyword of its own.
   */
  @Override
  public String getName()
  {
    return NAME;
  }

  /**
   * @return the name of the source the JSL was read from, or null when it was built in memory
   */
  public String getSourceName()
  {
    return m_sourceName;
  }

  /**
   * Adds a JDL under the given name; a JDL of the same name is replaced.
   */
  public void addJdl(String name, JslStatementJdl jdl)
  {
    addLabelledStatement(LABELLED_STATEMENT_INDEX_JDL, name, jdl);
  }

  /**
   * Looks a JDL up by its label. The label is tried as given and then in upper case, since JSL
   * labels are upper case while resource names may come from lower-case file names.
   *
   * @return the JDL, or null when this JSL defines none of that name
   */
  public JslStatementJdl getJdl(String name)
  {
    JslStatementJdl jdl = null;
    if (name != null)
    {
      // An exact match is tried first, so a label that is not all upper case is still found as
      // written. A null name returns null without any lookup.
      jdl = (JslStatementJdl)getLabelledStatement(LABELLED_STATEMENT_INDEX_JDL, name);
      if (jdl == null)
      {
        jdl = (JslStatementJdl)getLabelledStatement(LABELLED_STATEMENT_INDEX_JDL, name.toUpperCase());
      }
    }
    return jdl;
  }

  /**
   * @return the first JDL of the source, or null when there is none
   */
  public JslStatementJdl getFirstJdl()
  {
    Map.Entry entry = getFirstJdlEntry();
    return entry == null ? null : (JslStatementJdl)entry.getValue();
  }

  /**
   * @return the label of the first JDL of the source, or null when there is none
   */
  public String getFirstJdlName()
  {
    Map.Entry entry = getFirstJdlEntry();
    return entry == null ? null : (String)entry.getKey();
  }

  /**
   * Looks a CME up in the JDLs of this JSL, in source order; the first JDL that defines the name
   * wins.
   *
   * @return the CME, or null when no JDL defines it
   */
  public JslStatementCme getCme(String name)
  {
    JslStatementCme cme = null;
    Map jdls = m_labelledStatements[LABELLED_STATEMENT_INDEX_JDL];
    if (jdls != null)
    {
      // The loop stops at the first JDL that returns a CME, so a later JDL cannot override an
      // earlier one's definition.
      for (Iterator it = jdls.values().iterator(); it.hasNext() && cme == null; )
      {
        cme = ((JslStatementJdl)it.next()).getCme(name);
      }
    }
    return cme;
  }

  /**
   * Looks a PDE up in the JDLs of this JSL, in source order. A PDE defined in a JDL wins over the
   * standard format of the same name (FMT1 ... FMT11A), which every JDL knows.
   *
   * @return the PDE, or null when neither a JDL nor the standard formats define it
   */
  public JslStatementPde getPde(String name)
  {
    JslStatementPde pde = null;
    Map jdls = m_labelledStatements[LABELLED_STATEMENT_INDEX_JDL];
    if (jdls != null)
    {
      // Same first-wins search as getCme, in source order.
      for (Iterator it = jdls.values().iterator(); it.hasNext() && pde == null; )
      {
        pde = ((JslStatementJdl)it.next()).getPde(name);
      }
    }
    return pde;
  }

  private final Map.Entry getFirstJdlEntry()
  {
    Map.Entry entry = null;
    Map jdls = m_labelledStatements[LABELLED_STATEMENT_INDEX_JDL];
    if (jdls != null && !jdls.isEmpty())
    {
      // The first entry of the linked map is the first JDL written; an empty map gives null rather
      // than failing on next().
      entry = (Map.Entry)jdls.entrySet().iterator().next();
    }
    return entry;
  }
}
