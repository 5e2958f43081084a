/*
 * Error callback for the play-auth award request; it ignores the message.
 */
package com.syvetor.drama.play

object ReceiveAwardErrorLambda : (String) -> Unit {
    override fun invoke(errorMsg: String) {
    }
}
