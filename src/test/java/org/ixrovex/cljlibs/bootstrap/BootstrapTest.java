/*
 * Runs bootstrap end to end against a real sshd on the loopback address. The setup makes fresh
 * keys, a fake uname, a jre tree whose bin/java runs the test's own JVM, a one-class jar with an
 * archive beside it, and then starts sshd. Each test calls the bootstrap var with keyword
 * arguments and checks files on disk directly, since the remote path is on this same machine. The
 * platform file is shared state, so a test that changes it must restore it.
 */
package org.ixrovex.cljlibs.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The host is a private sshd on this machine whose PATH holds a uname that prints the platform
// file, so the host reads as whatever platform a test writes there.
class BootstrapTest {
    static Path dir;
    static Path platform;
    static Path jar;
    static Process sshd;
    static IFn bootstrap;

    /**
     * Main class of the test jar; its printed line is what the first test expects back over ssh.
     */
    public static class Hello {
        public static void main(String[] args) {
            System.out.println("hello from the jar");
        }
    }

    static String run(String... command) throws Exception {
        // stderr is merged into the output, and all of it is read before waitFor so the process
        // cannot block on a full pipe; a nonzero exit fails the test with that output.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    @BeforeAll
    static void startHostAndMakeJar() throws Exception {
        dir = Files.createTempDirectory("bootstrap-test");
        run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", dir + "/host_key");
        run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", dir + "/client_key");
        platform = Files.writeString(dir.resolve("platform"), "Linux x86_64\n");
        Path bin = Files.createDirectories(dir.resolve("bin"));
        Files.writeString(bin.resolve("uname"), "#!/bin/sh\ncat " + platform + "\n");
        Files.createDirectories(dir.resolve("build/jre/bin"));
        // The packed jre/bin/java is a script that execs this JVM with the same arguments, so the
        // unpacked tree can run the jar.
        Files.writeString(dir.resolve("build/jre/bin/java"), "#!/bin/sh\nexec " + System.getProperty("java.home") + "/bin/java \"$@\"\n");
        run("chmod", "+x", bin + "/uname", dir + "/build/jre/bin/java");
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // StrictModes no lets sshd accept keys kept in the temp directory, and SetEnv puts bin
        // first on the session PATH so remote commands find the fake uname.
        Files.writeString(dir.resolve("sshd_config"), "ListenAddress 127.0.0.1\nPort " + port + "\nHostKey " + dir + "/host_key\n"
                + "AuthorizedKeysFile " + dir + "/client_key.pub\nUsePAM no\nStrictModes no\n"
                + "Subsystem sftp /usr/lib/openssh/sftp-server\nSetEnv PATH=" + bin + ":/usr/bin:/bin\n");
        // LogLevel ERROR keeps ssh warnings off stderr, which run merges into the output the first
        // test compares exactly; the /dev/null known-hosts file accepts the fresh host key.
        Files.writeString(dir.resolve("ssh_config"), "Host *\n  Port " + port + "\n  IdentityFile " + dir + "/client_key\n"
                + "  StrictHostKeyChecking no\n  UserKnownHostsFile /dev/null\n  LogLevel ERROR\n");
        Files.createDirectories(Path.of("/run/sshd"));
        sshd = new ProcessBuilder("/usr/sbin/sshd", "-D", "-e", "-f", dir + "/sshd_config")
                .redirectErrorStream(true).redirectOutput(dir.resolve("sshd.log").toFile()).start();
        // Polls for about 10 seconds (100 tries, 100 ms apart) and fails at once with the sshd log
        // if the daemon exits.
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (java.io.IOException notYet) {
                assertTrue(tries < 100 && sshd.isAlive(), Files.readString(dir.resolve("sshd.log")));
                Thread.sleep(100);
            }
        }

        jar = Files.createDirectories(dir.resolve("local")).resolve("app.jar");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Hello.class.getName());
        String entry = Hello.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), manifest);
                InputStream in = Hello.class.getClassLoader().getResourceAsStream(entry)) {
            out.putNextEntry(new JarEntry(entry));
            in.transferTo(out);
        }
        // The archive sits in local/ beside app.jar, where loadjre looks for it, and holds a
        // top-level jre directory, so unpacking into the remote path yields path/jre.
        run("tar", "czf", dir + "/local/jre.tar.gz", "-C", dir + "/build", "jre");

        RT.var("clojure.core", "require").invoke(Symbol.intern("org.ixrovex.cljlibs.bootstrap.bootstrap"));
        bootstrap = RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "bootstrap");
    }

    @AfterAll
    static void stopHost() throws Exception {
        sshd.destroy();
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
    }

    static Object bootstrap(String path, Object jarFile) {
        return bootstrap.invoke(RT.keyword(null, "user"), System.getProperty("user.name"), RT.keyword(null, "host"), "127.0.0.1",
                RT.keyword(null, "path"), path, RT.keyword(null, "jar"), jarFile.toString(),
                RT.keyword(null, "options"), RT.vector("-F", dir + "/ssh_config"));
    }

    @Test
    void bootstrapsJreAndJarOnceAndReturnsTheCommandThatStartsIt() throws Exception {
        String path = dir + "/remote/app";
        // The first call on a fresh path loads the JRE and copies the jar; it passes only if the
        // platform maps to a target whose archive is named jre.tar.gz.
        Object command = bootstrap(path, jar);
        assertEquals(RT.vector(path + "/jre/bin/java", "-jar", path + "/app.jar"), command);
        List<String> overSsh = new ArrayList<>(List.of("ssh", "-F", dir + "/ssh_config", System.getProperty("user.name") + "@127.0.0.1"));
        for (Object part : (List<?>)command) {
            overSsh.add((String)part);
        }
        assertEquals("hello from the jar\n", run(overSsh.toArray(new String[0])));
        assertTrue(Files.isDirectory(Path.of(path, "jre")));
        assertTrue(Files.isRegularFile(Path.of(path, "app.jar")));
        assertFalse(Files.exists(Path.of(path, "jre.tar.gz")));

        // With the local archive gone, a second call would throw if it tried to load the JRE
        // again, so an equal result shows the existing jre directory was reused.
        Files.delete(dir.resolve("local/jre.tar.gz"));
        assertEquals(command, bootstrap(path, jar));
    }

    @Test
    void failsOnUnmappedPlatformMissingArchiveAndFailedCommand() throws Exception {
        // aarch64 is expected to have no JRE mapping; the finally restores x86_64 for any test
        // that runs after this one.
        Files.writeString(platform, "Linux aarch64\n");
        try {
            ExceptionInfo unmapped = assertThrows(ExceptionInfo.class, () -> bootstrap(dir + "/remote/arm", jar));
            assertTrue(unmapped.getMessage().contains("Linux aarch64"), unmapped.getMessage());
        } finally {
            Files.writeString(platform, "Linux x86_64\n");
        }

        // A fresh remote path needs a JRE, and the jar's directory holds no archive, so loadjre
        // fails before copying anything.
        ExceptionInfo missing = assertThrows(ExceptionInfo.class, () -> bootstrap(dir + "/remote/bare", dir + "/bare/app.jar"));
        assertTrue(missing.getMessage().contains(dir + "/bare/jre.tar.gz"), missing.getMessage());

        // A path under a regular file makes the checked mkdir exit 1, and its ExceptionInfo
        // carries :cmd, :exit and non-empty stderr text.
        ExceptionInfo failed = assertThrows(ExceptionInfo.class, () -> bootstrap(jar + "/under-a-file", jar));
        assertEquals(1, RT.get(failed.getData(), RT.keyword(null, "exit")));
        assertTrue(RT.get(failed.getData(), RT.keyword(null, "cmd")).toString().contains("mkdir"));
        assertFalse(RT.get(failed.getData(), RT.keyword(null, "err")).toString().isEmpty());
    }
}
