/*
 * Carries the tenant name sent with the class-data request.
 */
package com.zenlavo.karhale.Model;

public class HttpRequestParam {
    public final String tenant;

    public HttpRequestParam(String tenant) {
        this.tenant = tenant;
    }
}
