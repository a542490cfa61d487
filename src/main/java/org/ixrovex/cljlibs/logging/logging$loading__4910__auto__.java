/*
 * Readies the logging namespace: it refers clojure.core and requires taoensso.timbre while
 * Compiler.LOADER is bound to this class's loader, popping that binding in finally so it never
 * outlives the call, even on failure.
 */
package org.ixrovex.cljlibs.logging;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class logging$loading__4910__auto__ extends AFunction {
    public static final Var referVar = RT.var("clojure.core", "refer");

    public static final AFn clojureCoreSymbol = Symbol.intern(null, "clojure.core");

    public static final Var requireVar = RT.var("clojure.core", "require");

    public static final AFn timbreSymbol = Symbol.intern(null, "taoensso.timbre");

    public Object invoke() {
        Var.pushThreadBindings(RT.map(new Object[] { Compiler.LOADER, this.getClass().getClassLoader() }));
        try {
            ((IFn)referVar.getRawRoot()).invoke(clojureCoreSymbol);
            return ((IFn)requireVar.getRawRoot()).invoke(timbreSymbol);
        } finally {
            Var.popThreadBindings();
        }
    }
}
