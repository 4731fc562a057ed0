/* Stand-in for the UC game SDK's callback type: only the member that the project calls. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
