/*
 * Checks configure-logging through timbre's log var, capturing standard output by binding *out*
 * around each body. Timbre's configuration is global, and each test configures it again before
 * logging.
 */
package org.ixrovex.cljlibs.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggingTest {
    static IFn configureLogging;
    static IFn log;

    @BeforeAll
    static void requireNamespace() {
        RT.var("clojure.core", "require").invoke(Symbol.intern("org.ixrovex.cljlibs.logging.logging"));
        configureLogging = RT.var("org.ixrovex.cljlibs.logging.logging", "configure-logging");
        log = RT.var("taoensso.timbre", "log");
    }

    // Runs the body with *out* bound to a buffer and returns what it printed.
    static String printed(Runnable body) {
        StringWriter out = new StringWriter();
        Var.pushThreadBindings(RT.map(RT.var("clojure.core", "*out*"), out));
        try {
            body.run();
        } finally {
            Var.popThreadBindings();
        }
        return out.toString();
    }

    @Test
    void logfileAtVerbosityTwoTakesDebugButNotTraceAndNothingOnStdout(@TempDir Path dir) throws Exception {
        Path logfile = dir.resolve("app.log");
        // Verbosity 2 selects :debug, and a logfile with no :stdout key turns standard output off.
        Object options = RT.map(RT.keyword(null, "options"), RT.map(RT.keyword(null, "logfile"), logfile.toString(), RT.keyword(null, "verbosity"), 2L));
        String stdout = printed(() -> {
            // configure-logging must return the very map it was given.
            assertSame(options, configureLogging.invoke(options));
            // The two message arguments end up joined as "debug message"; the trace call is below
            // the level and must leave no line.
            log.invoke(RT.keyword(null, "debug"), "debug", "message");
            log.invoke(RT.keyword(null, "trace"), "trace message");
        });
        assertEquals("", stdout);
        String written = Files.readString(logfile);
        // The whole file must be exactly one formatted DEBUG line.
        assertTrue(written.matches("\\S+ \\S+ \\S+ DEBUG \\[\\S+\\] - debug message\n"), written);
    }

    @Test
    void defaultsLogInfoToStdoutWithStackTraces(@TempDir Path dir) {
        String stdout = printed(() -> {
            // A logfile first turns stdout off, so the defaults must turn it back on.
            configureLogging.invoke(RT.map(RT.keyword(null, "options"), RT.map(RT.keyword(null, "logfile"), dir.resolve("app.log").toString())));
            // An empty map has no :options, so every default applies: level :info with standard
            // output on.
            configureLogging.invoke(RT.map());
            log.invoke(RT.keyword(null, "debug"), "dropped");
            // The exception passed before the message is printed as a stack trace after it, and
            // the (?s) pattern lets the match span those lines.
            log.invoke(RT.keyword(null, "info"), new IllegalStateException("boom"), "failed");
        });
        assertTrue(stdout.matches("(?s)\\S+ \\S+ \\S+ INFO \\[\\S+\\] - failed\njava.lang.IllegalStateException: boom\n\tat .*"), stdout);
    }
}
