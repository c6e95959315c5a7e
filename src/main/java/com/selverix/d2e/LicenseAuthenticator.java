package com.selverix.d2e;

import com.selverix.d2e.exceptions.InvalidLicenseException;
import com.selverix.d2e.license.LicenseAuthenticatorMessages;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.SystemComponentSignature;
import com.selverix.d2e.log.SystemLogMessageHandler;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.system.parm.LicenseAuthenticationParm;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Loads the license data and verifies its checksum. m_isValid becomes true only after every check
 * in authenticate passes.
 */
public class LicenseAuthenticator
{
	/**
	 * Shared empty default, so isComponentLicensed returns false rather than failing before
	 * authenticate has run.
	 */
	private static String[] EMPTY_STRING_ARRAY = new String[0];

	private String[] m_components       = EMPTY_STRING_ARRAY;
	private static final long MIN_DAYS_TO_WARN = 30;
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000. The 1000L keeps the product in long arithmetic.
	 */
	public static final long MS_PER_DAY = 1000L * 60 * 60 * 24;

	/**
	 * Stays false until authenticate completes. It is set false again when the feature is not
	 * licensed.
	 */
	boolean  m_isValid = false;
	boolean  m_isDevMode = false;
	String   m_userId;
	String   m_hostId;
	int      m_cores;
	int      m_maxInstances;
	int      m_maxJobsCoreOkay;
	int      m_maxJobsCoreNotOkay;
	private long m_expirationTime;
	private String m_expirationDateText;
	private LogMessageHandler m_messageHandler;



	/**
	 * Loads the license file unless it has already been loaded and authenticates its contents.
	 */
	public void init(LicenseAuthenticationParm p_licenseAuthenticationParm) throws InvalidLicenseException
	{
		try
		{
			// instantiate a message handler;
			SystemComponentSignature sig = new SystemComponentSignature("System.LicenseAuthenticator");
			// Created first so the corrupt-license reports below have a handler to go to.
			m_messageHandler = new SystemLogMessageHandler(sig);
			m_messageHandler.setMessageFilter(D2eProcess.getInstance().getSystemMessageFilter());

			String file = p_licenseAuthenticationParm.getLicenseFile();

			try
			{
				// Loading is skipped when LicenseLoader already reports a loaded license. In that
				// case file is never resolved and only appears in messages.
				if ( !LicenseLoader.isLoaded() )
				{
					file = D2eProcess.getSystemIoUtility().resolveVariables(file);
					FileDef licenseFile = new FileDef(file);
					LicenseLoader.load(D2eProcess.getSystemIoUtility().fixLocation(licenseFile));
				}
			} catch (Exception e) {
					// report the license as corrupt and raise NoStackTraceException
					LicenseAuthenticatorMessages.issueLicenseCorrupt (m_messageHandler, file + "(" + LicenseLoader.lastError + ")");
					// Any failure while resolving or loading is reported as a corrupt license,
					// with LicenseLoader.lastError as the detail.
					throw new NoStackTraceException( LicenseLoader.lastError );
			}

			Object [] l  = LicenseLoader.getLicenseData();

			// A load that produced no data, or flagged it invalid, is treated the same as a failed
			// load.
			if ( l == null  ||  LicenseLoader.invalid )
			{
				LicenseAuthenticatorMessages.issueLicenseCorrupt (m_messageHandler, file + "(" + LicenseLoader.lastError + ")");
				throw new NoStackTraceException( LicenseLoader.lastError );
			}

			try {
				authenticate(l);
			} catch (InvalidLicenseException e) {
				throw e;
			}
	   } catch (Exception e) {
			throw e;
	   }
	}

