/* Stand-in for the UC game SDK: a game with its own accounts hands one in to check them. */
package cn.uc.gamesdk;

public interface IGameUserLogin {
    GameUserLoginResult process(String gameAccount, String password);
}
