;; Bootstraps a jar at user@host and prints the command that starts it there:
;;   java -cp target/classes:stubs:<clojure-1.5.1.jar> clojure.main examples/bootstrap.clj \
;;     USER HOST PATH JAR [SSH-OPTION ...]
(ns example.bootstrap
  (:require [org.ixrovex.cljlibs.bootstrap.bootstrap :as bootstrap]
            [org.ixrovex.cljlibs.logging.logging :as logging]
            [taoensso.timbre :as timbre]))

(let [[user host path jar & options] *command-line-args*]
  (logging/configure-logging {:options {:stdout true :verbosity 1}})
  (timbre/log :info "Bootstrapping with" (bootstrap/version))
  (println (bootstrap/bootstrap :user user :host host :path path :jar jar :options options))
  (shutdown-agents))
