/*
 * Gets a remote host ready to run a local jar over ssh and returns the command that starts it
 * there. doInvoke turns its keyword arguments into a map, reads the host's uname to choose a JRE
 * target from jremap, and creates :path. It then hands the JRE to loadjre, and copies the jar,
 * each only when its test command exits 0. remote and copy build ssh and scp command lines from
 * basecmds and :options, and run executes them through clojure.java.shell/sh.
 */
package org.ixrovex.cljlibs.bootstrap;

import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

import java.io.File;
import java.util.regex.Pattern;

public final class bootstrap$bootstrap extends RestFn {
   /**
    * Vars are resolved once; getRawRoot reads the current root on each call and ignores thread
    * bindings.
    */
   public static final Var shVar = RT.var("clojure.java.shell", "sh");
   public static final Var concatVar = RT.var("clojure.core", "concat");
   public static final Var vecVar = RT.var("clojure.core", "vec");
   public static final Var trimVar = RT.var("clojure.string", "trim");
   public static final Var lowerCaseVar = RT.var("clojure.string", "lower-case");
   public static final Var splitVar = RT.var("clojure.string", "split");
   public static final Var jremapVar = RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "jremap");
   public static final Var teststringsVar = RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "teststrings");
   public static final Var basecmdsVar = RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "basecmds");
   public static final Var loadjreVar = RT.var("org.ixrovex.cljlibs.bootstrap.bootstrap", "loadjre");
   public static final Keyword userKeyword = RT.keyword(null, "user");
   public static final Keyword hostKeyword = RT.keyword(null, "host");
   public static final Keyword pathKeyword = RT.keyword(null, "path");
   public static final Keyword jarKeyword = RT.keyword(null, "jar");
   public static final Keyword optionsKeyword = RT.keyword(null, "options");
   public static final Keyword exitKeyword = RT.keyword(null, "exit");
   public static final Keyword outKeyword = RT.keyword(null, "out");
   public static final Keyword errKeyword = RT.keyword(null, "err");
   public static final Keyword cmdKeyword = RT.keyword(null, "cmd");
   public static final Keyword unameKeyword = RT.keyword(null, "uname");
   public static final Keyword mkdirKeyword = RT.keyword(null, "mkdir");
   public static final Keyword testKeyword = RT.keyword(null, "test");
   public static final Keyword scpKeyword = RT.keyword(null, "scp");
   public static final Keyword isnotdirKeyword = RT.keyword(null, "isnotdir");
   public static final Keyword isnotfileKeyword = RT.keyword(null, "isnotfile");
   public static final Pattern whitespace = Pattern.compile("\\s+");

   public Object doInvoke(Object rest) {
      // Arguments are key/value pairs such as :user "u" :host "h"; a repeated key keeps its last
      // value.
      Object args = PersistentHashMap.create(RT.seq(rest));
      String path = (String)RT.get(args, pathKeyword);
      String jarName = new File((String)RT.get(args, jarKeyword)).getName();
      Object uname = ((IFn)trimVar.getRawRoot()).invoke(RT.get(remote(args, unameKeyword), outKeyword));
      // Example: "Linux x86_64\n" becomes ["linux" "x86_64"]; the output needs at least two words
      // for the nth calls that follow.
      Object platform = ((IFn)splitVar.getRawRoot()).invoke(((IFn)lowerCaseVar.getRawRoot()).invoke(uname), whitespace);
      Object os = "darwin".equals(RT.nth(platform, 0)) ? "macosx" : RT.nth(platform, 0);
      // Looked up by OS keyword, then by arch keyword; a miss at either level gives nil.
      Object target = RT.get(RT.get(jremapVar.getRawRoot(), RT.keyword(null, (String)os)), RT.keyword(null, (String)RT.nth(platform, 1)));
      // Checked and run first, so a path that cannot be made throws before any test or copy.
      remote(args, mkdirKeyword, path);
      // Exit 0 from the test loads the JRE, so an unmapped platform fails only when a JRE would
      // actually be loaded.
      if (succeeded(remote(args, testKeyword, RT.get(teststringsVar.getRawRoot(), isnotdirKeyword) + path + "/jre"))) {
         if (target == null) {
            throw new ExceptionInfo("No JRE is mapped for the platform " + uname, RT.map(new Object[]{unameKeyword, uname}));
         }

         ((IFn)loadjreVar.getRawRoot()).invoke(target, path, args);
      }

      String jarPath = path + "/" + jarName;
      if (succeeded(remote(args, testKeyword, RT.get(teststringsVar.getRawRoot(), isnotfileKeyword) + jarPath))) {
         copy(args, RT.get(args, jarKeyword), jarPath);
      }

      // The result names remote paths; the caller still has to run it on the host, for example
      // behind ssh.
      return RT.vector(new Object[]{path + "/jre/bin/java", "-jar", jarPath});
   }

   public int getRequiredArity() {
      return 0;
   }

   // Runs the basecmds entry cmd, operands appended, on user@host over ssh; test answers through
   // its exit code, so only the other commands throw when they fail.
   static Object remote(Object args, Keyword cmd, Object... operands) {
      Object destination = RT.get(args, userKeyword) + "@" + RT.get(args, hostKeyword);
      // Example with :options ["-F" cfg]: ["ssh" "-F" cfg "u@h" <basecmds :mkdir entry> path];
      // keywords are interned, so an identity check against :test is enough.
      return run(((IFn)concatVar.getRawRoot()).invoke(RT.vector(new Object[]{"ssh"}), RT.get(args, optionsKeyword), RT.vector(new Object[]{destination}), RT.get(basecmdsVar.getRawRoot(), cmd), RT.vector(operands)), cmd != testKeyword);
   }

   static Object copy(Object args, Object file, Object remotePath) {
      Object destination = RT.get(args, userKeyword) + "@" + RT.get(args, hostKeyword) + ":" + remotePath;
      // The same :options go to scp, so they must be flags that both tools accept.
      return run(((IFn)concatVar.getRawRoot()).invoke(RT.get(basecmdsVar.getRawRoot(), scpKeyword), RT.get(args, optionsKeyword), RT.vector(new Object[]{file, destination})), true);
   }

   static Object run(Object parts, boolean checked) {
      // vec realizes the lazy concat, so sh gets each part as a separate argument and the error
      // data shows the whole command.
      Object command = ((IFn)vecVar.getRawRoot()).invoke(parts);
      Object result = ((IFn)shVar.getRawRoot()).applyTo(RT.seq(command));
      if (checked && !succeeded(result)) {
         throw new ExceptionInfo("Command failed: " + command, RT.map(new Object[]{cmdKeyword, command, exitKeyword, RT.get(result, exitKeyword), errKeyword, RT.get(result, errKeyword)}));
      }

      return result;
   }

   static boolean succeeded(Object result) {
      return ((Number)RT.get(result, exitKeyword)).intValue() == 0;
   }
}
