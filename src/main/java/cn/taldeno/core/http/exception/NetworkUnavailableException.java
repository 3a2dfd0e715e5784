package cn.taldeno.core.http.exception;

/**
 * There is no network to send a request over.
 */
public class NetworkUnavailableException extends Exception {
}
