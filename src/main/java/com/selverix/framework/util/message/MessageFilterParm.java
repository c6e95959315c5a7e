package com.selverix.framework.util.message;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.framework.util.parmobject.IParmObjectWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The message filter of a job report or of the system log (element <code>messageFilter</code>):
 * when enabled, framework messages below a minimum severity and messages named in a list are
 * not logged.
 * <pre>
 * &lt;messageFilter enabled="true" minimumSeverity="WARNING"
 *                excludedMessages="JobStarted(Job), *(Indexer), GenericInfo"/&gt;
 * </pre>
 * An entry of <code>excludedMessages</code> is a message id "Name(PartOf)", a name alone (any
 * part), "*(PartOf)" (every message of a part) or a name ending in '*'. Entries are separated by
 * commas, semicolons or blanks; case is ignored. Messages of severity ERROR, EXCEPTION and FATAL
 * are never filtered.
 */
public class MessageFilterParm extends ParmHandler implements IHasPreferredDefaults
{
    private static final long serialVersionUID = 1L;

    public static final String NODE_NAME = "messageFilter";
    public static final String ATT_ENABLED = "enabled";
    public static final String ATT_MINIMUM_SEVERITY = "minimumSeverity";
    public static final String ATT_EXCLUDED_MESSAGES = "excludedMessages";

    private static final boolean DEFAULT_ENABLED = false;
    /**
     * DEBUG has the lowest rank, so by default no severity is dropped for being too low.
     */
    private static final String DEFAULT_MINIMUM_SEVERITY = "DEBUG";
    private static final String DEFAULT_EXCLUDED_MESSAGES = "";

    private boolean m_enabled = DEFAULT_ENABLED;
    private String m_minimumSeverity = DEFAULT_MINIMUM_SEVERITY;
    private String m_excludedMessages = DEFAULT_EXCLUDED_MESSAGES;
    /** Parsed excluded entries, lower case. */
    private transient String[] m_excluded = new String[0];

    public MessageFilterParm()
    {
        super();
    }

    public void init()
    {
        m_enabled = DEFAULT_ENABLED;
        m_minimumSeverity = DEFAULT_MINIMUM_SEVERITY;
        // Goes through the parser so that the parsed array matches the text.
        setExcludedMessagesInternal(DEFAULT_EXCLUDED_MESSAGES);
        super.init();
    }

    public void init(boolean usePreferredDefaults)
    {
        // The flag is ignored: the preferred defaults are the plain ones.
        init();
    }

    /** @return true when the filter is applied */
    public boolean getEnabled()
    {
        return m_enabled;
    }

    /** @param enabled true to apply the filter */
    public void setEnabled(boolean enabled)
    {
        m_enabled = enabled;
    }

