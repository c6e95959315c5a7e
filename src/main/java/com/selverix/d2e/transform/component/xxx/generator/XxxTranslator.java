/*
 * Empty TranslationContext subclass; XxxGenerator.constructTranslator returns new instances.
 */
package com.selverix.d2e.transform.component.xxx.generator;

import com.selverix.d2e.transform.common.TranslationContext;

public class XxxTranslator extends TranslationContext {

}
