/* Stand-in for the UC game SDK's game configuration: the signed-in user's id. */
package cn.uc.gamesdk.config;

public class GameConfig {
    public static int ucid;
}
