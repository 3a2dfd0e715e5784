package cn.taldeno.core.http.exception;

/**
 * The server's answer could not be read.
 */
public class HttpParseException extends Exception {
}
