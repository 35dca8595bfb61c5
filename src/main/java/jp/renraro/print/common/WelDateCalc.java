package jp.renraro.print.common;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static date arithmetic over dates held as yyyyMMdd integers. Every entry point checks its
 * arguments and throws ParseException before any calculation is done.
 */
public class WelDateCalc
	implements WelDateConstInterface {

	/**
	 * 加算日付区分（日）
	 */
	public static final int INTERVAL_DATE = 3;
	/**
	 * 加算日付区分（月）
	 */
	public static final int INTERVAL_MONTH = 2;
	/**
	 * 加算日付区分（年）
	 */
	public static final int INTERVAL_YEAR = 1;
	/**
	 * 営業日モード（銀行）
	 */
	public static final int MODE_OPEN_BANK = 2;
	/**
	 * 営業日モード（両方）
	 */
	public static final int MODE_OPEN_BOTH = 3;
	/**
	 * 営業日モード（官公庁）
	 */
	public static final int MODE_OPEN_GOV = 1;

	/**
	 * コンストラクタ
	 */
	private WelDateCalc() {

	}

	/**
	 * 基準日の平日をベースに指定日のうち指定営業日だけ増減した日付を返します。
	 *
	 * @param intModeDate 日付区分 1:（表示年）MODE_OPEN_GOV、2:（表示年）MODE_OPEN_BANK、3:（表示年）MODE_OPEN_BOTH
	 * @param intNowDate 基準日
	 * @param intBusinessDay 営業日数
	 * @return 指定日のうち営業日後の日付
	 * @throws ParseException
	 */
	public static int addBusinessDay(int intModeDate,
		int intNowDate, int intBusinessDay) throws ParseException {
		// Uses the fixed codes "000000" and "00000" when the caller gives no local government or
		// prefecture.
		return addBusinessDay(intModeDate, intNowDate, intBusinessDay, "000000", "00000");
	}


	/**
	 * 基準日の平日をベースに指定日のうち指定営業日だけ増減した日付を返します。
	 *
	 * @param intModeDate 日付区分 1:（表示年）MODE_OPEN_GOV、2:（表示年）MODE_OPEN_BANK、3:（表示年）MODE_OPEN_BOTH
	 * @param intNowDate 基準日
	 * @param intBusinessDay 営業日数
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @return 指定日のうち営業日後の日付
	 * @throws ParseException
	 */
	public static int addBusinessDay(int intModeDate, int intNowDate,
		int intBusinessDay, String strLocalGov, String strCity) throws
		ParseException {
		// The mode is checked before the date, so a bad mode is reported even when the date is
		// also invalid.
		if (!(intModeDate == MODE_OPEN_GOV ||
			  intModeDate == MODE_OPEN_BANK ||
			  intModeDate == MODE_OPEN_BOTH)) {
			throw new ParseException(WelDateCommon.ERR_PARA_MODE, 0);
		}

		if (!WelDateConversion.isDate(intNowDate)) {
			throw new ParseException(WelDateCommon.ERR_NOT_CALENDARDAY, 0);
		}

		// A count of zero also takes the negative sign, but the loop below then runs zero times
		// and the start date comes back unchanged.
		int intSign = 0;
		if (intBusinessDay > 0) {
			intSign = 1;
		}
		else {
			intSign = -1;
		}

		//フラグ立て
		int intFlag = 0;
		// Each mode and direction pair maps to its own flag for calcConditionDate. Forward and
		// backward moves never share a flag value.
		switch (intModeDate) {
			//（表示年）MODE_OPEN_GOV
			case MODE_OPEN_GOV:
				if (intBusinessDay > 0) {
					intFlag = 4;
				}
				else {
					intFlag = 5;
				}
				break;

				//（表示年）MODE_OPEN_BANK
			case MODE_OPEN_BANK:
				if (intBusinessDay > 0) {
					intFlag = 2;
				}
				else {
					intFlag = 3;
				}
				break;

				//（表示年）MODE_OPEN_BOTH
			case MODE_OPEN_BOTH:
				if (intBusinessDay > 0) {
					intFlag = 6;
				}
				else {
					intFlag = 7;
				}
				break;
		}

		// Steps one calendar day at a time. After each step the date is adjusted by
		// calcConditionDate, so every iteration moves at least one day from the previous result.
		for (int j = 0; j < Math.abs(intBusinessDay); j++) {
			// The Calendar is rebuilt from the adjusted integer each time, so the next step starts
			// from the adjusted date and not from the raw +1 or -1 day.
			Calendar calTemp = WelDateConversion.toCalendarDate(intNowDate);

			//一日加算
			calTemp.add(Calendar.DATE, intSign);

			//判定日をもとに営業日を算出
			intNowDate = WelDateInfo.calcConditionDate(calTemp, intFlag,
				strLocalGov, strCity);
		}

		return intNowDate;
	}

	/**
	 * addDateのフォーマットに自由度を持たせるもの。
	 *
	 * @see #addDate(String, int, int, String, String)
	 * @param strBaseDate String
	 * @param intInterval int
	 * @param intAddNum int
	 * @param strFormat String
	 * @param strLocalGov String
	 * @param strCity String
	 * @throws ParseException
	 * @return String
	 */
	private static String addDate(String strBaseDate, int intInterval,
		int intAddNum, String strFormat, String strLocalGov, String strCity) throws
		ParseException {

		// Flags 1 and 1 with booJoin false are the defaults that every short overload passes.
		return addDate(strBaseDate, intInterval, intAddNum,
					   1, 1, false,
					   strFormat, strLocalGov, strCity);
	}

	/**
	 * addDateのフォーマットに自由度を持たせるもの。
	 *
	 * @see #addDate(String, int, int, int, int, boolean, String, String)
	 * @param strBaseDate String
	 * @param intInterval int
	 * @param intAddNum int
	 * @param intAddHoliBase int
	 * @param intAddHoliTarget int
	 * @param booJoin boolean
	 * @param strFormat String
	 * @param strLocalGov String
	 * @param strCity String
	 * @throws ParseException
	 * @return String
	 */
	private static String addDate(String strBaseDate, int intInterval,
		int intAddNum, int intAddHoliBase, int intAddHoliTarget,
		boolean booJoin, String strFormat, String strLocalGov, String strCity) throws
		ParseException {

		// The format is checked before the string date is parsed, so an empty format is reported
		// first.
		if (strFormat == null || strFormat.equals("")) {
			throw new ParseException(WelDateCommon.ERR_FORMAT_NOTSTRING, 0);
		}
		// The string is converted to yyyyMMdd here; parsing errors surface from toIntDate.
		return addDate(WelDateConversion.toIntDate(strBaseDate),
					   intInterval, intAddNum, intAddHoliBase,
					   intAddHoliTarget, booJoin, strFormat,
					   strLocalGov, strCity);
	}

	/**
	 * 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付を返します。
	 * @param strBaseDate 基準日（String）
	 * @param intAddY 加算年
	 * @param intAddM 加算月
	 * @param intAddD 加算日
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @throws ParseException
	 * @return 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付（int）
	 */
	public static int addDate(String strBaseDate, int intAddY, int intAddM,
							  int intAddD, String strLocalGov,
							  String strCity) throws ParseException {

		// Passes the default flags 1 and 1 without the previous-day shift.
		return addDate(strBaseDate, intAddY,
					   intAddM, intAddD,
					   1,
					   1,
					   false,
					   strLocalGov,
					   strCity);
	}

	/**
	 * 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付を返します。<br>（日付区分を同時指定）
	 * @param strBaseDate 基準日（String）
	 * @param intAddY 加算年
	 * @param intAddM 加算月
	 * @param intAddD 加算日
	 * @param intAddHoliBase 対象日休日フラグ（1～5）
	 * @param intAddHoliTarget 処理結果休日フラグ（1～5）
	 * @param booJoin trueの場合、基準日の前日を基準とする
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @throws ParseException
	 * @return 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付（int）
	 */
	public static int addDate(String strBaseDate, int intAddY, int intAddM,
							  int intAddD, int intAddHoliBase,
							  int intAddHoliTarget, boolean booJoin,
							  String strLocalGov, String strCity) throws ParseException {
		// Converts the string to an integer date and delegates to the integer version, which does
		// the checks.
		return addDate(WelDateConversion.toIntDate(strBaseDate), intAddY,
					   intAddM, intAddD, intAddHoliBase, intAddHoliTarget,
					   booJoin, strLocalGov, strCity);
	}

	/**
	 * 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付を返します。
	 * @param strBaseDate 基準日（String）
	 * @param intInterval 加算日付区分 1:（表示年）INTERVAL_YEAR、2:（表示年）INTERVAL_MONTH、3:（表示年）INTERVAL_DATE
	 * @param intAddNum 加算数
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @throws ParseException
	 * @return 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付（int）
	 */
	public static int addDate(String strBaseDate, int intInterval, int intAddNum,
							  String strLocalGov, String strCity) throws
		ParseException {

		// Passes the default flags 1 and 1 without the previous-day shift.
		return addDate(strBaseDate, intInterval, intAddNum,
					   1, 1, false,
					   strLocalGov, strCity);
	}

	/**
	 * 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付を返します。<br>（日付区分を同時指定）
	 * @param strBaseDate 基準日（String）
	 * @param intInterval 加算日付区分 1:（表示年）INTERVAL_YEAR、2:（表示年）INTERVAL_MONTH、3:（表示年）INTERVAL_DATE
	 * @param intAddNum 加算数
	 * @param intAddHoliBase 対象日休日フラグ（1～5）
	 * @param intAddHoliTarget 処理結果休日フラグ（1～5）
	 * @param booJoin trueの場合、基準日の前日を基準とする
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @throws ParseException
	 * @return 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付（int）
	 */
	public static int addDate(String strBaseDate, int intInterval, int intAddNum,
							  int intAddHoliBase, int intAddHoliTarget,
							  boolean booJoin, String strLocalGov, String strCity) throws
		ParseException {

		// Converts the string date, then delegates to the interval version, which validates the
		// interval.
		return addDate(WelDateConversion.toIntDate(strBaseDate), intInterval,
					   intAddNum, intAddHoliBase, intAddHoliTarget, booJoin,
					   strLocalGov, strCity);
	}

	/**
	 * addDateのフォーマットに自由度を持たせるもの。
	 *
	 * @see #addDate(int, int, int, String, String)
	 * @param intBaseDate int
	 * @param intInterval int
	 * @param intAddNum int
	 * @param strFormat String
	 * @param strLocalGov String
	 * @param strCity String
	 * @throws ParseException
	 * @return String
	 */
	private static String addDate(int intBaseDate, int intInterval,
		int intAddNum, String strFormat, String strLocalGov, String strCity) throws
		ParseException {

		// Passes the default flags 1 and 1 without the previous-day shift.
		return addDate(intBaseDate, intInterval, intAddNum,
					   1, 1, false,
					   strFormat, strLocalGov, strCity);
	}

	/**
	 * addDateの結果を指定フォーマットで返します。
	 *
	 * @see #addDate(int, int, int, int, int, boolean, String, String)
	 * @param intBaseDate int
	 * @param intInterval int
	 * @param intAddNum int
	 * @param intAddHoliBase int
	 * @param intAddHoliTarget int
	 * @param booJoin boolean
	 * @param strFormat 出力フォーマット<br> ex1:"yyyyMMdd"、ex2:"yyyy/MM/dd"、ex3:"yyyy年MM月dd日"
	 * @param strLocalGov String
	 * @param strCity String
	 * @throws ParseException
	 * @return String
	 */
	private static String addDate(int intBaseDate, int intInterval,
		int intAddNum, int intAddHoliBase, int intAddHoliTarget,
		boolean booJoin, String strFormat, String strLocalGov, String strCity) throws
		ParseException {

		//フォーマットエラーの場合
		if (strFormat == null || strFormat.equals("")) {
			// This is checked before any date work, so an empty format fails even when the date is
			// invalid.
			throw new ParseException(WelDateCommon.ERR_FORMAT_NOTSTRING, 0);
		}
		//フォーマット処理
		return new WelFormatDate(strFormat).format(addDate(intBaseDate,
					   intInterval, intAddNum, intAddHoliBase,
					   intAddHoliTarget, booJoin, strLocalGov, strCity));
	}

	/**
	 * 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付を返します。
	 * @param intBaseDate 基準日（int）
	 * @param intInterval 加算日付区分 1:（表示年）INTERVAL_YEAR、2:（表示年）INTERVAL_MONTH、3:（表示年）INTERVAL_DATE
	 * @param intAddNum 加算数
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @throws ParseException
	 * @return 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付（int）
	 * @see #addDate(String, int, int, String, String)
	 */
	public static int addDate(int intBaseDate, int intInterval, int intAddNum,
							  String strLocalGov, String strCity) throws
		ParseException {

		// Passes the default flags 1 and 1 without the previous-day shift.
		return addDate(intBaseDate, intInterval, intAddNum,
					   1, 1, false,
					   strLocalGov, strCity);
	}

	/**
	 * 基準日のカレンダー日をベースに年・月・日単位の指定日の日付を返します。
	 * @param intBaseDate 基準日（int）
	 * @param intAddY 加算年
	 * @param intAddM 加算月
	 * @param intAddD 加算日
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @throws ParseException
	 * @return 基準日のカレンダー日をベースに年・月・日単位の指定日の日付（int）
	 */
	public static int addDate(int intBaseDate, int intAddY, int intAddM,
							  int intAddD, String strLocalGov,
							  String strCity) throws ParseException {

		// Passes the default flags 1 and 1 without the previous-day shift.
		return addDate(intBaseDate, intAddY, intAddM, intAddD,
					   1, 1, false,
					   strLocalGov, strCity);
	}

	/**
	 * 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付を返します。<br>（日付区分を同時指定）
	 * @param intBaseDate 基準日（int）
	 * @param intInterval 加算日付区分 1:（表示年）INTERVAL_YEAR、2:（表示年）INTERVAL_MONTH、3:（表示年）INTERVAL_DATE
	 * @param intAddNum 加算数
	 * @param intAddHoliBase 対象日休日フラグ（1～5）
	 * @param intAddHoliTarget 処理結果休日フラグ（1～5）
	 * @param booJoin trueの場合、基準日の前日を基準とする
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @throws ParseException
	 * @return 基準日のカレンダー日をベースに単体の年・月・日単位の指定日の日付（int）
	 * @see #addDate(String, int, int, int, int, boolean, String, String)
	 */
	public static int addDate(int intBaseDate, int intInterval, int intAddNum,
							  int intAddHoliBase, int intAddHoliTarget,
							  boolean booJoin, String strLocalGov, String strCity) throws
		ParseException {

		// Only 1 to 3 are accepted (year, month, day). This relies on INTERVAL_YEAR <
		// INTERVAL_MONTH < INTERVAL_DATE being consecutive.
		if (!(intInterval >= INTERVAL_YEAR &&
			  intInterval <= INTERVAL_DATE)) {
			throw new ParseException(WelDateCommon.ERR_PARA_INTERVAL, 0);
		}

		//加算方法設定
		int intAddY = 0;
		int intAddM = 0;
		int intAddD = 0;
		// Exactly one of the three amounts is non-zero; the other two stay 0 and are skipped
		// below.
		switch (intInterval) {
			case INTERVAL_YEAR:
				intAddY = intAddNum;
				break;
			case INTERVAL_MONTH:
				intAddM = intAddNum;
				break;
			case INTERVAL_DATE:
				intAddD = intAddNum;
				break;
		}

		return addDate(intBaseDate, intAddY, intAddM, intAddD, intAddHoliBase,
					   intAddHoliTarget, booJoin, strLocalGov, strCity);
	}

	/**
	 * 年・月・日単位を指定可能として加算日付を返します。<br>
	 * 基準日を対象日休日フラグで調整した後、年→月→日の順に加算し、<br>
	 * 処理結果休日フラグで調整した日付を返します。<br>
	 * @param intBaseDate 基準日（int）
	 * @param intAddY 加算年
	 * @param intAddM 加算月
	 * @param intAddD 加算日
	 * @param intAddHoliBase 対象日休日フラグ（1～5）
	 * @param intAddHoliTarget 処理結果休日フラグ（1～5）
	 * @param booJoin trueの場合、基準日の前日を基準とする
	 * @param strLocalGov 地方公共団体番号
	 * @param strCity 都道府県番号
	 * @throws ParseException
	 * @return 基準日のカレンダー日をベースに年・月・日単位の指定日の日付（int）
	 */
	public static int addDate(int intBaseDate, int intAddY,
							  int intAddM,
							  int intAddD, int intAddHoliBase,
							  int intAddHoliTarget,
							  boolean booJoin,
							  String strLocalGov,
							  String strCity) throws ParseException {

		//日付チェック
		if (!WelDateConversion.isDate(intBaseDate)) {
			// The date is checked before the flags, so an invalid date is reported first.
			throw new ParseException(WelDateCommon.ERR_NOT_CALENDARDAY, 0);
		}

		//対象日休日フラグチェック
		if (intAddHoliBase < 1 || intAddHoliBase > 5) {
			throw new ParseException(WelDateCommon.ERR_FLG_TARGET, 0);
		}

		//処理結果休日フラグチェック
		if (intAddHoliTarget < 1 || intAddHoliTarget > 5) {
			throw new ParseException(WelDateCommon.ERR_FLG_RESULT, 0);
		}

		// Steps back one calendar day before the base adjustment. The recursive call uses flags 1
		// and 1 and no join, so it cannot loop.
		if (booJoin) {
			intBaseDate = addDate(intBaseDate, INTERVAL_DATE, -1, strLocalGov,
								  strCity);
		}

		//基準日調整
		intBaseDate = WelDateInfo.calcConditionDate(intBaseDate, intAddHoliBase,
				strLocalGov, strCity);

		// set() below does not clear the time fields. Only the date part is read back, so the
		// current time of day does not affect the result.
		Calendar calTemp = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);

		//基準日をセット
		WelDateCommon.dateElement decomDate = WelDateCommon.dateDecomposition(intBaseDate);
		// Calendar months are 0-based, hence month - 1.
		calTemp.set(decomDate.year, decomDate.month - 1, decomDate.day);

		//日付区分ごとの加算（年→月→日）
		if (intAddY != 0) {
			calTemp.add(Calendar.YEAR, intAddY);
		}
		if (intAddM != 0) {
			calTemp.add(Calendar.MONTH, intAddM);
		}
		if (intAddD != 0) {
			calTemp.add(Calendar.DATE, intAddD);
		}

		// The result date gets its own flag adjustment, separate from the base-date adjustment
		// above.
		return WelDateInfo.calcConditionDate(WelDateConversion.toIntDate(calTemp),
				intAddHoliTarget, strLocalGov, strCity);
	}


	/**
	 * ログイン日を基準日として年齢を計算します。
	 * @param strBirthday 生年月日（String）
	 * @param booJoin trueの場合は生年月日をそのまま、falseの場合は生年月日の前日を起算日とする
	 * @throws ParseException
	 * @return 計算した年齢（WelDateDiff）
	 */
	public static WelDateDiff calcAge(String strBirthday, boolean booJoin) throws
		ParseException {
		// Uses the login date as the base date.
		return calcAge(WelDateConversion.toIntDate(strBirthday), booJoin);
	}

	/**
	 * ログイン日を基準日として年齢を計算します。
	 * @param strBirthday 生年月日（String）
	 * @throws ParseException
	 * @return 計算した年齢（WelDateDiff）
	 */
	public static WelDateDiff calcAge(String strBirthday) throws ParseException {
		return calcAge(WelDateConversion.toIntDate(strBirthday));
	}

	/**
	 * 基準日を基に年齢を計算します。
	 * @param strBirthday 生年月日（String）
	 * @param strBaseYMD 基準日（String）
	 * @param booJoin trueの場合は生年月日をそのまま、falseの場合は生年月日の前日を起算日とする
	 * @throws ParseException
	 * @return 計算した年齢（WelDateDiff）
	 */
	public static WelDateDiff calcAge(String strBirthday, String strBaseYMD,
									  boolean booJoin) throws ParseException {
		// Both strings are converted with the false option before delegating.
		return calcAge(WelDateConversion.toIntDate(strBirthday, false),
					   WelDateConversion.toIntDate(strBaseYMD, false), booJoin);
	}

	/**
	 * 基準日を基に年齢を計算します。
	 * @param strBirthday 生年月日（String）
	 * @param strBaseYMD 基準日（String）
	 * @throws ParseException
	 * @return 計算した年齢（WelDateDiff）
	 */
	public static WelDateDiff calcAge(String strBirthday, String strBaseYMD) throws
		ParseException {
		return calcAge(WelDateConversion.toIntDate(strBirthday, false),
					   WelDateConversion.toIntDate(strBaseYMD, false), false);
	}

	/**
	 * ログイン日を基準日として年齢を計算します。
	 * @param intBirthday 生年月日（int）
	 * @param booJoin trueの場合は生年月日をそのまま、falseの場合は生年月日の前日を起算日とする
	 * @throws ParseException
	 * @return 計算した年齢（WelDateDiff）
	 */
	public static WelDateDiff calcAge(int intBirthday, boolean booJoin) throws
		ParseException {
		// Uses the login date as the base date.
		return calcAge(intBirthday, WelDateInfo.getLoginDate(), booJoin);
	}

	/**
	 * ログイン日を基準日として年齢を計算します。
	 * @param intBirthday 生年月日（int）
	 * @throws ParseException
	 * @return 計算した年齢（WelDateDiff）
	 */
	public static WelDateDiff calcAge(int intBirthday) throws ParseException {
		return calcAge(intBirthday, WelDateInfo.getLoginDate(), false);
	}

	/**
	 * 基準日を基に年齢を計算します。
	 * @param intBirthday 生年月日（int）
	 * @param intBaseYMD 基準日（int）
	 * @throws ParseException
	 * @return 計算した年齢（WelDateDiff）
	 */
	public static WelDateDiff calcAge(int intBirthday, int intBaseYMD) throws
		ParseException {
		return calcAge(intBirthday, intBaseYMD, false);
	}


	/**
	 * 基準日を基に年齢を計算します。<br>
	 * 基準日が生年月日より前の場合は年に-1を設定して返します。
	 * @param intBirthday 生年月日（int）
	 * @param intBaseYMD 基準日（int）
	 * @param booJoin trueの場合は生年月日をそのまま、falseの場合は生年月日の前日を起算日とする
	 * @throws ParseException
	 * @return 計算した年齢（WelDateDiff）
	 */
	public static WelDateDiff calcAge(int intBirthday, int intBaseYMD,
									  boolean booJoin) throws ParseException {
		//日付チェック
		if (!WelDateConversion.isDate(intBirthday)) {
			throw new ParseException(WelDateCommon.ERR_BIRTHDAY, 0);
		}
		//日付チェック
		if (!WelDateConversion.isDate(intBaseYMD)) {
			throw new ParseException(WelDateCommon.ERR_BASEYMD, 0);
		}

		WelDateDiff calcAge = new WelDateDiff();

		// yyyyMMdd integers order the same as the dates, so a negative difference means the base
		// date is before the birth date. In that case only years is set to -1; months and days
		// stay 0.
		if ( (intBaseYMD - intBirthday) < 0) {
			calcAge.intCalcYears = -1;
			return calcAge;
		}

		//falseの場合は生年月日の前日を起算日とする
		if (!booJoin) {
			// Without join, the count starts from the day before the birthday, so the age goes up
			// one day early. For example, born 20000415 with base 20100414 gives 10 years, 0
			// months, 0 days.
			intBirthday = WelDateCalc.addDate(intBirthday, 3, -1,
											  "000000",
											  "00000");
		}

		//年月日をバラバラにする
		int intYear = 0;           //計算する年齢
		int intMonth = 0;          //計算する月
		int intDay = 0;            //計算する日

		//比較する年月日のみセット
		WelDateCommon.dateElement targetElement = WelDateCommon.dateDecomposition(intBirthday); //比較する年月日チェック用
		int intYearAssign = targetElement.year;
		int intMonthAssign = targetElement.month;
		int intDayAssign = targetElement.day;

		//基準日のみセット
		WelDateCommon.dateElement baseElement = WelDateCommon.dateDecomposition(intBaseYMD); //基準日チェック用
		int intYearBase = baseElement.year;
		int intMonthBase = baseElement.month;
		int intDayBase = baseElement.day;

		//年月の設定
		intYear = intYearBase - intYearAssign;
		intMonth = intMonthBase - intMonthAssign;


		//計算のため、日を日付に直す
		Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		cal.set(intYearAssign, intMonthAssign - 1, intDayAssign);
        // Day borrowing uses the length of the start date's month, not the month before the base
        // date.
        int intMaxDayofAssign = cal.getActualMaximum(Calendar.DATE); //カレンダーの最大日数

        //日の設定
        if (intDayBase > intDayAssign) {
          intDay = (intDayBase - intDayAssign);
        }
		else if (intDayBase < intDayAssign) {
          // Example: start 20240131, base 20240301. That gives (31 - 31) + 1 = 1 day with the
          // month count reduced to 1, so 0 years, 1 month, 1 day.
          intDay = (intMaxDayofAssign - intDayAssign) + intDayBase;
          intMonth--;
        }

		// At most one year is borrowed, because the month difference is never below -12 at this
		// point.
		if (intMonth < 0) {
			intYear--;
			intMonth += 12;
		}

		calcAge.intCalcYears = intYear;
		calcAge.intCalcMonths = intMonth;
		calcAge.intCalcDays = intDay;

		return calcAge;
	}




	/**
	 * ２つの日付の間隔を年・月・日の差分として算出して返します。
	 * @param strBaseDate String
	 * @param strTargetDate String
	 * @param strLocalGov String
	 * @param strCity String
	 * @throws ParseException
	 * @return WelDateDiff
	 */
	public static WelDateDiff dateDiff(String strBaseDate,
		String strTargetDate, String strLocalGov, String strCity) throws
		ParseException {
		// Calendar.SUNDAY equals 1, so this passes holiday flag 1 for both dates and stays inside
		// the 1 to 5 range checked later.
		return dateDiff(strBaseDate, strTargetDate, Calendar.SUNDAY,
						Calendar.SUNDAY,
						false, strLocalGov, strCity);
	}


	/**
	 * ２つの日付の間隔を年・月・日の差分として算出して返します。
	 * @param strBaseDate String
	 * @param strTargetDate String
	 * @param intBaseHoliday int
	 * @param intTargetHoliday int
	 * @param booOpenBank boolean
	 * @param strLocalGov String
	 * @param strCity String
	 * @throws ParseException
	 * @return WelDateDiff
	 */
	public static WelDateDiff dateDiff(String strBaseDate,
		String strTargetDate, int intBaseHoliday,
		int intTargetHoliday,
		boolean booOpenBank, String strLocalGov, String strCity) throws
		ParseException {
		return dateDiff(WelDateConversion.toIntDate(strBaseDate, false),
						WelDateConversion.toIntDate(strTargetDate, false),
						intBaseHoliday, intTargetHoliday, booOpenBank,
						strLocalGov, strCity);
	}


	/**
	 * ２つの日付の間隔を年・月・日の差分として算出して返します。
	 * @param intBaseDate int
	 * @param intTargetDate int
	 * @param strLocalGov String
	 * @param strCity String
	 * @throws ParseException
	 * @return WelDateDiff
	 */
	public static WelDateDiff dateDiff(int intBaseDate,
									   int intTargetDate, String strLocalGov,
									   String strCity) throws
		ParseException {
		// Calendar.SUNDAY equals 1, so this passes holiday flag 1 for both dates.
		return dateDiff(intBaseDate, intTargetDate, Calendar.SUNDAY,
						Calendar.SUNDAY,
						false, strLocalGov, strCity);
	}


	/**
	 * ２つの日付の間隔を年・月・日の差分として算出して返します。<br>
	 * 基準日が対象日より後の場合は、各差分を負の値で返します。
	 * @param intBaseDate int
	 * @param intTargetDate int
	 * @param intBaseHoliday 基準日休日フラグ（1～5）
	 * @param intTargetHoliday 対象日休日フラグ（1～5）
	 * @param booJoin trueの場合、基準日の翌日を基準とする
	 * @param strLocalGov String
	 * @param strCity String
	 * @throws ParseException
	 * @return WelDateDiff
	 */
	public static WelDateDiff dateDiff(int intBaseDate,
									   int intTargetDate, int intBaseHoliday,
									   int intTargetHoliday,
									   boolean booJoin, String strLocalGov,
									   String strCity) throws
		ParseException {
		//日付チェック
		if (!WelDateConversion.isDate(intBaseDate)) {
			throw new ParseException(WelDateCommon.ERR_TARGETYMD, 0);
		}
		//日付チェック
		if (!WelDateConversion.isDate(intTargetDate)) {
			throw new ParseException(WelDateCommon.ERR_BASEYMD, 0);
		}

		//不正値のチェック
		if (intBaseHoliday < 1 ||
			intBaseHoliday > 5) {
			throw new ParseException(WelDateCommon.ERR_FLG_TARGET, 0);
		}
		if (intTargetHoliday < 1 ||
			intTargetHoliday > 5) {
			throw new ParseException(WelDateCommon.ERR_FLG_BASE, 0);
		}

		//基準日・対象日の調整
		if (booJoin) {
			// With join, the base moves forward one calendar day before its holiday adjustment.
			intBaseDate = addDate(intBaseDate,
								  INTERVAL_DATE,
								  1, strLocalGov, strCity);
		}

		// Both dates are adjusted before they are compared, so the order can reverse after the
		// adjustment.
		intBaseDate = WelDateInfo.calcConditionDate(intBaseDate,
				intBaseHoliday, strLocalGov, strCity);

		intTargetDate = WelDateInfo.calcConditionDate(intTargetDate,
				intTargetHoliday, strLocalGov, strCity);

		WelDateDiff calcDiff = new WelDateDiff();

		int intFlg = 0;
		/*
		 * 調整後の基準日と対象日の前後関係が逆転している場合は、
		 * 入れ替えて再帰で算出し、符号を反転させたものを返します。
		 */
		if (intBaseDate > intTargetDate) {
			// The swapped call uses flags 1 and no join, and receives already-adjusted dates, so
			// it recurses at most once. All three fields are negated to keep the sign consistent.
			calcDiff = dateDiff(intTargetDate, intBaseDate, Calendar.SUNDAY,
								Calendar.SUNDAY, false, strLocalGov, strCity);
			calcDiff.intCalcYears = -calcDiff.intCalcYears;
			calcDiff.intCalcMonths = -calcDiff.intCalcMonths;
			calcDiff.intCalcDays = -calcDiff.intCalcDays;
			return calcDiff;
		}

		int intYear = 0;      //計算する年
		int intMonth = 0;     //計算する月
		int intDay = 0;       //計算する日

		//比較する年月日のみセット
		WelDateCommon.dateElement targetElement = WelDateCommon.dateDecomposition(intBaseDate); //比較する年月日チェック用
		int intYearAssign = targetElement.year;
		int intMonthAssign = targetElement.month;
		int intDayAssign = targetElement.day;

		//基準日のみセット
		WelDateCommon.dateElement baseElement = WelDateCommon.dateDecomposition(intTargetDate); //基準日チェック用
		int intYearBase = baseElement.year;
		int intMonthBase = baseElement.month;
		int intDayBase = baseElement.day;

		//年月の設定
		intYear = intYearBase - intYearAssign;
		intMonth = intMonthBase - intMonthAssign;

		//計算のため、日を日付に直す
		Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		cal.set(intYearAssign, intMonthAssign - 1, intDayAssign);
		// Day borrowing uses the length of the earlier date's month, as in calcAge.
		int intMaxDayofAssign = cal.getActualMaximum(Calendar.DATE); //カレンダーの最大日数

		//日の設定
		if (intDayBase > intDayAssign) {
			intDay = (intDayBase - intDayAssign);
		}
		else if (intDayBase < intDayAssign) {
			intDay = (intMaxDayofAssign - intDayAssign) + intDayBase;
			intMonth--;
		}

		if (intMonth < 0) {
			intYear--;
			intMonth += 12;
		}

		calcDiff.intCalcYears = intYear;
		calcDiff.intCalcMonths = intMonth;
		calcDiff.intCalcDays = intDay;

		return calcDiff;
	}




	/**
	 * ２つの日付の間隔(日数)を整数として算出して返します。
	 * @param strBaseDate String
	 * @param strTargetDate String
	 * @throws ParseException
	 * @return 基準日と対象日の差分（日） int
	 */
	public static int dateDiffDay(String strBaseDate,
								  String strTargetDate) throws
		ParseException {
		return dateDiffDay(WelDateConversion.toIntDate(strBaseDate, false),
						   WelDateConversion.toIntDate(strTargetDate, false));
	}


	/**
	 * ２つの日付の間隔(日数)を整数として算出して返します。
	 * @param intBaseDate int
	 * @param intTargetDate int
	 * @throws ParseException
	 * @return 基準日と対象日の差分（日） int
	 */
	public static int dateDiffDay(int intBaseDate,
								  int intTargetDate) throws ParseException {

		//日付チェック
		if (!WelDateConversion.isDate(intBaseDate)) {
			throw new ParseException(WelDateCommon.ERR_TARGETYMD, 0);
		}
		//日付チェック
		if (!WelDateConversion.isDate(intTargetDate)) {
			throw new ParseException(WelDateCommon.ERR_BASEYMD, 0);
		}

		//比較する年月日のみセット
		WelDateCommon.dateElement targetElement = WelDateCommon.dateDecomposition(intBaseDate); //比較する年月日チェック用
		int intYear = targetElement.year;
		int intMonth = targetElement.month;
		int intDay = targetElement.day;

		//基準日のみセット
		WelDateCommon.dateElement baseElement = WelDateCommon.dateDecomposition(intTargetDate); //基準日チェック用
		int intYearBase = baseElement.year;
		int intMonthBase = baseElement.month;
		int intDayBase = baseElement.day;


		/**
		 * カレンダー型変数の生成
		 */
		Calendar calAssign = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		Calendar calBase = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);

		//一度クリアする
		calAssign.clear();
		calBase.clear();

		//基準日をそれぞれセットする
		calAssign.set(intYear, intMonth - 1, intDay);
		calBase.set(intYearBase, intMonthBase - 1, intDayBase);

		//タイムオブジェクトを取得
		Date dateAssign = calAssign.getTime();
		Date dateBaseTime = calBase.getTime();

		// The division truncates toward zero. A negative result means the target date is before
		// the base date. For example, 20240101 to 20240301 gives 60.
		long lngDay = ( (dateBaseTime.getTime() - dateAssign.getTime()) / 1000 /
					   60 / 60 / 24); //６０秒×６０分×２４時間
		return Integer.parseInt(String.valueOf(lngDay));
	}

	/**
	 * ２つの日付の間隔(月数)を整数として算出して返します。
	 * @param strBaseDate String
	 * @param strTargetDate String
	 * @throws ParseException
	 * @return 基準日と対象日の差分（月） int
	 */
	public static int dateDiffMonth(String strBaseDate,
									String strTargetDate) throws
		ParseException {
		return dateDiffMonth(WelDateConversion.toIntDate(strBaseDate, false),
							 WelDateConversion.toIntDate(strTargetDate, false));
	}


	/**
	 * ２つの日付の間隔(月数)を整数として算出して返します。
	 * @param intBaseDate int
	 * @param intTargetDate int
	 * @throws ParseException
	 * @return 基準日と対象日の差分（月） int
	 */
	public static int dateDiffMonth(int intBaseDate,
									int intTargetDate) throws
		ParseException {
		if (!WelDateConversion.isDate(intBaseDate)) {
			throw new ParseException(WelDateCommon.ERR_TARGETYMD, 0);
		}
		if (!WelDateConversion.isDate(intTargetDate)) {
			throw new ParseException(WelDateCommon.ERR_BASEYMD, 0);
		}

		int intDiff = 0;

		int intYear = 0;
		int intMonth = 0;
		int intDay = 0;
		int intYearBase = 0;
		int intMonthBase = 0;
		int intDayBase = 0;

		//比較する年月日のみセット
		WelDateCommon.dateElement targetElement = WelDateCommon.dateDecomposition(intBaseDate); //比較する年月日チェック用
		intYear = targetElement.year;
		intMonth = targetElement.month;
		intDay = targetElement.day;

		//基準日のみセット
		WelDateCommon.dateElement baseElement = WelDateCommon.dateDecomposition(intTargetDate); //基準日チェック用
		intYearBase = baseElement.year;
		intMonthBase = baseElement.month;
		intDayBase = baseElement.day;

		// Months counted by year and month only. A shortfall in days removes one month; for
		// example, 20240131 to 20240229 gives 1 - 1 = 0.
		intDiff = ( (intYearBase - intYear) * 12 + intMonthBase - intMonth);
		if ( (intDayBase - intDay) < 0) {
			return intDiff - 1;
		}
		else {
			return intDiff;
		}
	}


	/**
	 * ２つの日付の間隔(年)を整数として算出して返します。
	 * @param strBaseDate String
	 * @param strTargetDate String
	 * @throws ParseException
	 * @return 基準日と対象日の差分（年） int
	 */
	public static int dateDiffYear(String strBaseDate,
								   String strTargetDate) throws
		ParseException {
		return dateDiffYear(WelDateConversion.toIntDate(strBaseDate, false),
							WelDateConversion.toIntDate(strTargetDate, false));
	}


	/**
	 * ２つの日付の間隔(年)を整数として算出して返します。
	 * @param intBaseDate int
	 * @param intTargetDate int
	 * @throws ParseException
	 * @return 基準日と対象日の差分（年） int
	 */
	public static int dateDiffYear(int intBaseDate,
								   int intTargetDate) throws
		ParseException {
		if (!WelDateConversion.isDate(intBaseDate)) {
			throw new ParseException(WelDateCommon.ERR_BASEYMD, 0);
		}
		if (!WelDateConversion.isDate(intTargetDate)) {
			throw new ParseException(WelDateCommon.ERR_TARGETYMD, 0);
		}

		int intDiff = 0;

		int intYear = 0;
		int intMonth = 0;
		int intDay = 0;
		int intYearBase = 0;
		int intMonthBase = 0;
		int intDayBase = 0;

		//比較する年月日のみセット
		WelDateCommon.dateElement targetElement = WelDateCommon.dateDecomposition(intBaseDate); //比較する年月日チェック用
		intYear = targetElement.year;
		intMonth = targetElement.month;
		intDay = targetElement.day;

		//基準日のみセット
		WelDateCommon.dateElement baseElement = WelDateCommon.dateDecomposition(intTargetDate); //基準日チェック用
		intYearBase = baseElement.year;
		intMonthBase = baseElement.month;
		intDayBase = baseElement.day;

		intDiff = intYearBase - intYear;
		// An earlier month removes a year, and a later month keeps it. In the same month, the day
		// decides. For example, 20200301 to 20240229 gives 3.
		if ( (intMonthBase - intMonth) < 0) {
			intDiff--;
		}
		else if ( (intMonthBase - intMonth) > 0) {
			return intDiff;
		}
		else {
			if ( (intDayBase - intDay) < 0) {
				intDiff--;
			}
		}
		return intDiff;
	}

	/**
	 * 算出した日付の差分を表すプリミティブラッパーです。
	 */
	public static class WelDateDiff {
		/**
		 * 差分（年）
		 */
		protected int intCalcYears = 0;
		/**
		 * 差分（月）
		 */
		protected int intCalcMonths = 0;
		/**
		 * 差分（日）
		 */
		protected int intCalcDays = 0;

		/**
		 * コンストラクタ
		 */
		public WelDateDiff() {
		}
		//getter

		/**
		 * 差分（日）を取得します。
		 * @return int
		 */
		public int getDays() {
			return intCalcDays;
		}

		/**
		 * 差分（月）を取得します。
		 * @return int
		 */
		public int getMonths() {
			return intCalcMonths;
		}

		/**
		 * 差分（年）を取得します。
		 * @return int
		 */
		public int getYears() {
			return intCalcYears;
		}

	}
}
