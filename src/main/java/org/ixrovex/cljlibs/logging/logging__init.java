/*
 * Sets up a Clojure namespace inside the runtime when this class is first initialised. The static
 * block first fills the static fields with vars, symbols, keywords and metadata maps through
 * __init0. It then pushes namespace and class-loader bindings and calls load. load makes the
 * namespace current, runs its loading steps, attaches metadata to two vars and binds each var's
 * root to a new function object. The call order matters: load reads fields that only __init0
 * assigns, so running load first would hit null fields.
 */
package org.ixrovex.cljlibs.logging;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds every constant that load needs in static fields, so __init0 builds each one only once,
 * before load runs.
 */
public class logging__init {
    public static Var inNsVar;

    public static AFn loggingNsSymbol;

    public static AFn clojureCoreNsSymbol;

    public static Var fmtOutputFnVar;

    public static Keyword fileKeyword;

    public static Keyword columnKeyword;

    public static Object fmtOutputFnColumn;

    public static Keyword lineKeyword;

    public static Object fmtOutputFnLine;

    public static Keyword arglistsKeyword;

    public static Object fmtOutputFnArglists;

    public static Keyword privateKeyword;

    /**
     * Metadata for fmtOutputFnVar, which load attaches before it binds the var's root.
     */
    public static AFn fmtOutputFnMeta;

    public static Var configureLoggingVar;

    public static Object configureLoggingLine;

    public static Object configureLoggingArglists;

    public static Keyword docKeyword;

    public static AFn configureLoggingMeta;

    public static void load() {
        ((IFn)inNsVar.getRawRoot()).invoke(loggingNsSymbol);
        new logging$loading__4910__auto__().invoke();
        // Symbols compare by namespace and name, and these two names differ, so the transaction
        // below runs every time this method is called.
        if (!loggingNsSymbol.equals(clojureCoreNsSymbol)) {
            try {
                // Runs the function object inside an STM transaction. Any Exception it raises is
                // rethrown unchecked, so it ends class initialisation.
                LockingTransaction.runInTransaction(new logging$fn__2342());
            } catch (Exception thrown) {
                throw rethrow(thrown);
            }
        }
        // Metadata is set before bindRoot, so the var already carries its arglists and :private
        // flag once it holds a function.
        fmtOutputFnVar.setMeta((IPersistentMap)fmtOutputFnMeta);
        fmtOutputFnVar.bindRoot(new logging$fmt_output_fn());
        configureLoggingVar.setMeta((IPersistentMap)configureLoggingMeta);
        configureLoggingVar.bindRoot(new logging$configure_logging());
    }

