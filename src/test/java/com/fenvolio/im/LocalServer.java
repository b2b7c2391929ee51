/*
 * Runs a MockWebServer over HTTPS on this machine, with a certificate the JVM also trusts. The
 * first call runs the JDK's keytool once to make a self-signed localhost key pair in a new
 * temporary PKCS12 store. It then points the JVM's trust store properties at that same file. Every
 * call loads that store into a server key manager and returns a new, started server.
 */
package com.fenvolio.im;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockWebServer;

/**
 * A MockWebServer on this machine speaking HTTPS (the app calls its servers over HTTPS) with a
 * certificate made by the JDK's keytool, which this JVM is told to trust.
 */
public final class LocalServer {
    /**
     * One password protects both the store and the key inside it, so the same array serves
     * keytool, KeyStore.load and KeyManagerFactory.init.
     */
    private static final char[] PASSWORD = "localserver".toCharArray();
    /**
     * Null until the first call; after that every later call reuses the same store and skips
     * keytool.
     */
    private static File keyStore;

    private LocalServer() {
    }

    /**
     * Synchronized so that two tests starting servers at once never both run keytool or race on
     * the trust properties.
     */
    public static synchronized MockWebServer start() throws Exception {
        if (keyStore == null) {
            // A new directory per JVM, so keytool always writes a new store and never finds one
            // that already holds the alias.
            File dir = new File(System.getProperty("java.io.tmpdir"), "localserver-" + System.nanoTime());
            dir.mkdirs();
            keyStore = new File(dir, "localhost.p12");
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", keyStore.getPath(), "-storepass", new String(PASSWORD),
                    "-keypass", new String(PASSWORD)).inheritIO().start();
            // Waits at most 60 seconds for keytool; a timeout or a non-zero exit stops the start.
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            // The default trust managers the JVM builds after this point accept the server's
            // self-signed certificate, so the app's HTTPS clients connect without changes.
            System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Only key managers are given: the server presents its certificate and does not check
        // client ones.
        ssl.init(kmf.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        // false serves HTTPS directly instead of acting as a CONNECT proxy tunnel.
        server.useHttps(ssl.getSocketFactory(), false);
        // Each call binds a fresh port, and the caller shuts the server down.
        server.start();
        return server;
    }
}
