package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Indicates the number of days until the license expires.
 *          
 * The default severity level is WARNING.
 */
public class LicenseToExpireMessage extends BaseMessage {

	/**
	 * The name and partOf together make up id, so changing either should change id to match.
	 */
	public static final String name = "LicenseToExpire";
	public static final String partOf = "Job";
	public static final String id = "LicenseToExpire(Job)";
	public static final Severity severity = Severity.WARNING;

    private final int numberOfDaysLeft;
    private final String expirationDate;
	private String shortMessage = null;
			
	/**
	 * Order matters: index i here must name the same value formatArg(i) returns and the same
	 * placeholder {i} in the localized pattern.
	 */
	private static String[] argNames = {
		"numberOfDaysLeft",
		"expirationDate"
	};
					
	/**
	 * Constructs a LicenseToExpire message.
	 *
     * @param numberOfDaysLeft the number of days the license will last before it expires
     * @param expirationDate the date the license will expire
	 */
    public LicenseToExpireMessage(int numberOfDaysLeft, String expirationDate) {
		this.numberOfDaysLeft = numberOfDaysLeft;
		this.expirationDate = expirationDate;
	}
						
    public final int getNumberOfDaysLeft() {
        return this.numberOfDaysLeft;
    }
	
    public final String getExpirationDate() {
        return this.expirationDate;
    }
        				
	/**
	 * Index 0 is the day count and 1 the expiration date; any other index throws
	 * IndexOutOfBoundsException.
	 */
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				arg = String.valueOf(this.numberOfDaysLeft);
				break;
								
			case 1:
				// String.valueOf turns a null date into the text "null" instead of throwing.
				arg = String.valueOf(this.expirationDate);
				break;
								
			default:
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return arg;
	}
	
	public final int getArgCount() {
		return argNames.length;
	}
				
	@Override
	public final String getId() {
		return LicenseToExpireMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return LicenseToExpireMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		// Enabling is checked per message id at warning level, so this one message can be switched
		// off on its own.
		return logger.isWarningEnabled(LicenseToExpireMessage.id);
	}
				
	public final String getName() {
		return LicenseToExpireMessage.name;
	}
				
	public final String getPartOf() {
		return LicenseToExpireMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// The short text is built once and cached; the fields are final, so the cached value never
		// goes stale.
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(LicenseToExpireMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("numberOfDaysLeft=");
			shortMessageBuilder.append(this.numberOfDaysLeft);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("expirationDate=");
			shortMessageBuilder.append(this.expirationDate);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            // Unlike the short message, the localized text is rebuilt on every call so it follows
            // the current resources.
            this.m_localizedMessage = LicenseToExpireMessage.format(this.numberOfDaysLeft, this.expirationDate);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param numberOfDaysLeft the number of days the license will last before it expires
     * @param expirationDate the date the license will expire
	 * @return the formatted message
	 */
	public static String format(int numberOfDaysLeft, String expirationDate) {
		// The day count is passed as a string so MessageFormat does not apply locale number
		// grouping; 1500 stays "1500" rather than "1,500".
		MessageFormat numberOfDaysLeft_mf = new MessageFormat(JobMessageResources.getLicenseToExpireText());
		return numberOfDaysLeft_mf.format(new Object[] {
			String.valueOf(numberOfDaysLeft)
			, expirationDate
		});		
	}
    				
	public final String getLocalizedHelp() {
            return getHelp();
	}
	
	/**
	 * Gets the locale-specific help for the message.
	 * @return the message help
	 */
	public final static String getHelp() {
            return JobMessageResources.getLicenseToExpireHelp();
	}
}
