/*
 * Rebuilds a Smack Message from raw message XML and hands it to
 * IncomingMessageListener.processMessage. parseMessage copies only the id, to and from attributes
 * and the body text. Because parsing never reads the type, dispatchXml then sets it from the raw
 * string.
 */
package com.fenvolio.im.frame.parser;

import android.content.Context;
import android.util.Xml;

import com.fenvolio.im.frame.listener.IncomingMessageListener;

import java.io.ByteArrayInputStream;

import org.jivesoftware.smack.packet.Message;
import org.xmlpull.v1.XmlPullParser;

public class MessageParser {
    public static void dispatchXml(Context context,String body){
        Message message = null;
        try{
            message = parseMessage(body);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(message==null){
            return;
        }
        // Only the exact text type="groupchat"> matches, meaning type must be the last attribute
        // before the tag closes. Anything else, including an error type, becomes chat, so
        // processMessage's error check never rejects these messages.
        if(body.contains("type=\"groupchat\">")){
            message.setType(Message.Type.groupchat);
        }else {
            message.setType(Message.Type.chat);
        }
        IncomingMessageListener.processMessage(context, message);
    }
    public static Message parseMessage(String data) throws Exception {
        Message msg = new Message();
        ByteArrayInputStream stream =  new ByteArrayInputStream(data.getBytes("UTF-8"));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream,"UTF-8");
        int eventType = parser.getEventType();
        while (eventType !=  XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // Every message start tag and every body tag overwrites earlier values, so
                    // with nested or repeated elements the last one wins.
                    if (parser.getName().equals("message")) {
                        for (int j = 0; j < parser.getAttributeCount(); j++){
                            if(parser.getAttributeName(j).equals("id")){
                                msg.setStanzaId(parser.getAttributeValue(j));
                            }else if(parser.getAttributeName(j).equals("to")){
                                msg.setTo(parser.getAttributeValue(j));
                            }else if(parser.getAttributeName(j).equals("from")){
                                msg.setFrom(parser.getAttributeValue(j));
                            }
                        }
                    }else if (parser.getName().equals("body")) {
                        // next() moves onto the body's text event, so getText returns its content.
                        parser.next();
                        msg.setBody(parser.getText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        // Returned even when no message element was found, with only the fields it saw set.
        // Malformed XML throws instead.
        return msg;
    }
}
