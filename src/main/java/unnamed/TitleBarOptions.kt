package unnamed

/** How a title-bar activity shows its title bar: the title it shows. */
class TitleBarOptions(@JvmField val title: CharSequence?)
