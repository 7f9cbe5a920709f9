/*
 * Stand-in for the PayU SDK's PostData (served by no registry here): a code (0 = built) and the
 * post string, or the error message when the code is not 0.
 */
package com.payu.paymentparamhelper;

public class PostData {
    private int code;
    private String status;
    private String result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
}
