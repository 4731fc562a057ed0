/*
 * Stand-in for the UC SDK's message table: no table of its messages is here, so a key answers
 * itself.
 */
package cn.uc.sdk.core.base;

public class ResponseKeys {

    public static String get(String key) {
        return key;
    }
}
