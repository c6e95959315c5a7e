package com.selverix.d2e.transform.component.nulloutput.generator;

import com.selverix.d2e.transform.common.TranslationContext;

/**
 * Translator of the null output generator; it adds nothing.
 */
public class  NullOutputTranslator  extends TranslationContext {

}
