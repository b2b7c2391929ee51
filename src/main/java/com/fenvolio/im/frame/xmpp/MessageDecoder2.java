/*
 * Works on raw stanza text with two regular expressions instead of an XML parser: the first finds
 * a received element in the receipts namespace, the second reads the id attribute from that
 * element's text alone.
 */
package com.fenvolio.im.frame.xmpp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises the stanzas that are no messages of their own: delivery receipts
 * ({@code <received xmlns="urn:xmpp:receipts" id="..."/>}) answering a sent message.
 */
public class MessageDecoder2 {
    private static final Pattern RECEIPT =
            Pattern.compile("<received[^>]*xmlns=['\"]urn:xmpp:receipts['\"][^>]*>");
    private static final Pattern ID = Pattern.compile("id=['\"]([^'\"]*)['\"]");

    /**
     * The id of the message a receipt answers, or null when the stanza is no receipt.
     */
    public String parse(String xml) {
        Matcher receipt = RECEIPT.matcher(xml);
        if (!receipt.find()) {
            return null;
        }
        // Searching only the matched element keeps an id attribute elsewhere in the stanza from
        // being picked up.
        Matcher id = ID.matcher(receipt.group());
        // An empty string, not null, when the receipt has no id, so null keeps meaning no receipt.
        return id.find() ? id.group(1) : "";
    }
}
