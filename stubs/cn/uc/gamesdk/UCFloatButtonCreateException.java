/* Stand-in for the UC game SDK: declared by createFloatButton. */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
