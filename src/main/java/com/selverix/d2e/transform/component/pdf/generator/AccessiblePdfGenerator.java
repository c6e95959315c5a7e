/*
 * PDF generator for the PDF/UA profile whose constructor refuses to finish unless the component is
 * licensed. After the base constructor runs, setID checks the part name, a SHA digest over the
 * license data and the license authenticator, and throws NoStackTraceException if any check fails.
 * Translation and clean-up are left to the superclass.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AccessiblePdfGenerator extends PdfGenerator implements ICleanUp
{
  private static final String COMP="VAPDG";
  public PdfGenerator.ProfileType getProfileType()
  {
    return PdfGenerator.TYPE_PDFUA;
  }
  public AccessiblePdfGenerator(ComponentParm parms)
    throws Exception
  {
    super(parms);
    setID(parms);
  }
  // Verifies the license data digest and that this component is licensed.
  protected final void setID(ComponentParm parms)
  {
    // Accepts only the VAPDG part, so parameters meant for another generator stop here.
    if(!"VAPDG".equals(parms.getPart()))
    {
      throw new NoStackTraceException();
    }
    try
    {
      Object[] licenseObj=LicenseLoader.loadLicenseData();
      // Feeds the digest in order: the seed, the stored auth bytes at index 1, then the license
      // data through updateDigest; the result must equal the bytes at index 2.
      MessageDigest sha=MessageDigest.getInstance("SHA");
      LicenseLoader.updateDigest(sha,ComplianceConstants.DIGEST_SEED,-1);
      Object[] authObj=(Object[])licenseObj[10];
      sha.update((byte[])authObj[1]);
      LicenseLoader.updateDigest(sha,licenseObj,10);
      byte[] dgst=sha.digest();
      // isEqual compares the two digests byte for byte and also returns false when their lengths
      // differ.
      if(!MessageDigest.isEqual(dgst,(byte[])authObj[2]))
      {
        throw new NoStackTraceException();
      }
      boolean licensed=D2eProcess.getLicenseAuthenticator().isComponentLicensed("VAPDG");
      if(!licensed)
      {
        throw new NoStackTraceException();
      }
      return;
    }
    catch(NoSuchAlgorithmException nsae)
    {
      // A missing SHA provider is reported as the same exception type as a failed check.
      throw new NoStackTraceException(nsae.toString());
    }
  }
  protected boolean getNoTranslate()
  {
    return super.getNoTranslate();
  }
  public void cleanUp()
  {
    super.cleanUp();
  }
}
