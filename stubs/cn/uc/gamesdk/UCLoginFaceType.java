/* Stand-in for the UC game SDK: only the constant that the project uses. */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
    USE_WIDGET
}
