package io.selrerix.android.net;

final class ResultTask implements Runnable {
  public ResultTask(String url) {
    m_url = url;
  }

  public final synchronized String getResult() {
    return m_result;
  }
  
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public final void run() {
    try {
      setResult(NetUtils.fetch(m_url));
    } catch (Exception e) {}
  }

  private synchronized void setResult(String result) {
    m_result = result;
  }

  private String m_result;
  private String m_url;
}
