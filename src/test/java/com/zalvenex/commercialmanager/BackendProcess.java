package com.zalvenex.commercialmanager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;

/**
 * Runs the backend stand-in (stubs/backend) as its own process, as the company server would be,
 * on the ports of the app's fixed URLs, at the address the hosts file (stubs/backend/hosts) gives them; a fresh one for each test that asks, so tests start from its data.
 */
public final class BackendProcess {
    /** The running stand-in is kept JVM-wide: test classes of other Robolectric configs load their own copy of this class. */
    private static final String PROCESS = "backend.process";

    private BackendProcess() {
    }

    public static synchronized void restart() throws Exception {
        // Stops the earlier process first, so the ports are free for the new one.
        stop();
        // The same class path as the tests. The address that server.example resolves to is passed
        // so the process listens there.
        ProcessBuilder builder = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "com.zalvenex.backend.BackendStandIn", System.getProperty("backend.data"), "443",
                System.getProperty("backend.keystore"), "changeit", InetAddress.getByName("server.example").getHostAddress());
        builder.redirectErrorStream(true);
        Process process = builder.start();
        System.getProperties().put(PROCESS, process);
        // A hook is added on each restart. This is harmless, since stop does nothing once the
        // process is removed.
        Runtime.getRuntime().addShutdownHook(new Thread(BackendProcess::stop));
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        // Blocks until the process prints READY. If it exits first, readLine gives null and
        // restart returns anyway.
        while ((line = output.readLine()) != null && !line.contains("READY")) {
            System.out.println("[backend] " + line);
        }
        // Keeps draining the output after READY so the process never blocks on a full pipe. It is
        // a daemon, so it does not hold the JVM open.
        Thread printer = new Thread(() -> output.lines().forEach(l -> System.out.println("[backend] " + l)));
        printer.setDaemon(true);
        printer.start();
    }

    public static synchronized void stop() {
        // Removing the entry makes a second stop a no-op.
        Process process = (Process) System.getProperties().remove(PROCESS);
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** What the stand-in received so far: one entry a request. */
    public static JsonNode received() throws Exception {
        // Served by the backend process itself, on the same host as the app's URLs.
        return new ObjectMapper().readTree(new URL("https://server.example/__log"));
    }
}
