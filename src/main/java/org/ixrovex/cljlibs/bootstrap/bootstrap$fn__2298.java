package org.ixrovex.cljlibs.bootstrap;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Adds this namespace to *loaded-libs*, so a later require sees it as loaded and does not load it
 * again.
 */
public final class bootstrap$fn__2298 extends AFunction {
   public static final Var commuteVar = RT.var("clojure.core", "commute");
   public static final Var derefVar = RT.var("clojure.core", "deref");
   public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
   public static final Var conjVar = RT.var("clojure.core", "conj");
   public static final AFn bootstrapNsSymbol = Symbol.intern(null, "org.ixrovex.cljlibs.bootstrap.bootstrap");

   public Object invoke() {
      return ((IFn)commuteVar.getRawRoot()).invoke(((IFn)derefVar.getRawRoot()).invoke(loadedLibsVar), conjVar.getRawRoot(), bootstrapNsSymbol);
   }
}
