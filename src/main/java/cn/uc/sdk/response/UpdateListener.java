package cn.uc.sdk.response;

/**
 * Told the updateFreq of each parsed reply, on a thread of its own.
 */
public interface UpdateListener {
  /**
   * The listener set when a reply is built is told, even if it is cleared right afterwards.
   */
  void update(int updateFreq);
}