    /**
     * @param value a severity name (DEBUG, CONFIG, INFO, SUMMARY, WARNING, ERROR...)
     * @throws ParmException when it names no severity
     */
    public void setMinimumSeverity(String value) throws ParmException
    {
        // The name is checked before it is stored, so m_minimumSeverity always names a severity.
        if (Severity.forName(value) == null) {
            throw new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, NODE_NAME + "." + ATT_MINIMUM_SEVERITY, value));
        }
        // Stored in the canonical form, so " warning " is kept as "WARNING". equals, isDefault and
        // writePrimatives compare this form.
        m_minimumSeverity = Severity.forName(value).getName();
    }

    /** @param value the excluded messages, separated by commas, semicolons or blanks */
    public void setExcludedMessages(String value)
    {
        // A null list is taken as an empty one.
        setExcludedMessagesInternal(value == null ? "" : value);
    }

    private void setExcludedMessagesInternal(String value)
    {
        // The text is kept for writing and comparing; the parsed array is used for matching.
        m_excludedMessages = value;
        List list = new ArrayList();
        // Runs of separators give no empty entries: "a,, b" gives two entries.
        StringTokenizer st = new StringTokenizer(value, ",; \t\r\n");
        while (st.hasMoreTokens()) {
            // Lower case, like the id in isExcluded, so that matching ignores case.
            list.add(st.nextToken().toLowerCase());
        }
        m_excluded = (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * @param msg a framework message
     * @return true when the filter is enabled and drops the message
     */
    public boolean isFiltered(BaseMessage msg)
    {
        if (!m_enabled || msg == null) return false;
        Severity severity = msg.getSeverity();
        if (severity != null) {
            // Checked before the minimum severity, so ERROR and above pass even with a minimum of
            // FATAL or when named in the excluded list.
            if (severity.isAtLeast(Severity.ERROR)) return false;
            Severity minimum = Severity.forName(m_minimumSeverity);
            // A message without a severity skips these checks; only the excluded list applies to
            // it.
            if (minimum != null && !severity.isAtLeast(minimum)) return true;
        }
        String id = msg.getId();
        return id != null && isExcluded(id);
    }

    /**
     * @param id a message id "Name(PartOf)"
     * @return true when an entry of the excluded list matches it
     */
    public boolean isExcluded(String id)
    {
        // Rebuilds the parsed entries after deserialization.
        if (m_excluded == null) setExcludedMessagesInternal(m_excludedMessages);
        String lower = id.toLowerCase();
        int paren = lower.indexOf('(');
        // "JobStarted(Job)" gives the name "jobstarted" and the part "(job)". An id without '('
        // has an empty part.
        String name = paren < 0 ? lower : lower.substring(0, paren);
        String part = paren < 0 ? "" : lower.substring(paren);
        for (int i = 0; i < m_excluded.length; i++) {
            String e = m_excluded[i];
            if (e.equals(lower) || e.equals(name)) return true;
            // "*(job)" matches every id whose part is "(job)". It never matches an id without
            // parentheses.
            if (e.startsWith("*(") && e.equals("*" + part)) return true;
            // A prefix entry: "job*" matches "JobStarted(Job)" and "JobEnded". The entry "*" alone
            // matches every message. Entries with '(' are not treated as prefixes.
            if (e.endsWith("*") && e.indexOf('(') < 0 && name.startsWith(e.substring(0, e.length() - 1))) return true;
        }
        return false;
    }

    public void setParmByName(String name, String value) throws ParmException
    {
        if (name.equalsIgnoreCase(ATT_ENABLED)) {
            // Only "true", "yes" (any case) and "1" enable the filter. Any other value disables
            // it.
            m_enabled = value.trim().equalsIgnoreCase("true") || value.trim().equalsIgnoreCase("yes") || value.trim().equals("1");
        }
        else if (name.equalsIgnoreCase(ATT_MINIMUM_SEVERITY)) {
            setMinimumSeverity(value.trim());
        }
        else if (name.equalsIgnoreCase(ATT_EXCLUDED_MESSAGES)) {
            setExcludedMessages(value);
        }
        else {
            // Other names are left to ParmHandler.
            super.setParmByName(name, value);
        }
    }

    public Object getParmByName(String name)
    {
        if (name.equalsIgnoreCase(ATT_ENABLED)) return Boolean.valueOf(m_enabled);
        if (name.equalsIgnoreCase(ATT_MINIMUM_SEVERITY)) return m_minimumSeverity;
        if (name.equalsIgnoreCase(ATT_EXCLUDED_MESSAGES)) return m_excludedMessages;
        return super.getParmByName(name);
    }

    public String getParmDefaultNode()
    {
        return NODE_NAME;
    }

    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // When the writer wants defaults, every attribute is written; otherwise only the
        // attributes that differ from the default.
        boolean all = writer.wantsDefaults();
        if (all || m_enabled != DEFAULT_ENABLED) {
            writer.writePrimativeAsAttribute(ATT_ENABLED, String.valueOf(m_enabled));
        }
        if (all || !m_minimumSeverity.equals(DEFAULT_MINIMUM_SEVERITY)) {
            writer.writePrimativeAsAttribute(ATT_MINIMUM_SEVERITY, m_minimumSeverity);
        }
        if (all || !m_excludedMessages.equals(DEFAULT_EXCLUDED_MESSAGES)) {
            writer.writePrimativeAsAttribute(ATT_EXCLUDED_MESSAGES, m_excludedMessages);
        }
        super.writePrimatives(writer);
    }

    public boolean isDefault()
    {
        return m_enabled == DEFAULT_ENABLED && m_minimumSeverity.equals(DEFAULT_MINIMUM_SEVERITY)
            && m_excludedMessages.equals(DEFAULT_EXCLUDED_MESSAGES) && super.isDefault();
    }

    public boolean equals(Object other)
    {
        if (!super.equals(other)) return false;
        MessageFilterParm that = (MessageFilterParm) other;
        return m_enabled == that.m_enabled && m_minimumSeverity.equals(that.m_minimumSeverity)
            && m_excludedMessages.equals(that.m_excludedMessages);
    }

    public int hashCode()
    {
        // Leaving out the minimum severity still gives equal filters equal hash codes. Filters
        // that differ only in it share a hash code.
        return super.hashCode() * 31 + m_excludedMessages.hashCode() + (m_enabled ? 1 : 0);
    }

    public Object clone()
    {
        try {
            MessageFilterParm copy = (MessageFilterParm) super.clone();
            // Gives the copy a parsed array of its own, built from the text.
            copy.setExcludedMessagesInternal(m_excludedMessages);
            return copy;
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public StringBuffer toReportString(int indent, StringBuffer sb)
    {
        fillWithIndentation(sb, indent);
        sb.append("enabled=").append(m_enabled).append(LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        sb.append("minimumSeverity=").append(m_minimumSeverity).append(LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        sb.append("excludedMessages=").append(m_excludedMessages).append(LINE_SEPARATOR);
        return super.toReportString(indent, sb);
    }
}
