/*
 * Mutable holder whose numbers start at zero and whose doubleInfo starts as an empty DoubleInfo.
 * info and doubleInfo.amountList stay null until set.
 */
package unnamed

/** The progress red envelope the server hands the play screen: a ring that fills episode by episode. */
class ProgressRedpackBean {
    /** 0: the envelope is running. */
    var status: Int = 0
    var redpackId: Int = 0
    var dramaId: Int = 0
    var amount: Double = 0.0
    var redpackAmount: Double = 0.0
    var progress: Double = 0.0
    var info: Info? = null
    var doubleInfo: DoubleInfo = DoubleInfo()

    class Info {
        var total: Int = 0
        var current: Int = 0
        var animDuration: Long = 0L
        var values: MutableList<Double> = ArrayList()
    }

    class DoubleInfo {
        var amountList: MutableList<Double>? = null
    }
}
