/*
 * Mirrors the server's JSON reply: success flag, display message, optional payload.
 */
package com.zenlavo.karhale.Model;

public class HttpResponseModel {
    public boolean status;
    public String message;
    public Object data;
}
