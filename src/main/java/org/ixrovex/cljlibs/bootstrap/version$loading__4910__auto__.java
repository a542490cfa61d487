/*
 * Prepares the version namespace by referring clojure.core while Compiler.LOADER is bound to this
 * class's loader; unlike the other namespaces it requires nothing else, and the binding is popped
 * in finally.
 */
package org.ixrovex.cljlibs.bootstrap;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class version$loading__4910__auto__ extends AFunction {
   public static final Var referVar = RT.var("clojure.core", "refer");
   public static final AFn clojureCoreSymbol = Symbol.intern(null, "clojure.core");

   public Object invoke() {
      Var.pushThreadBindings(RT.map(new Object[]{Compiler.LOADER, this.getClass().getClassLoader()}));

      try {
         return ((IFn)referVar.getRawRoot()).invoke(clojureCoreSymbol);
      } finally {
         Var.popThreadBindings();
      }
   }
}
