/*
 * Holds mutable reader configuration; a Builder fills one instance, build() publishes it as
 * current, and initialize() reads current, so build() must come first.
 */
package unnamed

class ReaderSettings {
     var enabled: Boolean = true
     var level: Int = 1
     var title: String = ""
     var primaryUrl: String? = ""
     var secondaryUrl: String? = ""
     var tertiaryUrl: String? = ""
     var fallbackUrl: String? = ""

     /** Builds the reader's settings; the last one built is the one [initialize] starts the reader with. */
     class Builder(private val context: android.content.Context) {
         private val settings = ReaderSettings()

         fun setTertiaryUrl(url: String?): Builder {
             settings.tertiaryUrl = url
             return this
         }

         fun build(): ReaderSettings {
             // Each build overwrites current with the Builder's own instance, so later setter
             // calls on this Builder still change the published settings.
             current = settings
             return settings
         }
     }

     companion object {
         @JvmStatic
         var current: ReaderSettings? = null
             private set

         @Volatile
         @JvmStatic
         var initialized: Boolean = false
             private set

         @JvmStatic
         fun initialize() {
             // A null or disabled current both give false, and each call re-reads whatever current
             // holds then.
             initialized = current?.enabled == true
         }
     }
}
