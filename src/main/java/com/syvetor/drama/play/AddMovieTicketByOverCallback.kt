/*
 * Accepts a string result and ignores it, so invoking it does nothing.
 */
package com.syvetor.drama.play

object AddMovieTicketByOverCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
