/*
 * Holds an AFP character set, code page and coded font as private fields on top of FontResource;
 * it declares no methods of its own.
 */
package com.selverix.d2e.fonts.afp;

import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;

public class AfpFontResource
extends FontResource
{

  private AfpCharset font;
  private CodePage  fontHandle;
  private CodedFont fontData;
}
