/*
 * Two stateless singletons with the ticket-result signature; both bodies are empty, so invoking
 * either one has no effect.
 */
package com.syvetor.drama.play

/**
 * Results of ticket requests made after an unlock ad closed or failed: the presenter already tells its view
 * (addMovieTicketSuccess/addMovieTicketError), so nothing is left to do with the flag here.
 */
object OnAdClosedCallback : (Boolean) -> Unit {
    override fun invoke(unlocked: Boolean) {
    }
}

object OnAdFailedCallback : (Boolean) -> Unit {
    override fun invoke(unlocked: Boolean) {
    }
}
