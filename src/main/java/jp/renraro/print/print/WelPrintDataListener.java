package jp.renraro.print.print;

import java.util.EventListener;

/**
 * 印刷クラスイベントリスナー
 */
public interface WelPrintDataListener extends EventListener {

  /**
   * データイベント
   * @param e WelPrintDataEvent
   */
  public void dataSetEvent(WelPrintDataEvent e);
}
