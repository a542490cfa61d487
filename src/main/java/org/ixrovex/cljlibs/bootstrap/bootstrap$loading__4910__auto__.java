/*
 * Sets up the bootstrap namespace's environment: with Compiler.LOADER bound to this class's
 * loader, it refers clojure.core, then requires clojure.java.shell, clojure.string and the version
 * namespace, and returns require's result.
 */
package org.ixrovex.cljlibs.bootstrap;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class bootstrap$loading__4910__auto__ extends AFunction {
   public static final Var referVar = RT.var("clojure.core", "refer");
   public static final AFn clojureCoreSymbol = Symbol.intern(null, "clojure.core");
   public static final Var requireVar = RT.var("clojure.core", "require");
   public static final AFn shellSymbol = Symbol.intern(null, "clojure.java.shell");
   public static final AFn stringSymbol = Symbol.intern(null, "clojure.string");
   public static final AFn versionNsSymbol = Symbol.intern(null, "org.ixrovex.cljlibs.bootstrap.version");

   public Object invoke() {
      // The binding ties class loading during require to this class's loader; the pop in finally
      // keeps it from leaking into the thread even when require throws.
      Var.pushThreadBindings(RT.map(new Object[]{Compiler.LOADER, this.getClass().getClassLoader()}));

      try {
         ((IFn)referVar.getRawRoot()).invoke(clojureCoreSymbol);
         return ((IFn)requireVar.getRawRoot()).invoke(shellSymbol, stringSymbol, versionNsSymbol);
      } finally {
         Var.popThreadBindings();
      }
   }
}
