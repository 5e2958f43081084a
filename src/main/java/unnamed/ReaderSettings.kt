package unnamed

class ReaderSettings {
     var enabled: Boolean = true
     var level: Int = 1
     var title: String = ""
     var primaryUrl: String? = ""
     var secondaryUrl: String? = ""
     var tertiaryUrl: String? = ""
     var fallbackUrl: String? = ""
}
