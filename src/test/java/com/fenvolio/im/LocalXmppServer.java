/*
 * Plays the server side of an XMPP login on port 5222 for a single client connection, on a daemon
 * thread. serve reads bytes into a buffer and moves through steps: first stream header, SASL auth,
 * restarted stream, then complete stanzas, which handle answers. The test thread reads received
 * and may call send while the server thread also writes, so out is volatile and send is
 * synchronized. handled counts stanzas for stream-management acknowledgements from the moment the
 * client enables it.
 */
package com.fenvolio.im;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An XMPP server on this machine's port 5222 (the port the app's XmppManager dials), with just
 * what a client's login takes: SASL PLAIN accepted for any password, a resource bound, every iq
 * answered with an empty result, a group's room entered, and stream management (the app waits for the server's
 * acknowledgement of each chat message). It keeps the stanzas the client sends and can send it one.
 */
public final class LocalXmppServer implements AutoCloseable {
    /**
     * Matches one whole stanza: either self-closed or closed by the same name, through the \1
     * back-reference. It is lazy, so the first matching closing tag ends it, and DOTALL lets it
     * span newlines. The \b keeps <result from matching as <r.
     */
    private static final Pattern STANZA = Pattern.compile("<(iq|message|presence|enable|r)\\b[^>]*?(/>|>.*?</\\1>)",
            Pattern.DOTALL);
    /**
     * Accepts the id in single or double quotes.
     */
    private static final Pattern ID = Pattern.compile("\\bid=['\"]([^'\"]+)['\"]");
    private static final Pattern AUTH = Pattern.compile("<auth\\b[^>]*>([^<]*)</auth>");
    private static final Pattern TO = Pattern.compile("\\bto=['\"]([^'\"]+)['\"]");

    /** The stanzas the client sent after its login, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final ServerSocket serverSocket;
    private final String domain;
    /**
     * Set once the client connects; before that it is null, so send fails.
     */
    private volatile OutputStream out;
    private String user;
    /** Stanzas handled since stream management was enabled. */
    private int handled;

    /**
     * Binds port 5222 at once, so a second server fails here while the first is still open. The
     * thread is a daemon, so it never keeps the test JVM alive.
     */
    public LocalXmppServer(String domain) throws Exception {
        this.domain = domain;
        serverSocket = new ServerSocket(5222);
        Thread thread = new Thread(this::serve, "local-xmpp");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Accepts one connection only. step 0 answers the first stream header with the SASL mechanism
     * offer. step 1 waits for <auth>. step 2 answers the restarted stream with bind and stream
     * management. From step 3 on, stanzas are parsed.
     */
    private void serve() {
        try (Socket socket = serverSocket.accept()) {
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            StringBuilder buf = new StringBuilder();
            byte[] chunk = new byte[4096];
            int step = 0;
            int n;
            // read returns -1 when the client closes, which ends the loop and the connection.
            while ((n = in.read(chunk)) > 0) {
                buf.append(new String(chunk, 0, n, StandardCharsets.UTF_8));
                if (step == 0 || step == 2) {
                    int open = buf.indexOf("<stream:stream");
                    // Waits until the whole opening tag has arrived, not just its start.
                    if (open < 0 || buf.indexOf(">", open) < 0) {
                        continue;
                    }
                    String features = step == 0
                            ? "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
                            : "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><sm xmlns='urn:xmpp:sm:3'/>";
                    send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream="
                            + "'http://etherx.jabber.org/streams' id='s" + step + "' from='" + domain
                            + "' version='1.0'><stream:features>" + features + "</stream:features>");
                    // Cleared so that the next step's search starts after this header.
                    buf.setLength(0);
                    step++;
                } else if (step == 1) {
                    Matcher auth = AUTH.matcher(buf);
                    if (auth.find()) {
                        // PLAIN: authorization id, user and password, parted by zero bytes.
                        String plain = new String(Base64.getDecoder().decode(auth.group(1)), StandardCharsets.UTF_8);
                        // For "\0alice\0pw" the split gives ["", "alice", "pw"]; with an
                        // authorization id, "a\0alice\0pw" also gives "alice" at index 1.
                        user = plain.split("\0")[1];
                        send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
                        buf.setLength(0);
                        step++;
                    }
                } else {
                    // Every complete stanza in the buffer is handled, and only the text up to the
                    // last one's end is removed. A stanza cut off mid-read stays for the next
                    // read.
                    Matcher m = STANZA.matcher(buf);
                    int end = 0;
                    while (m.find()) {
                        handle(m.group(), m.group(1));
                        end = m.end();
                    }
                    buf.delete(0, end);
                }
            }
        } catch (Exception e) {
            // The client went away or the test closed the server.
        }
    }

    /**
     * enable resets the count and r reports it; neither is counted itself.
     */
    private void handle(String stanza, String kind) throws Exception {
        if ("enable".equals(kind)) {
            handled = 0;
            send("<enabled xmlns='urn:xmpp:sm:3' id='sm1'/>");
            return;
        }
        if ("r".equals(kind)) {
            send("<a xmlns='urn:xmpp:sm:3' h='" + handled + "'/>");
            return;
        }
        // iq stanzas count too, since stream management acknowledges every stanza.
        handled++;
        if (!"iq".equals(kind)) {
            received.add(stanza);
            Matcher to = TO.matcher(stanza);
            // A presence carrying the MUC namespace and a to address is taken as a room join. The
            // echoed presence carries status 110, which marks it as the user's own.
            if ("presence".equals(kind) && stanza.contains("http://jabber.org/protocol/muc") && to.find()) {
                // Entering a group's room: the room answers with the user's own presence in it.
                send("<presence from='" + to.group(1) + "'><x xmlns='http://jabber.org/protocol/muc#user'>"
                        + "<item affiliation='member' role='participant'/><status code='110'/></x></presence>");
            }
            return;
        }
        Matcher id = ID.matcher(stanza);
        // Echoes the request's id so the client can pair the result with its request; without an
        // id, the result carries none.
        String idAttr = id.find() ? " id='" + id.group(1) + "'" : "";
        if (stanza.contains("urn:ietf:params:xml:ns:xmpp-bind")) {
            // The bound JID is always user@domain/phone, whatever resource the client asked for.
            send("<iq type='result'" + idAttr + "><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + user + "@"
                    + domain + "/phone</jid></bind></iq>");
        } else if (stanza.contains("jabber:iq:roster")) {
            send("<iq type='result'" + idAttr + "><query xmlns='jabber:iq:roster'/></iq>");
        } else {
            send("<iq type='result'" + idAttr + "/>");
        }
    }

    /** Sends raw XML to the client. */
    public synchronized void send(String xml) throws Exception {
        out.write(xml.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    @Override
    public void close() throws Exception {
        // Closes only the listening socket: a pending accept then throws, which serve catches, and
        // port 5222 is freed for the next server.
        serverSocket.close();
    }
}
