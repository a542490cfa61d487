/*
 * Formats one timbre log entry as a line of timestamp, hostname, upper-cased level, namespace in
 * brackets, a dash and the message, with the stack trace of any :throwable appended on the lines
 * after it.
 */
package org.ixrovex.cljlibs.logging;

import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class logging$fmt_output_fn extends RestFn {
    public static final Var formatVar = RT.var("clojure.core", "format");

    public static final Var nameVar = RT.var("clojure.core", "name");

    public static final Keyword levelKeyword = RT.keyword(null, "level");

    public static final Keyword throwableKeyword = RT.keyword(null, "throwable");

    public static final Keyword messageKeyword = RT.keyword(null, "message");

    public static final Keyword timestampKeyword = RT.keyword(null, "timestamp");

    public static final Keyword hostnameKeyword = RT.keyword(null, "hostname");

    public static final Keyword nsKeyword = RT.keyword(null, "ns");

    /**
     * Example: {:timestamp t :hostname h :level :info :ns n :message "failed"} gives "t h INFO [n]
     * - failed"; a nil message prints as empty, and the trailing options are ignored.
     */
    public Object doInvoke(Object entry, Object appenderFmtOutputOpts) {
        Object message = RT.get(entry, messageKeyword);
        Object throwable = RT.get(entry, throwableKeyword);
        String stacktrace = "";
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            ((Throwable)throwable).printStackTrace(new PrintWriter(trace));
            stacktrace = "\n" + trace;
        }
        String level = ((String)((IFn)nameVar.getRawRoot()).invoke(RT.get(entry, levelKeyword))).toUpperCase();
        return ((IFn)formatVar.getRawRoot()).invoke("%s %s %s [%s] - %s%s", RT.get(entry, timestampKeyword), RT.get(entry, hostnameKeyword), level, RT.get(entry, nsKeyword), message == null ? "" : message, stacktrace);
    }

    /**
     * One fixed argument, the entry; anything after it arrives as a seq in the second parameter,
     * or nil when there is none.
     */
    public int getRequiredArity() {
        return 1;
    }
}
