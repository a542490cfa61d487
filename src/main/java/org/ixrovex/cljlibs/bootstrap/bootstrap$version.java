/*
 * Returns "bootstrap-" followed by the version var's value; get honours any thread binding of that
 * var, unlike getRawRoot.
 */
package org.ixrovex.cljlibs.bootstrap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class bootstrap$version extends AFunction {
   public static final Var strVar = RT.var("clojure.core", "str");
   public static final Var versionVar = RT.var("org.ixrovex.cljlibs.bootstrap.version", "version");

   public Object invoke() {
      return ((IFn)strVar.getRawRoot()).invoke("bootstrap-", versionVar.get());
   }
}
