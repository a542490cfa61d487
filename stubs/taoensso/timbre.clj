;; Stand-in for the Timbre logging library, which no registry here serves: only the
;; set-config!, set-level! and log that cljlibs, its tests and its example call, on one config
;; map shaped as Timbre's.
(ns taoensso.timbre
  (:require [clojure.string :as str])
  (:import [java.text SimpleDateFormat]
           [java.net InetAddress]
           [java.util Date]))

(def ^:private levels [:trace :debug :info :warn :error :fatal :report])

(def ^:private config
  (atom {:current-level :debug
         :appenders {:standard-out {:enabled? true} :spit {:enabled? false}}
         :fmt-output-fn (fn [{:keys [level message]} & _] (str (name level) " " message))}))

(defn set-config! [ks val] (swap! config assoc-in ks val))

(defn set-level! [level] (set-config! [:current-level] level))

(defn- rank [level] (.indexOf ^java.util.List levels level))

(defn log [level & args]
  (let [{:keys [current-level appenders shared-appender-config fmt-output-fn]} @config]
    (when (>= (rank level) (rank current-level))
      (let [[throwable args] (if (instance? Throwable (first args)) [(first args) (rest args)] [nil args])
            line (fmt-output-fn {:level level
                                 :throwable throwable
                                 :message (when (seq args) (str/join " " args))
                                 :timestamp (.format (SimpleDateFormat. "yy-MMM-dd HH:mm:ss") (Date.))
                                 :hostname (.getHostName (InetAddress/getLocalHost))
                                 :ns (str *ns*)})]
        (when (get-in appenders [:standard-out :enabled?])
          (println line))
        (when (get-in appenders [:spit :enabled?])
          (spit (:spit-filename shared-appender-config) (str line "\n") :append true))))))
