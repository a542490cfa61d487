/*
 * Installs a JRE on the remote host from a tar.gz archive kept next to the local jar. invoke
 * builds the archive name from the target selector and throws before any remote step if that file
 * is missing. It then copies the archive to path, unpacks it there with the remote tar command,
 * and deletes the remote copy, returning the rm result map.
 */
package org.ixrovex.cljlibs.bootstrap;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.File;

public final class bootstrap$loadjre extends AFunction {
   public static final Var joinVar = RT.var("clojure.string", "join");
   public static final Var mapVar = RT.var("clojure.core", "map");
   public static final Var nameVar = RT.var("clojure.core", "name");
   public static final Var takeNthVar = RT.var("clojure.core", "take-nth");
   public static final Keyword jarKeyword = RT.keyword(null, "jar");
   public static final Keyword fileKeyword = RT.keyword(null, "file");
   public static final Keyword tarKeyword = RT.keyword(null, "tar");
   public static final Keyword rmKeyword = RT.keyword(null, "rm");

   public Object invoke(Object target, Object path, Object args) {
      // The selector's values name the archive: [:type :jre :arch :32] is jre-32.tar.gz.
      String archive = ((IFn)joinVar.getRawRoot()).invoke("-", ((IFn)mapVar.getRawRoot()).invoke(nameVar.getRawRoot(), ((IFn)takeNthVar.getRawRoot()).invoke(2L, RT.next(target)))) + ".tar.gz";
      // A jar given without a directory has no parent, and File then resolves the archive name
      // against the working directory.
      File local = new File(new File((String)RT.get(args, jarKeyword)).getParentFile(), archive);
      if (!local.isFile()) {
         throw new ExceptionInfo("No JRE archive at " + local, RT.map(new Object[]{fileKeyword, local.getPath()}));
      }

      String remoteArchive = path + "/" + archive;
      bootstrap$bootstrap.copy(args, local.getPath(), remoteArchive);
      bootstrap$bootstrap.remote(args, tarKeyword, remoteArchive, "-C", path);
      return bootstrap$bootstrap.remote(args, rmKeyword, remoteArchive);
   }
}