    public static void __init0() {
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        loggingNsSymbol = (AFn)Symbol.intern(null, "org.ixrovex.cljlibs.logging.logging");
        clojureCoreNsSymbol = (AFn)Symbol.intern(null, "clojure.core");
        fmtOutputFnVar = (Var)RT.var("org.ixrovex.cljlibs.logging.logging", "fmt-output-fn");
        fileKeyword = (Keyword)RT.keyword(null, "file");
        columnKeyword = (Keyword)RT.keyword(null, "column");
        fmtOutputFnColumn = Integer.valueOf(1);
        lineKeyword = (Keyword)RT.keyword(null, "line");
        fmtOutputFnLine = Integer.valueOf(5);
        arglistsKeyword = (Keyword)RT.keyword(null, "arglists");
        // Builds a single argument list: a map destructured by the keys level, throwable, message,
        // timestamp, hostname and ns. After &, a rest map gives nofonts? and binds the whole map
        // as appender-fmt-output-opts.
        fmtOutputFnArglists = (PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { RT.map(new Object[] { RT.keyword(null, "keys"), RT.vector(new Object[] { Symbol.intern(null, "level"), Symbol.intern(null, "throwable"), Symbol.intern(null, "message"), Symbol.intern(null, "timestamp"), Symbol.intern(null, "hostname"), Symbol.intern(null, "ns") })}), Symbol.intern(null, "&"), RT.vector(new Object[] { RT.map(new Object[] { RT.keyword(null, "keys"), RT.vector(new Object[] { Symbol.intern(null, "nofonts?") }), RT.keyword(null, "as"), Symbol.intern(null, "appender-fmt-output-opts")})})}) })));
        privateKeyword = (Keyword)RT.keyword(null, "private");
        fmtOutputFnMeta = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { RT.map(new Object[] { RT.keyword(null, "keys"), RT.vector(new Object[] { Symbol.intern(null, "level"), Symbol.intern(null, "throwable"), Symbol.intern(null, "message"), Symbol.intern(null, "timestamp"), Symbol.intern(null, "hostname"), Symbol.intern(null, "ns") })}), Symbol.intern(null, "&"), RT.vector(new Object[] { RT.map(new Object[] { RT.keyword(null, "keys"), RT.vector(new Object[] { Symbol.intern(null, "nofonts?") }), RT.keyword(null, "as"), Symbol.intern(null, "appender-fmt-output-opts")})})}) })), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), Integer.valueOf(5), RT.keyword(null, "file"), "org/ixrovex/cljlibs/logging/logging.clj" });
        configureLoggingVar = (Var)RT.var("org.ixrovex.cljlibs.logging.logging", "configure-logging");
        configureLoggingLine = Integer.valueOf(14);
        // Builds a single argument list: one map whose :options entry gives logfile, verbosity,
        // stdout and formatter. If a key is absent, verbosity falls back to 1, stdout to false and
        // formatter to the fmt-output-fn symbol; the whole entry is bound as options.
        configureLoggingArglists = (PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { RT.map(new Object[] { RT.map(new Object[] { RT.keyword(null, "keys"), RT.vector(new Object[] { Symbol.intern(null, "logfile"), Symbol.intern(null, "verbosity"), Symbol.intern(null, "stdout"), Symbol.intern(null, "formatter") }), RT.keyword(null, "or"), RT.map(new Object[] { Symbol.intern(null, "verbosity"), Long.valueOf(1L), Symbol.intern(null, "stdout"), Boolean.FALSE, Symbol.intern(null, "formatter"), Symbol.intern(null, "fmt-output-fn") })}), RT.keyword(null, "options"), RT.keyword(null, "as"), Symbol.intern(null, "options")})}) })));
        docKeyword = (Keyword)RT.keyword(null, "doc");
        configureLoggingMeta = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { RT.map(new Object[] { RT.map(new Object[] { RT.keyword(null, "keys"), RT.vector(new Object[] { Symbol.intern(null, "logfile"), Symbol.intern(null, "verbosity"), Symbol.intern(null, "stdout"), Symbol.intern(null, "formatter") }), RT.keyword(null, "or"), RT.map(new Object[] { Symbol.intern(null, "verbosity"), Long.valueOf(1L), Symbol.intern(null, "stdout"), Boolean.FALSE, Symbol.intern(null, "formatter"), Symbol.intern(null, "fmt-output-fn") })}), RT.keyword(null, "options"), RT.keyword(null, "as"), Symbol.intern(null, "options")})}) })), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "doc"), "Configure timbre logging framework.\n\n  The argument is a map of the format:\n\n  {:options\n   {... \n    :logfile \"/path/to/log\"  ;fully qualified path to logfile \n    :verbosity 0-3           ;output level: 0 - warn, 1 - info, 2 - debug, 3 - trace\n    :stdout true/false       ;log to stdout (false is default)\n    :formatter formatterfn   ;formatting function (set timbre for example)\n    ...}}\n\n  All the keys are optional.  The default configuration will log info and above messages \n  to stdout. Note that if no logfile is supplied stdout true regardless of the map\n  value.\n\n  Evaluates to the passed in options map.  Useful for chaining with parse-opts from \n  tools.cli.", RT.keyword(null, "line"), Integer.valueOf(14), RT.keyword(null, "file"), "org/ixrovex/cljlibs/logging/logging.clj" });
    }

    static {
        try {
            __init0();
            // Looks this class up by name to get its own class loader. The bindings pushed here
            // must be popped afterwards, so the pop sits in the finally block below.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("org.ixrovex.cljlibs.logging.logging__init").getClassLoader());
            try {
                load();
            } finally {
                // Runs even if load throws, so the pushed thread bindings never stay on the
                // calling thread.
                Var.popThreadBindings();
            }
        }
        catch (Throwable throwable) {
            // Java wraps a non-Error throwable that escapes a static initialiser in an
            // ExceptionInInitializerError. An Error propagates as it is.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T, so nothing checks it at run time. The declared
        // return type lets callers write throw rethrow(...), and this method never actually
        // returns.
        throw (T) thrown;
    }
}
