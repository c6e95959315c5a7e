/*
 * Holds one error-level report naming a consumer and a producer, both strings fixed at
 * construction. Positional access through formatArg, getArgName and getArgCount follows ARG_NAMES
 * order, and the same order fills {0} and {1} of the localized pattern. The short form is cached
 * after its first build, while the localized form is resolved through BaseParserMessageResources
 * on each call and stored in the inherited m_localizedMessage.
 */
package com.selverix.d2e.transform.common.parser.messages;

import com.selverix.d2e.transform.common.parser.i18n.BaseParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class TooManyConsumersMessage extends BaseMessage {

    public static final String MESSAGE_NAME = "TooManyConsumers";
    public static final String PART_OF = "BaseParser";
    public static final String ID = "TooManyConsumers(BaseParser)";
    public static final Severity SEVERITY = Severity.ERROR;

    private final String consumer;
    private final String producer;
    /**
     * consumer comes before producer here, in formatArg and in the format argument array;
     * reordering only one of them would make names and values disagree.
     */
    private static String[] ARG_NAMES = {"consumer", "producer"};
    private String shortMessage = null;

    @SuppressWarnings({"UnnecessaryBoxing"})
    public TooManyConsumersMessage(String consumer, String producer) {
        this.consumer = consumer;
        this.producer = producer;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getConsumer() {
        return this.consumer;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getProducer() {
        return this.producer;
    }

    @SuppressWarnings("UnnecessaryUnboxing")
    public final String formatArg(int argNumber) {
        String result = null;
        switch (argNumber) {
        case 0: result = "" + this.consumer; break; // string
        // Index 1 is the producer; anything beyond 0..1 reaches the default and throws.
        case 1: result = "" + this.producer; break; // string
        default: throw new IndexOutOfBoundsException("" + argNumber);
        }
        return result;
    }

    public final int getArgCount() {
        return ARG_NAMES.length;
    }

    @Override
    public final String getId() {
        return ID;
    }

    @Override
    public final Severity getSeverity() {
        return SEVERITY;
    }

    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) {
        return logger.isErrorEnabled(ID);
    }

    public final String getName() {
        return MESSAGE_NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        return ARG_NAMES[index];
    }

    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // Built once since both fields are final. For example, consumer "w2" and producer "p1"
            // give "TooManyConsumers(BaseParser), consumer=w2, producer=p1".
            shortMessage =
                ID
                + ", consumer=" + consumer
                + ", producer=" + producer;
        }
        return shortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Recomputed on each call rather than cached like the short message.
        m_localizedMessage = format(consumer, producer);
        return m_localizedMessage;
    }

    public static String format(String consumer, String producer) {
        String result  = BaseParserMessageResources.resolveTooManyConsumersText();
        // consumer fills {0} and producer fills {1}; a pattern "{1} already has a consumer; {0}
        // rejected" would give "p1 already has a consumer; w2 rejected".
        return MessageFormat.format(result, new Object[] { consumer, producer });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return BaseParserMessageResources.resolveTooManyConsumersHelp();
    }
}
