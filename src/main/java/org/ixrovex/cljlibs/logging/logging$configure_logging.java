/*
 * Applies a command-line style option map to timbre's global configuration and returns the map
 * unchanged. invoke reads :logfile, :verbosity (default 1), :stdout (default false) and :formatter
 * (default fmt-output-fn) from the nested :options map. It sets the level, installs the formatter,
 * and then chooses between file logging and standard output.
 */
package org.ixrovex.cljlibs.logging;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class logging$configure_logging extends AFunction {
    public static final Var setLevelVar = RT.var("taoensso.timbre", "set-level!");

    public static final Var setConfigVar = RT.var("taoensso.timbre", "set-config!");

    public static final Var fmtOutputFnVar = RT.var("org.ixrovex.cljlibs.logging.logging", "fmt-output-fn");

    public static final Keyword optionsKeyword = RT.keyword(null, "options");

    public static final Keyword logfileKeyword = RT.keyword(null, "logfile");

    public static final Keyword verbosityKeyword = RT.keyword(null, "verbosity");

    public static final Keyword stdoutKeyword = RT.keyword(null, "stdout");

    public static final Keyword formatterKeyword = RT.keyword(null, "formatter");

    // Indexed by verbosity 0 to 3, as the doc string lists them.
    public static final AFn levels = (AFn)RT.vector(new Object[] { RT.keyword(null, "warn"), RT.keyword(null, "info"), RT.keyword(null, "debug"), RT.keyword(null, "trace") });

    /**
     * Key paths handed to set-config! together with a value, one for each config entry this
     * function sets.
     */
    public static final AFn fmtOutputFnPath = (AFn)RT.vector(new Object[] { RT.keyword(null, "fmt-output-fn") });

    public static final AFn spitEnabledPath = (AFn)RT.vector(new Object[] { RT.keyword(null, "appenders"), RT.keyword(null, "spit"), RT.keyword(null, "enabled?") });

    public static final AFn spitFilenamePath = (AFn)RT.vector(new Object[] { RT.keyword(null, "shared-appender-config"), RT.keyword(null, "spit-filename") });

    public static final AFn standardOutEnabledPath = (AFn)RT.vector(new Object[] { RT.keyword(null, "appenders"), RT.keyword(null, "standard-out"), RT.keyword(null, "enabled?") });

    public Object invoke(Object options) {
        // A missing :options entry gives nil, and RT.get on nil returns each default below, so an
        // empty map logs :info to standard output.
        Object opts = RT.get(options, optionsKeyword);
        Object logfile = RT.get(opts, logfileKeyword);
        Object verbosity = RT.get(opts, verbosityKeyword, Long.valueOf(1L));
        Object stdout = RT.get(opts, stdoutKeyword, Boolean.FALSE);
        Object formatter = RT.get(opts, formatterKeyword, fmtOutputFnVar.getRawRoot());
        IFn setConfig = (IFn)setConfigVar.getRawRoot();
        ((IFn)setLevelVar.getRawRoot()).invoke(RT.nth(levels, RT.intCast(verbosity)));
        setConfig.invoke(fmtOutputFnPath, formatter);
        // By Clojure truthiness, both nil and false mean no logfile; each branch sets both
        // enabled? flags, so a later call fully replaces an earlier choice.
        if (logfile != null && logfile != Boolean.FALSE) {
            setConfig.invoke(spitEnabledPath, Boolean.TRUE);
            setConfig.invoke(spitFilenamePath, logfile);
            setConfig.invoke(standardOutEnabledPath, RT.booleanCast(stdout));
        } else {
            // Without a logfile nothing else would record the messages, so stdout is on whatever
            // the map says.
            setConfig.invoke(standardOutEnabledPath, Boolean.TRUE);
            setConfig.invoke(spitEnabledPath, Boolean.FALSE);
        }
        return options;
    }
}
