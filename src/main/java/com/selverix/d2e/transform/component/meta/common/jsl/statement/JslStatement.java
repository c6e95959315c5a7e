/*
 * Base class for parsed JSL statements. Each statement holds values for its own keyword
 * assignments plus child statements: labelled children in a per-definition map from label to
 * statement, and unlabelled children with one slot per definition. parseJslStream drives a
 * recursive-descent parse: parseAssignments reads KEYWORD=value pairs, one optional semicolon is
 * skipped, then parseStatements reads label-and-keyword pairs and hands each to
 * processLabelledStatement or processUnlabelledStatement, which build a child and call its
 * parseJslStream on the same stream. echoOut walks the tree back to JSL text, and getJslData
 * returns that text as bytes; clone copies the child tree and flags every copied value as
 * inherited so echoOut skips it.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.Jsl;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.ICumulativeJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class JslStatement implements Cloneable
{
	/**
	 * Per-method debug contexts derived from m_dc; the log calls below check levels 1, 9 and 10 on
	 * them before building any message text.
	 */
	private final static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatement");
	private final static DebugContext m_dcProcessUnlabelledStatement = Debug.getDC(m_dc, "processUnlabelledStatement");
	private final static DebugContext m_dcProcessLabelledStatement = Debug.getDC(m_dc, "processLabelledStatement");
	private final static DebugContext m_dcParseJslStream = Debug.getDC(m_dc, "parseJslStream");
	private final static DebugContext m_dcGetLabelledStatement = Debug.getDC(m_dc, "getLabelledStatement");
	private final static DebugContext m_dcParseAssignments = Debug.getDC(m_dc, "parseAssignments");
	private final static DebugContext m_dcParseStatements = Debug.getDC(m_dc, "parseStatements");
	private final static DebugContext m_dcSkipUnrecognizedAssignment = Debug.getDC(m_dc, "skipUnrecognizedAssignment");
	/**
	 * Printed once per nesting level by indent(); public and not final, so changing it alters all
	 * echoOut output.
	 */
	public static String INDENT_STRING = "    ";
	
	private final JslStatementDef m_statementDef;
	/**
	 * Assignment definitions this statement accepts; index i lines up with m_valueArray[i] and
	 * m_valueIsInherited[i].
	 */
	protected final JslAssignment[] m_assignmentArray;
	private final JslStatementDef[] m_unlabelledStatementDefArray;
	protected final JslStatementDef[] m_labelledStatementDefArray;
	/**
	 * Slot i holds the single child parsed for m_unlabelledStatementDefArray[i], or null if that
	 * keyword never appeared.
	 */
	protected JslStatement[] m_unlabelledStatements;
	/**
	 * Slot i maps label to child for m_labelledStatementDefArray[i]; maps are created on first
	 * use, so a slot stays null until its first child, and a second child with the same label
	 * replaces the first.
	 */
	protected HashMap[] m_labelledStatements;
	/**
	 * When a subclass supplies this array, processLabelledStatement also records each labelled
	 * child here under the same index and label.
	 */
	protected HashMap[] m_secondaryLabelledStatements = null;
	protected IJslValue[] m_valueArray;
	/**
	 * Set true for every value copied by clone; getValue still returns inherited values, but
	 * echoOut skips them.
	 */
	protected boolean[] m_valueIsInherited;
	/**
	 * Statement this one was constructed under; JDE statements fall back to it for label lookups,
	 * and new unlabelled children receive it instead of this statement.
	 */
	protected JslStatement m_predicessor;
	private JslManager m_jslManager;
	
	/**
	 * Kept by unlabelled children, since only processLabelledStatement calls setLabel, so toString
	 * shows this text for them.
	 */
	private String m_label = "<nolabel>";
	
	/**
	 * Sizes both child arrays from the definition arrays, so both must be non-null, with an empty
	 * array meaning no children of that kind. With a null assignment array, m_valueArray and
	 * m_valueIsInherited both stay null.
	 */
	protected JslStatement(JslStatementDef statementDef, JslAssignment[] assignmentArray, JslStatementDef[] labelledStatements , JslStatementDef[] unlabelledStatements, JslStatement predicessor, JslManager jslManager)
	{
		m_statementDef = statementDef;
		m_assignmentArray = assignmentArray;
		m_labelledStatementDefArray = labelledStatements;
		m_labelledStatements = new HashMap[labelledStatements.length];
		m_unlabelledStatementDefArray = unlabelledStatements;
		m_unlabelledStatements = new JslStatement[unlabelledStatements.length];
		if (assignmentArray == null)
		{
			m_valueArray = null;
		}
		else
		{
			m_valueArray = new IJslValue[assignmentArray.length];
			m_valueIsInherited = new boolean[assignmentArray.length];
			Arrays.fill(m_valueIsInherited, false);
		}
		m_predicessor = predicessor;
		m_jslManager = jslManager;
	}

	/**
	 * Hook run after the assignments are parsed; this base version accepts everything, and
	 * parseJslStream does not act on the result.
	 */
	protected boolean verifyAssignments()
	{
		return true;
	}
	
	/**
	 * Depends only on the definition arrays, not on whether any child was parsed; echoOut uses it
	 * to decide whether a child needs a closing END; line.
	 */
	public boolean mayHaveSubStatements()
	{
		return (m_labelledStatements.length > 0 || m_unlabelledStatements.length > 0);
	}
	
	/**
	 * Counts only a value parsed into this statement or copied by clone; a default that getValue
	 * would supply does not count.
	 */
	public boolean hasValue(int index)
	{
		return (m_valueArray[index] != null);
	}
	
	/**
	 * Falls back to the assignment's default from the JslManager when nothing was parsed; the
	 * default is not stored, so it is looked up again on each call.
	 */
	public IJslValue getValue(int index)
	{
		IJslValue returnValue = m_valueArray[index];
		if (returnValue == null)
		{
			returnValue = m_assignmentArray[index].getDefault(m_jslManager);
		}
		
		return returnValue;
	}

	protected void setValue(int index, IJslValue value)
	{
		m_valueArray[index] = value;
	}
	
	/**
	 * Stores like processLabelledStatement but never touches m_secondaryLabelledStatements; the
	 * per-definition map is created on first use.
	 */
	protected void addLabelledStatement(int statementDefIndex, String label, JslStatement statement)
	{
		if (m_labelledStatements[statementDefIndex] == null)
		{
			m_labelledStatements[statementDefIndex] = new HashMap();
		}
		m_labelledStatements[statementDefIndex].put(label, statement);
	}
	
	/**
	 * Looks the label up in this statement's map for the given definition and returns null when
	 * absent. A JDE statement then retries on its predecessor, and since that call applies the
	 * same rule, the search can climb several levels. At debug level 9 it first logs every label
	 * known at this level.
	 */
	protected Object getLabelledStatement(int statementDefIndex, String label)
	{
		final DebugContext dc = m_dcGetLabelledStatement;
		
		HashMap map = m_labelledStatements[statementDefIndex];
		if (dc.isEnabled(9))
		{
			String foo = "";
			if (map == null || map.isEmpty())
			{
				foo = "null";
			}
			else
			{
				Iterator iter = map.keySet().iterator();
				while (iter.hasNext())
				{
				  String key = (String)iter.next();
				  foo = foo + key + " ";
				}
			}
			dc.log(9, "Looking for label " + label + " in possible labels: " + foo);
		}
		Object returnValue = null;
		if (map != null && !map.isEmpty())
		{
			returnValue = map.get(label);
		}

		// JDE statements fall back to the labels known to their predecessor
		if (returnValue == null && this instanceof JslStatementJde)
		{
			returnValue = m_predicessor.getLabelledStatement(statementDefIndex, label);
		}
		
		return returnValue;
	}

	/**
	 * Parses one statement body; the stream must sit just past this statement's keyword. After the
	 * assignments and an optional semicolon, children are parsed only if the definition allows
	 * them. The body must then end at a label, END; or end of file. Anything else is reported as a
	 * warning for a top-level Jsl and as a fatal error otherwise, but parsing still returns
	 * normally.
	 */
	public void parseJslStream(JslStream stream)
	{
		final DebugContext dc = m_dcParseJslStream;
		dc.entry();

		final boolean isDebug = dc.isEnabled(9);

		stream.setStatement(this);
		if (isDebug)
		{
			String foo = stream.peekAhead();
			dc.log(9, "Starting parsing " + getName() + ", peek=<" + foo + " ...>");
		}
		parseAssignments(stream);

		if (!verifyAssignments())
		{
		}
		if (isDebug)
		{
			String foo = stream.peekAhead();
			dc.log(9, "Done assignments for " + getName() + ", peek=<" + foo + " ...>");
		}

		// A missing semicolon is accepted silently, and only one semicolon is consumed.
		if (stream.isSemicolon())
		{
			stream.skipPastSemicolon();
		}
		if (isDebug)
		{
			String foo = stream.peekAhead();
			dc.log(9, "After skip semi for " + getName() + ", peek=<" + foo + " ...>");
		}
		// A statement with no child definitions stops here, leaving any following label or keyword
		// for its parent's parseStatements loop.
		if (m_labelledStatementDefArray.length > 0
			|| m_unlabelledStatementDefArray.length > 0)
		{
			parseStatements(stream);
			if (!stream.isLabel() && !stream.isEndSemicolon() && !stream.isEof())
			{
				Message message;
				if (this instanceof Jsl)
				{
					message = new Message(MetaParserMessageId.JSL_UNEXPECTED_DATA_WARNING,
								new Object[] { stream.getJslName(), "" + stream.getCurrentLineNumber(), stream.peekAhead() });
					stream.getMessageHandler().logMessage(message);
				}
				else
				{
					message = new Message(MetaParserMessageId.JSL_UNEXPECTED_DATA,
								new Object[] { stream.getJslName(), "" + stream.getCurrentLineNumber(), stream.peekAhead() });
					stream.getMessageHandler().logMessage(message);
					stream.setHasFatalError(true);
				}
				if (dc.isEnabled(1))
				{
					dc.log(1, "Expected a label, 'END;' or EOF but found <" + stream.peekAhead() + ">");
				}
			}
			// Only a top-level Jsl or a JDL statement consumes the END; that closes its body;
			// other statements leave it on the stream.
			if (stream.isEndSemicolon() && ((this instanceof Jsl) ||  (this instanceof JslStatementJdl)))
			{
				stream.skipToken();
			}
		}
	}
	
	/**
	 * Consumes KEYWORD= pairs until the next token is not one. Each keyword is compared against
	 * m_assignmentArray in order. The first match parses its value, receiving any value already
	 * parsed for that keyword, and the result overwrites slot i, so a repeated keyword keeps only
	 * what parseAssignment returns the second time. An unmatched keyword is reported and skipped,
	 * and the loop continues.
	 */
	protected void parseAssignments(JslStream stream)
	{
		final DebugContext dc = m_dcParseAssignments;
		dc.exit();

		while (stream.isKeywordEqual())
		{
			int foundAssignment;
			for (foundAssignment=0; foundAssignment<m_assignmentArray.length; foundAssignment++)
			{
				if (stream.isKeywordEqual(m_assignmentArray[foundAssignment].getKeyword()))
				{
					stream.setAssignment(m_assignmentArray[foundAssignment]);
					if (dc.isEnabled(9))
					{
						String keywordString = m_assignmentArray[foundAssignment].getKeyword().getKeywordString();
						dc.log(9, "Parsing assignment '" + keywordString + "' at line " + stream.getCurrentLineNumber());
					}
					// Moves past the KEYWORD= token so parseAssignment starts at the value.
					stream.skipToken();
					
					IJslValue value = m_assignmentArray[foundAssignment].parseAssignment(stream, m_valueArray[foundAssignment]);
					setValue(foundAssignment, value);
					if (dc.isEnabled(9))
					{
						if (value == null)
						{
							dc.log(9, "Assignment was null!! Parsing problem must have occurred!");
						}
						else
						{
							dc.log(9, "Parsed assignment < " + value.toString() + " >, peek ahead is now <" + stream.peekAhead() + ">");
						}
					}
					// The comma between pairs is optional, so pairs separated only by whitespace
					// are read the same way.
					if (stream.isComma())
					{
						stream.skipToken();
					}
					break;
				}
			}
			// The for loop ended without break, so none of this statement's assignments uses this
			// keyword.
			if (foundAssignment >= m_assignmentArray.length)
			{
				Message message = new Message(MetaParserMessageId.JSL_UNRECOGNIZED_ASSIGNMENT,
												new Object[] { stream.getJslName(),
												"" + stream.getCurrentLineNumber(),
												stream.getStatementName(),
												stream.peekAhead() });
				stream.getMessageHandler().logMessage(message);

				skipUnrecognizedAssignment(stream);
			}
		}
		dc.exit();
	}
	
	/**
	 * Reads child statements as label-then-keyword pairs. Each pair is offered to the labelled
	 * definitions first, then to the unlabelled ones. If neither recognizes the keyword, the
	 * stream is rewound to before the label so an enclosing statement's loop can try it. When this
	 * statement takes no labelled children, a label also ends the loop, since the label must
	 * belong to an ancestor.
	 */
	protected void parseStatements(JslStream stream)
	{
		final DebugContext dc = m_dcParseStatements;
		dc.entry();
		
		if (stream.isLabel() && ( m_labelledStatementDefArray.length == 0))
		{
			if (dc.isEnabled(10))
			{
				dc.log(10, "Have a label so ending this statement");
			}
			dc.exit();
			return;
		}

		// Remembered so an unrecognized keyword can be put back together with the label read
		// before it.
		long startingPos = stream.getPosition();

		// May give null or an empty string when no label precedes the keyword;
		// processLabelledStatement treats both as no label.
		String label = stream.parseLabel();

		boolean foundStatement = true;
		while (stream.isKeyword())
		{
			foundStatement = processLabelledStatement(label, stream);
			if (!foundStatement)
			{
				foundStatement = processUnlabelledStatement(label, stream);
			}
			
			if (!foundStatement)
			{
				if (dc.isEnabled(1))
				{
					dc.log(1, "Found a unknown statement for " + getName() +
										", reverting from position " + stream.getPosition() +
										" to postion " + startingPos + ", peek ahead =<" + stream.peekAhead() + ">");
				}
				stream.setPosition(startingPos);
				break;
			}

			if (stream.isLabel() && ( m_labelledStatementDefArray.length == 0))
			{
				if (dc.isEnabled(10))
				{
					dc.log(10, "Have a label so ending this statement");
				}
				dc.exit();
				break;
			}

			// Saved again before each new label, so a rewind never undoes a child that was already
			// parsed.
			startingPos = stream.getPosition();

			label = stream.parseLabel();
		}
	}

	/**
	 * Builds a child for the first non-null labelled definition whose keyword matches, with this
	 * statement as predecessor, and parses it recursively. A missing label is reported only for
	 * LABEL_TYPE_ALWAYS definitions, and the child is still stored under the null or empty label.
	 * Returns false without consuming anything when no definition matches.
	 */
	protected boolean processLabelledStatement(String label, JslStream stream)
	{
		final DebugContext dc = m_dcProcessLabelledStatement;
		dc.entry();
		boolean foundStatement = false;

		boolean hasLabel = (label == null || label.equals("")) ? false : true ;

		for (int i=0; i<m_labelledStatementDefArray.length; i++)
		{
			JslStatementDef stmtDef = m_labelledStatementDefArray[i];
			if (stmtDef==null)
			{
				continue;
			}
			if (dc.isEnabled(10))
			{
				dc.log(10, "comparing for statementdef " + stmtDef.getKeyword());
			}
			if (stmtDef.hasMatchingKeyword(stream))
			{
				JslStatement statement = stmtDef.constructInstanceOfStatement(this, m_jslManager);
				// Set before parsing so the child's own debug output and toString already show its
				// label.
				statement.setLabel(label);
				stream.skipToken();
				statement.parseJslStream(stream);

				// Checked after the child is parsed, so the reported line number is where the
				// child ended, not where it began.
				if (!hasLabel && stmtDef.getLabelType() == JslStatementDef.LABEL_TYPE_ALWAYS)
				{
					stream.getMessageHandler().logMessage(MetaParserMessageId.JSL_STATEMENT_MISSING_LABEL,
																new Object[] { stream.getJslName(), "" + stream.getCurrentLineNumber(), statement.getName() });
				}

				HashMap map = m_labelledStatements[i];
				if (map == null)
				{
					map = new HashMap();
					m_labelledStatements[i] = map;
				}
				if (dc.isEnabled(9))
				{
					dc.log(9, "Adding statement type " + label + ":" + statement.getName() + " to " + getLabel() + ":" + getName());
				}
				// HashMap accepts a null key, so a second child of the same definition, whether
				// with the same label or with none, replaces the earlier one.
				map.put(label, statement);
				if (m_secondaryLabelledStatements != null)
				{
					HashMap map2 = m_secondaryLabelledStatements[i];
					if (map2 == null)
					{
						map2 = new HashMap();
						m_secondaryLabelledStatements[i] = map2;
					}
					if (dc.isEnabled(9))
					{
						dc.log(9, "Adding statement type " + label + ":" + statement.getName() + " to secondary map of " + getLabel() + ":" + getName());
					}
					map2.put(label, statement);
				}
				foundStatement = true;
				break;
			}
		}
		dc.exit(foundStatement);

		return foundStatement;
	}

	/**
	 * Handles keywords that take no label. A slot already filled by an earlier statement with the
	 * same keyword is reused, so a repeated statement parses into the same object and no second
	 * child is created. A new child gets this statement's predecessor, not this statement. Any
	 * label read before the keyword is only logged and then dropped.
	 */
	protected boolean processUnlabelledStatement(String label, JslStream stream)
	{
		final DebugContext dc = m_dcProcessUnlabelledStatement;
		dc.entry();
		boolean foundStatement = false;

		for (int i=0; i<m_unlabelledStatements.length; i++)
		{
			if (m_unlabelledStatementDefArray[i].hasMatchingKeyword(stream))
			{
				JslStatement statement = m_unlabelledStatements[i];
				if (statement == null)
				{
					statement = m_unlabelledStatementDefArray[i].constructInstanceOfStatement(m_predicessor, m_jslManager);
				}
				stream.skipToken();
				statement.parseJslStream(stream);

				if (label != null && !label.equals("") && dc.isEnabled(1))
				{
					dc.log(1, "Unlabelled Statement "+ statement.getName() + " had  label <" + label + ">");
				}
				if (dc.isEnabled(10))
				{
					dc.log(10, "Adding unlabelled Statement " + statement.getName() + " to " + getLabel() + ":" + getName());
				}
				m_unlabelledStatements[i] = statement;

				foundStatement = true;
				break;
			}
		}
		dc.exit(foundStatement);

		return foundStatement;
	}
	
	/**
	 * Consumes the unknown KEYWORD= token when the stream is at one, then skips ahead to the next
	 * KEYWORD= or semicolon. parseAssignments then resumes at the next pair or stops at the end of
	 * the statement.
	 */
	protected void skipUnrecognizedAssignment(JslStream stream)
	{
		final DebugContext dc = m_dcSkipUnrecognizedAssignment;

		if (stream.isKeywordEqual())
		{
			String assignmentKeyword = stream.parseKeywordEqual();
			if (dc.isEnabled(1))
			{
				dc.log(1, "Unknown assignment '" + assignmentKeyword + "' on line " + stream.getCurrentLineNumber());
			}
		}
		else
		{
			if (dc.isEnabled(1))
			{
				dc.log(1, "Unknown assignment at <" + stream.peekAhead() + "> on line " + stream.getCurrentLineNumber());
			}
		}
		stream.skipUntilKeywordEqualOrSemicolon();
	}
	
	/**
	 * Keyword text of this statement's definition, used as its name in logs, messages and
	 * toString.
	 */
	public String getName()
	{
		return m_statementDef.getKeyword().getKeywordString();
	}
	
	/**
	 * Deep-copies the child tree: each unlabelled child and each non-null labelled map entry is
	 * cloned recursively, and null entries are dropped. Assignment values are shared with the
	 * source, and all are flagged inherited, so echoOut of the copy writes only values parsed
	 * after cloning. Fields not reassigned here, such as the definition arrays, predecessor,
	 * manager and secondary maps, keep the source's references.
	 */
	@Override
	public Object clone()
	{
		JslStatement clonedObject = null;
		try
		{
			clonedObject = (JslStatement) super.clone();
			clonedObject.m_unlabelledStatements = new JslStatement[m_unlabelledStatements.length];
			for (int i=0; i<m_unlabelledStatements.length; i++)
			{
				JslStatement sourceStatement = m_unlabelledStatements[i];
				if (sourceStatement != null)
				{
					clonedObject.m_unlabelledStatements[i] = (JslStatement)sourceStatement.clone();
				}
			}
			
			clonedObject.m_labelledStatements = new HashMap[m_labelledStatements.length];
			for (int i=0; i<m_labelledStatements.length; i++)
			{
				HashMap sourceMap = m_labelledStatements[i];
				if (sourceMap != null)
				{
					Iterator keySet = sourceMap.keySet().iterator();
					
					HashMap map = new HashMap();
					while (keySet.hasNext())
					{
						String key = (String)keySet.next();
						JslStatement statement = (JslStatement)sourceMap.get(key);
						if (statement != null)
						{
							map.put(key, statement.clone());
						}
					}
					clonedObject.m_labelledStatements[i] = map;
				}
			}

			if (m_valueArray != null)
			{
				clonedObject.m_valueArray = new IJslValue[m_valueArray.length];
				clonedObject.m_valueIsInherited = new boolean[m_valueArray.length];
				for (int i=0; i<m_valueArray.length; i++)
				{
					clonedObject.m_valueArray[i] = m_valueArray[i];
					// Flagged even where the source value is null; echoOut skips both cases.
					clonedObject.m_valueIsInherited[i] = true;
				}
			}
		}
		catch (CloneNotSupportedException cnse) { }
		return clonedObject;
	}

	/**
	 * Writes what follows this statement's keyword, which the caller prints: the non-inherited
	 * assignments as a comma-separated list ending in ';', then each labelled child as
	 * label:KEYWORD and each unlabelled child as KEYWORD. Each child is followed by its own
	 * recursive output and, if its definition allows children, an END; line.
	 */
	public void echoOut(PrintWriter pw, int indent)
	{
		// Limits recursion depth: a statement reached with indent 6 or more prints nothing, not
		// even its ';'.
		if (indent > 5)
		{
			return;
		}
		boolean firstAssignment = true;
		for (int i=0; i<m_valueArray.length; i++)
		{
			IJslValue value = m_valueArray[i];
			boolean inherited = m_valueIsInherited[i];
			if (value == null || inherited)
			{
				continue;
			}

			// For example, values A and B print as newline, indent, A=..., then ',', newline,
			// indent, B=....
			if (firstAssignment)
			{
				firstAssignment = false;
				pw.println("");
				indent(pw, indent);
			}
			else
			{
				pw.println(",");
				indent(pw, indent);
			}

			String keywordString = m_assignmentArray[i].getKeyword().getKeywordString();
			// Cumulative values receive the keyword and indent and produce the whole text
			// themselves; all others print as KEYWORD=text.
			if (value instanceof ICumulativeJslValue)
			{
				pw.print(((ICumulativeJslValue)value).getJslText(keywordString, indent));
			}
			else
			{
				pw.print(keywordString);
				pw.print("=");
				pw.print(value.getJslText());
			}
		}
		// The ';' is written even when no assignment was printed, so a child with no values still
		// ends its header line.
		if (m_statementDef != null)
		{
			pw.println(";");
			pw.println("");
		}

		for (int i=0; i<m_labelledStatements.length; i++)
		{
			Map list = m_labelledStatements[i];
			if (list == null)
			{
				continue;
			}
			// HashMap iteration order is not parse order, so labelled children of one definition
			// can be written in a different order than they were read.
			Set<String> keySet = (Set<String>) list.keySet();
			for (String key : keySet)
			{
				indent(pw, indent);
				if (key != null && !key.equals(""))
				{
					pw.print(key + ":");
				}
				JslStatement stmt = (JslStatement)list.get(key);
				pw.print(stmt.m_statementDef.getKeyword().getKeywordString());
				
				stmt.echoOut(pw, indent+1);
				// Depends on the definition, not on parsed children, so END; is written even for a
				// child whose body was empty.
				if (stmt.mayHaveSubStatements())
				{
					indent(pw, indent);
					pw.println("END;");
					pw.println("");
				}
			}
		}
		
		for (int i=0; i<m_unlabelledStatements.length; i++)
		{
			JslStatement stmt = m_unlabelledStatements[i];
			if (stmt == null)
			{
				continue;
			}
			String statementname = stmt.m_statementDef.getKeyword().getKeywordString();
			indent(pw, indent);

			pw.print(statementname);
			stmt.echoOut(pw, indent+1);
			// Unlike the labelled loop, no blank line is printed after this END;.
			if (stmt.mayHaveSubStatements())
			{
				indent(pw, indent);
				pw.println("END;");
			}
		}
	}
	
	protected static void indent(PrintWriter pw, int indent)
	{
		for (int i=0; i<indent; i++)
		{
			pw.print(INDENT_STRING);
		}
	}

	/**
	 * Renders the tree from indent 0 into memory and encodes it with the platform default charset,
	 * since getBytes() is called without one.
	 */
	public byte[] getJslData()
	{
		byte[] b = null;
		
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);

		this.echoOut(pw, 0);
		pw.flush();
		sw.flush();
		try
		{
			sw.close();
		}
		catch (IOException ioe) {}
		b = sw.getBuffer().toString().getBytes();
		
		return b;
	}

	private final void setLabel(String label)
	{
		m_label = label;
	}
	
	private final String getLabel()
	{
		return m_label;
	}

	@Override
	public String toString()
	{
		return getLabel() + ":" + getName() + ", " + getClass().getName();
	}
}
