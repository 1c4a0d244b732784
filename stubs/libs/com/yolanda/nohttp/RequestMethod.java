package com.yolanda.nohttp;

/**
 * Stand-in for NoHttp's RequestMethod: the HTTP verbs the app's requests use.
 */
public enum RequestMethod {
    GET, POST
}
