/*
 * Loads a Clojure namespace into the running runtime when the class is initialised. The static
 * block fills the const__ fields through __init0, pushes namespace and class-loader thread
 * bindings, runs load, and then pops those bindings. load switches to the namespace and runs its
 * loading and transaction steps. It then gives each of six vars a metadata map and a root value:
 * three data maps (jremap, teststrings, basecmds) and three function objects (version, loadjre,
 * bootstrap). The vars and constants are public statics shared by both methods, so __init0 must
 * finish before load runs.
 */
package org.ixrovex.cljlibs.bootstrap;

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

public class bootstrap__init {
   /**
    * The const__ fields are written only by __init0 and read by load; several keyword and number
    * fields repeat values that also appear inside the metadata maps built later in __init0.
    */
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__2;
   public static Var const__3;
   public static Keyword const__4;
   public static Keyword const__5;
   public static Object const__6;
   public static Keyword const__7;
   public static Object const__8;
   public static Keyword const__9;
   public static AFn const__10;
   public static Keyword const__11;
   public static Keyword const__12;
   public static Keyword const__13;
   public static Keyword const__14;
   public static Keyword const__15;
   public static Keyword const__16;
   public static AFn const__17;
   public static Keyword const__18;
   public static AFn const__19;
   public static AFn const__20;
   public static Keyword const__21;
   public static Keyword const__22;
   public static Keyword const__23;
   public static AFn const__24;
   public static AFn const__25;
   public static AFn const__26;
   public static Var const__27;
   public static Object const__28;
   public static AFn const__29;
   public static Keyword const__30;
   public static Keyword const__31;
   public static AFn const__32;
   public static Var const__33;
   public static Object const__34;
   public static AFn const__35;
   public static Keyword const__36;
   public static AFn const__37;
   public static Keyword const__38;
   public static AFn const__39;
   public static Keyword const__40;
   public static AFn const__41;
   public static Keyword const__42;
   public static AFn const__43;
   public static Keyword const__44;
   public static AFn const__45;
   public static Keyword const__46;
   public static AFn const__47;
   public static Keyword const__48;
   public static AFn const__49;
   public static AFn const__50;
   public static Var const__51;
   public static Object const__52;
   public static Keyword const__53;
   public static Object const__54;
   public static Keyword const__55;
   public static AFn const__56;
   public static Var const__57;
   public static Object const__58;
   public static Object const__59;
   public static AFn const__60;
   public static Var const__61;
   public static Object const__62;
   public static Object const__63;
   public static AFn const__64;

   static {
      try {
         // __init0 must run first because load dereferences these fields, and a null const__0 or
         // const__3 would fail with a NullPointerException.
         __init0();
         // The class looks up its own loader by name and pushes it together with the namespace
         // binding; in-ns, called from load, can only set the current namespace while such a
         // thread binding exists.
         clojure.lang.Compiler.pushNSandLoader(Class.forName("org.ixrovex.cljlibs.bootstrap.bootstrap__init").getClassLoader());

         try {
            load();
         } finally {
            // Popping in finally removes the pushed bindings even when load throws, so they do not
            // stay on the initialising thread.
            Var.popThreadBindings();
         }
      } catch (Throwable thrown) {
         // The original throwable propagates unchanged; because it leaves a static initialiser,
         // the JVM reports a non-Error as ExceptionInInitializerError and the class cannot be used
         // afterwards.
         throw rethrow(thrown);
      }
   }

   /**
    * First calls the root function of clojure.core/in-ns with the namespace symbol, which makes
    * that namespace current for the steps and var bindings that follow.
    */
   public static void load() {
      ((IFn)const__0.getRawRoot()).invoke(const__1);
      // Runs the namespace's loading function object after the switch, so it executes with this
      // namespace current.
      new bootstrap$loading__4910__auto__().invoke();
      // The transaction is skipped only when the namespace symbol equals clojure.core; both
      // symbols are fixed here and differ, so it always runs.
      if (!const__1.equals(const__2)) {
         try {
            // The transaction body runs inside a Clojure STM transaction; a checked exception from
            // it is rethrown unchanged through rethrow.
            LockingTransaction.runInTransaction(new bootstrap$fn__2298());
         } catch (Exception thrown) {
            throw rethrow(thrown);
         }
      }

      // Each var gets its metadata before its root value. jremap maps an OS keyword to an arch
      // keyword to a vector: for example, :linux then :i686 gives [:type :jre :arch :32], and
      // :macosx then :x86_64 gives [:type :jre :os :mac].
      const__3.setMeta((IPersistentMap)const__10);
      const__3.bindRoot(const__26);
      // teststrings maps :isnotfile to "! -f " and :isnotdir to "! -d ", negated test prefixes
      // that end in a space so a path can follow.
      const__27.setMeta((IPersistentMap)const__29);
      const__27.bindRoot(const__32);
      // basecmds maps a command keyword to its argument vector, for example :rm to ["rm" "-rf"]
      // and :uname to ["uname" "-sm"].
      const__33.setMeta((IPersistentMap)const__35);
      const__33.bindRoot(const__50);
      // The three function vars are bound to new function objects; version and bootstrap carry doc
      // strings, and loadjre's metadata marks it private.
      const__51.setMeta((IPersistentMap)const__56);
      const__51.bindRoot(new bootstrap$version());
      const__57.setMeta((IPersistentMap)const__60);
      const__57.bindRoot(new bootstrap$loadjre());
      const__61.setMeta((IPersistentMap)const__64);
      const__61.bindRoot(new bootstrap$bootstrap());
   }