	//**********************************************************************************************
	/**
	 * Verifies the check sum in the license to make sure the file has not been modified
	 * @param p_i an array containing license information
	 * @throws InvalidLicenseException if the feature is not licensed
	 */
	public final void authenticate(Object [] p_i) throws InvalidLicenseException
	{
	   m_isDevMode = LicenseLoader.isDevMode();

	   // Only the feature at index 2 is checked. Its getIndex selects the matching entry of p_i[8]
	   // below.
	   LicenseLoader.Feature feature  =  LicenseLoader.features[2];
	   if ( ! feature.isLicensed() )
	   {
		   LicenseAuthenticatorMessages.issueFeatureNotLicensed (m_messageHandler, ComplianceConstants.PRODUCT_NAME+"("+"5.0.00_2013-12-09b (build 2403)" + ") " + feature.getDescription() );
		   m_isValid = false;
		   throw new  InvalidLicenseException(ComplianceConstants.PRODUCT_NAME+"("+"5.0.00_2013-12-09b (build 2403)" + ") " + feature.getDescription());
	   }

	   Calendar.getInstance(Locale.US);

	   // Element 2 holds the expiration as epoch milliseconds. getLong throws ClassCastException
	   // if it is not a Long.
	   long testDateMs        = getLong( p_i, 2 );
	   // The pattern gives the full month name, an unpadded day and a four-digit year, in the
	   // default locale.
	   SimpleDateFormat sdf = new SimpleDateFormat("MMMMM d, yyyy");
	   m_expirationDateText = sdf.format(new Date(testDateMs));
	   long nowMs = System.currentTimeMillis();
	   long msRemaining = testDateMs - nowMs;

	   m_expirationTime = testDateMs;

	   Object [] clarr = (Object[])p_i[9];

	   // A negative machine index leaves m_cores and m_maxInstances unchanged, which is 0 on a
	   // fresh instance.
	   if (LicenseLoader.getMachineIndex() >= 0) {
		   Object [] machine = (Object[])clarr[LicenseLoader.getMachineIndex()];
		   m_cores          = getInt( machine,3 );
		   m_maxInstances   = getInt( machine,4 );
	   }

	   Object [] pi     = (Object[])((Object[])p_i[8])[feature.getIndex()];
	   Object [] nj   = (Object[])pi[9];


	   // nj holds two job limits: index 0 goes to m_maxJobsCoreOkay and index 1 to
	   // m_maxJobsCoreNotOkay.
	   m_maxJobsCoreOkay    = getInt(nj, 0);
	   m_maxJobsCoreNotOkay  = getInt(nj, 1);

	   Object [] comps  = (Object[])pi[7];

	   m_components = new String[comps.length];

	   // Components are copied in license order. isComponentLicensed searches them with
	   // binarySearch, which needs sorted input.
	   for( int i = 0; i<comps.length; i++)
	   {
		   String COMP_P = (String)comps[i];
		   m_components[i] = COMP_P;

	   }

	   MessageDigest digest = null;
	   
	   try
	   {
		   // "SHA" is the JCA name for SHA-1. If no provider offers it, the failure is rethrown as
		   // NoStackTraceException.
		   digest = MessageDigest.getInstance("SHA");
	   }
	   catch( NoSuchAlgorithmException e)
	   {
		   throw new NoStackTraceException(e.toString());
	   }

	   // The seed is fed before the license data. Reordering the updates changes the digest, and
	   // no stored checksum would match.
	   LicenseLoader.updateDigest(digest, ComplianceConstants.DIGEST_SEED, -1 );

	   Object [] checkSumArr = (Object[])p_i[10];
	   // p_i is digested together with 10. Element 10 carries the stored checksum, read at
	   // position 1 below.
	   LicenseLoader.updateDigest(digest, p_i, 10 );

	   byte[] calculatedCheckSum = digest.digest();
	   byte[] storedCheckSum = (byte[])checkSumArr[1];

	   // isEqual also returns false when the lengths differ. On a mismatch, m_isValid is not set
	   // true.
	   if( !MessageDigest.isEqual(calculatedCheckSum, storedCheckSum) )
	   {
		  throw new NoStackTraceException( );
	   }


		// The summary is forced out only after the checksum has matched.
		m_messageHandler.forceMessage("d2eVision", LicenseLoader.getLicenseSummary());

	   m_isValid = true;
	}

	//**********************************************************************************************
	/**
	 * Indicates whether the given component is licensed or not.
	 * @return true if the given component is licensed.
	 */
	public boolean isComponentLicensed(String p_component)
	{
		// Arrays.binarySearch gives a defined result only when m_components is sorted in natural
		// String order.
		return Arrays.binarySearch(m_components, p_component ) >= 0;
	}

	public long getExpirationTimeInMillis() {
		return m_expirationTime;
	}


	public String getExpirationDateText() {
		return m_expirationDateText;
	}

	//**********************************************************************************************
	/**
	 * Utility method to retrieve int value from the given array at specified index
	 * @return an integer representing the requested license feature
	 */
	private static final int getInt(Object[] real,int index)
	{
		// Throws ClassCastException when the element is not an Integer, and NullPointerException
		// when it is null.
		return ((Integer)real[index]).intValue();
	}

	//**********************************************************************************************
	/**
	 * Utility method to retrieve long value from the given array at specified index
	 * @return a long representing the requested license feature
	 */
	private static final long getLong(Object[] real,int index)
	{
		// Throws ClassCastException when the element is not a Long, and NullPointerException when
		// it is null.
		return ((Long)real[index]).longValue();
	}

	//**********************************************************************************************
	/**
	 * Utility method to retrieve boolean value from the given array at specified index
	 * @return a boolean representing the requested license feature
	 */
	private static final boolean getBoolean(Object[] real,int index)
	{
		return ((Boolean)real[index]).booleanValue();
	}

	//**********************************************************************************************
	/**
	 * Utility method to retrieve character value from the given array at specified index
	 * @return a character representing the requested license feature
	 */
	private static final char getChar(Object[] real,int index)
	{
		return ((Character)real[index]).charValue();
	}
}
