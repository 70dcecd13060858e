/*
 * Pairs a request type with its untyped response body so that one observer can route several kinds
 * of answer.
 */
package com.seldenor.model.api;

/** An answer handed to a screen's observer: its request type and the response body. */
public class CommonResult {
    public int reqType;
    public Object response;

    public CommonResult(int reqType, Object response) {
        this.reqType = reqType;
        this.response = response;
    }
}
