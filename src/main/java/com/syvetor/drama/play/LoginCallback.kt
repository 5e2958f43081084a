/*
 * Handles the login answer: a null profile leaves the balance overlay as it is, and any non-null
 * profile makes it refresh.
 */
package com.syvetor.drama.play

import unnamed.UserProfile

/** After the login the avatar click started: a signed-in user's balance overlay is read again. */
class LoginCallback(private val view: DramaBalanceView2) : (UserProfile?) -> Unit {
    override fun invoke(profile: UserProfile?) {
        if (profile != null) {
            view.refresh()
        }
    }
}
