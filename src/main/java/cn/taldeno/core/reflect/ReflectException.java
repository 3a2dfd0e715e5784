package cn.taldeno.core.reflect;

/**
 * A stored record could not be rebuilt as its class.
 */
public class ReflectException extends Exception {
}
