/*
 * Holds an authorization status and challenge, both as public String fields.
 */
package com.melnotix.my.models;

public class Authorize {

    public String status;
    public String challenge;

}
