// Stands in for me.logg's LoggConfiguration and its builder (spelled Buidler, as the callers do).
package me.logg.config

class LoggConfiguration private constructor(val debug: Boolean) {
    class Buidler {
        private var debug = false

        fun setDebug(debug: Boolean): Buidler {
            this.debug = debug
            return this
        }

        fun build() = LoggConfiguration(debug)
    }
}
