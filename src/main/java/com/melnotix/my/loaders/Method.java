/*
 * Lists the HTTP methods a request can use: GET, POST and DELETE.
 */
package com.melnotix.my.loaders;

public enum Method {
    GET,
    POST,
    DELETE
}
