package cn.taldeno.core.http.exception;

/**
 * The server answered a request with an error.
 */
public class HtppApiException extends Exception {
}
