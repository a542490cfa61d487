package org.ixrovex.cljlibs.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.lang.RT;
import clojure.lang.Symbol;
import org.junit.jupiter.api.Test;

/**
 * Requires the version, bootstrap and logging namespaces together, then checks that the bootstrap
 * version function returns "bootstrap-" joined to the version var's value; the expected text must
 * change whenever that value does.
 */
class VersionTest {
    @Test
    void requiredNamespacesSayTheBootstrapVersion() {
        RT.var("clojure.core", "require").invoke(Symbol.intern("org.ixrovex.cljlibs.bootstrap.version"),
                Symbol.intern("org.ixrovex.cljlibs.bootstrap.bootstrap"), Symbol.intern("org.ixrovex.cljlibs.logging.logging"));
        assertEquals("bootstrap-46c3caf92acf359608d768167077582dc5100374",
                RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "version").invoke());
    }
}
