/*
 * Loads a namespace holding a single var, version, when the class is initialised. The static block
 * fills the const__ fields with __init0, pushes namespace and class-loader bindings, runs load,
 * and pops the bindings in finally; any throwable is rethrown unchanged. load switches into the
 * namespace, runs its loading step and transaction, then sets the var's metadata and binds its
 * root to a fixed string literal.
 */
package org.ixrovex.cljlibs.bootstrap;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public class version__init {
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__2;
   public static Var const__3;
   public static Keyword const__4;
   public static Keyword const__5;
   public static Object const__6;
   public static Keyword const__7;
   public static Object const__8;
   public static AFn const__9;

   static {
      try {
         __init0();
         clojure.lang.Compiler.pushNSandLoader(Class.forName("org.ixrovex.cljlibs.bootstrap.version__init").getClassLoader());

         try {
            load();
         } finally {
            Var.popThreadBindings();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void load() {
      ((IFn)const__0.getRawRoot()).invoke(const__1);
      new version$loading__4910__auto__().invoke();
      // The namespace symbol never equals clojure.core here, so the transaction always runs.
      if (!const__1.equals(const__2)) {
         try {
            LockingTransaction.runInTransaction(new version$fn__2231());
         } catch (Exception thrown) {
            throw rethrow(thrown);
         }
      }

      const__3.setMeta((IPersistentMap)const__9);
      const__3.bindRoot("46c3caf92acf359608d768167077582dc5100374");
   }

   /**
    * load reads only const__0 through const__3 and const__9; the keyword and number fields repeat
    * parts of the map in const__9.
    */
   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      const__1 = (AFn)Symbol.intern((String)null, "org.ixrovex.cljlibs.bootstrap.version");
      const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
      const__3 = (Var)RT.var("org.ixrovex.cljlibs.bootstrap.version", "version");
      const__4 = (Keyword)RT.keyword((String)null, "file");
      const__5 = (Keyword)RT.keyword((String)null, "column");
      const__6 = 1;
      const__7 = (Keyword)RT.keyword((String)null, "line");
      const__8 = 4;
      const__9 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "line"), 4, RT.keyword((String)null, "file"), "org/ixrovex/cljlibs/bootstrap/version.clj"});
   }

   // Rethrows any throwable without having to declare it as checked.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