   public static void __init0() {
      // RT.var finds or creates each var by namespace and name, so the later setMeta and bindRoot
      // calls change the vars that other code resolves under these names.
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      const__1 = (AFn)Symbol.intern((String)null, "org.ixrovex.cljlibs.bootstrap.bootstrap");
      const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
      const__3 = (Var)RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "jremap");
      const__4 = (Keyword)RT.keyword((String)null, "file");
      const__5 = (Keyword)RT.keyword((String)null, "column");
      const__6 = 1;
      const__7 = (Keyword)RT.keyword((String)null, "line");
      const__8 = 9;
      const__9 = (Keyword)RT.keyword((String)null, "private");
      const__10 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), 9, RT.keyword((String)null, "file"), "org/ixrovex/cljlibs/bootstrap/bootstrap.clj"});
      const__11 = (Keyword)RT.keyword((String)null, "linux");
      const__12 = (Keyword)RT.keyword((String)null, "i686");
      const__13 = (Keyword)RT.keyword((String)null, "type");
      const__14 = (Keyword)RT.keyword((String)null, "jre");
      const__15 = (Keyword)RT.keyword((String)null, "arch");
      const__16 = (Keyword)RT.keyword((String)null, "32");
      const__17 = (AFn)RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre"), RT.keyword((String)null, "arch"), RT.keyword((String)null, "32")});
      const__18 = (Keyword)RT.keyword((String)null, "x86_64");
      const__19 = (AFn)RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre")});
      // const__20 and const__25 hold per-OS maps equal to the ones nested again inside const__26;
      // a lookup for an OS or arch that is not listed, such as :windows, finds no entry.
      const__20 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "i686"), RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre"), RT.keyword((String)null, "arch"), RT.keyword((String)null, "32")}), RT.keyword((String)null, "x86_64"), RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre")})});
      const__21 = (Keyword)RT.keyword((String)null, "macosx");
      const__22 = (Keyword)RT.keyword((String)null, "os");
      const__23 = (Keyword)RT.keyword((String)null, "mac");
      const__24 = (AFn)RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre"), RT.keyword((String)null, "os"), RT.keyword((String)null, "mac")});
      const__25 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "x86_64"), RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre"), RT.keyword((String)null, "os"), RT.keyword((String)null, "mac")})});
      const__26 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "macosx"), RT.map(new Object[]{RT.keyword((String)null, "x86_64"), RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre"), RT.keyword((String)null, "os"), RT.keyword((String)null, "mac")})}), RT.keyword((String)null, "linux"), RT.map(new Object[]{RT.keyword((String)null, "i686"), RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre"), RT.keyword((String)null, "arch"), RT.keyword((String)null, "32")}), RT.keyword((String)null, "x86_64"), RT.vector(new Object[]{RT.keyword((String)null, "type"), RT.keyword((String)null, "jre")})})});
      const__27 = (Var)RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "teststrings");
      const__28 = 14;
      const__29 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), 14, RT.keyword((String)null, "file"), "org/ixrovex/cljlibs/bootstrap/bootstrap.clj"});
      const__30 = (Keyword)RT.keyword((String)null, "isnotdir");
      const__31 = (Keyword)RT.keyword((String)null, "isnotfile");
      const__32 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "isnotfile"), "! -f ", RT.keyword((String)null, "isnotdir"), "! -d "});
      const__33 = (Var)RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "basecmds");
      const__34 = 18;
      const__35 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), 18, RT.keyword((String)null, "file"), "org/ixrovex/cljlibs/bootstrap/bootstrap.clj"});
      const__36 = (Keyword)RT.keyword((String)null, "uname");
      const__37 = (AFn)RT.vector(new Object[]{"uname", "-sm"});
      const__38 = (Keyword)RT.keyword((String)null, "test");
      const__39 = (AFn)RT.vector(new Object[]{"test"});
      const__40 = (Keyword)RT.keyword((String)null, "mkdir");
      const__41 = (AFn)RT.vector(new Object[]{"mkdir", "-p"});
      const__42 = (Keyword)RT.keyword((String)null, "cp");
      const__43 = (AFn)RT.vector(new Object[]{"cp"});
      const__44 = (Keyword)RT.keyword((String)null, "scp");
      const__45 = (AFn)RT.vector(new Object[]{"scp"});
      const__46 = (Keyword)RT.keyword((String)null, "tar");
      const__47 = (AFn)RT.vector(new Object[]{"tar", "xf"});
      const__48 = (Keyword)RT.keyword((String)null, "rm");
      const__49 = (AFn)RT.vector(new Object[]{"rm", "-rf"});
      // Keys are keywords and values are vectors of strings; a keyword not in the map, such as
      // :ls, has no entry.
      const__50 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "tar"), RT.vector(new Object[]{"tar", "xf"}), RT.keyword((String)null, "mkdir"), RT.vector(new Object[]{"mkdir", "-p"}), RT.keyword((String)null, "test"), RT.vector(new Object[]{"test"}), RT.keyword((String)null, "uname"), RT.vector(new Object[]{"uname", "-sm"}), RT.keyword((String)null, "cp"), RT.vector(new Object[]{"cp"}), RT.keyword((String)null, "rm"), RT.vector(new Object[]{"rm", "-rf"}), RT.keyword((String)null, "scp"), RT.vector(new Object[]{"scp"})});
      const__51 = (Var)RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "version");
      const__52 = 27;
      const__53 = (Keyword)RT.keyword((String)null, "arglists");
      // A single empty argument vector documents version as taking no arguments.
      const__54 = PersistentList.create(Arrays.asList(RT.vector(new Object[0])));
      const__55 = (Keyword)RT.keyword((String)null, "doc");
      const__56 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(new Object[0]))), RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "doc"), "Generate the bootstrap version string.", RT.keyword((String)null, "line"), 27, RT.keyword((String)null, "file"), "org/ixrovex/cljlibs/bootstrap/bootstrap.clj"});
      const__57 = (Var)RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "loadjre");
      const__58 = 32;
      // loadjre is documented with three positional parameters: target, path and args.
      const__59 = PersistentList.create(Arrays.asList(RT.vector(new Object[]{Symbol.intern((String)null, "target"), Symbol.intern((String)null, "path"), Symbol.intern((String)null, "args")})));
      const__60 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(new Object[]{Symbol.intern((String)null, "target"), Symbol.intern((String)null, "path"), Symbol.intern((String)null, "args")}))), RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), 32, RT.keyword((String)null, "file"), "org/ixrovex/cljlibs/bootstrap/bootstrap.clj"});
      const__61 = (Var)RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "bootstrap");
      const__62 = 48;
      // The bootstrap arglist is & followed by a {:keys [...]} map, documenting that callers pass
      // trailing key/value pairs named :user, :host, :path, :jar and :options.
      const__63 = PersistentList.create(Arrays.asList(RT.vector(new Object[]{Symbol.intern((String)null, "&"), RT.map(new Object[]{RT.keyword((String)null, "keys"), RT.vector(new Object[]{Symbol.intern((String)null, "user"), Symbol.intern((String)null, "host"), Symbol.intern((String)null, "path"), Symbol.intern((String)null, "jar"), Symbol.intern((String)null, "options")})})})));
      const__64 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(new Object[]{Symbol.intern((String)null, "&"), RT.map(new Object[]{RT.keyword((String)null, "keys"), RT.vector(new Object[]{Symbol.intern((String)null, "user"), Symbol.intern((String)null, "host"), Symbol.intern((String)null, "path"), Symbol.intern((String)null, "jar"), Symbol.intern((String)null, "options")})})}))), RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "doc"), "Bootstrap a jar at user@host via ssh/scp.", RT.keyword((String)null, "line"), 48, RT.keyword((String)null, "file"), "org/ixrovex/cljlibs/bootstrap/bootstrap.clj"});
   }

   // Rethrows any throwable without having to declare it as checked.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased at run time, so the throwable is thrown as itself; the
      // RuntimeException return type is never produced and only lets callers write throw
      // rethrow(...).
      throw (T) thrown;
   }
}
