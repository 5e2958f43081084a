/*
 * Mutable holder whose numbers default to 0. data is nullable, so readers must handle a packet
 * without RewardInfo.
 */
package unnamed

/** The radar red packet the server hands the play screen: claimable once `count` reaches `total`. */
class RadarRedpackBean {
    /** 0: the radar red packet is running. */
    var type: Int = 0
    var id: Int = 0
    var position: Int = 0
    var data: RewardInfo? = null

    class RewardInfo {
        var total: Int = 0
        var count: Int = 0
        /** Seconds one radar round takes. */
        var info: Int = 0
    }
}
