package com.ixtefen.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the backend's server certificate: a self-signed certificate for 127.0.0.1, made
 * once per JVM with the JDK's keytool, and a trust store (the JDK's CA certificates plus this one)
 * that the test JVM is told to use, so the app's HTTPS client accepts the stand-in servers with
 * its ordinary certificate and host name checks.
 */
public final class SelfSignedTls {

    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static SSLContext serverContext;

    private SelfSignedTls() {
    }

    /** The server-side TLS context; the first call also makes the JVM trust the certificate. */
    public static synchronized SSLContext serverContext() throws IOException {
        if (serverContext != null) {
            return serverContext;
        }
        try {
            File dir = Files.createTempDirectory("stand-in-tls").toFile();
            dir.deleteOnExit();
            File keys = new File(dir, "server.p12");
            keys.deleteOnExit();
            keytool(keys);
            KeyStore keyStore = load(keys, "PKCS12", PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);

            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
            if (cacerts.canRead()) {
                KeyStore jdk = load(cacerts, KeyStore.getDefaultType(), "changeit".toCharArray());
                for (String alias : Collections.list(jdk.aliases())) {
                    trust.setCertificateEntry(alias, jdk.getCertificate(alias));
                }
            }
            trust.setCertificateEntry("stand-in", keyStore.getCertificate("stand-in"));
            File trustFile = new File(dir, "trust.p12");
            trustFile.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustFile)) {
                trust.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext clientDefault = SSLContext.getInstance("TLS");
            clientDefault.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(clientDefault);
            serverContext = context;
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("cannot make the stand-in certificate", e);
        }
    }

    private static void keytool(File keys) throws IOException, InterruptedException {
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            process.destroy();
            throw new IOException("keytool failed");
        }
    }

    private static KeyStore load(File file, String type, char[] password)
            throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance(type);
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, password);
        }
        return store;
    }
}
