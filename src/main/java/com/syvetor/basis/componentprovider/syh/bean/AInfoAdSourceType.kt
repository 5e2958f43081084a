/*
 * Each constant carries a fixed int in type: ERROR is -1, OTHER is 0, and the remaining kinds run
 * from 1 to 7.
 */
package com.syvetor.basis.componentprovider.syh.bean

/** The kind of ad an ad info comes from, with the number the server and reports use for it. */
enum class AInfoAdSourceType(val type: Int) {
    ERROR(-1),
    OTHER(0),
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    FEED(3),
    INTERACTION(4),
    SPLASH(5),
    BANNER(6),
    NOTIFICATION(7);
}
