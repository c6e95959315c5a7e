package com.selverix.d2e.api.adapters.g360.indexparser;

import com.selverix.d2e.transform.common.xif.XifLineDataElement;

import java.io.BufferedReader;
import java.io.IOException;

/**
* <code>SecondaryField</code> represents a <code>SECONDARY_FIELD</code>
* section of an IndexMap file.
*/
public class SecondaryField extends RZField
{
	public static final String FIELD_TYPE_KEY = "SECONDARY"; //$NON-NLS-1$
	public static final String PRIMARY_OFFSET_KEY = "PRIMARY_OFFSET"; //$NON-NLS-1$

	private static final String FIELD_NAME = "SI_FIELD_NAME"; //$NON-NLS-1$
	
	private PrimaryField m_parent;
	private int m_startLine;
	
	/**
	 * Creates a new <code>SecondaryField</code>
	 */
	public SecondaryField(PrimaryField parent)
	{
		super();
		
		m_parent = parent;
	}

    /**
     * @return Returns the FieldName.
     */
    public String getFieldName()
    {
        return values.getProperty(FIELD_NAME);
    }

    /**
     * @param fieldName the FieldName to set.
     */
    public void setFieldName(String fieldName)
    {
        values.setProperty(FIELD_NAME, fieldName);
    }
    
    
    /**
     * @return Returns the FieldType.
     */
    public String getFieldType()
    {
        return values.getProperty(FIELD_TYPE_KEY);
    }

    /**
     * @param fieldType the FieldType to set.
     */
    public void setFieldType(String fieldType)
    {
        values.put(FIELD_TYPE_KEY, fieldType);
    }
    
    /**
     * @return Returns the PrimaryOffset, or 0 if none is set.
     */
    public int getPrimaryOffset()
    {
    	// A stored value that is not an integer makes parseInt throw NumberFormatException.
    	String val = values.getProperty(PRIMARY_OFFSET_KEY);
    	int offset = 0;
    	if(val != null)
    	{
    		offset = Integer.parseInt(val);
    	}
        return offset;
    }

    /**
     * @param offset the PrimaryOffset to set.
     */
    public void setPrimaryOffset(String offset)
    {
        values.put(PRIMARY_OFFSET_KEY, offset);
    }

	/**
	 * Method parseField.
	 * @param reader The BufferedReader containing the part
	 * of the IndexMap file that represents this field.
	 */
	@Override
	public void parseField(BufferedReader reader)
	{
		try
		{
			String line = "";
			// Marking before each line lets reset() push a section header back, so the parser for
			// the next section starts on it. The 1024 read-ahead limit must cover that header
			// line.
			reader.mark(1024);
			while((line = reader.readLine()) != null)
			{
				// Header tags match in any case and anywhere in the line, and any of them ends
				// this section.
				if(line.toUpperCase().indexOf("[INDEX]") > -1)
				{
					reader.reset();
					return;
				}
				else if(line.toUpperCase().indexOf("[PRIMARY_FIELD]") > -1)
				{
					reader.reset();
					return;
				}
				else if(line.toUpperCase().indexOf("[SECONDARY_FIELD]") > -1 || line.toUpperCase().indexOf("[MULTIPLE_FIELD]") > -1)
				{
					reader.reset();
					return;
				}
				else if(line.startsWith("*") || line.length() <= 0)
				{
					// Ignore comments and blank lines.
				}
				else
				{
					// Only the first '=' splits the line, so a value may itself contain '='. Lines
					// without '=' are skipped.
					int delimPos = line.indexOf('=');
					if(delimPos > -1)
					{
						String name = line.substring(0,delimPos).trim();
						String value = line.substring((delimPos + 1)).trim();
						
						setFieldByName(name, value);
					}
				}
				reader.mark(1024);
			}
		}
		catch(IOException ioe)
		{
			// A read failure is only printed, and the field keeps the properties set before it.
			ioe.printStackTrace();
		}
	}

	/**
	 * @return Returns the Parent.
	 */
	public PrimaryField getParent()
	{
		return m_parent;
	}

	/**
	 * @param parent The Parent to set.
	 */
	public void setParent(PrimaryField parent)
	{
		this.m_parent = parent;
	}

	/**
	 * @param fileLines The line data elements that are being checked
	 * for field data.
	 * @param lineBegins The index of the first element of each line,
	 * or -1 for a line without data.
	 * @param startLine The line of the parent field; the primary offset
	 * is added to it.
	 * @return The field result, or null if no field data matched.
	 */
	public FieldResult applyField(XifLineDataElement[] fileLines, int[] lineBegins, int startLine)
	{
		FieldResult results = null;
		// The target line is the parent's line plus this field's offset.
		int lineNum = (startLine) + getPrimaryOffset();
		
		// Offsets past the end fall back to the last line. For example, start 5 plus offset 3 with
		// 6 lines gives 8, which is clamped to 5.
		if(lineNum > (lineBegins.length - 1))
		{
			lineNum = (lineBegins.length - 1);
		}
			
		int dataIndex = lineBegins[lineNum];

		// A line begin of -1 marks a line with no data, and the result stays null.
		if(dataIndex != -1)
		{
			int endIndex = findNextLineElement(lineNum, lineBegins);
			String specLine = processLine(fileLines, dataIndex, endIndex, lineNum);
			
			// A result is built only when applyRZ accepts the line and getFieldValue returns a
			// non-null value.
			if(applyRZ(fileLines, dataIndex, lineBegins, lineNum))
			{
				String val = getFieldValue(specLine, getZeroBasedColumn(), getWidth(), getMask());
				
				if(val != null)
				{
					results = new FieldResult(getFieldName());
					results.addFieldValue(val);
				}
			}
		}
		
		return results;
	}
}
