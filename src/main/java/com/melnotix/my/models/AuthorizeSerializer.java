/*
 * Wraps one Authorize in a private field that starts out null.
 */
package com.melnotix.my.models;

public class AuthorizeSerializer {

    public AuthorizeSerializer() {
    }

    private Authorize authorize = null;


    public Authorize getAuthorize() {
        return authorize;
    }


}
