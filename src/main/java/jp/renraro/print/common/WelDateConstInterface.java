/*
 * Integer flags for holiday handling modes, plus codes that stand for all wide areas and all
 * cities, which WelDateConversion passes when a caller gives no area.
 */
package jp.renraro.print.common;

/**
 * WelDateクラスのInterfaceです。
 * 新しく WelDateの拡張クラスを作る場合には、このInterfaceを実装します。
 */
public interface WelDateConstInterface {

  public static final int FLG_HOLIDAY_NORMAL = 1;

  public static final int FLG_BANK_NEXT = 2;

  public static final int FLG_BANK_LAST = 3;

  public static final int FLG_GOV_NEXT = 4;

  public static final int FLG_GOV_LAST = 5;

  public static final int FLG_BOTH_NEXT = 6;

  public static final int FLG_BOTH_LAST = 7;

  public static final String ALL_WIDEAREA = "000000";
  public static final String ALL_CITYCODE = "00000";

}
